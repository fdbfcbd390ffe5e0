/*
 * Wraps an ObsProgramT storage object as the program part of an ObsProject, holding one optional
 * observing plan (an ObsUnitSet) and an ordered list of science goals. Each part exists twice: as
 * data inside ObsProgramT, and as a business-object wrapper in a field or list here. Every set,
 * add and remove changes both copies, then tells the part it was attached or detached and fires a
 * property change event. wrapObjects builds the wrappers from storage after loading, and the copy
 * hooks rebuild both parts through the copier.
 */
package alma.obsprep.bo.obsproject.data;

import alma.entity.xmlbinding.obsproject.AbstractScienceGoalT;
import alma.entity.xmlbinding.obsproject.ObsProgramT;
import alma.entity.xmlbinding.obsproject.ObsUnitSetT;
import alma.entity.xmlbinding.obsproject.ObservatoryGoalT;
import alma.entity.xmlbinding.obsproject.ScienceGoalT;
import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.hla.runtime.obsprep.bo.CompositionChild;
import alma.hla.runtime.obsprep.bo.Copier;
import alma.hla.runtime.obsprep.bo.CopyException;
import alma.hla.runtime.obsprep.bo.IBusinessObject;
import alma.hla.runtime.obsprep.bo.ReferenceableProxy;
import alma.hla.runtime.obsprep.bo.ReferenceablesMap;
import alma.hla.runtime.obsprep.bo.Referring;
import alma.hla.runtime.obsprep.util.Log;
import alma.obsprep.bo.obsproject.AbstractScienceGoal;
import alma.obsprep.bo.obsproject.ObsProgram;
import alma.obsprep.bo.obsproject.ObsProject;
import alma.obsprep.bo.obsproject.ObsUnitSet;
import alma.obsprep.bo.obsproject.ObservatoryGoal;
import alma.obsprep.bo.obsproject.ScienceGoal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Abstract base of the BO ObsProgram over ObsProgramT, made concrete by ObsProgram.
 */
