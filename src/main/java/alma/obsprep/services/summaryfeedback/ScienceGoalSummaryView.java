/*
 * Builds the Swing summary page for one Science Goal from a ScienceGoalSummaryModel. The
 * constructor attaches the model, lays out a header and two page panels, registers their labels,
 * text area and tables under the FieldID constants, and then asks the model to publish. Published
 * values come back through update, which rewrites the registered labels and shows or hides
 * optional rows such as the target-of-opportunity note, the time constraint and the extra baseband
 * container. Tables read directly from the table models held by the model. For printing and PDF
 * export, a second view is built over a fresh model on the same document, with a white background.
 */
package alma.obsprep.services.summaryfeedback;

import alma.observatorycharacteristics.capabilities.AlmaCapabilities;
import alma.obsprep.bo.enumerations.Array;
import alma.obsprep.bo.obsproject.SpectralSetupParameters;
import alma.obsprep.bo.obsproject.TemporalParameters;
import alma.obsprep.bo.schedblock.ReceiverBand;
import alma.obsprep.guiutil.mvc.FieldID;
import alma.obsprep.guiutil.mvc.Model;
import alma.obsprep.ot.boEditors.EditorWithGridBagLayout;
import alma.obsprep.services.experts.ReceiverBandProperties;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.print.Printable;
import java.text.DateFormat;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextArea;

/**
 * ScienceGoal version of the summary page
 * 
 *
 */
@SuppressWarnings("serial")
public class ScienceGoalSummaryView extends SummaryFeedbackView 
{
	/** The TA's ID */
	public final static FieldID TAID = new FieldID("ScienceGoalSummary.taId");
	
	/** The projectId */
	public final static FieldID PROPOSALID = new FieldID("ScienceGoalSummary.proposalId"); 
	
	/** If it's a TOO */
	public final static FieldID TOOID = new FieldID("ScienceGoalSummary.tooId");
	
	/** The time constraint - hidden if the time window is null */
	public final static FieldID TIMECONSTRAINT = new FieldID("ScienceGoalSummary.timeConstraint");

	/** Execution semester */
	public final static FieldID SEMESTER = new FieldID("ScienceGoalSummary.semester"); 
	
	/** The index of the selected Science Goal */
	public final static FieldID SGINDEX = new FieldID("ScienceGoalSummary.sgIndex");
	
	/** The number of Science Goals */
	public final static FieldID NSGS = new FieldID("ScienceGoalSummary.nSGs");
	
	/** The name of the Science Goal */
	public final static FieldID SGNAME = new FieldID("ScienceGoalSummary.sgName");
	
	/** The number of target sources */
	public final static FieldID NTARGETS = new FieldID("ScienceGoalSummary.nTargets");
	
	/** The description of the science goal */
	public final static FieldID DESCRIPTION = new FieldID("ScienceGoalSummary.description");
	
	/** The band number and frequency range */
	public final static FieldID BANDPROPSTITLE = new FieldID("ScienceGoalSummary.bandPropsTitle");
	
	/** Frequency property table 1 */
	public final static FieldID BANDPROPSTABLE1 = new FieldID("ScienceGoalSummary.bandPropsTable1");
	
	/** Frequency property table 2 */
	public final static FieldID BANDPROPSTABLE2 = new FieldID("ScienceGoalSummary.bandPropsTable2");
	
	/** Control parameters table */
	public final static FieldID SGCONTROLTABLE = new FieldID("ScienceGoalSummary.scControlTable");
	
	/** Default TableId for all FieldInfo Tables */
	public final static FieldID FIELDINFOTABLE = new FieldID("ScienceGoalSummary.fieldInfoTable");

	/** List of targets */
	public final static FieldID TARGETLISTTABLE = new FieldID("ScienceGoalSummary.targetlistTable");
	
	/** Title of the list of targets */
	public final static FieldID TARGETLISTTITLE = new FieldID("ScienceGoalSummary.targetlistTitle");
	
