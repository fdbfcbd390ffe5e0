package alma.obsprep.services.calibration;

import static alma.obsprep.services.calibration.CalibrationTimeModel.*;

import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.guiutil.mvc.FieldID;
import alma.obsprep.ot.boEditors.EditorWithGridBagLayout;
import alma.obsprep.services.etc.editor.SensitivityCalculatorModel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.EnumMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JComponent;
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
        super(new GridBagLayout());
        setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
        addRow(0, new JLabel("Calibration"), new JLabel("SNR"), new JLabel("Flux (Jy)"), new JLabel("Water vapour"),
                new JLabel("Calibration time"));
        for (CalType type : CalType.values()) {
            if (type == CalType.Delay) // no CalObs of its own
                continue;
            CalibrationTimeModel m = type == CalType.Phase ? model : new CalibrationTimeModel(null);
            models.put(type, m);
            Row row = new Row(m);
            addRow(models.size(), new JLabel(type.name()), row.field(SNR), row.field(FLUX), row.waterVapour(),
                    row.makeLabel(TIME));
            m.publish();
        }
    }

    private void addRow(int y, JComponent... cells) {
        GridBagConstraints gc = new GridBagConstraints();
        gc.gridy = y;
        gc.anchor = GridBagConstraints.WEST;
        gc.insets = new Insets(2, 3, 2, 3);
        for (JComponent c : cells)
            add(c, gc);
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

    /** Shows one CalObs and sends its edits; its widgets sit in the estimater's grid. */
    private static class Row extends EditorWithGridBagLayout {
        Row(CalibrationTimeModel model) {
            setModel(model);
        }

        JTextField field(FieldID fid) {
            JTextField f = new JTextField(6);
            initEvents(f, fid);
            return f;
        }

        JComboBox<String> waterVapour() {
            JComboBox<String> wv = new JComboBox<String>(SensitivityCalculatorModel.WATER_VAPOURS);
            initEvents(wv, WATER_VAPOUR);
            return wv;
        }

        @Override
        protected void addComponents(String title) {
        }
    }
}
