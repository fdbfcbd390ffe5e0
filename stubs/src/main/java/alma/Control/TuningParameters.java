// Stands in for the control system's TuningParameters (an IDL struct): the first local oscillator
// in Hz and the LO2 setting of each baseband.
package alma.Control;

public final class TuningParameters implements org.omg.CORBA.portable.IDLEntity {
	public double LO1Frequency;
	public LO2Parameters[] LO2;

	public TuningParameters(double LO1Frequency, LO2Parameters[] LO2) {
		this.LO1Frequency = LO1Frequency;
		this.LO2 = LO2;
	}
}
