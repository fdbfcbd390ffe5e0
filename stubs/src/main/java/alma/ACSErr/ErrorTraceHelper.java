// Stands in for the ACS error framework's ErrorTraceHelper: TypeCode and CDR marshalling of ErrorTrace.
package alma.ACSErr;

import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public final class ErrorTraceHelper {
	private static final String ID = "IDL:alma/ACSErr/ErrorTrace:1.0";
	private static TypeCode _type;

	public static synchronized TypeCode type() {
		if (_type == null) {
			ORB orb = ORB.init();
			TypeCode strings = orb.create_sequence_tc(0, orb.get_primitive_tc(TCKind.tk_string));
			_type = orb.create_struct_tc(ID, "ErrorTrace", new StructMember[] {
				new StructMember("errorCode", orb.get_primitive_tc(TCKind.tk_long), null),
				new StructMember("names", strings, null),
				new StructMember("values", strings, null),
				new StructMember("previousError", orb.create_sequence_tc(0, orb.create_recursive_tc(ID)), null) });
		}
		return _type;
	}

	/**
	 * This stub marshals only errorCode, names, values and the cause, while the ACS ErrorTrace
	 * struct also has fields such as file, routine, host and timeStamp, so the two stream layouts
	 * differ.
	 */
	public static ErrorTrace read(InputStream in) {
		int code = in.read_long();
		String[] names = readStrings(in), values = readStrings(in);
		ErrorTrace[] previous = new ErrorTrace[in.read_long()];
		for (int i = 0; i < previous.length; i++)
			previous[i] = read(in);
		return new ErrorTrace(code, names, values, previous);
	}

	public static void write(OutputStream out, ErrorTrace trace) {
		out.write_long(trace.errorCode);
		writeStrings(out, trace.names);
		writeStrings(out, trace.values);
		out.write_long(trace.previousError.length);
		for (ErrorTrace previous : trace.previousError)
			write(out, previous);
	}

	private static String[] readStrings(InputStream in) {
		String[] s = new String[in.read_long()];
		for (int i = 0; i < s.length; i++)
			s[i] = in.read_string();
		return s;
	}

	private static void writeStrings(OutputStream out, String[] s) {
		out.write_long(s.length);
		for (String v : s)
			out.write_string(v);
	}
}
