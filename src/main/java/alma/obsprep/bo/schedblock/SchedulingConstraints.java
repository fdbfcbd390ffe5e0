package alma.obsprep.bo.schedblock;

import alma.entity.xmlbinding.schedblock.SchedulingConstraintsT;
import alma.obsprep.bo.schedblock.data.SchedulingConstraintsData;

public class SchedulingConstraints extends SchedulingConstraintsData {

    /** The target last found under the reference; kept when it leaves the block, so a deletion can still recognise it. */
    private Target representativeTarget;

    public SchedulingConstraints(SchedulingConstraintsT castorObject) {
        super(castorObject);
    }

    /** The target named by the reference, looked up in the parent scheduling block; null when none. */
    public Target getRepresentativeTarget() {
        String ref = getRepresentativeTargetRef();
        if (ref == null) return null;
        if (representativeTarget == null || !ref.equals(representativeTarget.getEntityPartId())) {
            SchedBlock sb = (SchedBlock) getParent();
            representativeTarget = (sb == null) ? null : sb.findTarget(ref);
        }
        return representativeTarget;
    }

    public void setRepresentativeTarget(Target target) {
        representativeTarget = target;
        setRepresentativeTargetRef(target == null ? null : target.getEntityPartId());
    }
}
