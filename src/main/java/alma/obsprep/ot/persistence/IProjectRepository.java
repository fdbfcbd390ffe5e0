package alma.obsprep.ot.persistence;

import alma.obsprep.bo.obsproject.ObsProject;
import alma.obsprep.services.submission.RemoteProgressListener;

/** Where projects are submitted and stored back. */
public interface IProjectRepository {

	/**
	 * submit: a project submitted by the user; storeback: a project stored back after changes;
	 * forceupdate: a submit that overwrites a newer version held by the repository.
	 */
	enum Variant { submit, storeback, forceupdate }

	/**
	 * Stores the project and returns it as stored, with the code and version the repository gave
	 * it. A newer version held by the repository gives a PersistenceException with error code 409.
	 */
	ObsProject store(ObsProject project, Variant variant, RemoteProgressListener listener) throws PersistenceException;
}
