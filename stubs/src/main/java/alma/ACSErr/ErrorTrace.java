// Stands in for the ACS error framework's ErrorTrace (an IDL struct): one error of a chain, with
// its code, its name/value data (message under "javaex.msg", exception properties) and its cause.
package alma.ACSErr;

public final class ErrorTrace implements org.omg.CORBA.portable.IDLEntity {
	public int errorCode;
	public String[] names;
	public String[] values;
	/** the cause, as a sequence of zero or one trace */
	public ErrorTrace[] previousError;

	public ErrorTrace(int errorCode, String[] names, String[] values, ErrorTrace[] previousError) {
		this.errorCode = errorCode;
		this.names = names;
		this.values = values;
		this.previousError = previousError;
	}
}
