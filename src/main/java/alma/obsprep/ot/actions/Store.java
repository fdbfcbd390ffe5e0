/*
 * A Swing action that builds a StorePerformer and then acts as its StoreInteractor. It turns the
 * performer's questions into confirm and offer dialogs, shows and closes a progress monitor, and
 * puts the stored project back into the GUI. busy() records the monitor and its title. error() and
 * both info() methods use that title to close the monitor before they show a dialog, and the
 * progress listener writes remote notes into the monitor that busy() supplied.
 */
package alma.obsprep.ot.actions;

import alma.obsprep.bo.obsproject.ObsProject;
import alma.obsprep.guiutil.mvc.widgets.IndeterminateProgressMonitor;
import alma.obsprep.ot.gui.toplevel.DialogId;
import alma.obsprep.ot.gui.toplevel.ObservingToolController;
import alma.obsprep.ot.gui.toplevel.ObservingToolGui;
import alma.obsprep.ot.gui.toplevel.UserAuthenticator;
import alma.obsprep.ot.persistence.IProjectRepository;
import alma.obsprep.ot.persistence.ProjectRepository;
import alma.obsprep.roledirectory.RoleDirectory;
import alma.obsprep.services.submission.RemoteProgressListener;
import alma.obsprep.services.summaryfeedback.ConguratulationsDialog;
import alma.obsprep.util.GUIUtilities;
import alma.obsprep.util.IHelpfulError;
import alma.obsprep.util.job.AbstractJob;
import alma.obsprep.util.job.JobUtility;

import java.io.File;

public class Store extends OTAction implements StoreInteractor {

    /**
     * The same dialog id is used for both the GUI offer and the batch-mode message in
     * saveProjectAfterStore.
     */
    private static DialogId DIALOG_SAVE_CURRENT_PROJECT = new DialogId(
            "Store.SaveCurrentProject",
            "Save current project before creating new project" );

    private static final String SAVE_OR_DISCARD_CHANGES =
            "Please now save this proposal to disk to ensure that any future updates\n"
            + "of your proposal before the deadline are submitted correctly";

    private final ObservingToolGui gui;
    /**
     * Fixed when the action is built; confirmResubmit returns true at once when this is set, with
     * no dialog.
     */
    private final boolean asNew;
    private final IProjectRepository.Variant variant;
    private static final DialogId DIALOG_SAVE_AS_NEW = new DialogId("Store.ConfirmSaveAsNew");

    /**
     * Stores an observing project.
     * @param controller
     *    Handle to the observing tool controller.
     * @param gui
     *    The GUI to which this action applies (there is/can be more than one observing tool open).
     * @param asNew
     *    Whether the project is stored as a completely new project.
     * @param repository
     *    The repository to store to; the action is disabled if null.
     */
    public Store(
            ObservingToolController controller, ObservingToolGui gui,
            boolean asNew, ProjectRepository repository) {
        this.gui = gui;
        this.asNew = asNew;
        // The variant is final and set only here, so getVariant returns submit for every Store
        // instance.
        variant = IProjectRepository.Variant.submit;
        // With no controller, both the authenticator and the role directory stay null, and
        // StorePerformer then lets any user submit and asks no non-PI confirmation.
        UserAuthenticator authenticator = null;
        if (controller != null)
            authenticator = controller.getUserAuthenticator();
        RoleDirectory directory = null;
        if (controller != null)
            directory = controller.getRoleDirectory();
        setPerformer(new StorePerformer(this, repository, authenticator, directory));
        // Without a repository there is nothing to store to, so the action is created disabled.
        setEnabled(repository != null);
    }

    @Override
    public void error(Exception e) {
        // Closes the monitor under the title busy() remembered before the error dialog appears;
        // the title is null if busy(false) already ran.
        gui.showProgressMonitor(false, myCurrentlyOpenProgressMonitorTitle);
        // A user-facing meaning from IHelpfulError is preferred, then the exception message, and
        // "store failed" when both are null.
        String reason = e instanceof IHelpfulError ?
                ((IHelpfulError)e).getUserMeaning() : e.getMessage();
        if (reason == null) reason = "store failed";
        GUIUtilities.error(
                null,
                "Store operation cancelled: " + reason, e );
    }

    @Override
    public ObsProject duplicate(ObsProject project) {
        return null;
    }

    @Override
    public void info(String message) {
        gui.showProgressMonitor(false, myCurrentlyOpenProgressMonitorTitle);
        GUIUtilities.info(null,message);
    }

    @Override
    public void info(ObsProject project) {
        gui.showProgressMonitor(false, myCurrentlyOpenProgressMonitorTitle);
        // Shown after a successful store with the project the repository returned, once
        // busy(false) has already closed the monitor.
        ConguratulationsDialog.showDialog(null, project);
    }

    @Override
    public boolean isAsNew() {
        return asNew;
    }

    @Override
    public boolean confirmAsNew() {
        // Passes DIALOG_SAVE_AS_NEW as the dialog id, unlike the other confirmations here, which
        // pass null.
        return GUIUtilities.confirm(DIALOG_SAVE_AS_NEW, "This will store your project as a completely new project. \n" +
            "Please confirm this is what you intend" );
    }

    @Override
    public IProjectRepository.Variant getVariant() {
        return variant;
    }

    @Override
    public boolean confirmSubmit() {
        return GUIUtilities.confirm(null,
                "Please confirm you really want to submit your project to ALMA now." );
    }

