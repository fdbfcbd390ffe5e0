package alma.obsprep.bo.obsproject;

/** A calibrator given as a catalogue query instead of a fixed source. */
public interface IQuerySource {
}
