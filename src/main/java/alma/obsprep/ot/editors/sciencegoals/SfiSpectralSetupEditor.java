/*
 * Builds a Swing panel for editing a single field science goal's spectral setup: a type selector
 * and polarization buttons, one detail group per setup type, a red label for setup errors, and,
 * when the parent model is a SingleFieldScienceGoalModel, a targets table. A value arriving under
 * FID_SPECTRALTYPE goes through update to updateView, which hides every group, republishes the
 * per-baseband sub-models of the editor about to be shown, and lays the panel out again. Both
 * SpectralSetupParametersEditor instances share this editor's model, so their table and frequency
 * listeners write feedback only while their own group is visible. Selecting a row in one baseband
 * table clears the other tables and notifies ScienceSpectralWindowSelectionListeners. Selecting a
 * target row pushes its index into the visible group's table models.
 */
package alma.obsprep.ot.editors.sciencegoals;

import alma.hla.runtime.obsprep.util.Log;
import alma.obsprep.bo.TestUtilities;
import alma.obsprep.bo.enumerations.CorrPolarization;
import alma.obsprep.bo.obsproject.AbstractScienceSpectralWindow;
import alma.obsprep.bo.obsproject.InvalidGroupIndexException;
import alma.obsprep.bo.obsproject.ObsProject;
import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.bo.obsproject.ScienceSpectralWindow;
import alma.obsprep.bo.obsproject.SpectralSetupParameters;
import alma.obsprep.bo.obsproject.data.SpectralSetupParametersData;
import alma.obsprep.bo.obsproposal.ObsProposal;
import alma.obsprep.guiutil.ColumnResizer;
import alma.obsprep.guiutil.ScrollWhenFocusedPane;
import alma.obsprep.guiutil.mvc.FieldID;
import alma.obsprep.guiutil.mvc.Model;
import alma.obsprep.guiutil.mvc.ModelChangeSubscriber;
import alma.obsprep.guiutil.mvc.widgets.OTButtonGroup;
import alma.obsprep.ot.boEditors.EditorWithGridBagLayout;
import alma.obsprep.ot.editors.spectralvisual.ResourceColumnRenderer;
import alma.obsprep.ot.editors.valuetypes.ObservingFrequencyEditor;
import alma.obsprep.ot.gui.factory.Table;
import alma.obsprep.ot.gui.toplevel.InitServices;
import alma.obsprep.ot.models.sciencegoals.SpectralSetupParametersModel;
import alma.obsprep.ot.models.spectralvisual.TargetParametersTableModel;
import alma.obsprep.services.experts.spectralline.DialogSpectralLineChooser;
import alma.obsprep.services.experts.spectralline.SpectralLineChooser;
import alma.obsprep.services.sfi.SingleFieldScienceGoalModel;
import alma.obsprep.util.GUIUtilities;
import alma.valuetypes.Speed;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.EventListener;

import javax.help.CSH;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/** Spectral setup editor for single field science goals, including the targets table.
 */
public class SfiSpectralSetupEditor extends EditorWithGridBagLayout {
    /**
     * update tells fields apart by reference (==), not by name, so these exact instances must be
     * the ones passed to initEvents and addOTButtonGroup.
     */
    public static final FieldID FID_SPECTRALTYPE = new FieldID(
            "SfiSpectralSetup.SpectralType");
    public static final FieldID FID_POLARIZATION = new FieldID(
            "SfiSpectralSetup.Polarization");
    public static final FieldID FID_FEEDBACK = new FieldID(
    "SfiSpectralSetup.Feedback");
    
    /**
     * One chooser instance is handed to both spectral setup editors built in addComponents.
     */
    private final SpectralLineChooser lineChooser;
    /**
     * Stays null unless addSourceVelocityGroup runs, which happens only for a
     * SingleFieldScienceGoalModel parent; getTargetsTable then returns null.
     */
    private JTable targetsTable;
	/**
	 * Comes from the parent SingleFieldScienceGoalModel and is null for any other parent;
	 * addSourceVelocityGroup runs under the same parent test, so the table is not built over the
	 * null model.
	 */
	private final TargetParametersTableModel targetsTableModel;
	protected SpectralSetupParametersEditor spectralLineEditor;
    protected SpectralSetupParametersEditor spectralContinuumLineEditor;
    protected ObservingFrequencyEditor singleContinuumEditor;
    /** Spectral Scan not implemented */
    protected SpectralScanPanel spectralScanPanel;
    /** Advanced mode not implemented */
    protected AdvancedSpectralPanel advancedSpectralPanel;
    protected JLabel  feedbackArea;

