/*
 * Wraps a castor TargetParametersT as a business object that holds a type string, an optional
 * index, one ExpectedProperties part and an ordered list of Field parts. Each setter writes the
 * castor object first, then the matching wrapper field, then updates the part's parent link and
 * fires a property change event. The wrappers for an existing castor tree are built by
 * wrapObjects, while createTargetParameters starts from an empty tree. Deep copies go through
 * invokeCreateUnitialized and then initAttribsAndPartsFrom, which copies the parts through the
 * Copier. A ScienceGoal is the only legal parent, reached through addToParent and
 * removeFromParent.
 */
package alma.obsprep.bo.obsproject.data;

import alma.entity.xmlbinding.obsproject.CircleT;
import alma.entity.xmlbinding.obsproject.ExpectedPropertiesT;
import alma.entity.xmlbinding.obsproject.FieldT;
import alma.entity.xmlbinding.obsproject.RectangleT;
import alma.entity.xmlbinding.obsproject.SinglePointT;
import alma.entity.xmlbinding.obsproject.TargetParametersT;
import alma.entity.xmlbinding.obsproject.types.TargetParametersTTypeType;
import alma.hla.runtime.obsprep.bo.CompositionChild;
import alma.hla.runtime.obsprep.bo.Copier;
import alma.hla.runtime.obsprep.bo.CopyException;
import alma.hla.runtime.obsprep.bo.IBusinessObject;
import alma.hla.runtime.obsprep.bo.ReferenceableProxy;
import alma.hla.runtime.obsprep.bo.ReferenceablesMap;
import alma.hla.runtime.obsprep.bo.Referring;
import alma.obsprep.bo.obsproject.AbstractTargetParameters;
import alma.obsprep.bo.obsproject.Circle;
import alma.obsprep.bo.obsproject.ExpectedProperties;
import alma.obsprep.bo.obsproject.Field;
import alma.obsprep.bo.obsproject.Rectangle;
import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.bo.obsproject.SinglePoint;
import alma.obsprep.bo.obsproject.TargetParameters;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Business object over TargetParametersT, a part of ScienceGoal.
 */
public abstract class TargetParametersData extends AbstractTargetParameters implements IBusinessObject, CompositionChild {
    public static final String TYPE_F_MULTIPLEPOINTS = TargetParametersTTypeType.F_MULTIPLEPOINTS.toString();
    public static final String TYPE_F_SINGLERECTANGLE = TargetParametersTTypeType.F_SINGLERECTANGLE.toString();
    /**
     * The two type strings listed as known, each the string form of a TargetParametersTTypeType
     * constant, the same form getType returns.
     */
    protected static String[] knownTypeList = { TYPE_F_MULTIPLEPOINTS, TYPE_F_SINGLERECTANGLE };
    public static String[] getKnownTypeList() { return knownTypeList; }

    private static List<Class> parentTypes = Arrays.asList(new Class[] { ScienceGoal.class });
    /**
     * Stays null until wrapExpectedProperties finds a castor element or a setter installs one.
     */
    private ExpectedProperties boExpectedProperties = null;
    /**
     * Wrappers for the castor field list, kept at the same positions: each add and remove changes
     * both lists.
     */
    private ArrayList<Field> boField = new ArrayList<Field>();

    protected TargetParametersData(TargetParametersT castorObject) {
        super(castorObject);
    }

    /**
     * The base patch runs before the TargetParameters patch, so any default the latter sets is
     * applied last.
     */
    protected static final TargetParametersT createTargetParametersT() {
        TargetParametersT ret = new TargetParametersT();
        AbstractTargetParameters.patchAbstractTargetParametersT(ret);
        TargetParameters.patchTargetParametersT(ret);
        return ret;
    }

    protected static final void patchTargetParametersT(TargetParametersT castorObject) {
    }

    /**
     * Reached only through invokeCreateUnitialized, so it skips initAsNew; initAttribsAndPartsFrom
     * fills the object from the original instead.
     */
    private static final TargetParameters createUnitializedTargetParameters() {
        return new TargetParameters(TargetParameters.createTargetParametersT());
    }

    public static TargetParameters createTargetParameters() {
        TargetParameters ret = new TargetParameters(TargetParameters.createTargetParametersT());
        ((TargetParametersData)ret).initAsNew();
        return ret;
    }

    /**
     * Null clears the type. Any other string must name a TargetParametersTTypeType constant, such
     * as TYPE_F_SINGLERECTANGLE, or valueOf throws IllegalArgumentException before the castor
     * object changes or any event fires.
     */
    public void setType(String newValue) throws IllegalArgumentException {
        getCastorObject().setType(newValue == null ? null : TargetParametersTTypeType.valueOf(newValue));
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.TargetParameters.type", newValue);
    }
    public String getType() {
        TargetParametersTTypeType v = getCastorObject().getType();
        return v == null ? null : v.toString();
    }

    public void setIndex(int newValue) {
        getCastorObject().setIndex(newValue);
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.TargetParameters.index", Integer.valueOf(newValue));
    }
    public int gettrueIndex() { return getCastorObject().getIndex(); }
    public int getIndex() { return gettrueIndex(); }
    /**
     * Tells an unset index apart from a stored 0, which the int getters cannot do;
     * initAttribsAndPartsFrom copies the index only when this is true.
     */
    public boolean hasIndex() { return getCastorObject().hasIndex(); }

