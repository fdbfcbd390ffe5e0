package alma.obsprep.ot.actions;

import alma.obsprep.bo.obsproject.ObsProject;
import alma.obsprep.ot.persistence.IProjectRepository;
import alma.obsprep.services.submission.RemoteProgressListener;

/**
 * Callbacks through which StorePerformer talks to the user while storing or submitting a project.
 * Each confirm method returns true to go on; false makes the performer stop. In that case the
 * performer disconnects and stores nothing. error() and info() end a busy phase and report the
 * outcome. busy() opens or closes the progress display around the repository call.
 */
public interface StoreInteractor extends Interactor {

    /**
     * Gets the current project.
     */
    ObsProject getObsProject();

    /**
     * Interchanges error.
     */
    void error(Exception e);

    /**
     * Interchanges information on action finished.
     */
    void info(String message);

    /**
     * Interchanges information if the submission was successful.
     */
    void info(ObsProject project);

    /**
     * Duplicates the project.
     * @return The duplicated project.
     */
    ObsProject duplicate(ObsProject project);

    /**
     * Get the variant which describes the store operation
     *    {@code Variant#submit} - store a newly submitted project.
     *    {@code Variant#storeback} - save a phase one project, possibly
     *    after some irrevocable changes. 
     * @return  Store operation variant.
     */
    IProjectRepository.Variant getVariant();
    
    /**
     * Gets the progress listener for asynchronous submits.
     * @return  The listener.
     */
    RemoteProgressListener getProgressListener();
    
    /**
     * User storing as new project (fresh code, assuming code was blank).
     */
    boolean isAsNew();

    /**
     * Confirm that user storing as new project (fresh code, assuming code
     * was blank) and that they would like a new code.
     */
    boolean confirmAsNew();

    /**
     * Confirm that user wants to submit to the archive.
     * @return true if confirmed.
     */
    boolean confirmSubmit();

    /**
     * Confirm that a user who is not the PI wants to submit the project.
     * @return true if submission is confirmed.
     */
    boolean confirmSubmitAsNonPI ();

    /**
     * Confirm that user wants to submit to the archive a project
     * originally made for an older cycle (or submitted previously
     * to the archive in an older cycle).
     * @return true if confirmed.
     */
    boolean confirmSubmitToNewerCycle(String previousCycle, boolean previouslySubmitted);

    /**
     * Confirm that user wants to submit to the archive the project, despite
     * the fact that the version is older than the one in the archive.
     * @return true if confirmed.
     */
    boolean confirmSubmitForceUpdate ();

    /**
     * Confirm re-submit. Only happens if project has already been submitted
     * and user *doesn't* want to store as new.
     */
    boolean confirmResubmit();

    /**
     * Notify gui to show that action is busy.
     * @param busy
     *        Busy.
     * @param state
     *        State.
     */
    void busy(boolean busy, String state);

    /**
     * Displays the project about to be stored.
     * @param project
     *        Project to be displayed.
     */
    void displayAfterStore(ObsProject project);

    /**
     * Possibility for the observer to save the project.
     */
    void saveProjectAfterStore();

}