    /**
     * These group panels are toggled by updateView, and the listeners below use their isVisible
     * state to decide which editor is active.
     */
    JPanel spectralLineGroup;
    JPanel singleContinuumGroup;
    JPanel spectralScanGroup;
    JPanel advancedSpectralGroup;
    
    // guards against re-entrant feedback while the feedback text is being computed
    private boolean feedbackComplete;
    
    /**
     * Falls back to the shared instance returned by DialogSpectralLineChooser.getInstance().
     */
    public SfiSpectralSetupEditor(Model model) {
	    this(model, DialogSpectralLineChooser.getInstance());
	}

    /**
     * lineChooser, the model and targetsTableModel are all set before build, because addComponents
     * reads all three; publish comes last so the widgets it feeds already exist.
     */
    public SfiSpectralSetupEditor(Model model, SpectralLineChooser lineChooser) {
        this.feedbackComplete = true;
        setName("SfiSpectralSetup");
		this.lineChooser = lineChooser;
		setModel(model);
		SingleFieldScienceGoalModel sfsgModel;
		if (model != null && getMyModel().getParentModel() instanceof SingleFieldScienceGoalModel) {
			sfsgModel = (SingleFieldScienceGoalModel) getMyModel().getParentModel();
			targetsTableModel = sfsgModel.getTargetParametersTableModel();
		} else 
			targetsTableModel = null;
		build();
		
		model.publish();
    }
    
	/**
	 * Casts the stored model, so a model of another type fails here with a ClassCastException.
	 */
	public SpectralSetupParametersModel getMyModel() {
		return (SpectralSetupParametersModel) getModel();
	}

	/* (non-Javadoc)
	 * @see alma.obsprep.ot.boEditors.EditorWithGridBagLayout#build(java.lang.String)
	 */
	protected void build() {	    
		super.build("Spectral Setup");
	}
	
	public SpectralSetupParametersEditor getSpectralLineEditor() {
	    return spectralLineEditor;
	}

	public SpectralSetupParametersEditor getSpectralContinuumLineEditor() {
	    return spectralContinuumLineEditor;
	}
	
