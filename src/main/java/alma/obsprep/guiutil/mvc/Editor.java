package alma.obsprep.guiutil.mvc;

/**
 * A view of a model: shows the values the model publishes.
 */
public interface Editor {
	void update(FieldID fid, Object value);

	Model getModel();
}
