package alma.hla.runtime.obsprep.bo;

/** The objects that can be referenced by id, handed to wrapObjects while a tree is wrapped. */
public class ReferenceablesMap {
}