	/* (non-Javadoc)
	 * @see alma.obsprep.ot.boEditors.EditorWithGridBagLayout#addComponents(java.lang.String)
	 */
	public void addComponents(String title) {
		// These settings apply to every top-level addComponent call that follows; weighty is
		// raised later, only for the filler panel.
		constraints.anchor = GridBagConstraints.NORTH;
		constraints.weightx = 1;
		
		// Spectral Setup Type
		JPanel groupPanel = createNewGroup();
		GridBagLayout groupLayout = createNewLayout(groupPanel);
		GridBagConstraints groupConstraints = createNewConstraints();
		// The default selection is SPECTRALLINE, which matches the only detail group left visible
		// at the end of addComponents.
		OTButtonGroup button = new OTButtonGroup(
				SpectralSetupParameters.SpectralSetupTypeChoice.getKnownTypeChoiceLabels(), 1,
				SpectralSetupParameters.SpectralSetupTypeChoice.getKnownTypeChoiceTooltips());
		button.setSelectedItem(SpectralSetupParameters.SpectralSetupTypeChoice.SPECTRALLINE.label);
    	initEvents(button, FID_SPECTRALTYPE);
		addLabeledComponent(groupPanel, groupLayout, groupConstraints, "Spectral Type", button);
		
		addVerticalSpace(groupPanel, groupLayout, groupConstraints, 10);
		// Each known polarisation key is mapped to its CorrPolarization, and that entry's label
		// and tooltip are stored at the same index i, so both arrays stay aligned with the key
		// list.
		String[] labelsP = SpectralSetupParameters.getKnownPolarisationList(); 
 		String[] labels = new String [labelsP.length];
 		String[] tooltips = new String[labelsP.length];
 		int i=0;
 		for (String string : labelsP) {
    		CorrPolarization cp = CorrPolarization.getCorrPolarization(string);
    	    labels[i] = cp.label;
    	    tooltips[i] = cp.tooltip;
    	    i++;
    	}
 		addOTButtonGroup(groupPanel, groupLayout, groupConstraints, FID_POLARIZATION, "Polarization Products desired",
    			  tooltips, labels);
		JPanel group = addGroup(groupPanel, "Spectral Type");
		CSH.setHelpIDString(group, "TOC-Phase 1 and Phase 2 Science Goals-Spectral Setup-Spectral Type");
		
		// End of Spectral Setup Type
		
		spectralLineEditor =
		        new SpectralSetupParametersEditor(getMyModel(), lineChooser);
		registerSubView(spectralLineEditor);
		addSpectralSelectionListeners(spectralLineEditor);
		spectralLineEditor.addTableModelListener(new TableModelListener() {
		    public void tableChanged(TableModelEvent e) {
		        // Both editors share one model, so both see the change; only the one whose group is
		        // shown writes feedback, so the hidden editor cannot overwrite the text.
		        if (spectralLineGroup.isVisible()) {
		            // tableChanged cannot throw checked exceptions, so an
		            // InvalidGroupIndexException is printed and shown in an error dialog, and the
		            // event is then treated as handled.
		            try {
		                feedbackAdvancedSetup(e);
		            } catch (InvalidGroupIndexException e1) {
		                e1.printStackTrace();
		                GUIUtilities.error(null, "Unexpected Error", e1);
		            } //if
		        } //if
		    } //tableChanged
		});

		// The red label sits inside a titled border and is bound to FID_FEEDBACK, so it can also
		// be set through the model and is not only written by the feedback methods.
		feedbackArea = new JLabel();		
		feedbackArea.setBorder(BorderFactory.createTitledBorder("Spectral Setup Errors"));
		feedbackArea.setForeground(Color.RED);
		feedbackArea.setBackground(this.getBackground());
		initEvents(feedbackArea, FID_FEEDBACK);
		
		
		Model freqModel = getMyModel().getSingleContinuumModel();
		singleContinuumEditor = new ObservingFrequencyEditor(freqModel);
		registerSubView(singleContinuumEditor);
		// Acts only if the continuum group is shown and the parameters are of TYPE_CONTINUUM; the
		// spectral windows are recomputed before feedback is built, so the message reflects the
		// updated windows.
		freqModel.subscribe(new ModelChangeSubscriber() {
		    public void modelChanged(Model model, FieldID fieldID, Object newValue) {
		        if ((singleContinuumGroup.isVisible()
		                && getMyModel().getSpectralSetupParameters().getType() ==
		                    SpectralSetupParametersData.TYPE_CONTINUUM))
		        {
		            getMyModel().updateSpectralWindowsForContinuum();
		            feedbackSingleContinuumSetup();
		        } //if
		    } //modelChanged(Model...
		});  //subscribe(...modelChanged...
		
		// The feedback label goes in after the type group and before the detail groups.
		addComponent(feedbackArea);
		
		// Both panels are placeholders whose getSelectedScienceSpectralWindow returns null.
		spectralScanPanel = 
		        new SpectralScanPanel(SpectralSetupParameters.SpectralSetupTypeChoice.
		                SPECTRALSCAN.label);
		advancedSpectralPanel = 
		        new AdvancedSpectralPanel(SpectralSetupParameters.SpectralSetupTypeChoice.
		                SPECTRALLINE.label);
		
		spectralLineGroup = addGroup(spectralLineEditor,
		        SpectralSetupParameters.SpectralSetupTypeChoice.SPECTRALLINE.label);
		CSH.setHelpIDString(spectralLineGroup, "TOC-Phase 1 and Phase 2 Science Goals-Spectral Setup-Spectral Type Details"); 
		
		// A second editor over the same model is used inside the continuum group; updateView hides
		// its button boxes and makes its table read-only.
		spectralContinuumLineEditor = new SpectralSetupParametersEditor(getMyModel(), lineChooser);
		registerSubView(spectralContinuumLineEditor);
		addSpectralSelectionListeners(spectralContinuumLineEditor);
		spectralContinuumLineEditor.addTableModelListener(new TableModelListener() {
		    public void tableChanged(TableModelEvent e) {
		        // Mirrors the line editor's listener but is gated on the continuum group, so for a
		        // given event at most one of the two listeners writes feedback.
		        if (singleContinuumGroup.isVisible()) {
		            try {
		                feedbackAdvancedSetup(e);
		            } catch (InvalidGroupIndexException e1) {
		                e1.printStackTrace();
		                GUIUtilities.error(null, "Unexpected Error", e1);
		            } //try
		        } //if
		    } //tableChanged
		});
		
		// PAGE_AXIS stacks the frequency editor above the read-only window table.
		JPanel singleContinuum = new JPanel();
		singleContinuum.setLayout(new BoxLayout(singleContinuum, BoxLayout.PAGE_AXIS));
		singleContinuum.add(singleContinuumEditor);
		singleContinuum.add(spectralContinuumLineEditor);
		singleContinuumGroup = addGroup(singleContinuum,
		        SpectralSetupParameters.SpectralSetupTypeChoice.SINGLECONTINUUM.label);
		CSH.setHelpIDString(singleContinuumGroup, "TOC-Phase 1 and Phase 2 Science Goals-Spectral Setup-Spectral Type Details");
		addComponent(spectralScanPanel);
		addComponent(advancedSpectralPanel);
		
		// The placeholder panels act as their own groups, so updateView can toggle all four groups
		// in the same way.
		spectralScanGroup = spectralScanPanel;
		CSH.setHelpIDString(spectralScanGroup, "TOC-Phase 1 and Phase 2 Science Goals-Spectral Setup-Spectral Scan");
		advancedSpectralGroup = advancedSpectralPanel;
		CSH.setHelpIDString(advancedSpectralGroup, "TOC-Phase 1 and Phase 2 Science Goals-Spectral Setup-Spectral Scan");
		
		// only the default case (spectral line) is visible initially
		singleContinuumGroup.setVisible(false);
		spectralScanGroup.setVisible(false);
		advancedSpectralGroup.setVisible(false);
				
		// The empty panel with weighty 1 takes up the spare vertical space below the groups added
		// before it.
		constraints.weighty = 1;
		addComponent(new JPanel());
			
		// Uses the same parent test as the constructor, so targetsTableModel is non-null whenever
		// the targets group is built.
		if (getMyModel().getParentModel() instanceof SingleFieldScienceGoalModel) {
			addSourceVelocityGroup((SingleFieldScienceGoalModel) getMyModel().getParentModel());
		}
    }
	