public abstract class ObsProgramData extends BusinessObject
    implements IBusinessObject, CompositionChild
{
    /**
     * Only ObsProject may own a program; getParentTypes returns this list as is.
     */
    private static List<Class> parentTypes = Arrays.asList(new Class[] { ObsProject.class });

    protected ObsProgramData(ObsProgramT castorObject) {
        super(castorObject);
    }

    protected static final ObsProgramT createObsProgramT() {
        ObsProgramT ret = new ObsProgramT();
        patchObsProgramT(ret);
        return ret;
    }

    protected static final void patchObsProgramT(ObsProgramT castorObject) {
    }

    private static final ObsProgram createUnitializedObsProgram() {
        return new ObsProgram(ObsProgram.createObsProgramT());
    }

    public static ObsProgram createObsProgram() {
        ObsProgram ret = new ObsProgram(ObsProgram.createObsProgramT());
        ((ObsProgramData)ret).initAsNew();
        return ret;
    }

    /**
     * Wrapper of the stored plan, kept identical to it by setObsPlan; null when there is no plan.
     */
    private ObsUnitSet boObsPlan = null;

    private void wrapObsPlan() {
        ObsUnitSetT subSo = getCastorObject().getObsPlan();
        if (subSo != null) boObsPlan = new ObsUnitSet(subSo);
    }

    /**
     * Storage and cache change first. The old plan is then detached and the new one attached at
     * position 0, so listeners of the final event see the finished state. Setting the same object
     * again skips detach and attach but still fires; null removes the plan.
     */
    public void setObsPlan(ObsUnitSet newValue) {
        ObsUnitSet old = boObsPlan;
        getCastorObject().setObsPlan(newValue == null ? null : newValue.getCastorObject());
        boObsPlan = newValue;
        if (old != null && old != newValue) old.removedFrom(this, Referring.By.UmlComposition);
        if (newValue != null && old != newValue) newValue.addedTo(this, Referring.By.UmlComposition, 0);
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.ObsProgram.obsPlan", newValue);
    }

    public ObsUnitSet gettrueObsPlan() {
        return boObsPlan;
    }

    /**
     * Never returns null: with no plan, a new ObsUnitSet is created and attached through
     * setObsPlan, which changes the program and fires an event.
     */
    public ObsUnitSet getObsPlan() {
        ObsUnitSet ret = gettrueObsPlan();
        if (ret == null) { ret = ObsUnitSet.createObsUnitSet(); setObsPlan(ret); }
        return ret;
    }

    /**
     * Wrapper list that mirrors the stored goal list element by element, in the same order.
     */
    private ArrayList<AbstractScienceGoal> boAbstractScienceGoal = new ArrayList<AbstractScienceGoal>();

    private void wrapAbstractScienceGoal() {
        // The wrapper follows the stored element's runtime type: an ObservatoryGoalT becomes an
        // ObservatoryGoal, and every other element is cast to ScienceGoalT and wrapped as a
        // ScienceGoal.
        for (AbstractScienceGoalT so : getCastorObject().getAbstractScienceGoal()) boAbstractScienceGoal.add(so instanceof ObservatoryGoalT ? new ObservatoryGoal((ObservatoryGoalT)so) : new ScienceGoal((ScienceGoalT)so));
    }

    public AbstractScienceGoal[] gettrueAbstractScienceGoal() {
        // The array is sized from the storage count; while both lists agree (say 3 goals each),
        // toArray fills and returns that array of length 3.
        return boAbstractScienceGoal.toArray(new AbstractScienceGoal[getCastorObject().getAbstractScienceGoalCount()]);
    }

    public AbstractScienceGoal[] getAbstractScienceGoal() {
        return gettrueAbstractScienceGoal();
    }

    /**
     * Appends by using the current storage count as index, so with 2 goals the new one lands at
     * index 2.
     */
    public void addAbstractScienceGoal(AbstractScienceGoal newValue) {
        addAbstractScienceGoal(getCastorObject().getAbstractScienceGoalCount(), newValue);
    }

    public void addAbstractScienceGoal(int index, AbstractScienceGoal newValue) throws IndexOutOfBoundsException {
        // Storage changes before the wrapper list, and both at the same index, so the positions in
        // the two lists keep matching.
        getCastorObject().addAbstractScienceGoal(index, newValue.getCastorObject());
        boAbstractScienceGoal.add(index, newValue);
        newValue.addedTo(this, Referring.By.UmlComposition, index);
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.ObsProgram.abstractScienceGoal", newValue);
    }

    public boolean removeAbstractScienceGoal(AbstractScienceGoal oldValue) {
        // The storage result decides everything: if the goal is not in storage, the wrapper list,
        // the parent link and the listeners are untouched and false is returned.
        boolean ret = getCastorObject().removeAbstractScienceGoal(oldValue.getCastorObject());
        if (ret) {
            boAbstractScienceGoal.remove(oldValue);
            oldValue.removedFrom(this, Referring.By.UmlComposition);
            firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.ObsProgram.abstractScienceGoal", oldValue);
        }
        return ret;
    }

    public AbstractScienceGoal getAbstractScienceGoal(int index) throws IndexOutOfBoundsException {
        return boAbstractScienceGoal.get(index);
    }

    public int getAbstractScienceGoalCount() {
        return getCastorObject().getAbstractScienceGoalCount();
    }

    public void clearAbstractScienceGoal() {
        // Iterates over a snapshot array, so removing goals inside the loop does not disturb it.
        for (AbstractScienceGoal c : gettrueAbstractScienceGoal()) removeAbstractScienceGoal(c);
    }


    @Override
    public ObsProgramT getCastorObject() {
        return (ObsProgramT)storageObject;
    }

    @Override
    public ObsProgram deepCopy() throws CopyException {
        return (ObsProgram)super.deepCopy();
    }

    @Override
    protected ObsProgram invokeCreateUnitialized() throws CopyException {
        return createUnitializedObsProgram();
    }

    /**
     * The plan and each goal are deep-copied as parts by the copier. The goal list is cleared
     * first, so the copy holds only the original's goals in the original order. A failure in any
     * part copy is rethrown as a CopyException naming that part.
     */
    @Override
    protected void initAttribsAndPartsFrom(IBusinessObject original, Copier copier) throws CopyException {
        super.initAttribsAndPartsFrom(original, copier);
        ObsProgramData orig = (ObsProgramData) original;
        if (orig.gettrueObsPlan() != null) {
            try { setObsPlan((ObsUnitSet)copier.cpPart(orig.gettrueObsPlan())); }
            catch (Exception e) { throw new CopyException("Failed to copy ObsPlan", e); }
        }
        clearAbstractScienceGoal();
        try {
            for (AbstractScienceGoal c : orig.gettrueAbstractScienceGoal()) addAbstractScienceGoal((AbstractScienceGoal)copier.cpPart(c));
        } catch (Exception e) { throw new CopyException("Failed to copy AbstractScienceGoal", e); }
    }

    /**
     * This class has no entity references of its own, so only the superclass step runs.
     */
    @Override
    protected void initEntityReferencesFrom(IBusinessObject original, Copier copier) throws CopyException {
        super.initEntityReferencesFrom(original, copier);
    }

    @Override
    public void wrapObjects(ReferenceablesMap referencedObjects, List<ReferenceableProxy<? extends IBusinessObject>> referrers) {
        super.wrapObjects(referencedObjects, referrers);
        wrapObsPlan();
        wrapAbstractScienceGoal();
    }

    /**
     * Only UmlComposition yields parts here: the plan if present, then all goals.
     */
    @Override
    public List<IBusinessObject> referencedBOs(Referring.By... bys) {
        List<IBusinessObject> r = super.referencedBOs(bys);
        for (Referring.By by : bys) {
            switch (by) {
                case UmlComposition:
                    addToCollection(r, gettrueObsPlan());
                    addToCollection(r, gettrueAbstractScienceGoal());
                    break;
                default:
                    break;
            }
        }
        return r;
    }

    @Override
    public List<Class> getParentTypes() {
        return parentTypes;
    }

    /**
     * A null parent is ignored. An ObsProject takes this program through setObsProgram, replacing
     * any program it held. Any other type raises ClassCastException.
     */
    @Override
    public void addToParent(IBusinessObject newParent) {
        if (newParent == null) return;
        if (newParent instanceof ObsProject) {
            ObsProject p = (ObsProject) newParent;
            p.setObsProgram((ObsProgram)this);
            return;
        }
        throw new ClassCastException("not a legal parent type: " + newParent.getClass());
    }

    /**
     * If the parent does not hold this very program, only a warning is logged and the parent is
     * left as it is. Otherwise its program is cleared, which detaches this one.
     */
    @Override
    public void removeFromParent() {
        IBusinessObject oldParent = getParent();
        if (oldParent == null) return;
        if (oldParent instanceof ObsProject) {
            ObsProject p = (ObsProject) oldParent;
            if (p.gettrueObsProgram() != this) {
                Log.logger(this).warning("bo inconsistency: " + this + " believes to have parent " + p + ", but the parent doesn't think so");
                return;
            }
            p.setObsProgram((ObsProgram)null);
            return;
        }
    }

}
