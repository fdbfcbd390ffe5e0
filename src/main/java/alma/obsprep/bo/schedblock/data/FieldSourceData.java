/*
 * Describes a field source with three values: a string part id, a source velocity and a field
 * pattern. All three are stored in a bound XML object, and wrappers are cached for the velocity
 * and the pattern. The velocity is a plain attribute value, while the pattern is a composed child,
 * so replacing the pattern tells the old one it was removed and the new one it was added. Getters
 * for the two wrapped values create defaults on the first read. A sched block is the only parent
 * type, and it is joined and left through that block's add and remove methods.
 */
package alma.obsprep.bo.schedblock.data;

import alma.entity.xmlbinding.schedblock.FieldPatternT;
import alma.entity.xmlbinding.schedblock.FieldSourceT;
import alma.entity.xmlbinding.valuetypes.VelocityT;
import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.hla.runtime.obsprep.bo.CompositionChild;
import alma.hla.runtime.obsprep.bo.Copier;
import alma.hla.runtime.obsprep.bo.CopyException;
import alma.hla.runtime.obsprep.bo.IBusinessObject;
import alma.hla.runtime.obsprep.bo.ReferenceableProxy;
import alma.hla.runtime.obsprep.bo.ReferenceablesMap;
import alma.hla.runtime.obsprep.bo.Referring;
import alma.obsprep.bo.schedblock.FieldPattern;
import alma.obsprep.bo.schedblock.FieldSource;
import alma.obsprep.bo.schedblock.SchedBlock;
import alma.valuetypes.Velocity;
import java.util.Arrays;
import java.util.List;

public abstract class FieldSourceData extends BusinessObject implements IBusinessObject, CompositionChild {

    /**
     * The value returned by getParentTypes; it lists only SchedBlock.
     */
    private static List<Class> parentTypes = Arrays.asList(new Class[]{SchedBlock.class});
    private Velocity boSourceVelocity = null;
    private FieldPattern boFieldPattern = null;

    protected FieldSourceData(FieldSourceT castorObject) { super(castorObject); }

    protected static final FieldSourceT createFieldSourceT() {
        FieldSourceT ret = new FieldSourceT();
        FieldSource.patchFieldSourceT(ret);
        return ret;
    }

    protected static final void patchFieldSourceT(FieldSourceT castorObject) { }

    private static final FieldSource createUnitializedFieldSource() { return new FieldSource(FieldSource.createFieldSourceT()); }
    public static FieldSource createFieldSource() {
        FieldSource ret = new FieldSource(FieldSource.createFieldSourceT());
        ((FieldSourceData)ret).initAsNew();
        return ret;
    }

    /**
     * Stored only in the bound object, with no cache, and the value is passed to it unchanged.
     */
    public void setEntityPartId(String newValue) {
        getCastorObject().setEntityPartId(newValue);
        firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.FieldSource.entityPartId", newValue);
    }

    public String gettrueEntityPartId() { return getCastorObject().getEntityPartId(); }
    /**
     * Has no lazy default, so it returns whatever the bound object holds, which may be null.
     */
    public String getEntityPartId() { return gettrueEntityPartId(); }

    /**
     * A missing bound velocity leaves the cache null.
     */
    private void wrapSourceVelocity() {
        VelocityT so = getCastorObject().getSourceVelocity();
        boSourceVelocity = (so == null) ? null : new Velocity(so);
    }

    /**
     * Needs a non-null Velocity, since its bound object is read before anything changes.
     */
    public void setSourceVelocity(Velocity newValue) {
        getCastorObject().setSourceVelocity(newValue.getCastorObject());
        boSourceVelocity = newValue;
        firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.FieldSource.sourceVelocity", newValue);
    }

    public Velocity gettrueSourceVelocity() { return boSourceVelocity; }
    /**
     * Reading an unset velocity creates and stores a new Velocity, which fires a change event;
     * gettrueSourceVelocity does not.
     */
    public Velocity getSourceVelocity() {
        if (gettrueSourceVelocity() == null) setSourceVelocity(Velocity.createVelocity());
        return gettrueSourceVelocity();
    }

