/*
 * Builds a multi-page Swing editor for a single-field science goal from the sub-models of one
 * SingleFieldScienceGoalModel. The constructor creates one sub-editor per model part, registers
 * each as a sub-view and attaches context-help IDs. It then adds each sub-editor as a page with
 * short instruction texts and, last, wires listeners so that changes in one part update another.
 * main is a standalone harness: it prepares the look and feel and the model services, builds a
 * sample project with five spectral windows, and shows the editor with all pages in one view.
 */
package alma.obsprep.services.sfi;

import alma.observatorycharacteristics.capabilities.AlmaCapabilities;
import alma.obsprep.bo.TestUtilities;
import alma.obsprep.bo.obsproject.ObsProject;
import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.bo.obsproject.ScienceSpectralWindow;
import alma.obsprep.bo.obsproject.SpectralSetupParameters;
import alma.obsprep.bo.obsproposal.ObsProposal;
import alma.obsprep.ot.boEditors.MultiPageEditor;
import alma.obsprep.ot.editors.obsproject.CalibrationSetupParametersEditor;
import alma.obsprep.ot.editors.sciencegoals.FieldSetupEditor;
import alma.obsprep.ot.editors.sciencegoals.SfiControlParameterEditor;
import alma.obsprep.ot.editors.sciencegoals.SfiSpectralSetupEditor;
import alma.obsprep.ot.editors.sciencegoals.SgNoteEditor;
import alma.obsprep.ot.gui.toplevel.InitServices;
import alma.obsprep.ot.models.obsproject.RectangleModel;
import alma.valuetypes.Speed;

import javax.help.CSH;
import javax.swing.JFrame;
import javax.swing.UIManager;

public class SingleFieldScienceGoalEditor extends MultiPageEditor {

    /**
     * Kept as a field, unlike the other sub-editors, so that getControlParameterEditor can hand it
     * out and the listener wiring at the end of the constructor can reach it.
     */
    private SfiControlParameterEditor sfiControlEditor;

