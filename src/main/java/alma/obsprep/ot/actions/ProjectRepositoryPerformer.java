package alma.obsprep.ot.actions;

import alma.obsprep.ot.persistence.IProjectRepository;
import alma.obsprep.ot.persistence.PersistenceException;
import alma.obsprep.ot.persistence.ProjectRepository;

/**
 * A performer that works on the project repository. It runs off the event thread, as remote
 * calls may take long; connecting and disconnecting may each be done twice.
 */
public abstract class ProjectRepositoryPerformer extends Performer implements Performer.Async {

    private final ProjectRepository repository;

    public ProjectRepositoryPerformer(Interactor gui, ProjectRepository repository) {
        super(gui);
        this.repository = repository;
    }

    protected IProjectRepository projectRepository() {
        return repository;
    }

    protected void connectToProjectRepository() throws ProjectRepositoryConnectionException {
        if (repository == null) throw new ProjectRepositoryConnectionException("No project repository", null);
        try {
            repository.connect();
        } catch (PersistenceException e) {
            throw new ProjectRepositoryConnectionException(e.getMessage(), e);
        }
    }

    protected void disconnectFromProjectRepository() {
        if (repository != null) repository.disconnect();
    }
}
