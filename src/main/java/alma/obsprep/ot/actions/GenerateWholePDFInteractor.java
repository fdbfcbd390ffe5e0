package alma.obsprep.ot.actions;

import alma.obsprep.bo.obsproposal.ObsProposal;

/**
 * Interactor of the whole-proposal PDF: the proposal whose science goals are summarised.
 */
public interface GenerateWholePDFInteractor extends Interactor {

    ObsProposal getProposal();
}
