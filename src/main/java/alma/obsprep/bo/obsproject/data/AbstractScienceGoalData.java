/*
 * Wraps a science-goal binding object and exposes its name and description; each setter writes the
 * binding first and then fires a property-change event keyed by the full property path. It also
 * keeps an ObsUnitSet link that exists only in memory. Its copy step and its attach and detach
 * methods work for either of two parent types.
 */
package alma.obsprep.bo.obsproject.data;

import alma.entity.xmlbinding.obsproject.AbstractScienceGoalT;
import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.hla.runtime.obsprep.bo.CompositionChild;
import alma.hla.runtime.obsprep.bo.Copier;
import alma.hla.runtime.obsprep.bo.CopyException;
import alma.hla.runtime.obsprep.bo.IBusinessObject;
import alma.obsprep.bo.obsproject.AbstractScienceGoal;
import alma.obsprep.bo.obsproject.ObsProgram;
import alma.obsprep.bo.obsproject.ObsUnitSet;
import alma.obsprep.bo.obsproposal.ObsProposal;
import java.util.Arrays;
import java.util.List;

/**
 * Business object over AbstractScienceGoalT, a part of ObsProgram or ObsProposal.
 */
public abstract class AbstractScienceGoalData extends BusinessObject implements IBusinessObject, CompositionChild {
    /**
     * Lists the two parent types that addToParent and removeFromParent accept.
     */
    private static List<Class> parentTypes = Arrays.asList(new Class[] { ObsProgram.class, ObsProposal.class });

    protected AbstractScienceGoalData(AbstractScienceGoalT castorObject) {
        super(castorObject);
    }

    /**
     * Does nothing; the binding needs no defaults patched in.
     */
    protected static final void patchAbstractScienceGoalT(AbstractScienceGoalT castorObject) {
    }

    /**
     * Held only in this object and never written to the binding, so initAttribsAndPartsFrom does
     * not carry it into a copy.
     */
    private ObsUnitSet obsUnitSet = null;

    /** The ObsUnitSet generated from this goal, or null. */
    public ObsUnitSet getObsUnitSet() { return obsUnitSet; }
    public void setObsUnitSet(ObsUnitSet newValue) {
        obsUnitSet = newValue;
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.AbstractScienceGoal.obsUnitSet", newValue);
    }

    public void setName(String newValue) {
        getCastorObject().setName(newValue);
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.AbstractScienceGoal.name", newValue);
    }
    public String gettrueName() { return getCastorObject().getName(); }
    public String getName() {
        String ret = gettrueName();
        // The first read of a missing name stores "" through setName, which also fires a name
        // change event; gettrueName gives the raw value, which may be null.
        if (ret == null) { ret = ""; setName(ret); }
        return ret;
    }

    public void setDescription(String newValue) {
        getCastorObject().setDescription(newValue);
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.AbstractScienceGoal.description", newValue);
    }
    public String getDescription() {
        String ret = getCastorObject().getDescription();
        // Unlike getName, a missing description is shown as "" but is not written back.
        return ret == null ? "" : ret;
    }

    @Override
    public AbstractScienceGoalT getCastorObject() { return (AbstractScienceGoalT)storageObject; }

    @Override
    protected void initAttribsAndPartsFrom(IBusinessObject original, Copier copier) throws CopyException {
        super.initAttribsAndPartsFrom(original, copier);
        AbstractScienceGoalData orig = (AbstractScienceGoalData)original;
        // The name is copied only when the original has one, so a copy of an unnamed goal stays
        // unnamed; the description is copied as it is, null included.
        if (orig.gettrueName() != null) setName(orig.gettrueName());
        setDescription(orig.getCastorObject().getDescription());
    }

    @Override
    public List<Class> getParentTypes() { return parentTypes; }

    @Override
    public void addToParent(IBusinessObject newParent) {
        // A null parent is ignored; a parent of any type other than the two handled here throws
        // ClassCastException.
        if (newParent == null) return;
        if (newParent instanceof ObsProgram) {
            ((ObsProgram)newParent).addAbstractScienceGoal((AbstractScienceGoal)this);
            return;
        }
        if (newParent instanceof ObsProposal) {
            ((ObsProposal)newParent).addAbstractScienceGoal((AbstractScienceGoal)this);
            return;
        }
        throw new ClassCastException("not a legal parent type: " + newParent.getClass());
    }

    @Override
    public void removeFromParent() {
        // Does nothing when there is no parent or when the parent is neither type; the parent's
        // remove method does the actual detaching.
        IBusinessObject oldParent = getParent();
        if (oldParent instanceof ObsProgram) {
            ObsProgram p = (ObsProgram)oldParent;
            p.removeAbstractScienceGoal((AbstractScienceGoal)this);
        }
        if (oldParent instanceof ObsProposal) {
            ObsProposal p = (ObsProposal)oldParent;
            p.removeAbstractScienceGoal((AbstractScienceGoal)this);
        }
    }
}
