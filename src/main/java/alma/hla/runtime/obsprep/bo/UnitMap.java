package alma.hla.runtime.obsprep.bo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.ToDoubleFunction;

/**
 * The units of a value: the size of each unit in the default unit of its value type, including
 * the user units whose size depends on the value's context (observing frequency, beam). It also
 * holds the updater state: while the updater runs, a context change keeps the value in the
 * default unit and re-expresses a value given in a user unit; while it is suspended, the content
 * is kept as it is.
 */
public class UnitMap {

	private static final Map<Class<?>, Table> TABLES = new ConcurrentHashMap<>();

	private static class Table {
		final Table parent;
		final String defaultUnit;
		final List<String> friendly;
		final Map<String, Double> sizes = new LinkedHashMap<>();
		final Map<String, ToDoubleFunction<ValueUnitPair>> userUnits = new LinkedHashMap<>();

		Table(Table parent, String defaultUnit, List<String> friendly) {
			this.parent = parent;
			this.defaultUnit = defaultUnit;
			this.friendly = friendly;
		}
	}

	/**
	 * Defines the units of a value type: the default unit, the units to show values in (ascending,
	 * blank-separated), and pairs of unit and size in the default unit.
	 */
	public static void define(Class<? extends ValueUnitPair> type, String defaultUnit, String friendlyUnits, Object... unitsAndSizes) {
		Table t = new Table(null, defaultUnit, Arrays.asList(friendlyUnits.split(" ")));
		for (int i = 0; i < unitsAndSizes.length; i += 2) {
			t.sizes.put((String) unitsAndSizes[i], ((Number) unitsAndSizes[i + 1]).doubleValue());
		}
		TABLES.put(type, t);
	}

	/** Adds a user unit to a type: its size in the default unit from the value's context, NaN if unknown. */
	public static void defineUserUnit(Class<? extends ValueUnitPair> type, String unit, ToDoubleFunction<ValueUnitPair> size) {
		TABLES.computeIfAbsent(type, c -> {
			Table p = table(c.getSuperclass());
			return new Table(p, p.defaultUnit, p.friendly);
		}).userUnits.put(unit, size);
	}

	private static Table table(Class<?> type) {
		for (Class<?> c = type; c != null; c = c.getSuperclass()) {
			Table t = TABLES.get(c);
			if (t != null) return t;
		}
		throw new IllegalStateException("no units defined for " + type.getName());
	}

	private final ValueUnitPair owner;
	private final Table table;
	private int suspended;

	UnitMap(ValueUnitPair owner) {
		this.owner = owner;
		this.table = table(owner.getClass());
	}

	public void suspendUnitMapUpdater() {
		suspended++;
	}

	public void resumeUnitMapUpdater() {
		if (suspended > 0) suspended--;
	}

	public boolean isUpdaterSuspended() {
		return suspended > 0;
	}

	public String getDefaultUnit() {
		return table.defaultUnit;
	}

	public List<String> getFriendlyUnits() {
		return table.friendly;
	}

	/** The model units, then the user units. */
	public List<String> getUnits() {
		List<String> units = new ArrayList<>();
		for (Table t = table; t != null; t = t.parent) units.addAll(0, t.sizes.keySet());
		for (Table t = table; t != null; t = t.parent) units.addAll(t.userUnits.keySet());
		return units;
	}

	public boolean isModelUnit(String unit) {
		for (Table t = table; t != null; t = t.parent) {
			if (t.sizes.containsKey(unit)) return true;
		}
		return false;
	}

	/** The size of the unit in the default unit; NaN for a user unit whose context is not set. */
	public double sizeOf(String unit) {
		for (Table t = table; t != null; t = t.parent) {
			Double s = t.sizes.get(unit);
			if (s != null) return s;
			ToDoubleFunction<ValueUnitPair> f = t.userUnits.get(unit);
			if (f != null) return f.applyAsDouble(owner);
		}
		throw new IllegalArgumentException("unknown unit '" + unit + "' for " + owner.getClass().getSimpleName());
	}
}
