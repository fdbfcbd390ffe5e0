/*
 * Links a target to its field source, spectral spec and observing parameters only through their
 * entity part ids. Each getter resolves the id afresh through the parent SchedBlock. A target that
 * is detached, or that refers to a missing part, yields null or leaves that part out.
 */
package alma.obsprep.bo.schedblock;

import alma.entity.xmlbinding.schedblock.TargetT;
import alma.obsprep.bo.annotations.AddableToSubSBCollection;
import alma.obsprep.bo.schedblock.data.TargetData;

import java.util.ArrayList;
import java.util.List;

/** A target of a scheduling block: a field source observed with a spectral spec and observing parameters. */
public class Target extends TargetData implements AddableToSubSBCollection {
    public Target(TargetT castorObject) {
        super(castorObject);
    }

    @Override
    protected void initAsNew() {
        super.initAsNew();
        setEntityPartId(SchedBlock.newPartId());
    }

    public SchedBlock getSchedBlock() {
        return (SchedBlock) getParent();
    }

    public FieldSource getFieldSource() {
        SchedBlock sb = getSchedBlock();
        return (sb == null) ? null : sb.findFieldSource(getFieldSourceRef());
    }

    public void setFieldSource(FieldSource fs) {
        // Only the part id is stored, so the field source is found later only if it sits in the
        // same scheduling block as this target.
        setFieldSourceRef(fs == null ? null : fs.getEntityPartId());
    }

    public SpectralSpec getSpectralSpec() {
        SchedBlock sb = getSchedBlock();
        return (sb == null) ? null : sb.findSpectralSpec(getSpectralSpecRef());
    }

    public void setSpectralSpec(SpectralSpec ss) {
        setSpectralSpecRef(ss == null ? null : ss.getEntityPartId());
    }

    public ObservingParameters[] getObservingParameters() {
        List<ObservingParameters> ret = new ArrayList<>();
        SchedBlock sb = getSchedBlock();
        // References that resolve to nothing are dropped, so the array may be shorter than the
        // reference list. With no parent the array is empty, which also makes hasScienceParameters
        // false.
        for (String ref : getObservingParametersRef()) {
            ObservingParameters op = (sb == null) ? null : sb.findObservingParameters(ref);
            if (op != null) ret.add(op);
        }
        return ret.toArray(new ObservingParameters[0]);
    }

    public void addObservingParameters(ObservingParameters op) {
        addObservingParametersRef(op.getEntityPartId());
    }

    /** True when one of the observing parameters is science parameters. */
    public boolean hasScienceParameters() {
        for (ObservingParameters op : getObservingParameters()) {
            if (op instanceof ScienceParameters) return true;
        }
        return false;
    }
}
