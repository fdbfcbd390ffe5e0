package alma.obsprep.bo.annotations;

/** Marks business objects whose deletion needs its own confirmation. */
public interface SpecialCaseForConfirmOnDelete {
}
