/*
 * Wraps the calibration-setup binding object. It exposes a selection mode, which the binding patch
 * sets to SYSTEM, and two ordered lists of parts: calibration target parameters and query sources.
 * Each list is mirrored by a wrapper list kept index-for-index with the binding's list. Adds and
 * removes update the binding, the wrapper list and the child's parent link in that order, then
 * fire an event. Deep copy replaces both lists with part copies, and the object attaches to a
 * ScienceGoal through the goal's single slot, with a consistency check on detach.
 */
package alma.obsprep.bo.obsproject.data;

import alma.entity.xmlbinding.obsproject.CalibrationSetupParametersT;
import alma.entity.xmlbinding.obsproject.CalibrationTargetParametersT;
import alma.entity.xmlbinding.obsproject.QuerySourceT;
import alma.entity.xmlbinding.obsproject.types.CalibrationSetupParametersTSelectionType;
import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.hla.runtime.obsprep.bo.CompositionChild;
import alma.hla.runtime.obsprep.bo.Copier;
import alma.hla.runtime.obsprep.bo.CopyException;
import alma.hla.runtime.obsprep.bo.IBusinessObject;
import alma.hla.runtime.obsprep.bo.ReferenceableProxy;
import alma.hla.runtime.obsprep.bo.ReferenceablesMap;
import alma.hla.runtime.obsprep.bo.Referring;
import alma.hla.runtime.obsprep.util.Log;
import alma.obsprep.bo.obsproject.CalibrationSetupParameters;
import alma.obsprep.bo.obsproject.CalibrationTargetParameters;
import alma.obsprep.bo.obsproject.QuerySource;
import alma.obsprep.bo.obsproject.ScienceGoal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Abstract base of the BO CalibrationSetupParameters over CalibrationSetupParametersT, made concrete by CalibrationSetupParameters.
 */
