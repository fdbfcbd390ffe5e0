package alma.obsprep.guiutil.mvc;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds a document and stands between it and its editors. publish() shows the document: each
 * value goes to every attached editor, then to every subscriber. An editor hands a user's edit to
 * edit(), which lets update() write it into the document and tells the subscribers the value
 * update() returns.
 * <p>
 * The constructors only store the document; subclasses create their sub-models first and then
 * call setDocument() themselves when they want the document shown.
 */
public abstract class Model {

	protected Object document;
	private Model parentModel;
	private final List<Editor> editors = new CopyOnWriteArrayList<Editor>();
	private final List<ModelChangeSubscriber> subscribers = new CopyOnWriteArrayList<ModelChangeSubscriber>();
	private final Controller controller = new Controller();

	public Model() {
	}

	public Model(Object document) {
		this.document = document;
	}

	public Object getDocument() {
		return document;
	}

	public void setDocument(Object document) {
		this.document = document;
		publish();
	}

	/** Publishes every field of the document; must do nothing harmful when it is null. */
	public abstract void publish();

	/**
	 * Writes a value an editor sends into the document.
	 * @return the value as the model keeps it (a Boolean, a Double, or the value given)
	 */
	public abstract Object update(Editor source, FieldID fid, Object value);

	/** The path of a user's edit: update() the document, then tell the subscribers. */
	public Object edit(Editor source, FieldID fid, Object value) {
		Object result = update(source, fid, value);
		notifySubscribers(fid, result);
		return result;
	}

	/** Shows one value on every attached editor, then tells every subscriber. */
	protected void publish(FieldID fid, Object value) {
		for (Editor e : editors)
			e.update(fid, value);
		notifySubscribers(fid, value);
	}

	private void notifySubscribers(FieldID fid, Object value) {
		for (ModelChangeSubscriber s : subscribers)
			s.modelChanged(this, fid, value);
	}

	public void addEditor(Editor editor) {
		if (!editors.contains(editor))
			editors.add(editor);
	}

	public void subscribe(ModelChangeSubscriber subscriber) {
		subscribers.add(subscriber);
	}

	public void registerSubModel(Model subModel) {
		subModel.parentModel = this;
	}

	public Model getParentModel() {
		return parentModel;
	}

	public Controller getController() {
		return controller;
	}

	/** Re-publishes on this model the changes reported to it, e.g. by a sub-model. */
	public class Controller {
		public void modelChanged(FieldID fid, Object value) {
			publish(fid, value);
		}
	}
}
