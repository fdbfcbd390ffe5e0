package alma.obsprep.services.submission;

/** Told how far a transfer to or from a remote service has come. */
public interface RemoteProgressListener {

	void remoteProgress(int current, int total, String message);
}
