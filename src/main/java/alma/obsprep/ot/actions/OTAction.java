package alma.obsprep.ot.actions;

import alma.obsprep.util.job.AbstractJob;
import alma.obsprep.util.job.JobUtility;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * An action whose work is done by its Performer: on the calling (event) thread, or on a thread
 * of its own for a Performer.Async. Its name defaults to the class's simple name.
 */
public abstract class OTAction extends AbstractAction {
    private Performer performer;

    public OTAction() {
        putValue(NAME, getClass().getSimpleName());
    }

    public void setPerformer(Performer performer) {
        this.performer = performer;
    }

    /** Nothing reads whether an action may be hidden, so there is nothing to keep. */
    public void setHidable(boolean hidable) {
    }

    public void actionPerformed(ActionEvent e) {
        final Performer p = performer;
        if (p == null)
            return;
        if (p instanceof Performer.Async)
            new AbstractJob(String.valueOf(getValue(NAME)), false, JobUtility.background) {
                public void job() {
                    p.perform();
                }
            }.go();
        else
            p.perform();
    }
}
