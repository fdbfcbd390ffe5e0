/*
 * Wraps an LOsolutions instance to turn observing frequencies into local-oscillator tuning
 * results. A caller first passes baseband center frequencies and a Doppler velocity to
 * setBasebandCenterFrequencies, which stores one sky-frequency baseband entry per input in the
 * shared LOToolParameters. computeSolutions then exports those entries into a native Vector and
 * runs either the single-sideband or the double-sideband solver. Later calls such as
 * getPreferredLO1FrequencySky read the preferred tuning back from the same LOsolutions instance,
 * so they rely on an earlier solve. Solver exceptions are rewrapped as LOSolutionException.
 */
package alma.obsprep.services.losolutions;

import alma.Control.LO2Parameters;
import alma.Control.TuningParameters;
import alma.common.LOsolutions.LOsolutions;
import alma.hla.runtime.obsprep.util.Log;
import alma.obsprep.bo.enumerations.ReceiverType;
import alma.obsprep.bo.schedblock.ReceiverBand;
import alma.obsprep.services.losolutions.wrappers.AbstractBasebandSpecWrapper;
import alma.obsprep.services.losolutions.wrappers.DSBbasebandSpecWrapper;
import alma.obsprep.services.losolutions.wrappers.SSBbasebandSpecWrapper;
import alma.obsprep.services.losolutions.wrappers.SidebandSelectWrapper;
import alma.valuetypes.Frequency;
import alma.valuetypes.Velocity;

import java.util.List;
import java.util.Vector;
import java.util.logging.Logger;

public class OTLOsolutions {

	/**
	 * Holds solver state between computeSolutions and the getters that read tuning solutions back,
	 * so one instance must serve both.
	 */
	private LOsolutions los;
	/**
	 * Baseband entries built by setBasebandCenterFrequencies and read by the no-argument
	 * computeSolutions.
	 */
	private LOToolParameters params;

	static final double BasebandBW = 2.000e9;
	static final double BandOffset = 999999999.9;
	static final double DigitizerFreq = 4.000e9;

	/**
	 * Constructors are private, so instances come only from the createOTLOsolutions factories; the
	 * no-argument one supplies a logger for this class.
	 */
	private OTLOsolutions(Logger logger) {
		los = new LOsolutions(logger);
		params = new LOToolParameters();
	}

	private OTLOsolutions() {
		this(Log.logger(OTLOsolutions.class));
	}

	public static OTLOsolutions createOTLOsolutions() {
		return new OTLOsolutions();
	}

	public static OTLOsolutions createOTLOsolutions(Logger logger) {
		return new OTLOsolutions(logger);
	}

	public void setBasebandCenterFrequencies(Frequency[] centralFrequencies, Velocity dopplerVelocity)
			throws LOSolutionException {

		// A null or empty array is rejected before any shift, so skyFrequencies[0] below always
		// exists.
		if (centralFrequencies == null || centralFrequencies.length == 0) {
			throw new LOSolutionException("At least one frequency is needed.");
		}

		Frequency[] skyFrequencies = new Frequency[centralFrequencies.length];

		for (int i = 0; i < centralFrequencies.length; i++) {
			skyFrequencies[i] = centralFrequencies[i].dopplerShifted(dopplerVelocity);
		}

		ReceiverBand receiverBand = null;

		try {
			// Only the first sky frequency picks the receiver band, and with it the DSB flag for
			// every baseband.
			receiverBand = ReceiverBand.getReceiverBand(skyFrequencies[0]);
		} catch (IllegalArgumentException ex) {
			throw new LOSolutionException("Invalid Frequency : " + skyFrequencies[0]);
		}

		// Clearing first makes a repeated call replace the basebands rather than append: calls
		// with three and then two frequencies leave two entries.
		params.clearBasebandParameters();
		params.setDsbReceiver(ReceiverType.getReceiverType(receiverBand.getType()) == ReceiverType.DSB);

		for (Frequency frequency : skyFrequencies) {
			params.addNewBasebandParameters().setOneSkyFrequency(frequency);
		}

	}

	public int computeSolutions() throws LOSolutionException {
		return computeSolutions(params.getLOSBasebandSpecList());
	}

	public int computeSolutions(List<AbstractBasebandSpecWrapper> basebands) throws LOSolutionException {

		int result = -1;

		// The first element decides the solver and every element is cast to that type, so the list
		// must hold one kind only; an empty list takes the single-sideband path with an empty
		// Vector.
		if (basebands.size() == 0 || basebands.get(0) instanceof SSBbasebandSpecWrapper) {

			Vector ssbBasebands = new Vector();

			for (AbstractBasebandSpecWrapper baseband : basebands) {
				ssbBasebands.add(((SSBbasebandSpecWrapper) baseband).exportNativeBasebandSpec());
			}

			try {
				result = los.computeSolutions(ssbBasebands);
			} catch (Exception ex) {
				throw new LOSolutionException(ex.getMessage(), ex);
			}

		} else {

			Vector dsbBasebands = new Vector();

			for (AbstractBasebandSpecWrapper baseband : basebands) {
				dsbBasebands.add(((DSBbasebandSpecWrapper) baseband).exportNativeBasebandSpec());
			}

			try {
				result = los.computeSolutionsDSB(dsbBasebands);
			} catch (Exception ex) {
				throw new LOSolutionException(ex.getMessage(), ex);
			}

		}

		return result;
	}

	public Frequency getPreferredLO1FrequencySky() {

		Frequency result = null;

		short tuningSolNum = preferredTuningSolution();

		// A negative preferred solution number gives null, as does a failure to fetch that
		// solution.
		if (tuningSolNum >= 0) {
			TuningParameters tuningParams = null;

			try {
				tuningParams = getTuningSolution(tuningSolNum);
			} catch (LOSolutionException ex) {
				return null;
			}

			// The LO1Freq value is read as hertz, so 1.0e11 becomes a 100 GHz Frequency.
			result = Frequency.createFrequencyGHZ(LO1Freq(tuningParams) / 1.0e9);
		}

		return result;
	}

	public double LO1Freq(TuningParameters params) {
		return LOsolutions.LO1Freq(params);
	}

	public double getLO2Freq(LO2Parameters lo2Params) {
		return LOsolutions.getLO2Freq(lo2Params);
	}

	public double IFfrequency(LO2Parameters lo2Params) {
		// Worked example: an LO2 of 10e9 gives 10e9 - 4.0e9 + 999999999.9 = 6999999999.9.
		return getLO2Freq(lo2Params) - DigitizerFreq + BandOffset;
	}

	public double actualSkyFreq(TuningParameters tuningParams, int shift, SidebandSelectWrapper sideband)
			throws Exception {
		return LOsolutions.actualSkyFreq(tuningParams, shift, sideband.getNativeSidebandSelect());
	}

	public String getHardwareParameters() throws Exception {
		return los.getHardwareParameters();
	}

	public TuningParameters getTuningSolution(short tuningSolNum) throws LOSolutionException {
		try {
			// Any exception from the solver becomes the cause of an LOSolutionException, which
			// getPreferredLO1FrequencySky turns into a null result.
			return los.getTuningSolution(tuningSolNum);
		} catch (Exception ex) {
			throw new LOSolutionException(ex);
		}
	}

	public short preferredTuningSolution() {
		return los.preferredTuningSolution();
	}

}
