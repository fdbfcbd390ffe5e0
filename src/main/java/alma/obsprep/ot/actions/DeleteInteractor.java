package alma.obsprep.ot.actions;

import alma.hla.runtime.obsprep.bo.BusinessObject;

/**
 * The interactor interface for delete action. It decouples the performer
 * class from the info, confirm, and error methods that need to be
 * available to it.
 */
public interface DeleteInteractor extends Interactor {

    void error(String message);
    void info(String message);
    boolean confirmDelete();
    boolean confirmDeleteScienceGoalWithGeneratedOus();
    /**
     * The flag is true when the selection is the generated ObsUnitSet itself, and false when it
     * only lies inside it.
     */
    boolean confirmDeleteGeneratedOusOrPartOfIt(boolean selectedObjectMatchGeneratedOus, BusinessObject scienceGoal);
    boolean confirmDeleteRepresentativeTarget();
    void deleteGuiSpecialNode();
    BusinessObject getSelectedBO();
    BusinessObject getParentBO();
    void updateDisplay(BusinessObject bo);
}
