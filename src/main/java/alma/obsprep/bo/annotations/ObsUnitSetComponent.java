package alma.obsprep.bo.annotations;

/** Marks the parts of an ObsUnitSet tree that the user view may delete. */
public interface ObsUnitSetComponent {
}