    private void wrapExpectedProperties() {
        ExpectedPropertiesT so = getCastorObject().getExpectedProperties();
        if (so != null) boExpectedProperties = new ExpectedProperties(so);
    }
    /**
     * The old part is detached only if it differs from the new one, so setting the same object
     * again keeps it attached. The new part is attached at position -1 because it is a single
     * part, not a list entry. Null removes the part from both the castor tree and the wrapper.
     */
    public void setExpectedProperties(ExpectedProperties newValue) {
        ExpectedProperties old = boExpectedProperties;
        getCastorObject().setExpectedProperties(newValue == null ? null : newValue.getCastorObject());
        boExpectedProperties = newValue;
        if (old != null && old != newValue) old.removedFrom(this, Referring.By.UmlComposition);
        if (newValue != null) newValue.addedTo(this, Referring.By.UmlComposition, -1);
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.TargetParameters.expectedProperties", newValue);
    }
    public ExpectedProperties gettrueExpectedProperties() { return boExpectedProperties; }
    /**
     * Never returns null. When no part is set, it creates one and installs it through
     * setExpectedProperties, so a read can change the castor tree and fire an event;
     * gettrueExpectedProperties reads without that side effect.
     */
    public ExpectedProperties getExpectedProperties() {
        ExpectedProperties ret = gettrueExpectedProperties();
        if (ret == null) { ret = ExpectedProperties.createExpectedProperties(); setExpectedProperties(ret); }
        return ret;
    }

    /**
     * Picks SinglePoint, Rectangle or Circle by the runtime class of the castor element, and a
     * plain Field otherwise. It appends to boField without clearing it first, so it relies on the
     * list being empty.
     */
    private void wrapField() {
        for (FieldT so : getCastorObject().getField()) boField.add(so instanceof SinglePointT ? new SinglePoint((SinglePointT)so) : so instanceof RectangleT ? new Rectangle((RectangleT)so) : so instanceof CircleT ? new Circle((CircleT)so) : new Field(so));
    }
    /**
     * The array is sized from the castor count, which equals boField's size while both lists
     * change together, so toArray fills it exactly.
     */
    public Field[] getField() { return boField.toArray(new Field[getCastorObject().getFieldCount()]); }
    public Field[] gettrueField() { return getField(); }
    public Field getField(int index) { return boField.get(index); }
    public int getFieldCount() { return getCastorObject().getFieldCount(); }
    public void addField(Field newValue) { addField(getFieldCount(), newValue); }
    /**
     * The castor list changes first, so a bad index throws before boField, the parent link or any
     * event are touched. For example, with two fields, index 2 appends and index 3 throws.
     */
    public void addField(int index, Field newValue) throws IndexOutOfBoundsException {
        getCastorObject().addField(index, newValue.getCastorObject());
        boField.add(index, newValue);
        newValue.addedTo(this, Referring.By.UmlComposition, index);
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.TargetParameters.field", newValue);
    }
    /**
     * Only when the castor list really held the part is the part dropped from boField, detached
     * and announced with a null event value. Otherwise false is returned and nothing changes.
     */
    public boolean removeField(Field oldValue) {
        boolean ret = getCastorObject().removeField(oldValue.getCastorObject());
        if (ret) {
            boField.remove(oldValue);
            oldValue.removedFrom(this, Referring.By.UmlComposition);
            firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.TargetParameters.field", null);
        }
        return ret;
    }
    public void clearField() {
        // Loops over the array snapshot from getField, so removing parts does not disturb the
        // iteration.
        for (Field c : getField()) removeField(c);
    }

    @Override
    public TargetParametersT getCastorObject() { return (TargetParametersT)storageObject; }

    @Override
    public TargetParameters deepCopy() throws CopyException { return (TargetParameters)super.deepCopy(); }

    @Override
    protected TargetParameters invokeCreateUnitialized() throws CopyException { return createUnitializedTargetParameters(); }

    @Override
    protected void initAttribsAndPartsFrom(IBusinessObject original, Copier copier) throws CopyException {
        super.initAttribsAndPartsFrom(original, copier);
        TargetParametersData orig = (TargetParametersData)original;
        if (orig.getType() != null) setType(orig.getType());
        if (orig.hasIndex()) setIndex(orig.gettrueIndex());
        if (orig.gettrueExpectedProperties() != null) {
            try { setExpectedProperties((ExpectedProperties)copier.cpPart(orig.gettrueExpectedProperties())); }
            catch (Exception e) { throw new CopyException("Failed to copy ExpectedProperties", e); }
        }
        clearField();
        for (Field c : orig.getField()) {
            try { addField((Field)copier.cpPart(c)); }
            catch (Exception e) { throw new CopyException("Failed to copy Field", e); }
        }
    }

    @Override
    public void wrapObjects(ReferenceablesMap referencedObjects, List<ReferenceableProxy<? extends IBusinessObject>> referrers) {
        super.wrapObjects(referencedObjects, referrers);
        wrapExpectedProperties();
        wrapField();
    }

    @Override
    public List<IBusinessObject> referencedBOs(Referring.By... bys) {
        List<IBusinessObject> r = super.referencedBOs(bys);
        for (Referring.By by : bys) {
            switch (by) {
                case UmlComposition:
                    addToCollection(r, gettrueExpectedProperties());
                    addToCollection(r, gettrueField());
                    break;
                default:
                    break;
            }
        }
        return r;
    }

    @Override
    public List<Class> getParentTypes() { return parentTypes; }

    @Override
    public void addToParent(IBusinessObject newParent) {
        if (newParent == null) return;
        if (newParent instanceof ScienceGoal) {
            ((ScienceGoal)newParent).addTargetParameters((TargetParameters)this);
            return;
        }
        throw new ClassCastException("not a legal parent type: " + newParent.getClass());
    }

    @Override
    public void removeFromParent() {
        IBusinessObject oldParent = getParent();
        if (oldParent instanceof ScienceGoal) {
            ScienceGoal p = (ScienceGoal)oldParent;
            p.removeTargetParameters((TargetParameters)this);
        }
    }
}
