/*
 * Wraps a FieldData storage object of type FieldT as a business object that lives inside a
 * TargetParameters, exposing its name and its sky-coordinate centre. Every set fires a change
 * event. The name is read and written straight through the storage object. The centre is held in a
 * cached SkyCoordinates wrapper, which wrapObjects builds from storage after loading and setCentre
 * keeps in step. Copying goes through invokeCreateUnitialized and initAttribsAndPartsFrom, and
 * addToParent and removeFromParent move the field in and out of its parent's field list.
 */
package alma.obsprep.bo.obsproject.data;

import alma.entity.xmlbinding.obsproject.FieldT;
import alma.entity.xmlbinding.valuetypes.SkyCoordinatesT;
import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.hla.runtime.obsprep.bo.CompositionChild;
import alma.hla.runtime.obsprep.bo.Copier;
import alma.hla.runtime.obsprep.bo.CopyException;
import alma.hla.runtime.obsprep.bo.IBusinessObject;
import alma.hla.runtime.obsprep.bo.ReferenceableProxy;
import alma.hla.runtime.obsprep.bo.ReferenceablesMap;
import alma.hla.runtime.obsprep.bo.Referring;
import alma.obsprep.bo.obsproject.Field;
import alma.obsprep.bo.obsproject.TargetParameters;
import alma.valuetypes.SkyCoordinates;
import java.util.Arrays;
import java.util.List;

/**
 * Business object over FieldT, a part of TargetParameters.
 */
public abstract class FieldData extends BusinessObject implements IBusinessObject, CompositionChild {
    /**
     * The only parent type that addToParent accepts; getParentTypes returns this shared list.
     */
    private static List<Class> parentTypes = Arrays.asList(new Class[] { TargetParameters.class });
    /**
     * Cached wrapper for the stored centre, null until wrapCentre or setCentre fills it, so
     * gettrueCentre reports null for a centre never set or wrapped.
     */
    private SkyCoordinates boCentre = null;

    protected FieldData(FieldT castorObject) {
        super(castorObject);
    }

    protected static final FieldT createFieldT() {
        FieldT ret = new FieldT();
        Field.patchFieldT(ret);
        return ret;
    }

    protected static final void patchFieldT(FieldT castorObject) {
    }

    private static final Field createUnitializedField() {
        return new Field(Field.createFieldT());
    }

    /**
     * Unlike createUnitializedField, which only serves as the blank target of a deep copy, this
     * path also runs initAsNew on the new field.
     */
    public static Field createField() {
        Field ret = new Field(Field.createFieldT());
        ((FieldData)ret).initAsNew();
        return ret;
    }

    public void setName(String newValue) {
        getCastorObject().setName(newValue);
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.Field.name", newValue);
    }
    public String gettrueName() { return getCastorObject().getName(); }
    /**
     * A null name is replaced by "" and written back through setName, so this getter can change
     * storage and fire an event; gettrueName reads without side effects.
     */
    public String getName() {
        String ret = gettrueName();
        if (ret == null) { ret = ""; setName(ret); }
        return ret;
    }

    private void wrapCentre() {
        SkyCoordinatesT so = getCastorObject().getCentre();
        if (so != null) boCentre = new SkyCoordinates(so);
    }
    /**
     * The argument must not be null, because its storage object is read first; storage and cache
     * are updated together so gettrueCentre matches what is stored.
     */
    public void setCentre(SkyCoordinates newValue) {
        getCastorObject().setCentre(newValue.getCastorObject());
        boCentre = newValue;
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.Field.centre", newValue);
    }
    public SkyCoordinates gettrueCentre() { return boCentre; }
    /**
     * Lazy default like getName: a missing centre is replaced by a new SkyCoordinates, stored and
     * announced through setCentre.
     */
    public SkyCoordinates getCentre() {
        SkyCoordinates ret = gettrueCentre();
        if (ret == null) { ret = SkyCoordinates.createSkyCoordinates(); setCentre(ret); }
        return ret;
    }

    @Override
    public FieldT getCastorObject() { return (FieldT)storageObject; }

    @Override
    public Field deepCopy() throws CopyException { return (Field)super.deepCopy(); }

    @Override
    protected Field invokeCreateUnitialized() throws CopyException { return createUnitializedField(); }

    /**
     * Copies only values the original holds, so a null name stays null instead of becoming ""
     * through getName; the centre is copied through the copier as an attribute rather than shared.
     */
    @Override
    protected void initAttribsAndPartsFrom(IBusinessObject original, Copier copier) throws CopyException {
        super.initAttribsAndPartsFrom(original, copier);
        FieldData orig = (FieldData)original;
        if (orig.gettrueName() != null) setName(orig.gettrueName());
        if (orig.gettrueCentre() != null) setCentre((SkyCoordinates)copier.cpAttr(orig.gettrueCentre()));
    }

    /**
     * Must run after storage is populated, since wrapCentre rebuilds the cache from it.
     */
    @Override
    public void wrapObjects(ReferenceablesMap referencedObjects, List<ReferenceableProxy<? extends IBusinessObject>> referrers) {
        super.wrapObjects(referencedObjects, referrers);
        wrapCentre();
    }

    /**
     * Only the UmlAttribution kind adds something here, the centre; other kinds add nothing beyond
     * the superclass result.
     */
    @Override
    public List<IBusinessObject> referencedBOs(Referring.By... bys) {
        List<IBusinessObject> r = super.referencedBOs(bys);
        for (Referring.By by : bys) {
            switch (by) {
                case UmlAttribution:
                    addToCollection(r, gettrueCentre());
                    break;
                default:
                    break;
            }
        }
        return r;
    }

    @Override
    public List<Class> getParentTypes() { return parentTypes; }

    /**
     * A null parent is ignored; a TargetParameters receives the field by appending it to its field
     * list, and any other type raises ClassCastException.
     */
    @Override
    public void addToParent(IBusinessObject newParent) {
        if (newParent == null) return;
        if (newParent instanceof TargetParameters) {
            ((TargetParameters)newParent).addField((Field)this);
            return;
        }
        throw new ClassCastException("not a legal parent type: " + newParent.getClass());
    }

    /**
     * Does nothing when the parent is null or not a TargetParameters.
     */
    @Override
    public void removeFromParent() {
        IBusinessObject oldParent = getParent();
        if (oldParent instanceof TargetParameters) {
            TargetParameters p = (TargetParameters)oldParent;
            p.removeField((Field)this);
        }
    }
}