	/**
	 * Spectral Selection panel: spectral scan
	 */
	protected class SpectralScanPanel extends NotSupportedYetPanel 
	    	implements ScienceSpectralWindowSelector
	    {
		/**
		 * Placeholder selector: getSelectedScienceSpectralWindow always reports no selection by
		 * returning null.
		 */
		SpectralScanPanel(String title) {
		    super(title);
		} //SpectralScanPanel constructor
		
		public AbstractScienceSpectralWindow getSelectedScienceSpectralWindow() {
		    return null;
		} //SpectralScanPanel.getSelectedScienceSpectralWindow
	} //SpectralScanPanel
	
	/**
	 * Spectral Selection panel: advanced mode
	 */
	protected class AdvancedSpectralPanel extends NotSupportedYetPanel
	    	implements ScienceSpectralWindowSelector
	    {
		/**
		 * Same placeholder behaviour as SpectralScanPanel, again with no selection.
		 */
		AdvancedSpectralPanel(String title) {
		    super(title);
		} //AdvancedSpectralPanel constructor

		public AbstractScienceSpectralWindow getSelectedScienceSpectralWindow() {
		    return null;
		} //getSelectedScienceSpectralWindow
	} //AdvancedSpectralPanel
	
	/**
	 * For the spectral type, a String value is not passed on: it is logged and replaced with
	 * SPECTRALLINE, while an enum value is used as it is. The widget receives the choice's label,
	 * and updateView then switches the groups. For example, value "x" logs a warning, selects the
	 * spectral line label and shows the line group.
	 */
	public void update(FieldID fid, Object value) {
		if (fid == FID_SPECTRALTYPE) {
			SpectralSetupParameters.SpectralSetupTypeChoice choice;
			if (value instanceof String) {
			    // do not publish unknown strings to OTButtonGroup.
			    Log.logger(this).warning("Unexpected value : " + value);
			    choice = SpectralSetupParameters.SpectralSetupTypeChoice.SPECTRALLINE;
			} else
				choice = (SpectralSetupParameters.SpectralSetupTypeChoice) value;
			super.update(fid, choice.label);
			
			updateView(choice);
		} else if (fid == FID_POLARIZATION) {
			// The model supplies a polarisation key string, which is turned into its display
			// label; an unknown key gives null, and a value that is not a String throws
			// ClassCastException.
			CorrPolarization cp = CorrPolarization.getCorrPolarization((String) value);
			super.update(fid, cp == null ? null : cp.label);
		} else
			super.update(fid, value);
	}

