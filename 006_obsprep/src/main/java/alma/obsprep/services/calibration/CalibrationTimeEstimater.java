package alma.obsprep.services.calibration;

import static alma.obsprep.services.calibration.CalibrationTimeModel.*;

import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.guiutil.mvc.FieldID;
import alma.obsprep.guiutil.mvc.verifiers.DoubleVerifier;
import alma.obsprep.ot.boEditors.EditorWithGridBagLayout;
import alma.obsprep.services.etc.editor.SensitivityCalculatorModel;

import java.awt.GridLayout;
import java.util.EnumMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Lists each calibration kind of a science goal, one row a kind: its SNR, calibrator flux and
 * water vapour choice, which can be edited, and its calibration time. The Phase row shows the
 * model given; every other kind has a model of its own.
 */
@SuppressWarnings("serial")
public class CalibrationTimeEstimater extends JPanel {
	private final Map<CalType, CalibrationTimeModel> models = new EnumMap<CalType, CalibrationTimeModel>(CalType.class);
	private final CalObsCollection calObsCollection = new CalObsCollection();

	public CalibrationTimeEstimater(CalibrationTimeModel model) {
		super(new GridLayout(0, 1, 0, 2));
		setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
		JPanel header = new JPanel(new GridLayout(1, 0, 6, 0));
		for (String s : new String[] { "Calibration", "SNR", "Flux (Jy)", "Water vapour", "Calibration time" })
			header.add(new JLabel(s));
		add(header);
		for (CalType type : CalType.values()) {
			if (type == CalType.Delay) // no CalObs of its own
				continue;
			CalibrationTimeModel m = type == CalType.Phase ? model : new CalibrationTimeModel(null);
			models.put(type, m);
			add(new Row(type, m));
		}
	}

	public CalObsCollection getCalObsCollection() {
		return calObsCollection;
	}

	/** The CalObs of each kind, made for a science goal and shown in the kind's row. */
	public class CalObsCollection {
		private final Map<CalType, CalObs> calObs = new EnumMap<CalType, CalObs>(CalType.class);

		public void setScienceGoal(ScienceGoal goal) {
			for (Map.Entry<CalType, CalibrationTimeModel> e : models.entrySet()) {
				CalObs c = CalObs.createCalObs(e.getKey(), goal);
				calObs.put(e.getKey(), c);
				e.getValue().setDocument(c);
			}
		}

		public CalObs get(CalType type) {
			return calObs.get(type);
		}
	}

	private static class Row extends EditorWithGridBagLayout {
		Row(CalType type, CalibrationTimeModel model) {
			setLayout(new GridLayout(1, 0, 6, 0));
			add(new JLabel(type.name()));
			add(field(SNR));
			add(field(FLUX));
			JComboBox<String> wv = new JComboBox<String>(SensitivityCalculatorModel.WATER_VAPOURS);
			initEvents(wv, WATER_VAPOUR);
			add(wv);
			add(makeLabel(TIME));
			setModel(model);
			model.publish();
		}

		private JTextField field(FieldID fid) {
			JTextField f = new JTextField(6);
			f.setInputVerifier(new DoubleVerifier(-Double.MAX_VALUE, Double.MAX_VALUE));
			initEvents(f, fid);
			return f;
		}

		@Override
		protected void addComponents(String title) {
		}
	}
}
