package alma.obsprep.ot.actions;

import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.hla.runtime.obsprep.bo.CompositionChild;
import alma.obsprep.bo.BOUtilities;
import alma.obsprep.bo.OusCollection;
import alma.obsprep.bo.SubSBCollection;
import alma.obsprep.bo.annotations.AddableToSubSBCollection;
import alma.obsprep.bo.annotations.AttachableToTarget;
import alma.obsprep.bo.annotations.GUIScienceGoalAcceptor;
import alma.obsprep.bo.annotations.SpecialCaseForConfirmOnDelete;
import alma.obsprep.bo.obsproject.AbstractScienceGoal;
import alma.obsprep.bo.obsproject.ObsUnitSet;
import alma.obsprep.bo.schedblock.SchedBlock;
import alma.obsprep.bo.schedblock.Target;

/**
 * Performer implementation for DeleteInteractor
 */
public class DeletePerformer extends Performer {

	/* The science goal found for the selected object is stored in
	 * a member variable for use in performOnceConfirmed, so that the
	 * generated OUS reference of the science goal is cleared when that
	 * OUS is deleted.
	 */
	private AbstractScienceGoal scienceGoal = null;
    /**
     * Constructor.
     */
    public DeletePerformer(DeleteInteractor gui) {
        super(gui);
    }

    /**
     * It deletes the element after asking the user for confirmation.
     * <p>
     * Deleting a science goal also deletes its generated ObsUnitSet.
     * Objects attached to targets that are still in use are not deleted.
     */  
    public void perform() {

        // Ask the 'interactor' to handle the intricacies
        DeleteInteractor gui = (DeleteInteractor) getGui();
        BusinessObject bo = gui.getSelectedBO();
        BusinessObject parent = null;

        // Special-case types take this branch; only science goals are acted on in it.
        if (bo instanceof SpecialCaseForConfirmOnDelete) {
            if (bo instanceof AbstractScienceGoal) {
                parent = gui.getParentBO();
                // Under a GUIScienceGoalAcceptor the goal is removed through its parent. Otherwise
                // it goes through the common confirmed path.
                if (parent instanceof GUIScienceGoalAcceptor) {
                    AbstractScienceGoal sg = (AbstractScienceGoal)bo;
                    boolean deleted = false;
                    GUIScienceGoalAcceptor parentSg = (GUIScienceGoalAcceptor)gui.getParentBO();
                    ObsUnitSet ous = sg.getObsUnitSet(); 
	                    // A goal with no generated ObsUnitSet needs only the plain confirmation.
	                    if (ous == null) {
	                        deleted = gui.confirmDelete();
	                        if (deleted == true) {
	                        	parentSg.removeScienceGoal(sg);
	                        }
	                    }
	                    else {
	                        /*
	                         * Warn the user that deleting the Science Goal will also delete
	                         * its ObsUnitSet generated data
	                         */
	                        deleted = gui.confirmDeleteScienceGoalWithGeneratedOus();
	                        if (deleted == true) {
	                            // The generated ObsUnitSet and the goal are removed together, only
	                            // after the stronger warning is accepted.
	                            ous.removeFromParent();
	                            parentSg.removeScienceGoal(sg);
	                        }
	                    }
	                    if (deleted == true) {
	                        // The display is refreshed only if something was removed, and the
	                        // parent is then selected.
	                        gui.updateDisplay(parent);
	                    }
                }
                else {
                    if (gui.confirmDelete()) {
                        performOnceConfirmed(gui, bo);
                    }
                }
            }
        }
        else {
            // An OusCollection has no BO behind it, so only its node is removed.
            if (bo instanceof OusCollection) {
                gui.deleteGuiSpecialNode();
                return; // We have nothing more to do
            }
            //finds out the science goal and asks for confirmation on delete of generated ObsUnitSets
            scienceGoal = BOUtilities.findScienceGoal(bo);
            boolean confirmed = false;
            if (scienceGoal!=null) {
            	// Identity comparison: true only when the selection is the goal's generated
            	// ObsUnitSet itself.
            	confirmed = gui.confirmDeleteGeneratedOusOrPartOfIt(scienceGoal.getObsUnitSet()==bo, scienceGoal);	
            } else {
            	BusinessObject representativeTarget = BOUtilities.findRepresentativeTarget(bo);
            	// The representative target gets its own warning.
            	if (bo==representativeTarget)
            		confirmed = gui.confirmDeleteRepresentativeTarget();
            	else 
            		confirmed = gui.confirmDelete();
            }
            if (confirmed) {
                performOnceConfirmed(gui, bo);
            }
            // Reset so a later deletion cannot clear a reference left over from this goal.
            scienceGoal = null;
        }
    }
    
    private void performOnceConfirmed(DeleteInteractor gui, BusinessObject bo) {
        // The parent is read from the interactor before removal and used for the refresh
        // afterwards.
        BusinessObject parent = gui.getParentBO();
        // An object still in use by targets aborts before anything is changed.
        if ((bo instanceof AttachableToTarget) &&
                ((AttachableToTarget)bo).getUsedCount() > 0) {
            gui.error("Cannot delete " + bo.getNameOrDefault() + ", which is in use.");
            return;
        }
        if (bo instanceof CompositionChild) {
            CompositionChild cc = (CompositionChild) bo;
            cc.removeFromParent();
        }
        if (bo instanceof AddableToSubSBCollection){
        	// AddableToSubSBCollection objects are expected under a SubSBCollection; any other
        	// parent makes this cast throw ClassCastException.
        	SchedBlock sb = ((SubSBCollection)parent).getSchedBlock();
        	if (sb!=null && bo instanceof Target){
        		if (bo==sb.getSchedulingConstraints().getRepresentativeTarget()){	
        			//when deleting the representative target, clear it in the scheduling constraints
        			sb.getSchedulingConstraints().setRepresentativeTarget(null);
        		}
        	}
        } 
        if ( bo instanceof ObsUnitSet ) {
        	// Clears the reference only when the deleted ObsUnitSet is exactly the goal's
        	// generated one.
        	if ((scienceGoal != null) && (scienceGoal.getObsUnitSet() == bo)) {
        		scienceGoal.setObsUnitSet(null);
        	}        	
        }
        gui.updateDisplay(parent);
    }
}