    /**
     * Shows the group that belongs to the chosen spectral setup type.
     */
    private void updateView(SpectralSetupParameters.SpectralSetupTypeChoice choice) {
        // All groups are hidden and the feedback is cleared first, so error text from the previous
        // type does not remain under the new one.
        spectralLineGroup.setVisible(false);
        singleContinuumGroup.setVisible(false);
        spectralScanGroup.setVisible(false);
        advancedSpectralGroup.setVisible(false);
        feedbackArea.setText(null);
        
        switch (choice) {
            case SPECTRALLINE:
                // Publishing each baseband sub-model again refreshes the editor that is about to
                // be shown with the current values.
                for (int i = 0; i < SpectralSetupParameters.NUMBER_OF_BASEBANDS; i++) {
                    spectralLineEditor.
                            getMyModel().getSubModel(i).publish();
                }
                // In line mode the window table can be edited; in continuum mode below it is
                // read-only.
                spectralLineEditor.setReadOnlyTable(false);
                spectralLineGroup.setVisible(true);
                singleContinuumGroup.setVisible(false);
                break;
            case SINGLECONTINUUM:
                for (int i = 0; i < SpectralSetupParameters.NUMBER_OF_BASEBANDS; i++) {
                    spectralContinuumLineEditor.
                        getMyModel().getSubModel(i).publish();
                }
                //spectral mode: continuum
                spectralContinuumLineEditor.setButtonBoxesVisible(false);
                spectralContinuumLineEditor.setReadOnlyTable(
                        true);
                singleContinuumGroup.setVisible(true);
                spectralLineGroup.setVisible(false);
                break;
            // The scan case shows only its placeholder; any other choice goes to default, gets a
            // warning, and leaves every group hidden.
            case SPECTRALSCAN: spectralScanGroup.setVisible(true); break;
            default: Log.logger(this).warning("Unexpected TypeChoice : " + choice); break;
        } //switch
        
        // Lays the panel out again at once, because group visibility has just changed.
        getLayout().layoutContainer(this);
    } //updateView(SpectralSetupParameters.SpectralSetupTypeChoice)

    /**
     * Returns without doing anything if no parameters are present. feedbackComplete skips a nested
     * call made while the text is being computed or set, and the finally block resets the flag
     * even when feedbackAdvancedSetup throws, so the exception reaches the caller without blocking
     * later feedback.
     */
    private void feedbackAdvancedSetup(TableModelEvent e)
            throws InvalidGroupIndexException
    {
        SpectralSetupParameters spsParam =
            getMyModel().getSpectralSetupParameters();
        if (spsParam == null)
            return; //nothing to do!
        
        if (feedbackComplete) {
            feedbackComplete = false;

            try {
                String feedbackString = spsParam.feedbackAdvancedSetup();
                if (feedbackArea != null)
                    feedbackArea.setText(feedbackString);
            } //
            finally {
                feedbackComplete = true;
            } //finally
        } //if
    } //feedbackAdvancedSetup
    
    /**
     * Skips the update when the sole frequency is zero, so an unset continuum frequency leaves the
     * current text as it is; unlike the advanced feedback, this method does not use the
     * re-entrancy flag.
     */
    private void feedbackSingleContinuumSetup() {
        SpectralSetupParameters spsParam =
            getMyModel().getSpectralSetupParameters();
        if (spsParam == null)
            return; //nothing to do!
        if (spsParam.getSoleFrequency().isZero())
            return;

            String feedbackString =
            spsParam.feedbackSingleContinuumSetup();
            if (feedbackArea != null)
                feedbackArea.setText(feedbackString);
    } //feedbackSingleContinuumSetup()
    
    /**
     * Listeners are called in the order they were added, and adding one twice makes it run twice.
     */
    private ArrayList<ScienceSpectralWindowSelectionListener> listeners =
            new ArrayList<ScienceSpectralWindowSelectionListener>();
    
    public void addScienceSpectralWindowSelectionListener(final ScienceSpectralWindowSelectionListener l) {
        listeners.add(l);
    } //addScienceSpectralWindowSelectionListener
    
