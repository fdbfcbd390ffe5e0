/*
 * Separates interferometric arrays from single-dish ones; each Array constant carries one of these
 * values.
 */
package alma.obsprep.bo.enumerations;

public enum ArrayType {
	INTERFEROMETER, SINGLEDISH
}
