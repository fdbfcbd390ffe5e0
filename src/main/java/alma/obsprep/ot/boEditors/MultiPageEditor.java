package alma.obsprep.ot.boEditors;

import alma.obsprep.guiutil.mvc.Editor;
import alma.obsprep.guiutil.mvc.FieldID;
import alma.obsprep.guiutil.mvc.Model;

import java.awt.BorderLayout;
import java.awt.Font;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

/**
 * An editor made of pages, each wrapping a sub-editor under a title and some lines of
 * introduction. The pages are shown as tabs, or all stacked in one scrolling view.
 */
public class MultiPageEditor extends JPanel implements Editor {

	private final Model model;
	private final List<PagePanel> pages = new ArrayList<PagePanel>();
	private boolean allInOneView;
	/** The highest the one scrolling view asks to be, so its window fits on a screen. */
	private static final int MAX_VIEW_HEIGHT = 760;

	public MultiPageEditor(Model model) {
		super(new BorderLayout());
		this.model = model;
		model.addEditor(this);
	}

	public Model getModel() {
		return model;
	}

	/** The sub-editors show their own models; this editor has no fields of its own. */
	public void update(FieldID fid, Object value) {
	}

	public void registerSubView(Editor editor) {
	}

	public PagePanel addPage(JComponent editor, PageDescriptor descriptor, String[] introLines) {
		PagePanel page = new PagePanel(editor, descriptor, introLines);
		pages.add(page);
		layoutPages();
		return page;
	}

	/** true: all pages one below the other, in the order added, in one scrolling view; false: tabs. */
	public void showAllPageInOneView(boolean allInOneView) {
		this.allInOneView = allInOneView;
		layoutPages();
	}

	private void layoutPages() {
		removeAll();
		if (allInOneView) {
			JPanel stack = new JPanel();
			stack.setLayout(new BoxLayout(stack, BoxLayout.PAGE_AXIS));
			for (PagePanel page : pages) {
				page.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4),
						BorderFactory.createTitledBorder(page.getDescriptor().getTitle())));
				stack.add(page);
			}
			JScrollPane scroll = new JScrollPane(stack) {
				@Override
				public java.awt.Dimension getPreferredSize() {
					java.awt.Dimension d = super.getPreferredSize();
					if (d.height > MAX_VIEW_HEIGHT) {
						d.height = MAX_VIEW_HEIGHT;
						d.width += getVerticalScrollBar().getPreferredSize().width;
					}
					return d;
				}
			};
			scroll.getVerticalScrollBar().setUnitIncrement(16);
			add(scroll);
		} else {
			JTabbedPane tabs = new JTabbedPane();
			for (PagePanel page : pages) {
				page.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
				tabs.addTab(page.getDescriptor().getTitle(), new JScrollPane(page));
			}
			add(tabs);
		}
		revalidate();
		repaint();
	}

	/** What a page is called. */
	public static class PageDescriptor {
		private final String title;

		public PageDescriptor(String title) {
			this.title = title;
		}

		public String getTitle() {
			return title;
		}
	}

	/** One page: its introduction above its editor. */
	public class PagePanel extends JPanel {
		private final PageDescriptor descriptor;

		PagePanel(JComponent editor, PageDescriptor descriptor, String[] introLines) {
			super(new BorderLayout(0, 6));
			this.descriptor = descriptor;
			Box intro = Box.createVerticalBox();
			for (String line : introLines) {
				JLabel l = new JLabel(line);
				l.setFont(l.getFont().deriveFont(Font.ITALIC));
				intro.add(l);
			}
			add(intro, BorderLayout.NORTH);
			add(editor, BorderLayout.CENTER);
		}

		public PageDescriptor getDescriptor() {
			return descriptor;
		}
	}
}
