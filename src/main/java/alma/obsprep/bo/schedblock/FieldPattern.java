/*
 * Wraps a FieldPatternT as a child part composed by a FieldSource. Linking and unlinking both go
 * through the FieldSource's field pattern setter, so the parent holds the link; a null parent is
 * ignored and any other parent type is refused with a ClassCastException.
 */
package alma.obsprep.bo.schedblock;

import alma.entity.xmlbinding.schedblock.FieldPatternT;
import alma.hla.runtime.obsprep.bo.CompositionChild;
import alma.hla.runtime.obsprep.bo.IBusinessObject;
import alma.hla.runtime.obsprep.util.Log;
import alma.obsprep.bo.schedblock.data.FieldPatternData;

public class FieldPattern extends FieldPatternData implements CompositionChild {

    public enum FieldPatternType {
        @Deprecated
        POINT,
        CIRCLE,
        RECTANGLE
    }

    public FieldPattern(FieldPatternT castorObject) {
        super(castorObject);
    }

    @Override
    public void addToParent(IBusinessObject newParent) {
        if (newParent == null) {
            return;
        }
        if (newParent instanceof FieldSource) {
            ((FieldSource) newParent).setFieldPattern(this);
            return;
        }
        throw new ClassCastException("not a legal parent type: " + newParent.getClass());
    }

    @Override
    public void removeFromParent() {
        IBusinessObject oldParent = getParent();
        if (oldParent instanceof FieldSource) {
            FieldSource p = (FieldSource) oldParent;
            // Clears the parent's pattern only when the parent still holds this object; otherwise
            // a warning is logged and the parent is left alone.
            if (p.gettrueFieldPattern() == this) {
                p.setFieldPattern(null);
            } else {
                Log.logger(this).warning("bo inconsistency: " + this + " believes to have parent " + p + ", but the parent doesn't think so");
            }
        }
    }
}
