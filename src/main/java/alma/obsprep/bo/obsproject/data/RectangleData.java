/*
 * Wraps a RectangleT binding object as a Field subtype with four optional value attributes: a
 * reference frequency and the angles long, short and PA long. Each attribute keeps a cached
 * wrapper beside the bound data and follows the same cycle. wrapObjects fills the cache from
 * loaded data. A setter writes the bound object, then the cache, then fires a change event. A
 * plain getter creates and stores a default when the value is unset, while a gettrue getter
 * returns the raw cache. Copying and reference listing cover all four attributes.
 */
package alma.obsprep.bo.obsproject.data;

import alma.entity.xmlbinding.obsproject.RectangleT;
import alma.entity.xmlbinding.valuetypes.AngleT;
import alma.entity.xmlbinding.valuetypes.FrequencyT;
import alma.hla.runtime.obsprep.bo.Copier;
import alma.hla.runtime.obsprep.bo.CopyException;
import alma.hla.runtime.obsprep.bo.IBusinessObject;
import alma.hla.runtime.obsprep.bo.ReferenceableProxy;
import alma.hla.runtime.obsprep.bo.ReferenceablesMap;
import alma.hla.runtime.obsprep.bo.Referring;
import alma.obsprep.bo.obsproject.Field;
import alma.obsprep.bo.obsproject.Rectangle;
import alma.valuetypes.Angle;
import alma.valuetypes.Frequency;
import java.util.List;

/**
 * Business object over RectangleT.
 */
public abstract class RectangleData extends Field implements IBusinessObject {
    /**
     * These caches start null and are filled only by wrapObjects or the setters, so before
     * wrapObjects a loaded rectangle reports every attribute as unset.
     */
    private Frequency boReferenceFrequency = null;
    private Angle boLong = null;
    private Angle boShort = null;
    private Angle boPALong = null;

    protected RectangleData(RectangleT castorObject) {
        super(castorObject);
    }

    /**
     * The Field patch step runs before the Rectangle one, so the inherited part of the bound
     * object is prepared before the rectangle-specific part.
     */
    protected static final RectangleT createRectangleT() {
        RectangleT ret = new RectangleT();
        Field.patchFieldT(ret);
        Rectangle.patchRectangleT(ret);
        return ret;
    }

    protected static final void patchRectangleT(RectangleT castorObject) {
    }

    /**
     * Builds the wrapper like createRectangle but skips initAsNew; invokeCreateUnitialized returns
     * it as the blank target of a copy.
     */
    private static final Rectangle createUnitializedRectangle() {
        return new Rectangle(Rectangle.createRectangleT());
    }

    public static Rectangle createRectangle() {
        Rectangle ret = new Rectangle(Rectangle.createRectangleT());
        ((RectangleData)ret).initAsNew();
        return ret;
    }

    private void wrapReferenceFrequency() {
        FrequencyT so = getCastorObject().getReferenceFrequency();
        if (so != null) boReferenceFrequency = new Frequency(so);
    }
    /**
     * The argument must not be null because its bound FrequencyT is read first; setLong, setShort
     * and setPALong follow the same rule.
     */
    public void setReferenceFrequency(Frequency newValue) {
        getCastorObject().setReferenceFrequency(newValue.getCastorObject());
        boReferenceFrequency = newValue;
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.Rectangle.referenceFrequency", newValue);
    }
    public Frequency gettrueReferenceFrequency() { return boReferenceFrequency; }
    public Frequency getReferenceFrequency() {
        Frequency ret = gettrueReferenceFrequency();
        // A missing frequency is created and stored here, so what looks like a read changes the
        // rectangle and fires a change event; the angle getters behave the same way.
        if (ret == null) { ret = Frequency.createFrequency(); setReferenceFrequency(ret); }
        return ret;
    }

    private void wrapLong() {
        AngleT so = getCastorObject().getLong();
        if (so != null) boLong = new Angle(so);
    }
    public void setLong(Angle newValue) {
        getCastorObject().setLong(newValue.getCastorObject());
        boLong = newValue;
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.Rectangle.long", newValue);
    }
    public Angle gettrueLong() { return boLong; }
    public Angle getLong() {
        Angle ret = gettrueLong();
        if (ret == null) { ret = Angle.createAngle(); setLong(ret); }
        return ret;
    }

    private void wrapShort() {
        AngleT so = getCastorObject().getShort();
        if (so != null) boShort = new Angle(so);
    }
    public void setShort(Angle newValue) {
        getCastorObject().setShort(newValue.getCastorObject());
        boShort = newValue;
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.Rectangle.short", newValue);
    }
    public Angle gettrueShort() { return boShort; }
    public Angle getShort() {
        Angle ret = gettrueShort();
        if (ret == null) { ret = Angle.createAngle(); setShort(ret); }
        return ret;
    }

    private void wrapPALong() {
        AngleT so = getCastorObject().getPALong();
        if (so != null) boPALong = new Angle(so);
    }
    public void setPALong(Angle newValue) {
        getCastorObject().setPALong(newValue.getCastorObject());
        boPALong = newValue;
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.Rectangle.pALong", newValue);
    }
    public Angle gettruePALong() { return boPALong; }
    public Angle getPALong() {
        Angle ret = gettruePALong();
        if (ret == null) { ret = Angle.createAngle(); setPALong(ret); }
        return ret;
    }

    @Override
    public RectangleT getCastorObject() { return (RectangleT)storageObject; }

    @Override
    public Rectangle deepCopy() throws CopyException { return (Rectangle)super.deepCopy(); }

    @Override
    protected Rectangle invokeCreateUnitialized() throws CopyException { return createUnitializedRectangle(); }

    @Override
    protected void initAttribsAndPartsFrom(IBusinessObject original, Copier copier) throws CopyException {
        super.initAttribsAndPartsFrom(original, copier);
        RectangleData orig = (RectangleData)original;
        // Only attributes set on the original are copied, each through copier.cpAttr so the copy
        // holds its own value objects; unset attributes stay unset.
        if (orig.gettrueReferenceFrequency() != null) setReferenceFrequency((Frequency)copier.cpAttr(orig.gettrueReferenceFrequency()));
        if (orig.gettrueLong() != null) setLong((Angle)copier.cpAttr(orig.gettrueLong()));
        if (orig.gettrueShort() != null) setShort((Angle)copier.cpAttr(orig.gettrueShort()));
        if (orig.gettruePALong() != null) setPALong((Angle)copier.cpAttr(orig.gettruePALong()));
    }

    @Override
    public void wrapObjects(ReferenceablesMap referencedObjects, List<ReferenceableProxy<? extends IBusinessObject>> referrers) {
        // The superclass wraps first so the Field state is ready; the four wrap calls below do not
        // depend on each other.
        super.wrapObjects(referencedObjects, referrers);
        wrapReferenceFrequency();
        wrapLong();
        wrapShort();
        wrapPALong();
    }

    @Override
    public List<IBusinessObject> referencedBOs(Referring.By... bys) {
        List<IBusinessObject> r = super.referencedBOs(bys);
        // Only UmlAttribution adds entries, the four value attributes in declaration order; other
        // kinds add nothing beyond the superclass list.
        for (Referring.By by : bys) {
            switch (by) {
                case UmlAttribution:
                    addToCollection(r, gettrueReferenceFrequency());
                    addToCollection(r, gettrueLong());
                    addToCollection(r, gettrueShort());
                    addToCollection(r, gettruePALong());
                    break;
                default:
                    break;
            }
        }
        return r;
    }
}
