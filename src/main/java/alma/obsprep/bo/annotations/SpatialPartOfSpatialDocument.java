/*
 * A methodless type that a SpatialDocument returns as its spatial part.
 */
package alma.obsprep.bo.annotations;

public interface SpatialPartOfSpatialDocument {
}
