/*
 * Calibration target parameters that can only be created for a recognised intended use and that
 * default to a non-sidereal Uranus target. getClosestProperties scans the stored per-frequency
 * calibration properties and returns the one nearest a requested frequency. The list of
 * solar-system calibrators is the known object list minus four entries: ephemeris, Sun, Moon and
 * unspecified.
 */
package alma.obsprep.bo.obsproject;

import alma.entity.xmlbinding.obsproject.CalibrationTargetParametersT;
import alma.obsprep.bo.obsproject.data.CalibrationTargetParametersData;
import alma.obsprep.services.generator.refactored.ObsType;
import alma.valuetypes.Frequency;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CalibrationTargetParameters extends CalibrationTargetParametersData
    implements GoalTargetParameters, TargetWithIntent  {

    public CalibrationTargetParameters(
        CalibrationTargetParametersT abstractCalibrationTargetParameters) {
        super(abstractCalibrationTargetParameters);
    }

    public static CalibrationTargetParameters createCalibrationTargetParameters(
        String intendedUse) {
        // Throws the AssertionError explicitly, so an unknown use is rejected even when Java
        // assertions are disabled.
        if (!Arrays.asList(getKnownIntendedUseList()).contains(intendedUse)) {
            throw(new AssertionError(intendedUse
                + " is an unknown use for a calibrator"));
        }
        CalibrationTargetParameters cp =
            CalibrationTargetParameters.createCalibrationTargetParameters();
        cp.setIntendedUse(intendedUse);
        return cp;
    }

    static public List<String> getKnownSolarSystemCalibratorsList() {
        // Copies into an ArrayList because the list from Arrays.asList has a fixed size and its
        // remove would throw UnsupportedOperationException. remove(Object) drops only the first
        // match and ignores values that are absent.
        List<String> calibrators =
            new ArrayList<String>(
                Arrays.asList(getKnownSolarSystemObjectList()));
        calibrators.remove(SOLARSYSTEMOBJECT_EPHEMERIS);
        calibrators.remove(SOLARSYSTEMOBJECT_SUN);
        calibrators.remove(SOLARSYSTEMOBJECT_MOON);
        calibrators.remove(SOLARSYSTEMOBJECT_UNSPECIFIED);
        return calibrators;
    }

    @Override
    protected void initAsNew() {
        // For a calibration goal, the default solar system object is set
        // to uranus and nonSiderealMotion is true.
        setNonSiderealMotion(true);
        setSolarSystemObject(SOLARSYSTEMOBJECT_URANUS);
    }

    /**
     * Returns the element of calibrationTargetProperties for which the
     * frequency is closest to the input value, or null if there is none.
     * 
     * @param freq
     *            Frequency value to which the returned properties are closest
     */
    public CalibrationTargetProperties getClosestProperties(Frequency freq) {
        int size = getCalibrationTargetPropertiesCount();
        CalibrationTargetProperties p;
        double minFrequenciesDiff;
        // With no entries the result is null, and with one entry that entry is returned. Otherwise
        // the method scans linearly, keeping the smallest absolute difference in default units.
        // Example: entries at 100, 230 and 345 GHz and freq 220 GHz give differences of 120, 10
        // and 125, so the 230 GHz entry is returned.
        switch (size) {
            case 0:
                p = null;
                break;
            case 1:
                p = getCalibrationTargetProperties(0);
                break;
            default:
                p = getCalibrationTargetProperties(0);
                minFrequenciesDiff =
                    Math.abs(((Frequency) p.getFrequency().minus(freq))
                        .getContentInDefaultUnits());
                for (int i = 1; i < size; i++) {
                    CalibrationTargetProperties testProperties =
                        getCalibrationTargetProperties(i);
                    double testMinDiff =
                        Math.abs(((Frequency)testProperties.
                            getFrequency().minus(freq))
                                .getContentInDefaultUnits());
                    // The strict comparison keeps the earlier entry on a tie: entries at 210 and
                    // 230 GHz for 220 GHz return the 210 GHz one.
                    if (minFrequenciesDiff > testMinDiff) {
                        p = testProperties;
                        minFrequenciesDiff = testMinDiff;
                    }
                }
        }
        return p;
    }
       

	@Override
	public ObsType getObsType() {
		// The observation type is derived from this object by ObsType.
		return ObsType.getObsType(this);
	}

}
