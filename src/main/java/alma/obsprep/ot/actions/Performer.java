package alma.obsprep.ot.actions;

/**
 * The logic of an action, talking to the user only through its Interactor.
 */
public abstract class Performer {

    /** Marks a performer that OTAction runs off the event thread. */
    public interface Async {
    }

    private final Interactor gui;

    public Performer(Interactor gui) {
        this.gui = gui;
    }

    public Interactor getGui() {
        return gui;
    }

    public abstract void perform();
}