	/** List of source properties */
	public final static FieldID SOURCEPROPERTIESTABLE = new FieldID("ScienceGoalSummary.sourcePropsTable"); 
	
	/** Title of the list of source properties */
	public final static FieldID SOURCEPROPERTIESTITLE = new FieldID("ScienceGoalSummary.sourcePropsTitle"); 
	
	/** Container for additional linesets - visible only if more than one is present */
	public final static FieldID EXTRALINESETS = new FieldID("ScienceGoalSummary.extraLinesets");
	
	/** The label for the first lineset information */
	public final static FieldID LSINF0LABEL = new FieldID("ScienceGoalSummary.linesetINF");
	
	/** The label for the first lineset rms information */
	public final static FieldID LSRMS0LABEL = new FieldID("ScienceGoalSummary.linesetRMS");

	/** From 0 to 3 - up to 4 possible line sets */
	public static final FieldID[] linesetInfoTableFids = 
		{new FieldID("linesetInfoTable1"), new FieldID("linesetInfoTable2"), new FieldID("linesetInfoTable3"), new FieldID("linesetInfoTable4")};

	/** From 0 to 3 - up to 4 possible line sets */
	public static final FieldID[] linesetRmsTableFids =
			{new FieldID("linesetRMSTable1"), new FieldID("linesetRMSTable2"), new FieldID("linesetRMSTable3"), new FieldID("linesetRMSTable4")};
	
	/**
	 * The order matters. The model must be set before build, because the page builders read its
	 * table models through getModel. Publishing comes last, so the components registered during
	 * build are already in place when values arrive in update.
	 */
	public ScienceGoalSummaryView(Model model) {
		super();
		setModel(model);
		build();
		model.publish();
	}
	
	@Override
	protected ScienceGoalSummaryView createOffView () {
		 // A new model is bound to the same document instead of reusing this view's model, so the
		 // exported copy gets its own set of registered components.
		 ScienceGoalSummaryModel offModel = new ScienceGoalSummaryModel();
		 offModel.setDocument(getModel().getDocument());
		 ScienceGoalSummaryView view = new ScienceGoalSummaryView(offModel);
		 view.setBackgroundToWhite();
		 return view;
	}
	
	@Override
	public ScienceGoalSummaryModel getModel() {
		// Callers must construct this view with a ScienceGoalSummaryModel. Any other Model makes
		// this cast fail, and the page builders call it during build.
		return (ScienceGoalSummaryModel)super.getModel();
	}

	protected void build() {
		super.build("ScienceGoalSummaryView");
	}
	
	@Override
	protected void addComponents(String viewName) { 
		addComponent(createMainPanel());
	}

	// Helper to add and register JTables easily in one shot.
	private JTable registerTable(JTable table, FieldID id) {
		// Registration under the id lets the base class find the table again by FieldID. Returning
		// the same table lets the call nest inside addTableHeader.
		register(table,id);		
		return table;
	}

	// Simple helper for putting headers on tables
	protected JPanel addTableHeader(JTable table) {
		// A JTable that is not inside a scroll pane does not show its header on its own, so the
		// header is placed explicitly above the table in a BorderLayout.
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		panel.add(table.getTableHeader(), BorderLayout.NORTH);
		panel.add(table, BorderLayout.SOUTH);
		
		panel.setBorder(BorderFactory.createEtchedBorder());
		return panel;
	}
	
	
	/** 
	 * Split panels into a header and two pages.
	 */
	private ScienceGoalSummaryTableFactory tf = new ScienceGoalSummaryTableFactory();
	/**
	 * The three parts are kept in fields as well as inside the combined panel, so each part can be
	 * reached on its own.
	 */
	protected JPanel headerPanel;
	protected JPanel page1Panel;
	protected JPanel page2Panel;
	
