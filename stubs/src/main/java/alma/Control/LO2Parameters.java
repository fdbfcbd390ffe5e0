// Stands in for the control system's LO2Parameters (an IDL struct): the second local oscillator of
// one baseband, in Hz, and whether the baseband's sky frequency lies in the upper sideband of LO1.
package alma.Control;

public final class LO2Parameters implements org.omg.CORBA.portable.IDLEntity {
	public double LO2Frequency;
	public boolean USB;

	public LO2Parameters(double LO2Frequency, boolean USB) {
		this.LO2Frequency = LO2Frequency;
		this.USB = USB;
	}
}
