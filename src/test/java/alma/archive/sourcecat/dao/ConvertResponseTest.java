/*
 * Tests how the source catalogue data classes build themselves from XML-RPC style responses. Each
 * record is a map from key to value, and lists arrive either as Vector or as Object[]. One test
 * walks every class through a complete response. The other feeds a missing or wrongly typed key
 * and expects an IllegalArgumentException whose message is exactly that key, or null when the
 * whole response cannot be used.
 */
package alma.archive.sourcecat.dao;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.junit.Test;

/** The data objects from XML-RPC maps and vectors. */
public class ConvertResponseTest {

	/**
	 * Takes alternating key and value arguments with a String at each even index. An odd count
	 * throws ArrayIndexOutOfBoundsException at the last key, and a repeated key keeps its last
	 * value.
	 */
	private static Map<String, Object> map(Object... kv) {
		Map<String, Object> m = new HashMap<String, Object>();
		for (int i = 0; i < kv.length; i += 2)
			m.put((String) kv[i], kv[i + 1]);
		return m;
	}

	private static Map<String, Object> measurement() {
		// Mixes types on purpose: degree, angle and the uncertainty are strings, names is a
		// Vector, types is an Object[] of Integers, and ra_uncertainty, degree_uncertainty and
		// extension are absent.
		return map("measurement_id", 7, "catalogue_id", 1, "source_id", 3, "ra", 187.28, "dec", 2.05,
				"dec_uncertainty", "0.001", "frequency", 9.1e10, "flux", 8.5, "degree", "0.25", "angle", "40", "fluxratio", "0.5",
				"date_observed", new Date(0), "valid", true,
				"names", new Vector<Object>(Arrays.asList(map("name_id", 4, "source_name", "3C273"))),
				"types", new Object[] { 2, 5 });
	}

	@Test
	public void responsesBecomeDataObjects() {
		List<Catalogue> cats = Catalogue.convertResponse(new Vector<Object>(Arrays.asList(
				map("catalogue_id", 1, "catalogue_name", "SMA"), "not a map")));
		assertEquals(1, cats.size());
		assertEquals(1, cats.get(0).getId());
		assertEquals("SMA", cats.get(0).getName());

		CatalogueStat stat = CatalogueStat.convertResponse(new Object[] { map("catalogue_id", 1, "catalogue_name", "SMA",
				"sources", 10, "measurements", 30, "valid", 25) }).get(0);
		assertEquals(Arrays.asList(1, "SMA", 10, 30, 25), Arrays.asList(stat.getId(), stat.getName(),
				stat.getSources(), stat.getMeasurements(), stat.getValid()));

		Range range = Range.convertResponse(new Object[] { map("range_id", 3, "range_name", "B3",
				"frequency_min", 84e9, "frequency_max", 116e9) }).get(0);
		assertEquals("B3", range.getName());
		assertEquals(84e9, range.getfMin(), 0);
		assertEquals(116e9, range.getfMax(), 0);

		Map<String, Object> sourceMap = map("source_id", 3,
				"names", new Object[] { map("name_id", 4, "source_name", "3C273") },
				"measurements", new Vector<Object>(Arrays.asList(measurement())),
				"types", new Vector<Object>(Arrays.asList(map("type_id", 2, "type_name", "quasar"))));
		Source source = Source.convertResponse(sourceMap);
		// A one-element Vector holding the map gives the same source as the bare map.
		assertEquals(3, Source.convertResponse(new Vector<Object>(Arrays.asList(sourceMap))).getId());
		assertEquals(3, source.getId());
		assertEquals("3C273", source.getNames().get(0).getName());
		assertEquals(4, source.getNames().get(0).getId());
		assertEquals("quasar", source.getTypes().get(0).getName());
		assertEquals(2, source.getTypes().get(0).getId());

		Measurement m = source.getMeasurements().get(0);
		assertEquals(7, m.getId());
		assertEquals(1, m.getCatalogueId());
		assertEquals(3, m.getSourceId());
		assertEquals(187.28, m.getRa(), 0);
		assertEquals(2.05, m.getDec(), 0);
		assertEquals("0.001", m.getDecUncertainty());
		assertNull(m.getRaUncertainty());
		assertEquals(9.1e10, m.getFrequency(), 0);
		assertEquals(8.5, m.getFlux(), 0);
		// The degree "0.25" comes back as "25.0", scaled by 100 and formatted as a double. An
		// absent degree_uncertainty gives an empty string, whereas an absent ra_uncertainty or
		// extension gives null.
		assertEquals("25.0", m.getDegree());
		assertEquals("", m.getDegreeUncertainty());
		assertEquals("40", m.getAngle());
		assertNull(m.getExtension());
		// Compares against what the Measurement constructor makes of the same "0.5", so the
		// expected form of fluxratio is not fixed here.
		assertEquals(new Measurement(7, 1, 3, 187.28, null, 2.05, null, 9.1e10, 8.5, null, "0.25", null, "40", null,
				null, "0.5", null, new Date(0), true).getFluxratio(), m.getFluxratio());
		assertEquals(new Date(0), m.getDateObserved());
		assertTrue(m.isValid());
		assertEquals("3C273", m.getNames().get(0).getName());
		assertEquals(Arrays.asList(2, 5), m.getTypes());
	}

	@Test
	public void missingOrWronglyTypedKeyIsNamed() {
		rejects("catalogue_id", () -> Catalogue.convertResponse(new Object[] { map("catalogue_name", "SMA") }));
		// Here valid must be a number, so a Boolean is rejected, although Measurement accepts a
		// Boolean valid.
		rejects("valid", () -> CatalogueStat.convertResponse(new Object[] { map("catalogue_id", 1, "catalogue_name", "SMA",
				"sources", 10, "measurements", 30, "valid", true) }));
		// An Integer where a Double is expected is rejected with no widening, and likewise a Long
		// where an Integer is expected.
		rejects("frequency_max", () -> Range.convertResponse(new Object[] { map("range_id", 3, "range_name", "B3",
				"frequency_min", 84e9, "frequency_max", 116) }));
		rejects("type_name", () -> Type.convertResponse(new Object[] { map("type_id", 2) }));
		rejects("name_id", () -> SourceName.convertResponse(new Object[] { map("source_name", "x", "name_id", 4L) }));
		Map<String, Object> m = measurement();
		m.put("ra", 187);
		rejects("ra", () -> Measurement.convertResponse(new Object[] { m }));
		m.put("ra", 187.0);
		m.put("types", new Object[] { 2, "5" });
		rejects("types", () -> Measurement.convertResponse(new Object[] { m }));
		m.remove("date_observed");
		// The measurement lacking date_observed is found while the Source is converted, and the
		// message names that inner key.
		rejects("date_observed", () -> Source.convertResponse(map("source_id", 3, "names", new Object[0],
				"measurements", new Object[] { m }, "types", new Object[0])));
		rejects("measurements", () -> Source.convertResponse(map("source_id", 3, "names", new Object[0], "types", new Object[0])));
		rejects(null, () -> Source.convertResponse("not a map"));
		rejects(null, () -> Source.convertResponse(new Vector<Object>()));
	}

	/**
	 * Passes only when the runnable throws IllegalArgumentException with exactly the given
	 * message. Finishing normally fails with the key as message, and any other exception
	 * propagates.
	 */
	private static void rejects(String key, Runnable r) {
		try {
			r.run();
			fail(key);
		} catch (IllegalArgumentException e) {
			assertEquals(key, e.getMessage());
		}
	}
}