public abstract class CalibrationSetupParametersData extends BusinessObject
    implements IBusinessObject, CompositionChild
{
    /**
     * The single parent type accepted by addToParent and removeFromParent.
     */
    private static List<Class> parentTypes = Arrays.asList(new Class[] { ScienceGoal.class });

    /**
     * String forms of the selection enum, accepted back by setSelection through valueOf.
     */
    public static final String SELECTION_SYSTEM = CalibrationSetupParametersTSelectionType.SYSTEM.toString();
    public static final String SELECTION_USER = CalibrationSetupParametersTSelectionType.USER.toString();

    protected CalibrationSetupParametersData(CalibrationSetupParametersT castorObject) {
        super(castorObject);
    }

    protected static final CalibrationSetupParametersT createCalibrationSetupParametersT() {
        CalibrationSetupParametersT ret = new CalibrationSetupParametersT();
        // Every binding made here starts with selection SYSTEM, before any initAsNew step.
        patchCalibrationSetupParametersT(ret);
        return ret;
    }

    protected static final void patchCalibrationSetupParametersT(CalibrationSetupParametersT castorObject) {
        castorObject.setSelection(CalibrationSetupParametersTSelectionType.SYSTEM);
    }

    /**
     * Skips initAsNew, so the object has only the patched binding defaults; it serves
     * invokeCreateUnitialized.
     */
    private static final CalibrationSetupParameters createUnitializedCalibrationSetupParameters() {
        return new CalibrationSetupParameters(CalibrationSetupParameters.createCalibrationSetupParametersT());
    }

    public static CalibrationSetupParameters createCalibrationSetupParameters() {
        // Unlike the uninitialised factory, this runs initAsNew on the new object before returning
        // it.
        CalibrationSetupParameters ret = new CalibrationSetupParameters(CalibrationSetupParameters.createCalibrationSetupParametersT());
        ((CalibrationSetupParametersData)ret).initAsNew();
        return ret;
    }

    public void setSelection(String newValue) throws IllegalArgumentException {
        // An unknown name makes valueOf throw IllegalArgumentException with nothing changed; null
        // clears the selection.
        getCastorObject().setSelection(newValue == null ? null : CalibrationSetupParametersTSelectionType.valueOf(newValue));
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.CalibrationSetupParameters.selection", newValue);
    }

    public String getSelection() {
        CalibrationSetupParametersTSelectionType v = getCastorObject().getSelection();
        return v == null ? null : v.toString();
    }

    /**
     * Mirrors the binding's list: entry i wraps the binding's child i, and every add and remove
     * path updates both.
     */
    private ArrayList<CalibrationTargetParameters> boCalibrationTargetParameters = new ArrayList<CalibrationTargetParameters>();

    private void wrapCalibrationTargetParameters() {
        // Appends one wrapper for each binding child, in binding order.
        for (CalibrationTargetParametersT so : getCastorObject().getCalibrationTargetParameters()) boCalibrationTargetParameters.add(new CalibrationTargetParameters(so));
    }

    public CalibrationTargetParameters[] gettrueCalibrationTargetParameters() {
        // The array is sized from the binding's count; when the two lists agree, that array is
        // filled and returned, as a fresh array each call.
        return boCalibrationTargetParameters.toArray(new CalibrationTargetParameters[getCastorObject().getCalibrationTargetParametersCount()]);
    }

    public CalibrationTargetParameters[] getCalibrationTargetParameters() {
        return gettrueCalibrationTargetParameters();
    }

    public void addCalibrationTargetParameters(CalibrationTargetParameters newValue) {
        // Appending uses the binding's current count as the index; for example, with 3 entries the
        // new one goes to index 3.
        addCalibrationTargetParameters(getCastorObject().getCalibrationTargetParametersCount(), newValue);
    }

    public void addCalibrationTargetParameters(int index, CalibrationTargetParameters newValue) throws IndexOutOfBoundsException {
        // The binding is updated first, so if it rejects the index the exception leaves the
        // wrapper list and the child's parent link unchanged.
        getCastorObject().addCalibrationTargetParameters(index, newValue.getCastorObject());
        boCalibrationTargetParameters.add(index, newValue);
        // Records this object as the child's composition parent at the given index.
        newValue.addedTo(this, Referring.By.UmlComposition, index);
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.CalibrationSetupParameters.calibrationTargetParameters", newValue);
    }

    public boolean removeCalibrationTargetParameters(CalibrationTargetParameters oldValue) {
        // Wrapper list, parent link and event are touched only if the binding actually held the
        // child; otherwise this returns false and changes nothing.
        boolean ret = getCastorObject().removeCalibrationTargetParameters(oldValue.getCastorObject());
        if (ret) {
            boCalibrationTargetParameters.remove(oldValue);
            oldValue.removedFrom(this, Referring.By.UmlComposition);
            firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.CalibrationSetupParameters.calibrationTargetParameters", oldValue);
        }
        return ret;
    }

    public CalibrationTargetParameters getCalibrationTargetParameters(int index) throws IndexOutOfBoundsException {
        // Reads from the wrapper list, so the index follows binding order.
        return boCalibrationTargetParameters.get(index);
    }

    public int getCalibrationTargetParametersCount() {
        // Reads the count from the binding, not from the wrapper list.
        return getCastorObject().getCalibrationTargetParametersCount();
    }

    public void clearCalibrationTargetParameters() {
        // Loops over an array snapshot, so removing entries during the loop does not upset the
        // iteration.
        for (CalibrationTargetParameters c : gettrueCalibrationTargetParameters()) removeCalibrationTargetParameters(c);
    }

    private ArrayList<QuerySource> boQuerySource = new ArrayList<QuerySource>();

    private void wrapQuerySource() {
        // Appends one wrapper for each binding query source, in binding order.
        for (QuerySourceT so : getCastorObject().getQuerySource()) boQuerySource.add(new QuerySource(so));
    }

    public QuerySource[] gettrueQuerySource() {
        return boQuerySource.toArray(new QuerySource[getCastorObject().getQuerySourceCount()]);
    }

    public QuerySource[] getQuerySource() {
        return gettrueQuerySource();
    }

    public void addQuerySource(QuerySource newValue) {
        addQuerySource(getCastorObject().getQuerySourceCount(), newValue);
    }

    public void addQuerySource(int index, QuerySource newValue) throws IndexOutOfBoundsException {
        // Same order as for calibration targets: binding, then wrapper list, then parent link,
        // then event.
        getCastorObject().addQuerySource(index, newValue.getCastorObject());
        boQuerySource.add(index, newValue);
        newValue.addedTo(this, Referring.By.UmlComposition, index);
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.CalibrationSetupParameters.querySource", newValue);
    }

    public boolean removeQuerySource(QuerySource oldValue) {
        // Returns false and does nothing more when the binding does not hold the source.
        boolean ret = getCastorObject().removeQuerySource(oldValue.getCastorObject());
        if (ret) {
            boQuerySource.remove(oldValue);
            oldValue.removedFrom(this, Referring.By.UmlComposition);
            firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.CalibrationSetupParameters.querySource", oldValue);
        }
        return ret;
    }

    public QuerySource getQuerySource(int index) throws IndexOutOfBoundsException {
        return boQuerySource.get(index);
    }

    public int getQuerySourceCount() {
        return getCastorObject().getQuerySourceCount();
    }

    public void clearQuerySource() {
        // Iterates a snapshot array so that removal inside the loop is allowed.
        for (QuerySource c : gettrueQuerySource()) removeQuerySource(c);
    }


    @Override
    public CalibrationSetupParametersT getCastorObject() {
        return (CalibrationSetupParametersT)storageObject;
    }

    @Override
    public CalibrationSetupParameters deepCopy() throws CopyException {
        // Narrows the base class's copy to the concrete type; the cast holds because the
        // uninitialised factory builds a CalibrationSetupParameters.
        return (CalibrationSetupParameters)super.deepCopy();
    }

    @Override
    protected CalibrationSetupParameters invokeCreateUnitialized() throws CopyException {
        // Returns an object without initAsNew defaults; its selection is SYSTEM only because of
        // the binding patch.
        return createUnitializedCalibrationSetupParameters();
    }

    @Override
    protected void initAttribsAndPartsFrom(IBusinessObject original, Copier copier) throws CopyException {
        super.initAttribsAndPartsFrom(original, copier);
        CalibrationSetupParametersData orig = (CalibrationSetupParametersData) original;
        // A null selection on the original leaves this object's patched SYSTEM value in place.
        if (orig.getSelection() != null) setSelection(orig.getSelection());
        // Clearing first means an object that already has parts gets exactly the original's parts
        // as copies, in the same order. Any failure while copying is rethrown as CopyException.
        clearCalibrationTargetParameters();
        try {
            for (CalibrationTargetParameters c : orig.gettrueCalibrationTargetParameters()) addCalibrationTargetParameters((CalibrationTargetParameters)copier.cpPart(c));
        } catch (Exception e) { throw new CopyException("Failed to copy CalibrationTargetParameters", e); }
        // Query sources are replaced the same way, after the calibration targets.
        clearQuerySource();
        try {
            for (QuerySource c : orig.gettrueQuerySource()) addQuerySource((QuerySource)copier.cpPart(c));
        } catch (Exception e) { throw new CopyException("Failed to copy QuerySource", e); }
    }

    @Override
    protected void initEntityReferencesFrom(IBusinessObject original, Copier copier) throws CopyException {
        // Adds no entity references beyond those the base class copies.
        super.initEntityReferencesFrom(original, copier);
    }

    @Override
    public void wrapObjects(ReferenceablesMap referencedObjects, List<ReferenceableProxy<? extends IBusinessObject>> referrers) {
        super.wrapObjects(referencedObjects, referrers);
        // Runs after the base class step, rebuilding both wrapper lists from the binding.
        wrapCalibrationTargetParameters();
        wrapQuerySource();
    }

    @Override
    public List<IBusinessObject> referencedBOs(Referring.By... bys) {
        List<IBusinessObject> r = super.referencedBOs(bys);
        for (Referring.By by : bys) {
            switch (by) {
                // Both part lists are reported as composition children, calibration targets first.
                case UmlComposition:
                    addToCollection(r, gettrueCalibrationTargetParameters());
                    addToCollection(r, gettrueQuerySource());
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

    @Override
    public void addToParent(IBusinessObject newParent) {
        // A null parent is ignored. A ScienceGoal takes this object into its single slot,
        // replacing whatever was there; any other type throws ClassCastException.
        if (newParent == null) return;
        if (newParent instanceof ScienceGoal) {
            ScienceGoal p = (ScienceGoal) newParent;
            p.setCalibrationSetupParameters((CalibrationSetupParameters)this);
            return;
        }
        throw new ClassCastException("not a legal parent type: " + newParent.getClass());
    }

    @Override
    public void removeFromParent() {
        IBusinessObject oldParent = getParent();
        if (oldParent == null) return;
        if (oldParent instanceof ScienceGoal) {
            ScienceGoal p = (ScienceGoal) oldParent;
            // When the goal's slot holds some other object, only a warning is logged and the goal
            // is left untouched, so another setup is never cleared by mistake.
            if (p.gettrueCalibrationSetupParameters() != this) {
                Log.logger(this).warning("bo inconsistency: " + this + " believes to have parent " + p + ", but the parent doesn't think so");
                return;
            }
            // Empties the goal's slot, which breaks the link from the parent side.
            p.setCalibrationSetupParameters((CalibrationSetupParameters)null);
            return;
        }
    }

}
