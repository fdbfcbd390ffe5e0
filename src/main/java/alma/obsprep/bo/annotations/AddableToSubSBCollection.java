package alma.obsprep.bo.annotations;

/** Marks business objects that live under a SubSBCollection node of a SchedBlock. */
public interface AddableToSubSBCollection {
}
