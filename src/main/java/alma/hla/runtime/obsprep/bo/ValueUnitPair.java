package alma.hla.runtime.obsprep.bo;

import alma.entity.xmlbinding.valuetypes.DoubleWithUnitT;

/**
 * Base of the value types: a content with its unit over a DoubleWithUnitT. Conversions go through
 * the unit map; plus, minus, multiply and divide give new objects, aggregate and the setters change
 * this one. Values of the same quantity are equal when they are equal in the default unit.
 */
public abstract class ValueUnitPair extends BusinessObject {

	private UnitMap unitMap;

	protected ValueUnitPair(DoubleWithUnitT castorObject) {
		super(castorObject);
	}

	@Override
	public DoubleWithUnitT getCastorObject() {
		return (DoubleWithUnitT) storageObject;
	}

	public synchronized UnitMap unitMap() {
		if (unitMap == null) unitMap = new UnitMap(this);
		return unitMap;
	}

	public String defaultUnit() {
		return unitMap().getDefaultUnit();
	}

	public double getContent() {
		return getCastorObject().getContent();
	}

	/** The unit; the default unit when none is stored. */
	public String getUnit() {
		String unit = getCastorObject().getUnit();
		return unit == null ? defaultUnit() : unit;
	}

	public void setContent(double content) {
		getCastorObject().setContent(content);
		changed();
	}

	/** Sets the unit only: the content is kept as it is. */
	public void setUnit(String unit) {
		getCastorObject().setUnit(unit);
		changed();
	}

	public void setContentAndUnit(double content, String unit) {
		getCastorObject().setContent(content);
		getCastorObject().setUnit(unit);
		changed();
	}

	public void setContentAndUnit(ValueUnitPair other) {
		setContentAndUnit(other.getContent(), other.getUnit());
	}

	private void changed() {
		firePropertyChangeEvent(this, getClass().getName() + ".content", this);
	}

	public double getContentInUnits(String unit) {
		UnitMap m = unitMap();
		return getContent() * (m.sizeOf(getUnit()) / m.sizeOf(unit));
	}

	public double getContentInDefaultUnits() {
		return getContentInUnits(defaultUnit());
	}

	/** Sets the content from a value in the given unit, keeping this object's unit where it can. */
	public void setContentInUnits(double content, String unit) {
		double c = content * (unitMap().sizeOf(unit) / unitMap().sizeOf(getUnit()));
		if (Double.isFinite(c)) setContent(c);
		else setContentAndUnit(content, unit);
	}

	/** Converts in place; without the context a user unit needs, only the unit is set. */
	public void convertToUnit(String unit) {
		double c = getContentInUnits(unit);
		setContentAndUnit(Double.isFinite(c) ? c : getContent(), unit);
	}

	/** The largest of the friendly units in which the value is at least 1 (the smallest otherwise). */
	public String getFriendlyUnit() {
		if (getContent() == 0 || !Double.isFinite(getContentInDefaultUnits())) return getUnit();
		String best = null;
		for (String u : unitMap().getFriendlyUnits()) {
			if (best == null || Math.abs(getContentInUnits(u)) >= 1) best = u;
		}
		return best;
	}

	public ValueUnitPair convertToFriendlyUnit() {
		convertToUnit(getFriendlyUnit());
		return this;
	}

	public boolean isZero() {
		return getContent() == 0;
	}

	public boolean isZero(double epsilon) {
		return Math.abs(getContentInDefaultUnits()) <= epsilon;
	}

	public ValueUnitPair plus(ValueUnitPair other) {
		return copyWith(getContent() + other.getContentInUnits(getUnit()));
	}

	public ValueUnitPair minus(ValueUnitPair other) {
		return copyWith(getContent() - other.getContentInUnits(getUnit()));
	}

	public ValueUnitPair multiply(double factor) {
		return copyWith(getContent() * factor);
	}

	public ValueUnitPair divide(double divisor) {
		return copyWith(getContent() / divisor);
	}

	/** Adds other to this value. */
	public void aggregate(ValueUnitPair other) {
		setContent(getContent() + other.getContentInUnits(getUnit()));
	}

	protected ValueUnitPair copyWith(double content) {
		ValueUnitPair r = (ValueUnitPair) deepCopy();
		r.getCastorObject().setContent(content);
		return r;
	}

	public int compareTo(ValueUnitPair other) {
		return Double.compare(getContentInDefaultUnits(), other.getContentInDefaultUnits());
	}

	public boolean isLessThanOrEqualTo(ValueUnitPair other) {
		return compareTo(other) <= 0;
	}

	public boolean isGreaterThanOrEqualTo(ValueUnitPair other) {
		return compareTo(other) >= 0;
	}

	private static Class<?> quantity(Class<?> c) {
		while (c.getSuperclass() != ValueUnitPair.class) c = c.getSuperclass();
		return c;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ValueUnitPair && quantity(getClass()) == quantity(o.getClass())
				&& compareTo((ValueUnitPair) o) == 0;
	}

	@Override
	public int hashCode() {
		return Double.hashCode(getContentInDefaultUnits() + 0.0);
	}

	@Override
	public String toString() {
		return getContent() + " " + getUnit();
	}

	/** True when the unit is one of the type's own units, not a user unit. */
	public boolean inModelUnit() {
		return unitMap().isModelUnit(getUnit());
	}

	public double getUserContent() {
		return getContent();
	}

	public String getUserUnit() {
		return getUnit();
	}

	public void setUserUnit(String unit) {
		convertToUnit(unit);
	}

	/**
	 * Changes the context the user units depend on. Unless the unit map updater is suspended, a
	 * value in a user unit is then re-expressed so that its value in the default unit stays.
	 */
	protected void changeContext(Runnable change) {
		double before = inModelUnit() || unitMap().isUpdaterSuspended() ? Double.NaN : getContentInDefaultUnits();
		change.run();
		double c = before / unitMap().sizeOf(getUnit()) * unitMap().sizeOf(defaultUnit());
		if (Double.isFinite(c)) setContent(c);
	}

	/** Takes the context of the user units from the original of a copy. */
	protected void copyContextFrom(ValueUnitPair original) {
	}

	@Override
	protected void initAttribsAndPartsFrom(IBusinessObject original, Copier copier) throws CopyException {
		super.initAttribsAndPartsFrom(original, copier);
		ValueUnitPair orig = (ValueUnitPair) original;
		if (orig.getCastorObject().hasContent()) getCastorObject().setContent(orig.getContent());
		getCastorObject().setUnit(orig.getCastorObject().getUnit());
		copyContextFrom(orig);
	}
}
