/*
 * Holds a SensitivityCalculatorParams as its document and keeps its result current. The timeGiven
 * flag picks the direction: whichever of time and sensitivity was typed last is kept, and the
 * other is derived by compute(). Units stay as strings and are passed directly to Time and
 * Sensitivity. A failed calculation leaves the derived value as NaN, which format() shows as
 * empty, and sets a message.
 */
package alma.obsprep.services.etc.editor;

import alma.observatorycharacteristics.capabilities.AlmaCapabilities;
import alma.observatorycharacteristics.site.SiteCharacteristics;
import alma.obsprep.bo.enumerations.Array;
import alma.obsprep.guiutil.mvc.Editor;
import alma.obsprep.guiutil.mvc.FieldID;
import alma.obsprep.guiutil.mvc.Model;
import alma.obsprep.guiutil.mvc.OutOfRangeException;
import alma.obsprep.guiutil.mvc.verifiers.DoubleVerifier;
import alma.obsprep.services.etc.ExposureTimeCalculator;
import alma.obsprep.services.etc.SourceNeverVisibleException;
import alma.obsprep.services.experts.InvalidFrequencyException;
import alma.valuetypes.Angle;
import alma.valuetypes.Frequency;
import alma.valuetypes.Sensitivity;
import alma.valuetypes.SkyCoordinates;
import alma.valuetypes.Time;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.Arrays;

/**
 * The model of the sensitivity calculator over a SensitivityCalculatorParams. Every accepted edit
 * recomputes the result through the ExposureTimeCalculator; an edit that is no number in range is
 * refused: the document keeps its value, which is shown again with a message.
 */
public class SensitivityCalculatorModel extends Model {
	/**
	 * These ids are shared with SensitivityCalculatorEditor through a static import.
	 */
	public static final FieldID FREQUENCY = new FieldID("Frequency"), BANDWIDTH = new FieldID("Bandwidth"),
			DECLINATION = new FieldID("Declination"), WATER_VAPOUR = new FieldID("Water vapour"),
			ANTENNAS = new FieldID("Number of antennas"), ARRAY = new FieldID("Array"),
			TIME = new FieldID("Integration time"), TIME_UNIT = new FieldID("Time unit"),
			SENSITIVITY = new FieldID("Sensitivity"), SENSITIVITY_UNIT = new FieldID("Sensitivity unit"),
			MESSAGE = new FieldID("Message");
	/** The array names, in the order of Array's constants. */
	public static final String[] ARRAYS = { "12m Array", "7m Array", "Total Power" };
	public static final String[] TIME_UNITS = { Time.UNIT_S, Time.UNIT_MIN, Time.UNIT_H };
	public static final String[] SENSITIVITY_UNITS = { Sensitivity.UNIT_UJY, Sensitivity.UNIT_MJY, Sensitivity.UNIT_JY };
	/** "Automatic", then the water vapour columns by index. */
	public static final String[] WATER_VAPOURS = new String[8];
	static {
		// Entry 0 is "Automatic", and entry i labels column i - 1, so a params wvIndex of -1 means
		// automatic, which the calculator treats as any negative index.
		WATER_VAPOURS[0] = "Automatic";
		for (int i = 1; i < WATER_VAPOURS.length; i++)
			WATER_VAPOURS[i] = WaterVaporColumns.getWVIndexLabel(i - 1);
	}
	/**
	 * The bandwidth is doubled before calculating, so 7.5 GHz per polarization is passed on as 15
	 * GHz.
	 */
	private static final double POLARIZATIONS = 2, CORRELATOR_EFFICIENCY = 0.88;

	public SensitivityCalculatorModel(Object document) {
		super(document);
	}

	public SensitivityCalculatorParams getParams() {
		return (SensitivityCalculatorParams) document;
	}

	@Override
	public void setDocument(Object document) {
		// The field is set first because compute() reads it through getParams().
		this.document = document;
		if (document != null)
			compute();
		super.setDocument(document);
	}

	@Override
	public void publish() {
		// Nothing is published while there are no params.
		if (getParams() != null)
			for (FieldID fid : new FieldID[] { FREQUENCY, BANDWIDTH, DECLINATION, WATER_VAPOUR, ARRAY, ANTENNAS, TIME,
					TIME_UNIT, SENSITIVITY, SENSITIVITY_UNIT, MESSAGE })
				publish(fid, value(fid));
	}

	/** The text a field shows. */
	private String value(FieldID fid) {
		SensitivityCalculatorParams p = getParams();
		// The last branch catches every other id, so any id not listed shows the message.
		return fid == FREQUENCY ? format(p.frequencyGHz) : fid == BANDWIDTH ? format(p.bandwidthGHz)
				: fid == DECLINATION ? format(p.declinationDeg) : fid == WATER_VAPOUR ? WATER_VAPOURS[p.wvIndex + 1]
				: fid == ARRAY ? ARRAYS[p.array.ordinal()] : fid == ANTENNAS ? String.valueOf(p.numAntennas)
				: fid == TIME ? format(p.time) : fid == TIME_UNIT ? p.timeUnit : fid == SENSITIVITY ? format(p.sensitivity)
				: fid == SENSITIVITY_UNIT ? p.sensitivityUnit : p.message;
	}

