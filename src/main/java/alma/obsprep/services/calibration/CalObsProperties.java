/*
 * Loads calObs.properties once, when the package-private constructor runs, and gives its entries
 * back as numbers, fluxes in Jy and times in minutes or seconds. Each getter parses its key again
 * on every call. A key that is absent from the file makes the getter throw a NullPointerException
 * from trim(), and a value that is not a number makes it throw a NumberFormatException.
 */
package alma.obsprep.services.calibration;

import alma.obsprep.util.MiscUtils;
import alma.valuetypes.Flux;
import alma.valuetypes.Time;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The calibration defaults, read from calObs.properties in the folder named by the otData.dir
 * property (default config/otData).
 */
public class CalObsProperties {

    /**
     * The key/value pairs are filled once by the constructor and only read after that.
     */
    private final Properties properties = new Properties();

    CalObsProperties() {
        // Backslashes become '/', so a folder given with backslashes still splits into folders on
        // systems whose separator is '/'.
        File dir = new File(System.getProperty("otData.dir", "config/otData").replace('\\', '/'));
        try (InputStream in = MiscUtils.findResource(dir, "calObs.properties").openStream()) {
            properties.load(in);
        } catch (IOException e) {
            // A read failure becomes unchecked, with the cause kept, so the constructor declares
            // no checked exception.
            throw new IllegalStateException("Cannot read calObs.properties in " + dir, e);
        }
    }

    private double value(String key) {
        // trim() lets a value carry stray spaces in the file, for example "3.5 ", which still
        // parses as 3.5.
        return Double.parseDouble(properties.getProperty(key).trim());
    }

    private Flux flux(String key) {
        return Flux.createFlux(value(key), Flux.UNIT_JY);
    }

    private Time minutes(String key) {
        return Time.createTime(value(key), Time.UNIT_MIN);
    }

    public double getAmplitudeCalResolvedSNR() {
        return value("amplitude.resolved.snr");
    }

    public double getAmplitudeCalUnresolvedSNR() {
        return value("amplitude.unresolved.snr");
    }

    public Flux getAmplitudeCalResolvedFlux() {
        return flux("amplitude.resolved.flux");
    }

    public Flux getAmplitudeFlux() {
        return flux("amplitude.flux");
    }

    public Time getAmplitudeCycleTime() {
        return minutes("amplitude.cycle");
    }

    public double getBandpassCalSNR() {
        return value("bandpass.snr");
    }

    public Flux getBandpassFlux() {
        return flux("bandpass.flux");
    }

    public Flux getBandpassStrongFlux() {
        return flux("bandpass.strong.flux");
    }

    public Time getBandpassCycleTime() {
        return minutes("bandpass.cycle");
    }

    public int getBandpassCalBinsizeTDM() {
        // The cast truncates toward zero, so a value of 12.9 gives a bin size of 12.
        return (int) value("bandpass.binsize.tdm");
    }

    public int getBandpassCalBinsizeFDM() {
        return (int) value("bandpass.binsize.fdm");
    }

    public Time getAtmosphericCalTime() {
        // This key is in seconds, while the cycle keys are in minutes.
        return Time.createTimeSec(value("atmospheric.time"));
    }

    public Time getAtmosphericCycleTime() {
        return minutes("atmospheric.cycle");
    }

    public double getSNR(CalType type) {
        // The key comes from the lower-cased constant name: Bandpass reads "bandpass.snr", the
        // same key that getBandpassCalSNR reads.
        return value(type.name().toLowerCase() + ".snr");
    }

    public Flux getFlux(CalType type) {
        return flux(type.name().toLowerCase() + ".flux");
    }
}
