package alma.obsprep.bo.annotations;

import alma.valuetypes.Angle;
import alma.valuetypes.SkyCoordinates;

/** A pattern made of phase centres, given as offsets from the source or as absolute positions. */
public interface PointingPatternI extends FieldPatternI {
	String DEFAULT_OFFSETANGLE_UNIT = Angle.UNIT_ARCSEC;

	SkyCoordinates getSourceCoordinates();
	void originCoordinatesSystemUpdated();
	void addPhaseCenterCoordinates(int index, SkyCoordinates skyCoordinates);
	SkyCoordinates[] getPhaseCenterCoordinates();
	SkyCoordinates getPhaseCenterCoordinates(int index);
	int getPhaseCenterCoordinatesCount();
	void removePhaseCenterCoordinates(SkyCoordinates skyCoordinates);
	int indexOf(SkyCoordinates skyCoordinates);
}
