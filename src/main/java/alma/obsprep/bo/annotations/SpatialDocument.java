package alma.obsprep.bo.annotations;

import alma.valuetypes.Frequency;

/** A document with a spatial part, observed at a single frequency. */
public interface SpatialDocument {
	SpatialPartOfSpatialDocument getSpatialPartOfSpatialDocument();
	Frequency getSingleFrequency();
	String getSingleFrequencySource();
	boolean isSpectral();
}
