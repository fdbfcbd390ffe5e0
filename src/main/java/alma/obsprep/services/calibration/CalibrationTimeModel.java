/*
 * Holds one CalObs as its document, which is null until a science goal is chosen. publish() pushes
 * the text of four fields to the editors. update() parses an edit into the CalObs and then
 * republishes everything, so the calibration time follows each accepted change.
 */
package alma.obsprep.services.calibration;

import static alma.obsprep.services.etc.editor.SensitivityCalculatorModel.WATER_VAPOURS;
import static alma.obsprep.services.etc.editor.SensitivityCalculatorModel.format;

import alma.obsprep.guiutil.mvc.Editor;
import alma.obsprep.guiutil.mvc.FieldID;
import alma.obsprep.guiutil.mvc.Model;
import alma.obsprep.guiutil.mvc.OutOfRangeException;
import alma.obsprep.guiutil.mvc.verifiers.DoubleVerifier;
import alma.obsprep.services.etc.SourceNeverVisibleException;
import alma.obsprep.services.experts.InvalidFrequencyException;
import alma.valuetypes.Flux;
import alma.valuetypes.Time;

import java.util.Arrays;

/**
 * The model of one CalObs: its SNR, calibrator flux and water vapour choice, and the calibration
 * time they give (or why there is none). An edit that is no positive number is refused and the
 * old value shown again.
 */
public class CalibrationTimeModel extends Model {
    /**
     * These ids are shared with the estimater's row widgets, which bind to them through a static
     * import.
     */
    public static final FieldID SNR = new FieldID("SNR"), FLUX = new FieldID("Flux"),
            WATER_VAPOUR = new FieldID("Water vapour"), TIME = new FieldID("Calibration time");

    public CalibrationTimeModel(Object document) {
        super(document);
    }

    public CalObs getCalObs() {
        // The document is null before setDocument is given a CalObs.
        return (CalObs) document;
    }

    @Override
    public void publish() {
        // Publishing TIME recomputes calTime(), so a new SNR or flux shows its effect on the time
        // at once.
        for (FieldID fid : new FieldID[] { SNR, FLUX, WATER_VAPOUR, TIME })
            publish(fid, value(fid));
    }

    /** The text a field shows. */
    private Object value(FieldID fid) {
        CalObs c = getCalObs();
        // With no CalObs, only the time field carries text, and that text is a prompt.
        if (c == null)
            return fid == TIME ? "select a science goal" : null;
        if (fid == SNR)
            return format(c.getSNR());
        if (fid == FLUX)
            return format(c.getFlux().getContentInUnits(Flux.UNIT_JY));
        if (fid == WATER_VAPOUR)
            return WATER_VAPOURS[c.getWvChoice() + 1];
        try {
            return format(c.calTime().getContentInUnits(Time.UNIT_S)) + " s";
        } catch (InvalidFrequencyException | SourceNeverVisibleException e) {
            // A frequency outside every band, or a source that never rises, shows its message in
            // place of a time.
            return e.getMessage();
        }
    }

    @Override
    public Object update(Editor source, FieldID fid, Object value) {
        CalObs c = getCalObs();
        // A null value becomes "null", which fails to parse and is refused.
        String text = String.valueOf(value).trim();
        if (c != null)
            try {
                if (fid == SNR)
                    c.setSNR(DoubleVerifier.parseDouble(text, Double.MIN_VALUE, Double.MAX_VALUE));
                else if (fid == FLUX)
                    c.setFlux(Flux.createFlux(DoubleVerifier.parseDouble(text, Double.MIN_VALUE, Double.MAX_VALUE), Flux.UNIT_JY));
                else if (fid == WATER_VAPOUR)
                    c.setWvChoice(Arrays.asList(WATER_VAPOURS).indexOf(text) - 1);
            } catch (NumberFormatException | OutOfRangeException e) {
                // refused: the old value is shown again
            }
        // Everything is republished, and the edited field's current value is returned, so a
        // refused edit shows the old value again.
        publish();
        return value(fid);
    }
}