	protected JPanel createMainPanel() {
		JPanel panel = new JPanel();
		GridBagLayout layout = new GridBagLayout();
		GridBagConstraints constraints = new GridBagConstraints();
		panel.setLayout(layout);
		
		headerPanel = createHeaderPanel();
		page1Panel = createPage1Panel();
		page2Panel = createPage2Panel();
		
		// The three parts are stacked top to bottom in this order, and horizontal fill stretches
		// each one to the width of the main panel.
		addComponent(panel, layout, constraints, headerPanel, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL);
		addComponent(panel, layout, constraints, page1Panel, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL);
		addComponent(panel, layout, constraints, page2Panel, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL);

		return panel;
	}

	// The Header holds the IDs, the semester and the Science Goal title line
	private JPanel createHeaderPanel() {
		JPanel panel = new JPanel();
		GridBagLayout layout = new GridBagLayout();
		GridBagConstraints constraints = new GridBagConstraints();
		// A west anchor with a weightx of 1.0 shares extra width between the columns and keeps
		// labels against the left edge unless a call passes another anchor.
		constraints.anchor = GridBagConstraints.WEST;
		constraints.weightx = 1.0;
		panel.setLayout(layout);
		
		EditorWithGridBagLayout.ComponentCollection cc = new EditorWithGridBagLayout.ComponentCollection();
		
		// The TA id and proposal id share the first row.
		cc.remember(makeLabel(TAID));
		cc.remember(makeLabel(PROPOSALID));
		addComponentsLine(panel, layout, constraints, cc);
		
		// The semester sits centred on its own row.
		addComponent(panel, layout, constraints, makeLabel(SEMESTER), GridBagConstraints.CENTER);
		
		addVerticalSpace(panel, layout, constraints);

		cc = new EditorWithGridBagLayout.ComponentCollection();
		// The note has fixed text and is registered by hand, because update only toggles its
		// visibility for TOOID and never changes its text.
		JLabel toolabel = makeLabel("<html>This is a ScienceGoal in the \"Target Of Opportunity\" proposal.</html>");
		register(toolabel, TOOID);
		cc.remember(toolabel);
		addComponentsLine(panel, layout, constraints, cc);;
		
		// This row will eventually dissappear if there's no time 
		cc = new EditorWithGridBagLayout.ComponentCollection();
		// update hides this label when the published time window is null.
		cc.remember(makeLabel(TIMECONSTRAINT));
		addComponentsLine(panel, layout, constraints, cc);;
		
		cc = new EditorWithGridBagLayout.ComponentCollection();
		// The index label and the " of N" count label go in one horizontal box, so together they
		// fill a single grid cell on the row.
		Box bx = Box.createHorizontalBox();
		bx.add(makeLabel(SGINDEX));
		bx.add(makeLabel(NSGS));

		cc.remember(bx);
		cc.remember(makeLabel(SGNAME)); // is centered by virtue of stealing extra space

		addComponentsLine(panel, layout, constraints, cc);;
		
		// NTargets goes on the same row as the Science Goal name, and is right justified
		constraints.gridy--;
		// addComponentsLine has already moved to the next row, so stepping gridy back by one puts
		// the target count onto the Science Goal name's row, anchored to the east edge.
		addComponent(panel, layout, constraints, makeLabel(NTARGETS), GridBagConstraints.EAST);
		
		addHorizontalSeparator(panel, layout, constraints);
		
		return panel;
	}
	
	
	private JPanel createPage1Panel() {
		JPanel panel = new JPanel();
		GridBagLayout layout = new GridBagLayout();
		GridBagConstraints constraints = new GridBagConstraints();
		// A centre anchor with a weightx of 1.0 centres each section horizontally within the page.
		constraints.anchor = GridBagConstraints.CENTER;
		constraints.weightx = 1.0;
		panel.setLayout(layout);
		 
		// The tables below are built from whatever table-model objects the model holds at this
		// point.
		ScienceGoalSummaryModel model = getModel();
		
		// Science Goal Description
		addComponent(panel, layout, constraints, makeLabel("<html><font color=maroon>Description of This Science Goal &nbsp;</font></html>"));
		addVerticalSpace(panel, layout, constraints);
		// The description area is 2 rows by 75 columns. Making it opaque and giving it an etched
		// border frames it apart from the panel background.
		JTextArea descriptionArea = makeTextArea(DESCRIPTION, 2, 75);
		addComponent(panel, layout, constraints, descriptionArea);
		descriptionArea.setOpaque(true);
		descriptionArea.setBorder(BorderFactory.createEtchedBorder());
		
		addHorizontalSeparator(panel, layout, constraints);
		
// Band Band Properties		
		addComponent(panel, layout, constraints, makeLabel(BANDPROPSTITLE));
		addVerticalSpace(panel, layout, constraints);
		// Both band property tables sit under the band title, each wrapped with its own header.
		addComponent(panel, layout, constraints, addTableHeader(registerTable(tf.createBandPropertiesTable1(model.bptm1), BANDPROPSTABLE1)));
		addComponent(panel, layout, constraints, addTableHeader(registerTable(tf.createBandPropertiesTable2(model.bptm2), BANDPROPSTABLE1)));
		
		addVerticalSpace(panel, layout, constraints);

// Science Goal Controls		
		addComponent(panel, layout, constraints, makeLabel("<html><font color=maroon>Science Goal Control Parameters&nbsp;</font></html>"));
		addVerticalSpace(panel, layout, constraints);
		addComponent(panel, layout, constraints, addTableHeader(registerTable(tf.createScienceGoalControlTable(model.sgctm), SGCONTROLTABLE)));
		
		
		addHorizontalSeparator(panel, layout, constraints);

		
// 12m Array Information
		AlmaCapabilities at = AlmaCapabilities.getInstance();
		// The antenna count is read from AlmaCapabilities when the page is built and placed into
		// the heading text. Later updates do not change it.
		addComponent(panel, layout, constraints, makeLabel("<html><font color=maroon>Use of 12m Array (" + at.getNumAntennas(Array.ARRAY_12M) + " antennas)</font></html>"));
		addVerticalSpace(panel, layout, constraints);
		// Both array tables are registered under the shared FIELDINFOTABLE id and differ only in
		// the table model chosen by the Array value.
		addComponent(panel, layout, constraints, addTableHeader(registerTable(tf.createFieldInfoTable(model.getFieldInfoTableModel(Array.ARRAY_12M)), FIELDINFOTABLE)));
		

// 7m Array Info

		addComponent(panel, layout, constraints, makeLabel("<html><font color=maroon>Use of ACA 7m Array (" + at.getNumAntennas(Array.ARRAY_7M) +" antennas) and TP Array</font></html>"));
		addVerticalSpace(panel, layout, constraints);
		addComponent(panel, layout, constraints, addTableHeader(registerTable(tf.createFieldInfoTable(model.getFieldInfoTableModel(Array.ARRAY_7M)), FIELDINFOTABLE)));
		
		addHorizontalSeparator(panel, layout, constraints);
		
// Target list
		addComponent(panel, layout, constraints, makeLabel(TARGETLISTTITLE));
		
		// We want the target/source panels coupled together
		JPanel targetlistPanel = new JPanel();
		GridBagLayout targetlayout = new GridBagLayout();
		GridBagConstraints targetBC = new GridBagConstraints();
		targetBC.anchor = GridBagConstraints.CENTER;
		targetBC.weightx = 1.0;
		targetlistPanel.setLayout(targetlayout);
		// The blank label plus vertical space mirrors the title and space at the top of the source
		// properties panel, so both tables start at the same height when they sit side by side.
		addComponent(targetlistPanel, targetlayout, targetBC,  makeLabel(" "));
		addVerticalSpace(targetlistPanel, targetlayout, targetBC);
		
		addComponent(targetlistPanel, targetlayout, targetBC, addTableHeader(registerTable(tf.createTargetListTable(model.tltm), TARGETLISTTABLE)));

		
// Source Properties
		JPanel sourcePropertiesPanel = new JPanel();
		GridBagLayout sourcelayout = new GridBagLayout();
		GridBagConstraints sourceBC = new GridBagConstraints();
		sourceBC.anchor = GridBagConstraints.CENTER;
		sourceBC.weightx = 1.0;
		sourcePropertiesPanel.setLayout(sourcelayout);
		addComponent(sourcePropertiesPanel, sourcelayout, sourceBC, makeLabel(SOURCEPROPERTIESTITLE));
		addVerticalSpace(sourcePropertiesPanel, sourcelayout, sourceBC);
		addComponent(sourcePropertiesPanel, sourcelayout, sourceBC, addTableHeader(registerTable(tf.createSourcePropertiesTable(model.sptm), SOURCEPROPERTIESTABLE)));
		
// Now combine the two.		
		JPanel combinedPanel = new JPanel();
		combinedPanel.add(targetlistPanel);
		combinedPanel.add(sourcePropertiesPanel);
		
		addComponent(panel,layout, constraints, combinedPanel);
		addHorizontalSeparator(panel, layout, constraints);

		return panel;
	}
	
	
	private JPanel createPage2Panel() {
			JPanel panel = new JPanel();
			GridBagLayout layout = new GridBagLayout();
			GridBagConstraints constraints = new GridBagConstraints();
			// A west anchor keeps the spectral labels and tables against the left edge.
			constraints.anchor = GridBagConstraints.WEST;
			constraints.weightx = 1.0;
			panel.setLayout(layout);
			
			ScienceGoalSummaryModel model = getModel();
		
// Frequiency/spectral setup
			addComponent(panel, layout, constraints, makeLabel("<html><font color=maroon>Frequency/correlator/spectral Info&nbsp;</font></html>"));
		
// Line-Set		
			// The first lineset is always shown; the others live in their own container below.
			addComponent(panel, layout, constraints, makeLabel(LSINF0LABEL));
			// Index 0 of both the model's lineset arrays and the FieldID arrays belongs to the
			// lineset that is always shown.
			addComponent(panel, layout, constraints, addTableHeader(registerTable(tf.createLineSetInfoTable(model.lineSetInfoModels[0]), linesetInfoTableFids[0])));
			addComponent(panel, layout, constraints, makeLabel(LSRMS0LABEL));
			addComponent(panel, layout, constraints, addTableHeader(registerTable(tf.createLineSetRmsTable(model.lineSetRmsModels[0]), linesetRmsTableFids[0])));
			
// Rest of Baseband Info is in its own container
			JPanel basebandsPanel = new JPanel();
			GridBagLayout basebandslayout = new GridBagLayout();
			GridBagConstraints basebandsBC = new GridBagConstraints();
			basebandsBC.anchor = GridBagConstraints.WEST;
			basebandsBC.weightx = 1.0;
			basebandsPanel.setLayout(basebandslayout);

			// The loop indexes the model's lineset arrays and both FieldID arrays with i, so all
			// of them need at least NUMBER_OF_BASEBANDS entries. The FieldID arrays hold four.
			// With i = 1 the labels read "Baseband 1 - setup" and "Baseband 1 - rms".
			for (int i=1; i<SpectralSetupParameters.NUMBER_OF_BASEBANDS; i++) {
				addComponent(basebandsPanel, basebandslayout, basebandsBC, makeLabel("Baseband " + i + " - setup"));
				addComponent(basebandsPanel, basebandslayout, basebandsBC, addTableHeader(registerTable(tf.createLineSetInfoTable(model.lineSetInfoModels[i]), linesetInfoTableFids[i])));
				addComponent(basebandsPanel, basebandslayout, basebandsBC, makeLabel("Baseband " + i + " - rms"));
				addComponent(basebandsPanel, basebandslayout, basebandsBC, addTableHeader(registerTable(tf.createLineSetRmsTable(model.lineSetRmsModels[i]), linesetRmsTableFids[i])));
			}
			// Registering the container lets update hide or show every extra baseband at once.
			register(basebandsPanel, EXTRALINESETS);
			addComponent(panel, layout, constraints, basebandsPanel);
			
			return panel;
	}
	
