/*
 * A mutable holder for a calibrator's sky coordinates and a flag for non-sidereal motion, with no
 * checks; the coordinates stay null until they are set, and the flag starts out false.
 */
package alma.obsprep.services.calibration;

import alma.valuetypes.SkyCoordinates;

/** The calibrator a calibration observation looks at. */
public class SourceObject {

    private SkyCoordinates coordinates;
    private boolean nonSiderealMotion;

    public SkyCoordinates getCoordinates() {
        return coordinates;
    }

    public void setCoordinates(SkyCoordinates coordinates) {
        this.coordinates = coordinates;
    }

    public boolean getNonSiderealMotion() {
        return nonSiderealMotion;
    }

    public void setNonSiderealMotion(boolean nonSiderealMotion) {
        this.nonSiderealMotion = nonSiderealMotion;
    }
}
