package alma.obsprep.services.etc.editor;

import alma.observatorycharacteristics.capabilities.AlmaCapabilities;
import alma.obsprep.bo.enumerations.Array;
import alma.valuetypes.Sensitivity;
import alma.valuetypes.Time;

/**
 * The inputs and the result of the sensitivity calculator. Of the integration time and the
 * sensitivity, the one last entered (timeGiven) is the input and the other the result; a result
 * that cannot be computed is NaN and message tells why.
 */
public class SensitivityCalculatorParams {
	public double frequencyGHz = 345.0;
	/** Per polarization; both polarizations are observed. */
	public double bandwidthGHz = 7.5;
	public double declinationDeg = -30.0;
	/** Index of the water vapour column, -1 for the automatic choice. */
	public int wvIndex = -1;
	public Array array = Array.ARRAY_12M;
	public int numAntennas = AlmaCapabilities.getInstance().getNumAntennas(array);
	public double time = 1.0;
	public String timeUnit = Time.UNIT_H;
	public double sensitivity = Double.NaN;
	public String sensitivityUnit = Sensitivity.UNIT_MJY;
	public boolean timeGiven = true;
	public String message = "";
}
