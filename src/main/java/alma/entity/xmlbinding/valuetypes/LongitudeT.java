/*
 * An AngleT subtype adding nothing; SkyCoordinatesT holds one as its longitude.
 */
package alma.entity.xmlbinding.valuetypes;

/**
 * Class LongitudeT.
 */
public class LongitudeT extends AngleT {

    public LongitudeT() {
        super();
    }
}
