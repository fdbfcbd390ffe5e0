package alma.obsprep.ot.models.valuetypes;

import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.bo.obsproject.SpectralSetupParameters;
import alma.obsprep.bo.obsproject.TargetParameters;
import alma.obsprep.guiutil.mvc.Editor;
import alma.obsprep.guiutil.mvc.FieldID;
import alma.obsprep.guiutil.mvc.Model;
import alma.obsprep.util.TextUtils;
import alma.valuetypes.Frequency;
import alma.valuetypes.Velocity;

/**
 * Model of the single continuum frequency of a spectral setup: its value and unit, whether it is
 * given in the sky or at rest, and the same frequency in the other frame for the chosen target.
 */
public class ObservingFrequencyModel extends Model {

	public static final FieldID FID_CONTENT = new FieldID("ObservingFrequency.content");
	public static final FieldID FID_UNIT = new FieldID("ObservingFrequency.unit");
	public static final FieldID FID_FRAME = new FieldID("ObservingFrequency.frame");
	public static final FieldID FID_OTHER_FRAME = new FieldID("ObservingFrequency.otherFrame");
	public static final String SKY = "Sky", REST = "Rest";

	private final ObservingFrequency observingFrequency = new ObservingFrequency();

	public SpectralSetupParameters getSpectralSetupParameters() {
		return (SpectralSetupParameters) getDocument();
	}

	public ObservingFrequency getObservingFrequency() {
		return observingFrequency;
	}

	/** The velocity of the chosen target (a zero velocity without one). */
	public Velocity getTargetVelocity() {
		Object p = getSpectralSetupParameters() == null ? null : getSpectralSetupParameters().getParent();
		if (!(p instanceof ScienceGoal) || ((ScienceGoal) p).getTargetParametersCount() == 0)
			return Velocity.createVelocity();
		TargetParameters[] t = ((ScienceGoal) p).getTargetParameters();
		return t[Math.max(0, Math.min(observingFrequency.targetIndex, t.length - 1))].getSourceVelocity();
	}

	@Override
	public void publish() {
		SpectralSetupParameters ssp = getSpectralSetupParameters();
		if (ssp == null)
			return;
		Frequency f = ssp.getSingleContinuumFrequency();
		publish(FID_CONTENT, f.getContent());
		publish(FID_UNIT, f.getUnit());
		boolean sky = ssp.getIsSkyFrequency();
		publish(FID_FRAME, sky ? SKY : REST);
		double shift = getTargetVelocity().dopplerShift(Frequency.createFrequencyGHZ(1.0)).getContentInGHz();
		Frequency other = (Frequency) f.multiply(sky ? 1 / shift : shift);
		publish(FID_OTHER_FRAME, f.isZero() ? "" : "= " + TextUtils.format(other, 6) + (sky ? " at rest" : " in the sky")
				+ " for target " + (observingFrequency.targetIndex + 1));
	}

	@Override
	public Object update(Editor source, FieldID fid, Object value) {
		SpectralSetupParameters ssp = getSpectralSetupParameters();
		if (ssp == null)
			return value;
		Frequency f = ssp.getSingleContinuumFrequency();
		if (fid == FID_CONTENT) {
			try {
				f.setContent(Double.parseDouble(((String) value).trim()));
			} catch (NumberFormatException e) {
				// the old value is shown again below
			}
			value = f.getContent();
		} else if (fid == FID_UNIT && value != null) {
			f.convertToUnit((String) value);
		} else if (fid == FID_FRAME) {
			ssp.setIsSkyFrequency(SKY.equals(value));
		}
		publish();
		return value;
	}

	/** Which target the frequency in the other frame is worked out for. */
	public class ObservingFrequency {
		private int targetIndex;

		public void setTargetIndex(int targetIndex) {
			this.targetIndex = targetIndex;
			publish();
		}
	}
}