    /**
     * The bound value is a general FieldPatternT, so SchedBlock.wrapFieldPatternT builds the
     * wrapper.
     */
    private void wrapFieldPattern() {
        FieldPatternT so = getCastorObject().getFieldPattern();
        boFieldPattern = (so == null) ? null : SchedBlock.wrapFieldPatternT(so);
    }

    /**
     * Accepts null, which clears the pattern. The bound object and the cache change first. The old
     * pattern is told it was removed only if it differs from the new one, so setting the same
     * pattern again keeps it attached. The new pattern is then told it was added, with index -1 in
     * place of a list position.
     */
    public void setFieldPattern(FieldPattern newValue) {
        FieldPattern old = boFieldPattern;
        getCastorObject().setFieldPattern(newValue == null ? null : newValue.getCastorObject());
        boFieldPattern = newValue;
        if (old != null && old != newValue) {
            old.removedFrom(this, Referring.By.UmlComposition);
        }
        if (newValue != null) {
            newValue.addedTo(this, Referring.By.UmlComposition, -1);
        }
        firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.FieldSource.fieldPattern", newValue);
    }

    public FieldPattern gettrueFieldPattern() { return boFieldPattern; }
    /**
     * Reading an unset pattern creates one and stores it through setFieldPattern, which attaches
     * it as a child and fires an event.
     */
    public FieldPattern getFieldPattern() {
        if (gettrueFieldPattern() == null) setFieldPattern(FieldPattern.createFieldPattern());
        return gettrueFieldPattern();
    }

    @Override
    public FieldSourceT getCastorObject() { return (FieldSourceT) this.storageObject; }
    @Override
    public FieldSource deepCopy() throws CopyException { return (FieldSource) super.deepCopy(); }
    @Override
    protected FieldSource invokeCreateUnitialized() throws CopyException { return createUnitializedFieldSource(); }
    @Override
    protected void initAttribsAndPartsFrom(IBusinessObject original, Copier copier) throws CopyException {
        super.initAttribsAndPartsFrom(original, copier);
        FieldSourceData orig = (FieldSourceData) original;
        if (orig.gettrueEntityPartId() != null) {
            setEntityPartId(orig.gettrueEntityPartId());
        }
        if (orig.gettrueSourceVelocity() != null) {
            setSourceVelocity((Velocity) copier.cpAttr(orig.gettrueSourceVelocity()));
        }
        if (orig.gettrueFieldPattern() != null) {
            setFieldPattern((FieldPattern) copier.cpPart(orig.gettrueFieldPattern()));
        }
    }

    @Override
    public void wrapObjects(ReferenceablesMap referencedObjects, List<ReferenceableProxy<? extends IBusinessObject>> referrers) {
        super.wrapObjects(referencedObjects, referrers);
        wrapSourceVelocity();
        wrapFieldPattern();
    }

    @Override
    public List<IBusinessObject> referencedBOs(Referring.By... bys) {
        List<IBusinessObject> r = super.referencedBOs(bys);
        for (Referring.By by : bys) {
            if (by == Referring.By.UmlAttribution) {
                addToCollection(r, gettrueSourceVelocity());
            }
            if (by == Referring.By.UmlComposition) {
                addToCollection(r, gettrueFieldPattern());
            }
        }
        return r;
    }

    @Override
    public List<Class> getParentTypes() { return parentTypes; }
    @Override
    public void addToParent(IBusinessObject newParent) {
        if (newParent == null) {
            return;
        }
        if (newParent instanceof SchedBlock) {
            ((SchedBlock) newParent).addFieldSource((FieldSource) this);
            return;
        }
        throw new ClassCastException("not a legal parent type: " + newParent.getClass());
    }

    @Override
    public void removeFromParent() {
        IBusinessObject oldParent = getParent();
        if (oldParent instanceof SchedBlock) {
            ((SchedBlock) oldParent).removeFieldSource((FieldSource) this);
        }
    }
}