	@Override
	public Object update(Editor source, FieldID fid, Object value) {
		SensitivityCalculatorParams p = getParams();
		String text = String.valueOf(value).trim();
		try {
			if (fid == FREQUENCY)
				p.frequencyGHz = positive(text);
			else if (fid == BANDWIDTH)
				p.bandwidthGHz = positive(text);
			else if (fid == DECLINATION)
				p.declinationDeg = DoubleVerifier.parseDouble(text, -90, 90);
			else if (fid == WATER_VAPOUR)
				p.wvIndex = Arrays.asList(WATER_VAPOURS).indexOf(text) - 1;
			else if (fid == ANTENNAS) {
				// Only whole numbers parse, so "3.0" is refused as not a number.
				int n = Integer.parseInt(text);
				if (n < 1)
					throw new OutOfRangeException(n + " < 1");
				p.numAntennas = n;
			} else if (fid == ARRAY) {
				// The index in ARRAYS picks the matching Array constant, and choosing an array
				// resets the antenna count to that array's number.
				p.array = Array.values()[Arrays.asList(ARRAYS).indexOf(text)];
				p.numAntennas = AlmaCapabilities.getInstance().getNumAntennas(p.array);
			} else if (fid == TIME) {
				p.time = positive(text);
				// The flag decides which value compute() derives: a typed time makes it derive the
				// sensitivity, and a typed sensitivity makes it derive the time.
				p.timeGiven = true;
			} else if (fid == SENSITIVITY) {
				p.sensitivity = positive(text);
				p.timeGiven = false;
			} else if (fid == TIME_UNIT)
				p.timeUnit = text;
			else if (fid == SENSITIVITY_UNIT)
				p.sensitivityUnit = text;
			// compute() runs only after a successful parse; a refused edit skips it, so its
			// message is not cleared.
			compute();
		} catch (NumberFormatException e) {
			p.message = fid + ": \"" + text + "\" is not a number";
		} catch (OutOfRangeException e) {
			p.message = fid + ": " + text + " is out of range";
		}
		// All fields are republished and the edited field's value is returned, so a refused entry
		// shows the kept value.
		publish();
		return value(fid);
	}

	/** Computes the sensitivity from the time or the time from the sensitivity. */
	void compute() {
		SensitivityCalculatorParams p = getParams();
		// The message is cleared on each computation, so an old error disappears once an edit is
		// accepted.
		p.message = "";
		// Only the declination is set, because noise() reads only the latitude of the coordinates.
		SkyCoordinates source = SkyCoordinates.createAbsoluteCoordinates();
		source.getLatitude().setContentAndUnit(p.declinationDeg, Angle.UNIT_DEG);
		Frequency f = Frequency.createFrequencyGHZ(p.frequencyGHz);
		Frequency bw = Frequency.createFrequencyGHZ(p.bandwidthGHz * POLARIZATIONS);
		try {
			if (p.timeGiven)
				p.sensitivity = ExposureTimeCalculator.pointSourceSensitivity(Time.createTime(p.time, p.timeUnit), f, bw,
						CORRELATOR_EFFICIENCY, source, p.numAntennas, p.array, SiteCharacteristics.getInstance().getObsLatitude(),
						p.wvIndex).getContentInUnits(p.sensitivityUnit);
			else
				p.time = ExposureTimeCalculator.pointSourceExposureTime(Sensitivity.createSensitivity(p.sensitivity,
						p.sensitivityUnit), f, bw, CORRELATOR_EFFICIENCY, source, p.numAntennas, p.array,
						SiteCharacteristics.getInstance().getObsLatitude(), p.wvIndex).getContentInUnits(p.timeUnit);
		} catch (InvalidFrequencyException | SourceNeverVisibleException e) {
			// The derived value becomes NaN, which shows as an empty field next to the message.
			p.message = e.getMessage();
			if (p.timeGiven)
				p.sensitivity = Double.NaN;
			else
				p.time = Double.NaN;
		}
	}

	private static double positive(String text) throws OutOfRangeException {
		// The smallest positive double is the lower bound, so zero and negative numbers are
		// refused.
		return DoubleVerifier.parseDouble(text, Double.MIN_VALUE, Double.MAX_VALUE);
	}

	/** Six significant digits; empty for no value. */
	public static String format(double d) {
		if (Double.isNaN(d) || Double.isInfinite(d))
			return Double.isNaN(d) ? "" : String.valueOf(d);
		// new BigDecimal(d) takes the exact binary value, so 0.1 rounds to 0.100000 and prints as
		// "0.1"; 1234.5678 prints as "1234.57", and 1.5e6 prints as "1500000" rather than in
		// exponent form.
		return new BigDecimal(d).round(new MathContext(6)).stripTrailingZeros().toPlainString();
	}
}