	public SingleFieldScienceGoalEditor(SingleFieldScienceGoalModel model) {
		super(model);

		// create subviews
		SgNoteEditor sgNoteEditor             = new SgNoteEditor(model.getSgNoteModel(), true);
		FieldSetupEditor fieldSetupEditor     = new FieldSetupEditor(model.getSgFieldSetupModel(), false, false);
		fieldSetupEditor.setName("SingleFieldScienceGoalEditor.FieldSetupEditor");
		SfiSpectralSetupEditor spectralSetupEditor  = new SfiSpectralSetupEditor(model.getSpectralSetupParametersModel());
        sfiControlEditor            = new SfiControlParameterEditor(model.getSfiControlParameterModel(), false);
		// The calibration editor takes the whole model rather than one of its sub-models.
		CalibrationSetupParametersEditor calibrationSetupParametersEditor = new CalibrationSetupParametersEditor(model);

		// register subviews
		registerSubView(sgNoteEditor);
		// Each sub-editor must be registered as a sub-view in addition to being added as a page
		// below; the two steps are separate calls on the same instances.
		registerSubView(fieldSetupEditor);
		registerSubView(spectralSetupEditor);
        registerSubView(sfiControlEditor);
		registerSubView(calibrationSetupParametersEditor);

		// Set the help location
		CSH.setHelpIDString(sgNoteEditor, "TOC-Phase 1 and Phase 2 Science Goals-General");
		CSH.setHelpIDString(fieldSetupEditor, "TOC-Phase 1 and Phase 2 Science Goals-Field Setup");
		CSH.setHelpIDString(spectralSetupEditor, "TOC-Phase 1 and Phase 2 Science Goals-Spectral Setup");
        CSH.setHelpIDString(sfiControlEditor, "TOC-Phase 1 and Phase 2 Science Goals-Control and Performance");
		CSH.setHelpIDString(calibrationSetupParametersEditor, "TOC-Phase 1 and Phase 2 Science Goals-Calibration Setup");

        // add them as pages
		PagePanel generalPanel = addPage(sgNoteEditor,                new PageDescriptor("General"), new String[] {"Enter a name and description for the purpose of this science goal.", "This text is optional but you may find it useful to keep a note."});
		// Each help ID is set both on the sub-editor and on the page panel that wraps it, so both
		// components carry the same topic.
		CSH.setHelpIDString(generalPanel, "TOC-Phase 1 and Phase 2 Science Goals-General");
		PagePanel fieldSetupPanel = addPage(fieldSetupEditor,         new PageDescriptor("Field Setup"), new String[] {"Input the source you wish to look at and your mapping specification.", "Alternatively you may define this with the Visual Editor - select the spatial tab."});
		CSH.setHelpIDString(fieldSetupPanel, "TOC-Phase 1 and Phase 2 Science Goals-Field Setup");
		PagePanel spectralSetupPanel;
		// Only the instruction text depends on the maximum spectral-window count. Exactly 4 gives
		// the one-window-per-baseband text and any other value gives the up-to-32-per-baseband
		// text; the editor and page title are the same either way.
		if ( AlmaCapabilities.getInstance().getMaxNumberSw() == 4 ) {
			spectralSetupPanel = addPage(spectralSetupEditor,
					new PageDescriptor("Spectral Setup"), 
					new String[] {
					"In the table below, it is possible to define up to four spectral windows, one per baseband.",
					"Each baseband is 2GHz wide and can be separately configured i.e. each spectral window can have a different bandwidth and resolution.",
					"Note that for bands 3, 6 and 7, it is not possible to put 3 basebands in one sideband and the fourth one in the other."});
		} else {
			spectralSetupPanel = addPage(spectralSetupEditor,
					new PageDescriptor("Spectral Setup"), 
					new String[] {
					"In the table below, it is possible to define spectral windows, up to 32 per baseband as long as the total Fraction per baseband is no more than 1.",
					"Each baseband is 2GHz wide and can be separately configured i.e. each spectral window can have a different bandwidth and resolution.",
					"Note that for bands 3, 6 and 7, it is not possible to put 3 basebands in one sideband and the fourth one in the other."});
		}
		CSH.setHelpIDString(spectralSetupPanel, "TOC-Phase 1 and Phase 2 Science Goals-Spectral Setup");
        PagePanel calPanel = addPage(calibrationSetupParametersEditor, new PageDescriptor("Calibration Setup"), new String[] {"Select calibration setup.", "If \"system\" is selected, the ALMA system will select default calibrators. "});

		CSH.setHelpIDString(calPanel, "TOC-Phase 1 and Phase 2 Science Goals-Calibration Setup");
		// Control and Performance is added last, so it is the final page even though it was
		// registered before the calibration editor.
		PagePanel controlPanel = addPage(sfiControlEditor,
		        new PageDescriptor("Control and Performance"), 
		        new String[] {"These parameters are used to control various aspects of the observations, including the required antenna configurations and integration times."});
        CSH.setHelpIDString(controlPanel, "TOC-Phase 1 and Phase 2 Science Goals-Control and Performance");
		
		// Register dependencies between the models and editors
        fieldSetupEditor.getModel().getTargetParametersModel().subscribe(sfiControlEditor);
        RectangleModel rectangleModel = model.getSgFieldSetupModel().getTargetParametersModel().getFieldModel().getRectangleModel();
        // The rectangle model's ACA updater subscribes to the control parameter model, so changes
        // on the control page reach the field rectangle.
        model.getSfiControlParameterModel().subscribe(rectangleModel.getAcaEnabledUpdater());
	}

    public SfiControlParameterEditor getControlParameterEditor() {
        return sfiControlEditor;
    }