    private void scienceSpectralWindowSelectionChanged(AbstractScienceSpectralWindow asw) {
        for (ScienceSpectralWindowSelectionListener l : listeners)
            l.scienceSpectralWindowSelectionChanged(asw);
    } //scienceSpectralWindowSelectionChanged(AbstractScienceSpectralWindow)
    
    /** Adds a ListSelectionListener to the sub-table with the given index of the editor. */
    private void addSpectralSelectionListener(final SpectralSetupParametersEditor editor,
            final int index) {
        // One such listener is attached per baseband table. It returns while its own table has no
        // selection, which is also the state each table is left in by clearSelection. Otherwise,
        // if the editor is visible, it notifies the selection listeners and then clears every
        // other index, so selecting in table 1 clears all tables except 1.
        ListSelectionListener listSelectionListener = new ListSelectionListener() {
            final SpectralSetupParametersEditor parentEditor =  editor;
            final int subEditorIndex = index;
            
            public void valueChanged(ListSelectionEvent e) {
                if (parentEditor.getSelectedScienceSpectralWindowIndex(subEditorIndex) < 0)
                    return; //not selected
                if (parentEditor.isVisible()) {
                    scienceSpectralWindowSelectionChanged(parentEditor.
                            getSelectedScienceSpectralWindow(subEditorIndex));
                    for (int i = 0; i < SpectralSetupParameters.NUMBER_OF_BASEBANDS; ++i) {
                        if (subEditorIndex == i)
                            continue; //this is the selected
                        // detach the listener while clearing so the clearing is not propagated
                        ListSelectionListener l = parentEditor.getListSelectionListener(i);
                        parentEditor.removeListSelectionListener(i, l);
                        parentEditor.clearSelection(i);
                        // The same instance is attached again, so each table ends up with its
                        // listener after the clear.
                        parentEditor.addListSelectionListener(i, l); //re-add
                    } //for
                } //if
            } //valueChanged
        };
        editor.addListSelectionListener(
                index, listSelectionListener);
    } //addSpectralSelectionListener
    
    /** If one table row is selected, the other tables are deselected,
     * but only while the editor is visible.
     */
    private void addSpectralSelectionListeners(final SpectralSetupParametersEditor editor) {
        // Attaches one listener for each baseband index, from 0 up to NUMBER_OF_BASEBANDS - 1.
        for (int i = 0; i < SpectralSetupParameters.NUMBER_OF_BASEBANDS; ++i)
            addSpectralSelectionListener(editor, i); //connect
    } //addSpectralSelectionListeners

    /**
     * Implemented here only by the two placeholder panels.
     */
    public interface ScienceSpectralWindowSelector {
        public AbstractScienceSpectralWindow getSelectedScienceSpectralWindow();
    }

    public interface ScienceSpectralWindowSelectionListener extends EventListener {
            public void scienceSpectralWindowSelectionChanged(
                    AbstractScienceSpectralWindow selectedAbstractScienceSpectralWindow);
    }
    
    public JTable getTargetsTable() {
        return targetsTable;
    }

	/**
	 * The targets table is wrapped in a ScrollWhenFocusedPane and placed in a "Targets" group. It
	 * needs a non-null targetsTableModel, for the Table and for the column sizing.
	 */
	private void addSourceVelocityGroup(SingleFieldScienceGoalModel model) {
		JPanel groupPanel = createNewGroup();
		GridBagLayout groupLayout = createNewLayout(groupPanel);
		GridBagConstraints groupConstraints = createNewConstraints();
        
		targetsTable = new Table(targetsTableModel);
		targetsTable.setName("SfiSpectralSetupEditor.targetsTable");

		//table renderers
		targetsTable.setDefaultRenderer(Object.class, new ResourceColumnRenderer());
		// The same resource renderer is used for generic and Double columns.
		targetsTable.setDefaultRenderer(Double.class, new ResourceColumnRenderer());

        // Single row selection
		targetsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		targetsTable.setColumnSelectionAllowed(false);
		targetsTable.setRowSelectionAllowed(true);
		
		// Column widths are taken from the sample values supplied by getLongValues.
		ColumnResizer.initColumnSizes(targetsTable, targetsTableModel.getLongValues());
		
		addSourceVelocitySelectionListener(targetsTable);
		
		addComponent(0, groupPanel, groupLayout, groupConstraints,
				new ScrollWhenFocusedPane(targetsTable));
		
		JPanel group = addGroup(groupPanel, "Targets");
		CSH.setHelpIDString(group, "TOC-The Visual Editors-The Visual Spectral Editor-Visual Spectral Editor for Science Goals");
    }
	
