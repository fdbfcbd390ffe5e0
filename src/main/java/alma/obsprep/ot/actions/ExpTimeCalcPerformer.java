/*
 * Forwards perform to showPanel; the constructor takes only an ExpTimeCalcInteractor, so the cast
 * in perform holds.
 */
package alma.obsprep.ot.actions;

/** Shows the Sensitivity Calculator. */
public class ExpTimeCalcPerformer extends Performer {
    public ExpTimeCalcPerformer(ExpTimeCalcInteractor gui) {
        super(gui);
    }

    public void perform() {
        ((ExpTimeCalcInteractor) getGui()).showPanel();
    }
}
