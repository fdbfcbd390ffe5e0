package alma.obsprep.guiutil.mvc;

/**
 * Names one field of a model's document. A token: two FieldIDs are the same field only when they
 * are the same object.
 */
public class FieldID {
	private final String name;

	public FieldID(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
