/*
 * Wraps a stored circle record as a Field subtype with no fields of its own, supplying creation,
 * the typed stored-record accessor and typed deep copy.
 */
package alma.obsprep.bo.obsproject.data;

import alma.entity.xmlbinding.obsproject.CircleT;
import alma.hla.runtime.obsprep.bo.CopyException;
import alma.hla.runtime.obsprep.bo.IBusinessObject;
import alma.obsprep.bo.obsproject.Circle;
import alma.obsprep.bo.obsproject.Field;

/**
 * Business object over CircleT.
 */
public abstract class CircleData extends Field implements IBusinessObject {
    protected CircleData(CircleT castorObject) {
        super(castorObject);
    }

    /**
     * Runs the Field patch hook before the circle hook, general level first.
     */
    protected static final CircleT createCircleT() {
        CircleT ret = new CircleT();
        Field.patchFieldT(ret);
        Circle.patchCircleT(ret);
        return ret;
    }

    protected static final void patchCircleT(CircleT castorObject) {
    }

    /**
     * Skips initAsNew; invokeCreateUnitialized returns this for deep copy, where the values are
     * filled in afterwards.
     */
    private static final Circle createUnitializedCircle() {
        return new Circle(Circle.createCircleT());
    }

    public static Circle createCircle() {
        Circle ret = new Circle(Circle.createCircleT());
        ((CircleData)ret).initAsNew();
        return ret;
    }

    @Override
    public CircleT getCastorObject() { return (CircleT)storageObject; }

    @Override
    public Circle deepCopy() throws CopyException { return (Circle)super.deepCopy(); }

    @Override
    protected Circle invokeCreateUnitialized() throws CopyException { return createUnitializedCircle(); }
}
