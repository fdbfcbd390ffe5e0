package alma.obsprep.bo.obsproject;

import alma.obsprep.services.generator.refactored.ObsType;

/** A target observed for a stated purpose. */
public interface TargetWithIntent {

    ObsType getObsType();

    String getIntendedUse();
}