    @Override
    public boolean confirmSubmitAsNonPI () {
        return GUIUtilities.confirm(null,
                "You are about to submit a project for someone else.\n" +
                "Note that there will be no email sent to the PI/CoIs." +
                "\n\nPlease confirm you want to submit this project " +
                "now." );
    }

    @Override
    public boolean confirmSubmitToNewerCycle(String cycle, boolean previouslySubmitted) {
        String message;
        // previouslySubmitted is false when StorePerformer found the project in STATE_NEWPHASE1,
        // so that case gets the milder text; otherwise the user is warned that a new project code
        // will result.
        if(previouslySubmitted == false) {
            message = "This proposal was originally made for a different cycle " + cycle
                    + "\nPlease confirm you want to submit it now to the current cycle." ;
        } else {
            message = "This proposal was previously submitted to a different cycle " + cycle
                    + "\nSubmitting it now will turn it into a COMPLETELY NEW proposal, with a new project code."
                    + "\nPlease confirm this is what you intend." ;
        }
        return GUIUtilities.confirm(null,message);
    }

    @Override
    public boolean confirmSubmitForceUpdate () {
        // offer returns the index of the chosen button, so only "Continue and submit older
        // version" (index 1) confirms the forced update; "Cancel" at index 0 gives false.
        return GUIUtilities.offer(null,
        "<html>A more recent version of this project was found in the archive.<br>The archive version will be overwritten if you continue with this submission.<br><br>Alternatively, you can cancel this submission and obtain the newer version from the archive.</html>",
        "Cancel","Continue and submit older version") == 1;
    }

    @Override
    public boolean confirmResubmit() {
        // A store-as-new has no earlier version to overwrite, so no question is asked.
        if (asNew) return true;
        // Index 0 is "Re-submit"; any other result cancels.
        return GUIUtilities.offer(
                null,
                "<html>This project has already been submitted, do you want<br>to re-submit and <strong>overwrite</strong> the previous version?</html>",
                "Re-submit", "Cancel" ) == 0;
    }

    @Override
    public ObsProject getObsProject () {
        // The project stored is the primary project of this particular GUI window.
        return gui.getPrimaryProject();
    }

    /**
     * Handed to the repository's store call through getProgressListener, so callbacks can arrive
     * while the store is running.
     */
    private RemoteProgressListener m_progressListener = new RemoteProgressListener() {
        @Override
        public void remoteProgress(final int current, final int total, final String message)
        {
            // Progress notes are dropped while busy() has not supplied a monitor. The note itself
            // is set in a job run through JobUtility.swing, not directly in the callback, on the
            // monitor seen here, which busy() may have replaced by then.
            final IndeterminateProgressMonitor monitor = m_progressMonitor;
            if (monitor != null) {
                new AbstractJob("Update progress note", false, JobUtility.swing ) {
                    @Override
                    public void job() throws Exception {
                        monitor.setNote(message);
                    }
                }.go();
            }
        }
    };

    /**
     * Written by busy() and read by the progress listener; it holds whatever showProgressMonitor
     * returned last, possibly null after busy(false).
     */
    private IndeterminateProgressMonitor m_progressMonitor;

    /**
     * Non-null only between busy(true) and busy(false); error() and info() pass it to
     * showProgressMonitor(false, ...).
     */
    private String myCurrentlyOpenProgressMonitorTitle;

    @Override
    public void busy(boolean busy, String action) {
        String actionString = action;
        // Only the storing-data state gets a variant-specific title: submit and forceupdate both
        // read "Submitting Project", storeback reads "Storing back Project", and any other action
        // string is shown as given.
        if (action.equals(StorePerformer.BUSY_STORING_DATA)) {
            switch (variant) {
            case submit:
            case forceupdate:
                actionString = "Submitting Project";
                break;
            case storeback:
                actionString = "Storing back Project";
                break;
            }
        }
        // The title is kept only while busy, so a later close uses the same title that opened the
        // monitor.
        myCurrentlyOpenProgressMonitorTitle = busy ? actionString : null;
        m_progressMonitor = gui.showProgressMonitor(busy, actionString);
    }

    @Override
    public void displayAfterStore(ObsProject project) {
        // Keep the file location which could perhaps have been modified
        // through activating "save as".
        File fileLocation = gui.primaryProjectCompartment().getFileLocation();
        // The stored project replaces the displayed one but keeps the compartment's current file
        // location, so a path chosen through "save as" is not lost.
        gui.setPrimaryProject(project, fileLocation, true);
    }

    @Override
    public void saveProjectAfterStore() {
        // A null gui is taken as batch mode, where only a message is shown.
        if (gui != null) {
            // We are in GUI mode. 
            int offer = GUIUtilities.offer(
                        DIALOG_SAVE_CURRENT_PROJECT,
                        SAVE_OR_DISCARD_CHANGES,
                        "Save", "Save As", "Do not Save" );
            // 0 is "Save", 1 is "Save As"; "Do not Save" (2) or any other result leaves the
            // project unsaved.
            if (offer == 0)
                gui.primaryProjectCompartment().getProjectTiedActions().save.actionPerformed(null);
            else 
                if (offer == 1)
                    gui.primaryProjectCompartment().getProjectTiedActions().saveAs.actionPerformed(null);
        } else {
            // We're in batch mode.
            GUIUtilities.info(DIALOG_SAVE_CURRENT_PROJECT, SAVE_OR_DISCARD_CHANGES);
        }
    }
    
    @Override
    public RemoteProgressListener getProgressListener() {
        // Returns the single listener created with this action, so every store call reports into
        // the same monitor field.
        return m_progressListener;
    }

}
