package alma.obsprep.bo.schedblock;

import alma.entity.xmlbinding.schedblock.SchedulingConstraintsT;
import alma.obsprep.bo.schedblock.data.SchedulingConstraintsData;

public class SchedulingConstraints extends SchedulingConstraintsData {
    public SchedulingConstraints(SchedulingConstraintsT castorObject) {
        super(castorObject);
    }

    /** The target of the parent scheduling block named by the reference, or null. */
    public Target getRepresentativeTarget() {
        SchedBlock sb = (SchedBlock) getParent();
        return (sb == null) ? null : sb.findTarget(getRepresentativeTargetRef());
    }

    public void setRepresentativeTarget(Target target) {
        setRepresentativeTargetRef(target == null ? null : target.getEntityPartId());
    }
}
