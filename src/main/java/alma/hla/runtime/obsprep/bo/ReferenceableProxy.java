package alma.hla.runtime.obsprep.bo;

/** A reference by id, collected by wrapObjects while a tree is wrapped. */
public class ReferenceableProxy<T extends IBusinessObject> {
}
