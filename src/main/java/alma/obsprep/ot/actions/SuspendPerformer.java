/*
 * Suspends the selected scheduling block. Only a SchedBlock whose status equals STATUS_CSVREADY
 * qualifies, and only once confirmSuspend returns true. The block then becomes STATUS_CSVSUSPENDED
 * and the parent business object is redisplayed. Any other selection does nothing, and no
 * confirmation is asked for it.
 */
package alma.obsprep.ot.actions;

import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.obsprep.bo.schedblock.SchedBlock;

/**
 * Suspend logic. A scheduling block is suspended if it is in the CSV-ready state
 * and the user confirms.
 */
public class SuspendPerformer extends Performer {

    public SuspendPerformer(SuspendInteractor gui) {
        super(gui);
    }

    @Override
    public void perform() {

        SuspendInteractor suspendInteractor = (SuspendInteractor) getGui();
        BusinessObject selected = suspendInteractor.getSelectedBO();

        boolean conditionsForUnsubmitMet = false;

        if (selected instanceof SchedBlock) {
            SchedBlock sb = (SchedBlock) selected;
            if (sb.getStatus().equals(SchedBlock.STATUS_CSVREADY)) {
                conditionsForUnsubmitMet = true;
            }
        }

        if ((conditionsForUnsubmitMet == true) &&
            suspendInteractor.confirmSuspend()) {

            performOnceConfirmed(suspendInteractor, (SchedBlock) selected);
        }
    }
    
    private void performOnceConfirmed(SuspendInteractor suspendInteractor, SchedBlock sb) {

        sb.setStatus(SchedBlock.STATUS_CSVSUSPENDED);
        // The parent is refreshed, not the block, so the changed block shows up in its containing
        // view.
        suspendInteractor.updateDisplay(suspendInteractor.getParentBO());
    }
}
