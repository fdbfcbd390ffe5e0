package alma.obsprep.guiutil.mvc;

import static org.junit.Assert.*;

import alma.obsprep.guiutil.mvc.verifiers.DoubleVerifier;
import alma.obsprep.guiutil.mvc.widgets.OTButtonGroup;
import alma.obsprep.ot.boEditors.EditorWithGridBagLayout;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTextField;

import org.junit.Test;

/** The rules the editors rest on: publishing, the edit path, widget binding, verification. */
public class MvcFrameworkTest {
	static final FieldID NAME = new FieldID("name");
	static final FieldID COUNT = new FieldID("count");

	/** A document of two fields; the count is kept as a Double. */
	static class Doc {
		String name = "first";
		double count;
	}

	static class DocModel extends Model {
		int publishes;

		DocModel(Doc doc) {
			super(doc);
		}

		public void publish() {
			publishes++;
			Doc d = (Doc) getDocument();
			if (d == null)
				return;
			publish(NAME, d.name);
			publish(COUNT, d.count);
		}

		public Object update(Editor source, FieldID fid, Object value) {
			Doc d = (Doc) getDocument();
			if (fid == NAME)
				d.name = (String) value;
			else if (fid == COUNT) {
				d.count = Double.parseDouble((String) value);
				return d.count;
			}
			return value;
		}
	}

	static class DocEditor extends EditorWithGridBagLayout {
		final JTextField name = new JTextField();
		final OTButtonGroup choice = new OTButtonGroup(new String[] { "1", "2" }, 1, null);

		DocEditor(Model m) {
			setModel(m);
			build("doc");
		}

		protected void addComponents(String title) {
			initEvents(name, NAME);
			initEvents(choice, COUNT);
			addComponent(name);
			addComponent(choice);
		}
	}

	@Test
	public void publishReachesEditorsThenSubscribers() {
		final List<String> seen = new ArrayList<String>();
		DocModel model = new DocModel(new Doc());
		assertEquals("the constructor must not publish", 0, model.publishes);
		model.addEditor(new Editor() {
			public void update(FieldID fid, Object value) {
				seen.add("editor " + fid + "=" + value);
			}

			public Model getModel() {
				return null;
			}
		});
		model.subscribe((m, fid, v) -> seen.add("subscriber " + fid + "=" + v));
		Doc second = new Doc();
		second.name = "second";
		model.setDocument(second);
		assertEquals(List.of("editor name=second", "subscriber name=second", "editor count=0.0",
				"subscriber count=0.0"), seen);
	}

	@Test
	public void editsReachTheDocumentAndSubscribersSeeTheModelsValue() {
		Doc doc = new Doc();
		DocModel model = new DocModel(null);
		DocEditor editor = new DocEditor(model);
		final List<Object> seen = new ArrayList<Object>();
		model.subscribe((m, fid, v) -> seen.add(v));
		model.setDocument(doc);
		assertEquals("first", editor.name.getText());
		seen.clear();

		editor.name.setText("typed");
		editor.name.postActionEvent();
		assertEquals("typed", doc.name);
		((javax.swing.JRadioButton) editor.choice.getComponent(1)).doClick();
		assertEquals(2.0, doc.count, 0);
		assertEquals(List.of("typed", 2.0), seen);

		// showing a value sends nothing back; null clears the text and the choice
		seen.clear();
		editor.update(NAME, null);
		editor.update(COUNT, null);
		assertEquals("", editor.name.getText());
		assertNull(editor.choice.getSelectedItem());
		assertTrue(seen.isEmpty());
		assertEquals("typed", doc.name);
	}

	@Test
	public void doubleVerifierRefusesValuesOutOfRangeAndNonNumbers() throws Exception {
		assertEquals(2.5, DoubleVerifier.parseDouble(" 2.5 ", 0, 10), 0);
		try {
			DoubleVerifier.parseDouble("-1", 0, Double.MAX_VALUE);
			fail();
		} catch (OutOfRangeException expected) {
		}
		try {
			DoubleVerifier.parseDouble("abc", 0, 10);
			fail();
		} catch (NumberFormatException expected) {
		}
		Doc doc = new Doc();
		DocEditor editor = new DocEditor(new DocModel(doc));
		editor.name.setInputVerifier(new DoubleVerifier(0, 10));
		editor.name.setText("11");
		editor.name.postActionEvent();
		assertEquals("a refused number stays out of the document", "first", doc.name);
		editor.name.setText("10");
		editor.name.postActionEvent();
		assertEquals("10", doc.name);
	}
}
