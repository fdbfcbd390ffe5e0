package alma.obsprep.ot.boEditors;

/** A guided editor that leads the user through setting up one business object. */
public interface Wizard {
}
