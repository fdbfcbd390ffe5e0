package alma.obsprep.ot.actions;

/** Interactor of the Sensitivity Calculator. */
public interface ExpTimeCalcInteractor extends Interactor {
    void showPanel();
}