    //----------------------------------------------------------------------------------------------------------
    public void addSourceVelocitySelectionListener(JTable targetsTable) {
        // Acts only on the last, non-adjusting event. With single selection, getMaxSelectionIndex
        // is the selected row, and -1 means nothing is selected, in which case the listener
        // returns. Picking the row already handled is ignored: selecting row 2 twice pushes index
        // 2 only once. The index goes to each baseband table model of the visible group, and in
        // continuum mode also to the observing frequency.
        ListSelectionListener listSelectionListener = new ListSelectionListener() {
            private int oldTargetIndex = -1;

            public void valueChanged(ListSelectionEvent e) {
                ListSelectionModel lsm = (ListSelectionModel)e.getSource();
                boolean isAdjusting = lsm.getValueIsAdjusting();
                // Flag will be TRUE while multiple events are fired. Nothing else
                // has to be done. Only when last event is fired, flag is FALSE.
                if (!isAdjusting) {
                    int firstIndex = lsm.getMaxSelectionIndex();
                    if (firstIndex == -1)
                        return;

                    if (firstIndex == oldTargetIndex && oldTargetIndex != -1)
                        return;
                    // The index is recorded even when neither group is visible, so the same row
                    // picked again later is skipped.
                    oldTargetIndex = firstIndex;
                                
                    if (spectralLineGroup.isVisible()) {
                        for (int i = 0; i < SpectralSetupParameters.NUMBER_OF_BASEBANDS; i++) {
                            spectralLineEditor.getSubEditor(i).
                                    getMyModel().getTableModel().setTargetIndex(firstIndex);
                        }
                    } //if
                    else if (singleContinuumGroup.isVisible()) {
                        for (int i = 0; i < SpectralSetupParameters.NUMBER_OF_BASEBANDS; i++) {
                            spectralContinuumLineEditor.getSubEditor(i).
                                    getMyModel().getTableModel().setTargetIndex(firstIndex);
                        }
                        singleContinuumEditor.getModel().
                            getObservingFrequency().setTargetIndex(firstIndex);
                    } //else
                } //
            } //valueChanged
        };
        
        ListSelectionModel listSelectionModel =
                targetsTable.getSelectionModel();
        listSelectionModel.addListSelectionListener(listSelectionListener);
    }  //addSourceVelocitySelectionListener(Table)
    
    /**
     * Works like the inline listener but reads targetsTable.getSelectedRow and does not skip -1.
     * Clearing a selection after row 3 therefore pushes -1 as the target index, while -1 after an
     * earlier -1 returns at once.
     */
    class TargetListSelectionListener implements ListSelectionListener {
        private int oldTargetIndex = -1;
        
        public void valueChanged(ListSelectionEvent e) {
            ListSelectionModel lsm = (ListSelectionModel)e.getSource();
            boolean isAdjusting = lsm.getValueIsAdjusting();
            if (!isAdjusting) {
                int firstIndex = targetsTable.getSelectedRow();
                if (oldTargetIndex == firstIndex)
                    return; //already done
                
                oldTargetIndex = firstIndex;
                if (spectralLineGroup.isVisible()) {
                    for (int i = 0; i < SpectralSetupParameters.NUMBER_OF_BASEBANDS; i++) {
                        spectralLineEditor.getSubEditor(i).
                                getMyModel().getTableModel().setTargetIndex(firstIndex);
                    }
                } //if
                else if (singleContinuumGroup.isVisible()) {
                    for (int i = 0; i < SpectralSetupParameters.NUMBER_OF_BASEBANDS; i++) {
                        spectralContinuumLineEditor.getSubEditor(i).
                                getMyModel().getTableModel().setTargetIndex(firstIndex);
                    }
                    singleContinuumEditor.getModel().
                        getObservingFrequency().setTargetIndex(firstIndex);
                } //else
            } //if
        } //valueChanged

    } //class TargetListSelectionListener
    
