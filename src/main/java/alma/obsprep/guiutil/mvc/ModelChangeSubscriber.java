package alma.obsprep.guiutil.mvc;

/**
 * Told of every value a model publishes and of every edit the model accepts.
 */
public interface ModelChangeSubscriber {
	void modelChanged(Model model, FieldID fid, Object newValue);
}