	@Override
	public void update(FieldID fid, Object value) {
		// Dispatch compares by identity against the static FieldID constants. Any id not matched
		// here goes to the superclass.
		if (fid==TAID) {
			updateLabel(fid, "TA's ID", (String)value);
		} else if (fid==PROPOSALID) {
			updateLabel(fid, "ProposalID", (String)value);
		} else if (fid==TOOID) {
			// The value must be a non-null Boolean, because unboxing null would throw.
			JLabel label = (JLabel)retrieve(fid);
			label.setVisible((Boolean)value);
		}else if (fid==TIMECONSTRAINT) {
			JLabel label = (JLabel)retrieve(fid);
			// A null window hides the row. Otherwise the two dates are formatted into a range.
			if (value==null)
				label.setVisible(false);
			else
				updateLabel(fid, "Time Constrained", formatTimeRange((Date[])value));
		} else if (fid==SEMESTER) {
			updateLabel(fid, "<html><font size=+2><u>" + (String)value + "</u></font></html>");
		} else if (fid==SGINDEX) {
			updateLabel(fid, "SG", ((Integer)value).toString());
		} else if (fid == NSGS) {
			updateLabel(fid, (" of " + (Integer)value));
		} else if (fid == SGNAME) {
			updateLabel(fid, (String)value);
		} else if (fid == NTARGETS) {
			// Only counts above 1 take the plural: 3 gives "3 Targets" and 1 gives "1 Target".
			String s = ((Integer)value).intValue() > 1 ? "s" : "";
			updateLabel(fid, "<html>has <font color=maroon>" + (Integer)value + " Target" + s + "</font></html>");
		} else if (fid==BANDPROPSTITLE) {
			// The published ReceiverBand is mapped to its properties, whose title string supplies
			// the heading text.
			ReceiverBandProperties rbp = ReceiverBandProperties.getReceiverBandProperties((ReceiverBand)value);
			updateLabel(fid, "<html><font color=maroon>" + rbp.getTitleString() + "</font></html>");
		} else if (fid==TARGETLISTTITLE) {
			// The number is zero-padded to two digits, so 3 shows as "03" and 12 as "12".
			String n = String.format("%02d", (Integer)value);			
			updateLabel(fid, "<html><font color=maroon>Target list for Science Goal " + n + "</font></html>");
		} else if (fid == SOURCEPROPERTIESTITLE) {
			// The published value is not used; the heading text is fixed.
			updateLabel(fid,"<html>Expected Source Properties</html>");
		} else if (fid == LSINF0LABEL || fid == LSRMS0LABEL) {
			String s = (String)value;
			JLabel label = (JLabel)retrieve(fid);
			// The same text serves both labels, with " - setup" or " - rms" appended according to
			// which one is being updated.
			String appending = fid==LSINF0LABEL ? " - setup" : " - rms";
			label.setText(s + appending);
			
			// The extra baseband container is visible unless the first lineset's label equals the
			// single-continuum constant. Each of the two label updates sets this visibility from
			// its own value.
			boolean notSingleContinuum = !s.equals(ScienceGoalSummaryParameters.LABEL_SINGLECONTINUUM_SET);
			retrieve(EXTRALINESETS).setVisible(notSingleContinuum);
		} else {
			super.update(fid, value);
		}
	}
	
	private String formatTimeRange(Date[] date) {
		// The method returns an empty string for a null array, one that does not hold exactly two
		// entries, or one with a null entry.
		if (date==null || date.length!=2 || date[0]==null || date[1]==null)
			return "";
		DateFormat format = TemporalParameters.dateTimeFormat;
		// Both dates use the shared TemporalParameters format and are joined as "start - end".
		return 	format.format(date[0]) + " - " + format.format(date[1]);
	}

	protected Printable getPrintable() {
		// Printing wraps this on-screen view directly.
		return new ScienceGoalPrintable(this);
	}

	@Override
	public PdfExporter getPageExporter() {
		// Export uses a freshly built off-screen copy, not this on-screen view.
		return new ScienceGoalExporter(createOffView());
	}
	
}