	/**
	 * Runs the editor on its own against a hand-built science goal, outside the full application.
	 */
	public static void main(String[] args) throws Exception {
		// Set look and feel
        UIManager.LookAndFeelInfo[] plafInfos = UIManager.getInstalledLookAndFeels();
        // Metal is applied only if it is installed; otherwise the default look and feel stays in
        // place.
        for (UIManager.LookAndFeelInfo info : plafInfos) {
            if ("Metal".equals(info.getName())) {
                UIManager.setLookAndFeel(info.getClassName());
                break;
            }
        }
        // The property is set, with the backslash path as written, before InitServices runs and
        // before any model object is built.
        System.setProperty("otData.dir", "config\\otData");

        // Init the services needed by the model
        InitServices.initModelSupportClasses();

		JFrame frame = new JFrame("Single Field Spectral Setup Editor");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

        ObsProject op = ObsProject.createObsProject();
        ObsProposal proposal = ObsProposal.createObsProposal();
        // Project, proposal and science goal are linked before any values are filled in, and the
        // goal is reached only through the proposal.
        op.setObsProposal(proposal);
        ScienceGoal sg = ScienceGoal.createScienceGoal();
        proposal.addAbstractScienceGoal(sg);

        // setup some values to test the editor
        // Set Source Velocity
        sg.getKeyTargetParameters().getSourceVelocity().getCenterVelocity().setContentAndUnit(1.0e3, Speed.UNIT_KM_S);
        // Create and add science spectral window

		SpectralSetupParameters spectralSetupParameters = sg.getSpectralSetupParameters();

        spectralSetupParameters.setPolarisation(SpectralSetupParameters.POLARISATION_DOUBLE);
        // Existing windows are cleared first, so the goal holds only the five windows defined
        // below.
        spectralSetupParameters.clearAbstractScienceSpectralWindow();
        // Each window takes a frequency, a line name and two further numbers. The first three
        // share 62.5 and 0.06103515625, and the last two share 62.5 and half of that fourth value,
        // 0.030517578125.
        ScienceSpectralWindow ssw = ScienceSpectralWindow.createScienceSpectralWindow(88.6316,
                "HCN v=0 J=1-0", 62.5, 0.06103515625);
        ScienceSpectralWindow ssw1 = ScienceSpectralWindow.createScienceSpectralWindow(89.18853,
                "HCO+ v=0 1-0", 62.5, 0.06103515625);
        ScienceSpectralWindow ssw2 = ScienceSpectralWindow.createScienceSpectralWindow(89.48741000000001,
                "HOC+ v=0 1-0", 62.5, 0.06103515625);
        // try Resource-use change
        ssw.setGroupResourceUse(ScienceSpectralWindow.GROUPRESOURCEUSE_QUARTER);
        ssw1.setGroupResourceUse(ScienceSpectralWindow.GROUPRESOURCEUSE_QUARTER);
        ssw2.setGroupResourceUse(ScienceSpectralWindow.GROUPRESOURCEUSE_QUARTER);

		// Create and add another 2 science spectral windows
		ScienceSpectralWindow ssw3 = ScienceSpectralWindow.createScienceSpectralWindow(102.21757000000001,
				"NH2CHO 2(1,2)-1(0,1)", 62.5, 0.030517578125000003);
		ScienceSpectralWindow ssw4 = ScienceSpectralWindow.createScienceSpectralWindow(102.58748,
				"CF+ v=0 1-0", 62.5, 0.030517578125000003);
        // try Resource-use change
        ssw3.setGroupResourceUse(ScienceSpectralWindow.GROUPRESOURCEUSE_HALF);
        ssw4.setGroupResourceUse(ScienceSpectralWindow.GROUPRESOURCEUSE_HALF);
		// The first argument groups the windows: three go under 0, all at quarter resource use,
		// and two go under 1 at half resource use. Each gets its own second index, counting from
		// 0.
		spectralSetupParameters.addScienceSpectralWindow(0,0,ssw);
		spectralSetupParameters.addScienceSpectralWindow(0,1,ssw1);
		spectralSetupParameters.addScienceSpectralWindow(0,2,ssw2);
		spectralSetupParameters.addScienceSpectralWindow(1,0,ssw3);
		spectralSetupParameters.addScienceSpectralWindow(1,1,ssw4);
		spectralSetupParameters.setType(SpectralSetupParameters.TYPE_FULL);

		// The model is built with a null argument and receives the science goal through
		// setDocument only after the editor exists.
		SingleFieldScienceGoalModel model = new SingleFieldScienceGoalModel(null);
		SingleFieldScienceGoalEditor editor = new SingleFieldScienceGoalEditor(model);
		model.setDocument(sg);
		// Shows every page in one view before the editor is handed to the test runner.
		editor.showAllPageInOneView(true);

		TestUtilities.runTestApp(editor);
	}

}
