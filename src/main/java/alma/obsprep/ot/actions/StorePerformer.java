/*
 * Runs the whole store or submit flow for one project against a ProjectRepository, asking a
 * StoreInteractor for every decision and for all output. perform() connects, checks the project
 * data and the user's rights, and walks through the needed confirmations. It then prepares the
 * project: cycle migration, new entity ids and status reset for a store-as-new, state changes,
 * creation time, PI name on scheduling blocks and entity reference clean-up. It stores the
 * project, retrying with forceupdate when the repository reports error code 409, and finally hands
 * the result back to the interactor. While perform() runs, the Store action is disabled, and the
 * finally block disconnects and re-enables it on every exit.
 */
package alma.obsprep.ot.actions;

import alma.acs.entityutil.EntityException;
import alma.hla.runtime.obsprep.util.Log;
import alma.hla.runtime.obsprep.util.UnknownEntityException;
import alma.observatorycharacteristics.policies.AlmaPolicies;
import alma.obsprep.bo.obsproject.ObsProject;
import alma.obsprep.bo.obsproject.ObsUnitSet;
import alma.obsprep.bo.obsproposal.ObsProposal;
import alma.obsprep.bo.obsproposal.TimeAllocationBreakdown;
import alma.obsprep.bo.schedblock.SchedBlock;
import alma.obsprep.ot.gui.toplevel.UserAuthenticator;
import alma.obsprep.ot.persistence.IProjectRepository;
import alma.obsprep.ot.persistence.MendMyStruct;
import alma.obsprep.ot.persistence.PersistenceException;
import alma.obsprep.ot.persistence.ProjectRepository;
import alma.obsprep.roledirectory.OTOperation;
import alma.obsprep.roledirectory.RoleDirectory;
import alma.obsprep.services.summaryfeedback.TASummaryGenerator;
import alma.obsprep.util.GUIUtilities;
import alma.valuetypes.Status;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class StorePerformer extends ProjectRepositoryPerformer {

    /**
     * Null when the owning Store was built without a controller; it is used only after the null
     * check on userAuthenticator.
     */
    private final RoleDirectory roleDirectory;

    /**
     * A null authenticator turns off the user check and the non-PI confirmation, for test or
     * command-line use.
     */
    private final UserAuthenticator userAuthenticator;

    /**
     * A project whose status is one of these must keep its commissioning flag set unless it is
     * stored as new; see dataOK.
     */
    private final Collection<String> csvStates = ObsProject.getCsvStates();
    /**
     * A project whose status is one of these must not have its commissioning flag set unless it is
     * stored as new; the two new-phase states are removed in the constructor.
     */
    private final Collection<String> operationalStates =
        ObsProject.getOperationalStates();

    /**
     * Store.busy compares the action string with this value to choose a variant-specific monitor
     * title.
     */
    static final String BUSY_STORING_DATA = "storing";

    /**
     * Constructor.
     * @param gui
     *    The obs tool entity responsible for store operation.
     * @param repository
     *    The repository to use.
     * @param userAuthenticator
     *    Authenticates users.
     * @param roleDirectory
     *    Check rights for operations.
     */
    public StorePerformer(
            StoreInteractor gui, ProjectRepository repository,
            UserAuthenticator userAuthenticator, RoleDirectory roleDirectory) {
        super(gui, repository);
        this.userAuthenticator = userAuthenticator;
        this.roleDirectory = roleDirectory;
        // The new-phase states are not treated as operational in the lifecycle migration check
        operationalStates.remove(ObsProject.STATUS_NEWPHASE1);
        operationalStates.remove(ObsProject.STATUS_NEWPHASE2);
    }

    /**
     * Check that the project contains the data that is required
     * @return    If it did or not.
     */
    private boolean dataOK(ObsProject project, StoreInteractor gui) {
        // Collects every missing field before reporting, so a project with no PI and no name gets
        // both lines under one header in a single error.
        StringBuffer sb = new StringBuffer();
        if (project.getPI().equals("")) sb.append("- No PI specified\n");
        if (project.getProjectName().equals("")) sb.append("- No project name specified\n");
        if (project.getVersion().equals("")) sb.append("- No project version specified\n");
        if (sb.length() > 0) {
            sb.insert(0,"Your project is missing required data\n");
            final String title = "Project is incomplete";
            gui.error(new PersistenceException(title,null, title, "Enter the required data, then retry", sb.toString(),null));
            return false;
        }

        // After the required fields, the status checks run in order: rejected, then a move into
        // the operational lifecycle, then a move into the commissioning lifecycle; the first
        // failure is reported and stops the check.
        String projectStatus = project.getStatus();
        final boolean isCommissioningProject = project.getIsCommissioning();
        final boolean storeAsNew = gui.isAsNew();

        // The project status 'Rejected' means that the proposal was rejected and it
        // will not be possible to submit it.
        if (projectStatus.equals(ObsProject.STATUS_REJECTED)) {
            gui.error(new PersistenceException("Is rejected project: " + project.getEntityID(), null,
                         "This is a rejected project", "Sorry, you cannot submit a rejected project"));
            return false;
        }
        
        // Don't allow a commissioning project to be migrated to the operational
        // lifecycle unless it is stored as new
        if ((!storeAsNew) &&
            csvStates.contains(projectStatus) && (!isCommissioningProject)) {
            // Example: a project in a csvStates status whose commissioning flag was cleared,
            // submitted without store-as-new, is refused here.
            gui.error(new PersistenceException(
                        "Is not a commissioning project: " + project.getEntityID(), null,
                        "Cannot migrate a commisioning project to the operational lifecycle.",
                        "You must use 'Submit as New', or re-enable the 'is Commissioning' flag"));
            return false;
        }

        // Don't allow an operational project to be migrated to the commissioning
        // lifecycle unless it is stored as new
        if ((!storeAsNew) &&
            operationalStates.contains(projectStatus) && (isCommissioningProject)) {
            gui.error(new PersistenceException(
                    "Is a commissioning project: " + project.getEntityID(), null,
                        "Cannot migrate a normal project to the CSV lifecycle.",
                        "You must use 'Submit as New', or disable the 'is Commissioning' flag"));
            return false;
        }
        
        return true;
    }

    /**
     * Checks whether this user is allowed to submit this project. To pass the test, the
     * user must be the project PI or have the STORE_AS_NON_PI privilege.
     */
    private boolean userAllowedToSubmitProject(ObsProject project, StoreInteractor gui) {
        // With no authenticator every user passes, including a non-PI.
        if (userAuthenticator == null) return true;
        // The password dialog opens when credentials are missing or the role directory is not
        // authenticated. Credentials reach the role directory only if the dialog produced some,
        // and an IOException there is reported but does not stop the PI comparison below.
        if (!userAuthenticator.areCredentialsGiven() || !roleDirectory.isAuthenticated()) {
            userAuthenticator.launchPasswordDialog(
                    "Submitting a project requires a valid ALMA username and password.\n" +
                    "Please enter your username and password." );
            if (userAuthenticator.areCredentialsGiven())
                try {
                    roleDirectory.setCredentials(
                            userAuthenticator.getUsername(), userAuthenticator.getPassword() );
                } catch (IOException e) {
                    GUIUtilities.error(
                            null,
                            "Could not determine privilege levels. Privileged operations may be denied.",
                            e );
                }
        }
        // A plain username match with the PI passes without any role lookup.
        if (project.getPI().equals(userAuthenticator.getUsername())) return true;
        try {
                // A non-PI needs the STORE_AS_NON_PI privilege; without it the interactor gets an
                // error that explains the username and PI mismatch.
                if (roleDirectory.canExecute(OTOperation.STORE_AS_NON_PI)) return true;
                String userMeaning = "User is not PI, User cannot " + OTOperation.STORE_AS_NON_PI.getDescription();
                gui.error(new PersistenceException(userMeaning,null,
                 "Your username and the project PI do not match", "Ensure you are the project PI and your username is given in the Connection preference.",
                 "Only privileged users can submit projects for other users.", null));
            return false;
        } catch (IOException e) {
            // Failing to read privileges counts as a refusal.
            GUIUtilities.error(
                    null,
                    "Error while determining save project privileges", e
            );
            return false;
        }
    }

    @Override
    public void perform() {
        // The interactor given to the constructor; it is a Store when the call comes from the GUI
        // action.
        StoreInteractor gui = (StoreInteractor)getGui();
        try {

            // Disabling the action keeps it from being started again while this run is in
            // progress; the finally block turns it back on.
            if (gui instanceof Store) {
                ((Store)gui).setEnabled(false);
            }

            Log.Logger log = Log.logger(this);
            if (log.finer()) log.finer("Storing project to repository");

            ObsProject project;
            try {
                // A failed connection is reported and perform() returns, still passing through the
                // finally block.
                connectToProjectRepository();
            } catch (ProjectRepositoryConnectionException e) {
                gui.error(e);
                return;
            }
            project = gui.getObsProject();

            // First of all, do we have the data we need?
            if (!dataOK(project,gui)) {
                // Every early return here disconnects first; the finally block disconnects again.
                log.fine("Project failed basic sanity check");
                disconnectFromProjectRepository();
                return;
            }

            // Then check that this user is either the PI or super user.
            if (!userAllowedToSubmitProject(project,gui)) {
                log.fine("Non-PI/non-staff attempted to submit project");
                disconnectFromProjectRepository();
                return;
            }

            // Did the user try to submit a DDT project that has already been submitted?
            if (project.getIsDDT() && Status.STATE_PHASE1SUBMITTED.equals(project.getStatus())) {
                // A DDT proposal already in STATE_PHASE1SUBMITTED can be neither resubmitted nor
                // stored as new, so the interactor is told and nothing is stored.
                gui.info("This DDT proposal has already been submitted.\n" +
                "Sorry, you cannot re-submit a DDT proposal nor use it as a basis for a new project");
                disconnectFromProjectRepository();
                return;
            }

            // Local copy of the store-as-new choice; the cycle migration below can set it to true
            // even when the interactor said false.
            boolean asNew = gui.isAsNew();
            if (asNew) {
                // If the store variant is a store as new, check whether to go ahead or not.
                if (!gui.confirmAsNew()) {
                    log.fine("Store cancelled");
                    disconnectFromProjectRepository();
                    return;
                }
            }

            // If submit for a new phase one, perform additional checking.
            if (Status.STATE_NEWPHASE1.equals(project.getStatus()) ||
                    Status.STATE_PHASE1SUBMITTED.equals(project.getStatus()) ) {

                // Only projects in STATE_NEWPHASE1 or STATE_PHASE1SUBMITTED go through the cycle
                // check and the time-allocation summary.
                try {

                    ObsProposal obsProposal = project.getObsProposal();

                    if (asNew || project.getIsDDT()) {
                        // DDT proposals and proposals stored as new keep their cycle.

                    } else {
                        // Check if the cycle number of the proposal matches
                        // the current cycle.

                        final String originalCycle = obsProposal.getCycle();
                        // The proposal's stored cycle is compared with the current cycle from
                        // AlmaPolicies by plain string equality.
                        final String currentCycle = AlmaPolicies.
                                getInstance().getCycleNumber();
                        
                        if (!originalCycle.equals(currentCycle)) {
                            // This proposal was made for a different cycle than the current
                            // one: it is moved to the current cycle and made a new proposal
                            // with a new project code and no previous submission information.

                            boolean previouslySubmitted = true;
                            // Here the status is either NEWPHASE1 or PHASE1SUBMITTED, so
                            // previouslySubmitted ends up true exactly for PHASE1SUBMITTED.
                            if (Status.STATE_NEWPHASE1.equals(project.getStatus())) {
                                previouslySubmitted = false;
                            }

                            if (!gui.confirmSubmitToNewerCycle(originalCycle,previouslySubmitted)) {
                                log.fine("Submit of old project to new cycle cancelled");
                                disconnectFromProjectRepository();
                                return;
                            }

                            obsProposal.setCycle(currentCycle);

                            // Forcing asNew makes the later steps give the project new entity ids,
                            // reset its status and skip the plain submit prompt.
                            asNew = true;

                            String currProjCode = project.getCode().trim();
                            // The old code is appended to the previous-proposals text, separated
                            // by commas: previous "A" with code "B" gives "A, B", and an empty
                            // previous value gives just "B". A blank code or "None Assigned" is
                            // not recorded.
                            if (!currProjCode.equals("None Assigned") && !currProjCode.isEmpty()) {
                                // Save the old project code in the "previous proposal"
                                // message of the ObsProposal

                                String prevProposalString = obsProposal.getPreviousProposals();
                                if (!prevProposalString.isEmpty()) {
                                    prevProposalString = prevProposalString + ", ";
                                }
                                prevProposalString = prevProposalString + currProjCode;
                                obsProposal.setPreviousProposals(prevProposalString);
                            }

                            // establish that the store will generate a new, unique project code.             
                            project.setCode("");
                            // An empty creation time makes the timestamp step below fill in the
                            // current UTC time.
                            project.setTimeOfCreation("");
                            obsProposal.setDateReceived(null);  
                        }
                    }

                    // Attach the TA time allocation breakdown summary.
                    obsProposal.getProposalFeedback().getTimeAllocationBreakdown();
                    // The summary is attached first, then the breakdown is read back from the
                    // proposal feedback, so the checks below see the attached data.
                    TASummaryGenerator.attachTASummary(obsProposal);

                    TimeAllocationBreakdown breakdown = obsProposal.getProposalFeedback().getTimeAllocationBreakdown();

                    log.info("TimeAllocationBreakdown " + breakdown);
                    // Verify the structure of the breakdown data.
                    if (!breakdown.testExecutives()) {
                        // Both breakdown checks only log a warning; an invalid breakdown does not
                        // stop the store.
                        log.warning("Invalid TimeAllocationBreakdown structure found.");
                    }

                    // Validates the total time session time amount.
                    if (!breakdown.testTotal()) {
                        log.warning("Invalid TimeAllocationBreakdown data found.");
                    }
                } catch (UnknownEntityException ex) {
                    // An unreadable proposal aborts the store with the error shown to the user.
                    log.severe("Problem reading proposal data");
                    disconnectFromProjectRepository();
                    gui.error(ex);
                    return;
                }
            }

            if (asNew) {
                // A project stored as a completely new project gets new entity IDs
                try {
                    // The true argument renews the entity ids for a new project. Failures are only
                    // logged at fine level, and the store goes on.
                    MendMyStruct.rewrite(project, true);
                } catch (UnknownEntityException ex) {
                    log.fine("Failure while renewing Entity-Ids of the project: " + ex);
                } catch (EntityException ex) {
                    log.fine("Failure while renewing Entity-Ids of the project: " + ex);
                }

                try {
                    // A failed status reset aborts the store, unlike the id renewal above.
                    resetStatus(project);
                } catch (IllegalArgumentException ex) {
                    log.severe("Problem resetting project status");
                    disconnectFromProjectRepository();
                    gui.error(ex);
                    return;
                } catch (UnknownEntityException ex) {
                    log.severe("Problem resetting project status");
                    disconnectFromProjectRepository();
                    gui.error(ex);
                    return;
                }
     
                // Marks the creation time for replacement by the current UTC time in the timestamp
                // step below.
                project.setTimeOfCreation("0000-00-00");
            }

            // A status outside the submittable set means the project has been submitted before, so
            // confirmResubmit is asked first.
            Collection<String> submittables = ObsProject.getSubmittableStates();
            boolean currStateIsSubmittable = submittables.contains(project.getStatus());
            boolean fromSubmit;
            fromSubmit = !currStateIsSubmittable;

            // A project that is not in a submittable state has been submitted before
            boolean storeback = gui.getVariant() == IProjectRepository.Variant.storeback;

            // A refusal returns here, and the finally block does the disconnect and re-enabling.
            if (fromSubmit && !gui.confirmResubmit()) return;

            // prompt to submit proposals
            if (!storeback && currStateIsSubmittable && !asNew) {
                // The plain submit prompt is asked only for a submit (not a storeback) of a
                // submittable project that is not stored as new.
                if (!gui.confirmSubmit()) {
                    log.fine("Submit cancelled");
                    disconnectFromProjectRepository();
                    return;
                }
            }
            
            // The userAuthenticator can be null if we are in some test or
            // command line mode.
            boolean needsConfirmation = false;
            // A user who is not the PI gets this extra prompt even after passing
            // userAllowedToSubmitProject through the STORE_AS_NON_PI privilege.
            if (userAuthenticator != null) {
                if (!project.getPI().equals(userAuthenticator.getUsername())) {
                    needsConfirmation = true;
                }
            }
            
            if (needsConfirmation && !gui.confirmSubmitAsNonPI()) {
                log.fine("Submit cancelled");
                disconnectFromProjectRepository();
                return;
            }

            // A store-as-new had its status reset already, so these state changes apply only to an
            // existing project.
            if (!asNew) {
                // If the project was Broken, it becomes Repaired and the broken SBs
                // become submitted. If it was Approved, it becomes Phase2Submitted.
                String initialState = project.getStatus();
                // Broken becomes Repaired and each Broken scheduling block becomes
                // Phase2Submitted, while Approved becomes Phase2Submitted; any other state is left
                // unchanged.
                if (initialState.equals(Status.STATE_BROKEN)) {
                    project.setStatus(Status.STATE_REPAIRED);
                    List<SchedBlock> scheds;
                    try {
                        scheds = project.getObsProgram().getObsPlan().findSchedBlocks();
                        for (SchedBlock sched : scheds) {
                            if (sched.getStatus().equals(Status.STATE_BROKEN))
                                sched.setStatus(Status.STATE_PHASE2SUBMITTED);
                        }
                    } catch (UnknownEntityException ex) {
                        disconnectFromProjectRepository();
                        gui.error(ex);
                        return;
                    }
                } else if (initialState.equals(Status.STATE_APPROVED)) {
                    project.setStatus(Status.STATE_PHASE2SUBMITTED);
                }
            }

            // Replaces the placeholder or an empty creation time with the current time, formatted
            // as yyyy-MM-dd HH:mm:ss.
            if (project.getTimeOfCreation().startsWith("0000-00-00") || project.getTimeOfCreation().equals("")) {

                DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // Fixing the time zone to UTC makes the stored time independent of the local
                // machine's zone.
                dateFormat.setTimeZone(TimeZone.getTimeZone("Etc/UTC"));
                String nowStr = dateFormat.format(new Date());
                log.info("Setting creation time  to UTC: "+nowStr);
                project.setTimeOfCreation(nowStr);
            }

            try {
                List<SchedBlock> scheds = project.getObsProgram().getObsPlan().findSchedBlocks();
                String piName = project.getPI();
                // Every scheduling block in the program's plan gets the project's current PI name,
                // so a PI change reaches all blocks.
                for (SchedBlock sb : scheds) {
                    sb.setPIName(piName);
                }

                try {
                    // The false argument selects the other rewrite mode; like the renewal above,
                    // failures are only logged and the store goes on.
                    MendMyStruct.rewrite(project, false);
                } catch (UnknownEntityException ex) {
                    log.fine("Failure while randomizing fake entity IDs: " + ex);
                } catch (EntityException ex) {
                    log.fine("Failure while randomizing fake entity IDs: " + ex);
                }

                // An entity exception from this clean-up or from the scheduling-block lookup
                // aborts the store.
                MendMyStruct.sanitizeEntityRefs(project);
            } catch (EntityException ex) {
                disconnectFromProjectRepository();
                gui.error(ex);
                return;
            } catch (UnknownEntityException ex) {
                disconnectFromProjectRepository();
                gui.error(ex);
                return;
            }
            
            // Perform submit.

            ObsProject storedProject = null;
            try {
                try {
                    // Each way out of this block closes the monitor again: after a successful
                    // store, before the force-update question, after the retry, or in the outer
                    // catch.
                    gui.busy(true, BUSY_STORING_DATA);
                    
                    // Stores with the interactor's variant and forwards remote progress through
                    // the interactor's listener.
                    storedProject = projectRepository().store(
                            project, gui.getVariant(), gui.getProgressListener() );

                    gui.busy(false, BUSY_STORING_DATA);
                    
                } catch (PersistenceException pe) {
                    // update prevention:
                    if (pe.getErrorCode() == 409) {
                        // Error code 409 means a newer version is in the archive; the monitor is
                        // closed before the question so the dialog is not hidden behind it.
                        gui.busy(false, BUSY_STORING_DATA);
                        if (gui.confirmSubmitForceUpdate()) {
                            gui.busy(true, BUSY_STORING_DATA);
                            // The retry keeps the same project and listener and changes only the
                            // variant to forceupdate.
                            storedProject = projectRepository().store(
                                    project, IProjectRepository.Variant.forceupdate, gui.getProgressListener() );
                            
                            gui.busy(false, BUSY_STORING_DATA);
                        } else {
                            // Declining the force update ends the run quietly; no error is shown.
                            return;
                        }   
                    } else {
                        // Other persistence errors are thrown again to the outer catch, which
                        // closes the monitor and reports them.
                        throw pe;
                    }
                }
            } catch (Exception ex) {
                // Any failure, including one from the force-update retry, closes the monitor and
                // is reported.
                gui.busy(false, BUSY_STORING_DATA);
                gui.error(ex);
                return;
            }
           
            // These run only after a successful store and in this order: success dialog,
            // replacement of the displayed project, then the offer to save it to disk.
            gui.info(storedProject);
            
            gui.displayAfterStore(storedProject);
            
            gui.saveProjectAfterStore();
            
        } finally {
            // Runs on every return, including early ones that already disconnected, so the action
            // is never left disabled.
            disconnectFromProjectRepository();
            if (gui instanceof Store) {
                ((Store)gui).setEnabled(true);
            }
        }
    }
    
    /**
     * Puts a project back into a new-phase state for a store-as-new. NEWPHASE1 is left alone.
     * PHASE1SUBMITTED becomes NEWPHASE1, and every other status becomes NEWPHASE2.
     */
    static void resetStatus(ObsProject project) throws
                IllegalArgumentException, UnknownEntityException {

        if (ObsProject.STATUS_NEWPHASE1.equals(project.getStatus())) return;

        String status;

        if (ObsProject.STATUS_PHASE1SUBMITTED.equals(project.getStatus())) {
            status = ObsProject.STATUS_NEWPHASE1;

            // The proposal's plan may be null, so it is stripped only when present: its scheduling
            // blocks and child unit sets are removed and its status becomes NEWPHASE1.
            ObsUnitSet obsSet = project.getObsProposal().gettrueObsPlan();
            if (obsSet != null) {
                obsSet.setOUSStatus(null);
                obsSet.setStatus(status);
    
                List<SchedBlock> removeMe = obsSet.findSchedBlocks();
                for (SchedBlock sb : removeMe)
                    obsSet.removeSchedBlock(sb);
    
                Collection<ObsUnitSet> obsPlanChildren = obsSet.findObsUnitSets();
                // The search result includes the plan itself, which is taken out so that only its
                // children are detached.
                obsPlanChildren.remove(obsSet);
                for (ObsUnitSet child : obsPlanChildren)
                    child.removeFromParent();
            }

            // in this case, the ObsProgram still has untouched ObsPlan
            ObsUnitSet programPlan =
                project.getObsProgram().gettrueObsPlan();
            // The program's plan keeps its contents and gets only its status and OUS status reset.
            if (programPlan != null) {
                programPlan.setOUSStatus(null);
                programPlan.setStatus(status);
            }
        } else {
            // true stuff is off in the ObsProgram part
            status = ObsProject.STATUS_NEWPHASE2;

            // In the NEWPHASE2 case every unit set and scheduling block found under the program's
            // plan is reset, with the detailed status objects cleared.
            ObsUnitSet rightOne = project.getObsProgram().getObsPlan();

            Collection<ObsUnitSet> obsUnitSets = rightOne.findObsUnitSets();
            for (ObsUnitSet ous : obsUnitSets) {
                ous.setStatus(status);
                ous.setOUSStatus(null);
            }

            List<SchedBlock> sbs = rightOne.findSchedBlocks();
            for (SchedBlock sb : sbs) {
                sb.setStatus(status);
                sb.setSBStatus(null);
            }
        }

        // The project's status object is cleared together with the status string, matching what
        // was done to its parts.
        project.setStatus(status);
        project.setProjectStatus(null);
    }
}
