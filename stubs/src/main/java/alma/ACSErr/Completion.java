// Stands in for the ACS error framework's Completion (an IDL struct): a completion code and, for an
// error completion, the error trace (a sequence of zero or one trace).
package alma.ACSErr;

public final class Completion implements org.omg.CORBA.portable.IDLEntity {
	public int code;
	public ErrorTrace[] previousError;

	public Completion(int code, ErrorTrace[] previousError) {
		this.code = code;
		this.previousError = previousError;
	}
}
