/*
 * What a suspend performer asks of its action: the selection, its parent, a confirmation and a
 * redisplay.
 */
package alma.obsprep.ot.actions;

import alma.hla.runtime.obsprep.bo.BusinessObject;

public interface SuspendInteractor extends Interactor {
    BusinessObject getSelectedBO();

    BusinessObject getParentBO();

    boolean confirmSuspend();

    void updateDisplay(BusinessObject bo);
}