    /**
     * Opens the editor in a frame, using the Metal look and feel if it is installed, over a sample
     * science goal that has a 1000 km/s center velocity, double polarisation and five spectral
     * windows.
     */
    public static void main(String[] args) throws Exception {
        UIManager.LookAndFeelInfo lookAndFeelInfo[] = UIManager.getInstalledLookAndFeels();
        for (UIManager.LookAndFeelInfo info : lookAndFeelInfo)
            if ("Metal".equals(info.getName())) {
                UIManager.setLookAndFeel(info.getClassName()); 
            	break;
            } //if

        // The data directory property is set before the model support classes are initialized.
        System.setProperty("otData.dir", "config\\otData");
		InitServices.initModelSupportClasses();
		
		JFrame testFrame = new JFrame("Single Field Spectral Setup Editor");
		testFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		ObsProject obsProject = ObsProject.createObsProject();
		ObsProposal obsProposal = ObsProposal.createObsProposal();
		obsProject.setObsProposal(obsProposal);
		
		ScienceGoal sg = ScienceGoal.createScienceGoal();
		obsProposal.addAbstractScienceGoal(sg);
		sg.getKeyTargetParameters().getSourceVelocity().getCenterVelocity().setContentAndUnit(1000.0, Speed.UNIT_KM_S);
		SpectralSetupParameters ssp = sg.getSpectralSetupParameters();
		ssp.setPolarisation(SpectralSetupParameters.POLARISATION_DOUBLE);
		// Existing windows are cleared, so the goal holds only the five windows added below.
		ssp.clearAbstractScienceSpectralWindow();

		ScienceSpectralWindow spw1 =
		    ScienceSpectralWindow.createScienceSpectralWindow(88.63160000, "HCN v=0 J=1-0", +0.0625000000E+03, +0.6103515625000000E-01);
		ScienceSpectralWindow spw2 =
		    ScienceSpectralWindow.createScienceSpectralWindow(89.18853000, "HCO+ v=0 1-0", +0.6250000000E+02, 0.06103515625);
		ScienceSpectralWindow spw3 =
		        ScienceSpectralWindow.createScienceSpectralWindow(89.48741000000001, "HOC+ v=0 1-0", +0.6250000000E+02, 0.06103515625);
		// The first three windows each use a quarter of their group's resources; the next two use
		// half.
		spw1.setGroupResourceUse(ScienceSpectralWindow.GROUPRESOURCEUSE_QUARTER);
		spw2.setGroupResourceUse(ScienceSpectralWindow.GROUPRESOURCEUSE_QUARTER);
		spw3.setGroupResourceUse(ScienceSpectralWindow.GROUPRESOURCEUSE_QUARTER);
		
		ScienceSpectralWindow spw4 =
		    ScienceSpectralWindow.createScienceSpectralWindow(102.21757000000001, "NH2CHO 2(1,2)-1(0,1)", +0.6250000000E+02, 0.030517578125000003);
		ScienceSpectralWindow spw5 =
		    ScienceSpectralWindow.createScienceSpectralWindow(102.58748, "CF+ v=0 1-0", +0.6250000000E+02, 0.030517578125000003);
		spw4.setGroupResourceUse(ScienceSpectralWindow.GROUPRESOURCEUSE_HALF);
		spw5.setGroupResourceUse(ScienceSpectralWindow.GROUPRESOURCEUSE_HALF);
		// spw1 to spw3 share first argument 0 with second arguments 0 to 2, and spw4 and spw5
		// share first argument 1 with 0 and 1.
		ssp.addScienceSpectralWindow(0, 0, spw1);
		ssp.addScienceSpectralWindow(0, 1, spw2);
		ssp.addScienceSpectralWindow(0, 2, spw3);
		ssp.addScienceSpectralWindow(1, 0, spw4);
		ssp.addScienceSpectralWindow(1, 1, spw5);
		ssp.setType(SpectralSetupParameters.TYPE_FULL);
		
		SingleFieldScienceGoalModel sfsModel = new SingleFieldScienceGoalModel(null);
		SpectralSetupParametersModel sspModel = sfsModel.getSpectralSetupParametersModel();
    
		// Whether the targets table is built depends on this model's parent being the
		// SingleFieldScienceGoalModel created above.
		SfiSpectralSetupEditor editor = new SfiSpectralSetupEditor(sspModel);

		// The science goal is attached to the model only after the editor has been constructed.
		sfsModel.setDocument(sg);
        
		TestUtilities.runTestApp(editor);
	}

}
