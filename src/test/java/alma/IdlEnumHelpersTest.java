/*
 * Checks each IDL enum named in ENUMS against its generated Helper by reflection, on a default
 * ORB. The TypeCode must be an enum with the expected repository id. Each ordinal must map to the
 * constant of the same name. Each value must come back as the same instance after a stream write
 * and read and after an Any insert and extract. An ordinal one past the last must be refused with
 * BAD_PARAM.
 */
package alma;

import static org.junit.Assert.*;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.junit.Test;
import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/** The IDL enums through their Helpers on JacORB. */
public class IdlEnumHelpersTest {
	static final String[] ENUMS = { "ReceiverBand", "SchedulerMode", "TimeSampling", "WVRMethod", "WeightType",
			"SidebandProcessingMode", "SourceModel", "TimeScale", "SpectralResolutionType", "SyscalMethod", "StationType" };

	@Test
	public void everyEnumRoundTripsThroughItsHelperAndMatchesItsTypeCode() throws Exception {
		ORB orb = ORB.init(new String[0], null);
		for (String name : ENUMS) {
			// Class names follow the pattern alma.<Name>Mod.<Name> plus Helper, for example
			// alma.ReceiverBandMod.ReceiverBand and alma.ReceiverBandMod.ReceiverBandHelper.
			Class<?> e = Class.forName("alma." + name + "Mod." + name);
			Class<?> h = Class.forName("alma." + name + "Mod." + name + "Helper");
			TypeCode tc = (TypeCode) h.getMethod("type").invoke(null);
			assertEquals(TCKind.tk_enum, tc.kind());
			assertEquals("IDL:alma/" + name + "Mod/" + name + ":1.0", tc.id());
			Method fromInt = e.getMethod("from_int", int.class);
			for (int i = 0; i < tc.member_count(); i++) {
				Object v = fromInt.invoke(null, i);
				assertSame(name, v, e.getField(tc.member_name(i)).get(null));
				assertEquals(tc.member_name(i), v.toString());
				OutputStream out = orb.create_output_stream();
				h.getMethod("write", OutputStream.class, e).invoke(null, out, v);
				assertSame(v, h.getMethod("read", InputStream.class).invoke(null, out.create_input_stream()));
				Any any = orb.create_any();
				h.getMethod("insert", Any.class, e).invoke(null, any, v);
				assertTrue(any.type().equal(tc));
				assertSame(v, h.getMethod("extract", Any.class).invoke(null, any));
			}
			try {
				fromInt.invoke(null, tc.member_count());
				fail(name + " accepts an unknown value");
			} catch (InvocationTargetException x) {
				// Reflection wraps whatever from_int throws, so the check is made on the cause.
				assertTrue(x.getCause() instanceof BAD_PARAM);
			}
		}
	}
}
