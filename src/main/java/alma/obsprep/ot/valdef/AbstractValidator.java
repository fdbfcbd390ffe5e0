package alma.obsprep.ot.valdef;

import alma.hla.runtime.obsprep.bo.BusinessObject;

public abstract class AbstractValidator {

	public abstract void localValidate(BusinessObject bo, ProblemListModel problemList);

	/** True when value is a whole number of base within tolerance; a relative 1e-9 absorbs unit-conversion rounding. */
	protected boolean isMultiple(double value, double base, double tolerance) {
		double rest = Math.abs(value - Math.rint(value / base) * base);
		return rest <= tolerance + 1e-9 * Math.max(Math.abs(value), Math.abs(base));
	}
}
