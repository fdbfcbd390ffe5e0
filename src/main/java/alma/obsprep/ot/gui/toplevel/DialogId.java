package alma.obsprep.ot.gui.toplevel;

/**
 * Names one of the program's dialogs; the id becomes the name of the dialog window, and the
 * description, when given, says what the dialog is about.
 */
public class DialogId {
	private final String id;
	private final String description;

	public DialogId(String id) {
		this(id, null);
	}

	public DialogId(String id, String description) {
		this.id = id;
		this.description = description;
	}

	@Override
	public String toString() {
		return description == null ? id : id + " (" + description + ")";
	}

	public String getId() {
		return id;
	}
}
