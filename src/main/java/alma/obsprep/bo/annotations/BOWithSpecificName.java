package alma.obsprep.bo.annotations;

/** Marks business objects whose name is given by the user rather than by their type. */
public interface BOWithSpecificName {
}
