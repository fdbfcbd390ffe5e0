package alma.obsprep.bo.schedblock;

import alma.entity.xmlbinding.schedblock.AbstractBaseBandConfigT;
import alma.obsprep.bo.annotations.BaseBand;
import alma.obsprep.bo.schedblock.data.AbstractBaseBandConfigData;

/** The correlator set-up of one baseband; it refers to the baseband's specification in the frequency set-up. */
public abstract class AbstractBaseBandConfig extends AbstractBaseBandConfigData implements BaseBand {
    public AbstractBaseBandConfig(AbstractBaseBandConfigT castorObject) {
        super(castorObject);
    }

    /** The specification of the spectral spec's frequency set-up named by the reference, or null. */
    public BaseBandSpecification getBaseBandSpecification() {
        CorrelatorConfiguration cc = (CorrelatorConfiguration) getParent();
        SpectralSpec ss = (cc == null) ? null : (SpectralSpec) cc.getParent();
        if (ss == null || ss.gettrueFrequencySetup() == null) {
            return null;
        }
        String ref = getBaseBandSpecificationRef();
        for (BaseBandSpecification bbs : ss.getFrequencySetup().getBaseBandSpecification()) {
            if (ref != null && ref.equals(bbs.getEntityPartId())) {
                return bbs;
            }
        }
        return null;
    }

    public void setBaseBandSpecification(BaseBandSpecification bbs) {
        setBaseBandSpecificationRef(bbs == null ? null : bbs.getEntityPartId());
    }
}
