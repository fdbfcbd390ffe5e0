package alma.obsprep.bo.obsproject;

import alma.entity.xmlbinding.obsproject.SpectralSetupParametersT;
import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.observatorycharacteristics.capabilities.AlmaCapabilities;
import alma.obsprep.bo.annotations.ObservingFrequency;
import alma.obsprep.bo.enumerations.CorrPolarization;
import alma.obsprep.bo.obsproject.data.SpectralSetupParametersData;
import alma.obsprep.bo.schedblock.ReceiverBand;
import alma.obsprep.services.generator.BaseBandNotDeployableException;
import alma.valuetypes.Frequency;
import alma.valuetypes.UserFrequency;
import alma.valuetypes.Velocity;

import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The spectral setup of a goal: spectral line windows in up to four baseband groups, a single
 * continuum frequency or a spectral scan; the polarisation products; the representative
 * frequency, whose changes go to the registered RepresentativeFrequencyListeners.
 */
public class SpectralSetupParameters extends SpectralSetupParametersData {

	public static final int NUMBER_OF_BASEBANDS = 4;
	public static final double BASEBAND_WIDTH_GHZ = 2.0;
	/** Bands in which three basebands in one sideband and the fourth in the other cannot be tuned. */
	private static final List<Integer> NO_3_1_SPLIT_BANDS = Arrays.asList(3, 6, 7);
	/** Offsets from the single continuum frequency of the four continuum windows, in GHz. */
	private static final double[] CONTINUUM_OFFSETS_GHZ = { -7.0, -5.0, 5.0, 7.0 };

	public enum SpectralSetupTypeChoice {
		SPECTRALLINE("Spectral Line", "Spectral windows placed on lines, in up to four basebands", TYPE_FULL),
		SINGLECONTINUUM("Single Continuum", "Continuum at one frequency, with four full-width windows", TYPE_CONTINUUM),
		SPECTRALSCAN("Spectral Scan", "A scan over a frequency range", TYPE_SCAN);

		public final String label;
		public final String tooltip;
		public final String type;

		SpectralSetupTypeChoice(String label, String tooltip, String type) {
			this.label = label;
			this.tooltip = tooltip;
			this.type = type;
		}

		public static String[] getKnownTypeChoiceLabels() {
			String[] ret = new String[values().length];
			for (SpectralSetupTypeChoice c : values()) ret[c.ordinal()] = c.label;
			return ret;
		}

		public static String[] getKnownTypeChoiceTooltips() {
			String[] ret = new String[values().length];
			for (SpectralSetupTypeChoice c : values()) ret[c.ordinal()] = c.tooltip;
			return ret;
		}

		public static SpectralSetupTypeChoice getTypeChoice(String type) {
			for (SpectralSetupTypeChoice c : values()) if (c.type.equals(type)) return c;
			return null;
		}
	}

	private final List<RepresentativeFrequencyListener> reprFreqListeners = new ArrayList<RepresentativeFrequencyListener>();
	private final PropertyChangeListener reprFreqWatcher = e -> fireRepresentativeFrequencyUpdated();
	private final PropertyChangeListener centreFreqWatcher = e -> followRepresentativeWindow();
	private Frequency watchedReprFreq, watchedCentreFreq;

	public SpectralSetupParameters(SpectralSetupParametersT t) {
		super(t);
	}

	public SpectralSetupTypeChoice getSpectralType() {
		return SpectralSetupTypeChoice.getTypeChoice(getType());
	}

	public CorrPolarization getCorrPolarization() {
		return CorrPolarization.getCorrPolarization(getPolarisation());
	}

	/** Number of polarisation products that add to the sensitivity: 1 single, 2 dual or full. */
	public int getPolarizationFactor() {
		String p = getPolarisation();
		return POLARISATION_SINGLE_X.equals(p) || POLARISATION_SINGLE_Y.equals(p) ? 1 : 2;
	}

	public boolean isSingleContinuumSkyFrequency() {
		return TYPE_CONTINUUM.equals(getType()) && getIsSkyFrequency();
	}

	public void addRepresentativeFrequencyListener(RepresentativeFrequencyListener l) {
		if (l == null) return;
		for (RepresentativeFrequencyListener x : reprFreqListeners) if (x == l) return;
		reprFreqListeners.add(l);
	}

	public boolean removeRepresentativeFrequencyListener(RepresentativeFrequencyListener l) {
		for (int i = 0; i < reprFreqListeners.size(); i++) {
			if (reprFreqListeners.get(i) == l) { reprFreqListeners.remove(i); return true; }
		}
		return false;
	}

	/** The representative frequency, or the sole frequency while that is unset or zero. */
	public Frequency getEffectiveRepresentativeFrequency() {
		Frequency f = gettrueRepresentativeFrequency();
		return f == null || f.isZero() ? getSoleFrequency() : f;
	}

	/** Tells every listener the effective representative frequency, which is the event's source. */
	public void fireRepresentativeFrequencyUpdated() {
		RepresentativeFrequencyChangeEvent e = new RepresentativeFrequencyChangeEvent(getEffectiveRepresentativeFrequency());
		for (RepresentativeFrequencyListener l : new ArrayList<RepresentativeFrequencyListener>(reprFreqListeners)) {
			l.representativeFrequencyUpdated(e);
		}
	}

	@Override
	public void setRepresentativeFrequency(Frequency f) {
		super.setRepresentativeFrequency(f);
		reattachReprFreqCentreFrequencyListeners();
		fireRepresentativeFrequencyUpdated();
	}

	/**
	 * Watches the representative frequency (a change goes to the listeners) and the centre
	 * frequency of the representative window (the representative frequency follows it).
	 */
	public void reattachReprFreqCentreFrequencyListeners() {
		Frequency rf = getRepresentativeFrequency();
		ScienceSpectralWindow rw = getRepresentativeSpectralWindow();
		Frequency cf = rw == null ? null : rw.getCenterFrequency();
		if (watchedReprFreq != null) watchedReprFreq.removePropertyChangeListener(reprFreqWatcher);
		if (watchedCentreFreq != null) watchedCentreFreq.removePropertyChangeListener(centreFreqWatcher);
		rf.removePropertyChangeListener(reprFreqWatcher);
		rf.addPropertyChangeListener(reprFreqWatcher);
		if (cf != null) {
			cf.removePropertyChangeListener(centreFreqWatcher);
			cf.addPropertyChangeListener(centreFreqWatcher);
		}
		watchedReprFreq = rf;
		watchedCentreFreq = cf;
	}

	@Override
	public void setType(String type) {
		super.setType(type);
		fireRepresentativeFrequencyUpdated();
	}

	@Override
	public void addAbstractScienceSpectralWindow(int index, AbstractScienceSpectralWindow w) throws IndexOutOfBoundsException {
		super.addAbstractScienceSpectralWindow(index, w);
		reattachReprFreqCentreFrequencyListeners();
		fireRepresentativeFrequencyUpdated();
	}

	@Override
	public boolean removeAbstractScienceSpectralWindow(AbstractScienceSpectralWindow w) {
		boolean ret = super.removeAbstractScienceSpectralWindow(w);
		if (ret) {
			reattachReprFreqCentreFrequencyListeners();
			fireRepresentativeFrequencyUpdated();
		}
		return ret;
	}

	private void followRepresentativeWindow() {
		ScienceSpectralWindow rw = getRepresentativeSpectralWindow();
		if (rw != null) getRepresentativeFrequency().setContentAndUnit(rw.getCenterFrequency());
	}

	/** Makes w (one of this setup's windows) the representative one; its centre becomes the representative frequency. */
	public void setRepresentativeSpectralWindow(ScienceSpectralWindow w) {
		for (ScienceSpectralWindow x : getScienceSpectralWindow()) x.setRepresentativeWindow(x == w);
		reattachReprFreqCentreFrequencyListeners();
		followRepresentativeWindow();
	}

	/**
	 * The one frequency that stands for the setup when no representative frequency is set: the
	 * single continuum frequency, else the centre of the representative (or first) window, else
	 * zero.
	 */
	public Frequency getSoleFrequency() {
		if (TYPE_CONTINUUM.equals(getType())) return getSingleContinuumFrequency();
		ScienceSpectralWindow w = getRepresentativeSpectralWindow();
		if (w == null && getScienceSpectralWindowCount() > 0) w = getScienceSpectralWindow(0);
		return w == null ? Frequency.createFrequencyGHZ(0.0) : w.getCenterFrequency();
	}

	public ScienceSpectralWindow[] getScienceSpectralWindow() {
		List<ScienceSpectralWindow> ret = new ArrayList<ScienceSpectralWindow>();
		for (AbstractScienceSpectralWindow w : getAbstractScienceSpectralWindow()) {
			if (w instanceof ScienceSpectralWindow) ret.add((ScienceSpectralWindow) w);
		}
		return ret.toArray(new ScienceSpectralWindow[ret.size()]);
	}

	public ScienceSpectralWindow getScienceSpectralWindow(int index) {
		return getScienceSpectralWindow()[index];
	}

	public int getScienceSpectralWindowCount() {
		return getScienceSpectralWindow().length;
	}

	/** Puts w at position pos among the windows of baseband group; later windows of the group move up. */
	public void addScienceSpectralWindow(int group, int pos, ScienceSpectralWindow w) {
		int at = 0, inGroup = 0;
		for (AbstractScienceSpectralWindow x : getAbstractScienceSpectralWindow()) {
			if (x.getGroupIndex() < group) at++;
			else if (x.getGroupIndex() == group) inGroup++;
		}
		w.setGroupIndex(group);
		w.setIndex(Math.min(pos, inGroup));
		addAbstractScienceSpectralWindow(at + Math.min(pos, inGroup), w);
		int i = 0;
		for (AbstractScienceSpectralWindow x : getAbstractScienceSpectralWindow()) {
			if (x.getGroupIndex() == group) x.setIndex(i++);
		}
		// The first window of a setup stands for it until the user picks another.
		if (getRepresentativeSpectralWindow() == null) setRepresentativeSpectralWindow(w);
	}

	public ScienceSpectralWindow getRepresentativeSpectralWindow() {
		for (ScienceSpectralWindow w : getScienceSpectralWindow()) if (w.getRepresentativeWindow()) return w;
		return null;
	}

	/** The window with the finest spectral resolution, which needs the longest time; null if none. */
	public ScienceSpectralWindow getStringentSpectralWindow() {
		ScienceSpectralWindow ret = null;
		for (ScienceSpectralWindow w : getScienceSpectralWindow()) {
			if (ret == null || w.getSpectralResolution().getContentInGHz() < ret.getSpectralResolution().getContentInGHz()) ret = w;
		}
		return ret;
	}

	public Frequency getRepresentativeBandwidth() {
		ScienceSpectralWindow w = getRepresentativeSpectralWindow();
		if (w == null) w = getStringentSpectralWindow();
		return w == null ? Frequency.createFrequencyGHZ(0.0) : w.getEffectiveBandwidth();
	}

	/**
	 * The frequency width at which the sensitivity is wanted, by measure: the sum or the largest
	 * of the windows' bandwidths, the finest resolution, or the user's width from the goal's
	 * performance parameters.
	 */
	public Frequency getDesiredSensitivityFrequencyWidth(String measure) {
		if (PerformanceParameters.DESIREDSENSITIVITYFREQUENCYMEASURE_USER.equals(measure)) {
			PerformanceParameters pp = getPerformanceParameters();
			return pp == null ? Frequency.createFrequencyGHZ(0.0) : pp.getDesiredSensitivityReferenceFrequencyWidth();
		}
		double ghz = 0.0;
		boolean first = true;
		for (ScienceSpectralWindow w : getScienceSpectralWindow()) {
			double bw = w.getEffectiveBandwidth().getContentInGHz();
			if (PerformanceParameters.DESIREDSENSITIVITYFREQUENCYMEASURE_AGGREGATEBANDWIDTH.equals(measure)) ghz += bw;
			else if (PerformanceParameters.DESIREDSENSITIVITYFREQUENCYMEASURE_LARGESTWINDOWBANDWIDTH.equals(measure)) ghz = Math.max(ghz, bw);
			else if (PerformanceParameters.DESIREDSENSITIVITYFREQUENCYMEASURE_FINESTRESOLUTION.equals(measure)) {
				double res = w.getSpectralResolution().getContentInGHz();
				ghz = first ? res : Math.min(ghz, res);
			} else throw new IllegalArgumentException("unknown sensitivity frequency measure: " + measure);
			first = false;
		}
		return Frequency.createFrequencyGHZ(ghz);
	}

	/** The width for the measure the goal's performance parameters choose (aggregate bandwidth without them). */
	public UserFrequency getDesiredSensitivityFrequencyWidth() {
		PerformanceParameters pp = getPerformanceParameters();
		String measure = pp == null ? PerformanceParameters.DESIREDSENSITIVITYFREQUENCYMEASURE_AGGREGATEBANDWIDTH : pp.getDesiredSensitivityFrequencyMeasure();
		if (pp != null && PerformanceParameters.DESIREDSENSITIVITYFREQUENCYMEASURE_USER.equals(measure)) {
			return pp.getDesiredSensitivityReferenceFrequencyWidth();
		}
		UserFrequency ret = UserFrequency.createUserFrequency();
		ret.setContentAndUnit(getDesiredSensitivityFrequencyWidth(measure));
		ret.setObservingFrequency(getRepresentativeFrequency());
		return ret;
	}

	private PerformanceParameters getPerformanceParameters() {
		BusinessObject p = getParent();
		return p instanceof ScienceGoal ? ((ScienceGoal) p).getPerformanceParameters() : null;
	}

	/**
	 * Replaces the windows by the four continuum windows around f (a sky or rest frequency, with
	 * the source velocity v) and makes f the representative frequency.
	 */
	public void updateSingleContinuumWindows(Frequency f, Velocity v, ObservingFrequency.FrequencyType type, CorrPolarization pol) {
		boolean sky = type == ObservingFrequency.FrequencyType.SKY_FREQUENCY;
		setType(TYPE_CONTINUUM);
		setIsSkyFrequency(sky);
		if (pol != null) setPolarisation(pol.name());
		setSingleContinuumFrequency(f.deepCopy());
		// the windows hold rest frequencies, whose sky frequencies sit at the offsets from the sky centre
		double ghz = (sky ? f : v.dopplerShift(f)).getContentInGHz();
		double restPerSky = 1.0 / v.dopplerShift(Frequency.createFrequencyGHZ(1.0)).getContentInGHz();
		clearAbstractScienceSpectralWindow();
		for (int i = 0; i < CONTINUUM_OFFSETS_GHZ.length; i++) {
			ScienceSpectralWindow w = ScienceSpectralWindow.createScienceSpectralWindow(
					(ghz + CONTINUUM_OFFSETS_GHZ[i]) * restPerSky, "continuum", 2000.0, 15.625);
			addScienceSpectralWindow(i, 0, w);
		}
		getRepresentativeFrequency().setContentAndUnit(f);
	}

	/**
	 * Tunes LO1 so that every window lies in the IF range of the receiver band on one side of it
	 * or the other (only above it for a single-sideband receiver), each baseband's windows on one
	 * side, as near to the middle of the windows as possible.
	 *
	 * @throws BaseBandNotDeployableException when no tuning fits all windows
	 */
	public void verifyBasebandSetting() throws BaseBandNotDeployableException {
		ScienceSpectralWindow[] ws = getScienceSpectralWindow();
		if (ws.length == 0) {
			if (TYPE_CONTINUUM.equals(getType())) getLO1Frequency().setContentAndUnit(getSingleContinuumFrequency());
			return;
		}
		double[] lo = new double[ws.length], hi = new double[ws.length];
		int[] groups = new int[ws.length];
		double min = Double.MAX_VALUE, max = -Double.MAX_VALUE;
		for (int i = 0; i < ws.length; i++) {
			double c = ws[i].getCenterFrequencySky().getContentInGHz(), half = ws[i].getBandWidth().getContentInGHz() / 2;
			groups[i] = ws[i].getGroupIndex();
			lo[i] = c - half;
			hi[i] = c + half;
			min = Math.min(min, lo[i]);
			max = Math.max(max, hi[i]);
		}
		double mid = (min + max) / 2, best = Double.NaN;
		ReceiverBand band;
		try {
			band = ReceiverBand.getReceiverBand(Frequency.createFrequencyGHZ(mid));
		} catch (IllegalArgumentException e) {
			throw new BaseBandNotDeployableException("the windows around " + mid + " GHz lie in no receiver band");
		}
		double ifMin = band.getIFMin(), ifMax = band.getIFMax();
		boolean lsbToo = !"SSB".equals(band.getType());
		boolean no31 = NO_3_1_SPLIT_BANDS.contains(band.getNumber());
		List<Double> candidates = new ArrayList<Double>();
		candidates.add(mid);
		for (int i = 0; i < ws.length; i++) {
			for (double edge : new double[] { lo[i], hi[i] }) {
				for (double d : new double[] { ifMin, ifMax }) { candidates.add(edge - d); candidates.add(edge + d); }
			}
		}
		for (double c : candidates) {
			if (fitsIF(c, lo, hi, groups, ifMin, ifMax, lsbToo, no31) && (Double.isNaN(best) || Math.abs(c - mid) < Math.abs(best - mid))) best = c;
		}
		if (Double.isNaN(best)) {
			throw new BaseBandNotDeployableException("no LO1 tuning puts the windows between "
					+ min + " and " + max + " GHz inside the IF range of " + ifMin + "-" + ifMax + " GHz of " + band.getName());
		}
		getLO1Frequency().setContentAndUnit(Frequency.createFrequencyGHZ(best));
	}

	/**
	 * Whether every window lies in the IF range on one side of lo1, the windows of one baseband
	 * all on the same side, and (where no31) not three basebands on one side and one on the other.
	 */
	private static boolean fitsIF(double lo1, double[] lo, double[] hi, int[] groups, double ifMin, double ifMax, boolean lsbToo, boolean no31) {
		final double eps = 1e-9;
		int[] side = new int[NUMBER_OF_BASEBANDS];
		for (int i = 0; i < lo.length; i++) {
			boolean usb = lo[i] >= lo1 + ifMin - eps && hi[i] <= lo1 + ifMax + eps;
			boolean lsb = lsbToo && hi[i] <= lo1 - ifMin + eps && lo[i] >= lo1 - ifMax - eps;
			if (!usb && !lsb) return false;
			int s = usb ? 1 : -1, g = Math.floorMod(groups[i], NUMBER_OF_BASEBANDS);
			if (side[g] == -s) return false;
			side[g] = s;
		}
		int upper = 0, lower = 0;
		for (int s : side) { if (s > 0) upper++; else if (s < 0) lower++; }
		return !(no31 && (upper == 3 && lower == 1 || upper == 1 && lower == 3));
	}

	/**
	 * The problems of a spectral line setup, as HTML lines ("" when there are none): baseband
	 * groups whose windows take more than the whole baseband, are too many or span more than its
	 * 2 GHz; windows no LO1 tuning can place.
	 *
	 * @throws InvalidGroupIndexException if a window lies in no baseband group
	 */
	public String feedbackAdvancedSetup() throws InvalidGroupIndexException {
		double[] use = new double[NUMBER_OF_BASEBANDS];
		int[] count = new int[NUMBER_OF_BASEBANDS];
		double[] min = new double[NUMBER_OF_BASEBANDS], max = new double[NUMBER_OF_BASEBANDS];
		for (ScienceSpectralWindow w : getScienceSpectralWindow()) {
			int g = w.getGroupIndex();
			if (g < 0 || g >= NUMBER_OF_BASEBANDS) {
				throw new InvalidGroupIndexException("spectral window " + w.shortDescription() + " is in baseband group " + g);
			}
			double c = w.getCenterFrequency().getContentInGHz(), half = w.getBandWidth().getContentInGHz() / 2;
			min[g] = count[g] == 0 ? c - half : Math.min(min[g], c - half);
			max[g] = count[g] == 0 ? c + half : Math.max(max[g], c + half);
			count[g]++;
			use[g] += w.getGroupResourceFraction();
		}
		int maxPerBaseband = Math.max(1, AlmaCapabilities.getInstance().getMaxNumberSw() / NUMBER_OF_BASEBANDS);
		List<String> problems = new ArrayList<String>();
		for (int g = 0; g < NUMBER_OF_BASEBANDS; g++) {
			String bb = "Baseband " + (g + 1) + ": ";
			if (use[g] > 1.0 + 1e-9) problems.add(bb + "the windows use " + use[g] + " of its resources (at most 1)");
			if (count[g] > maxPerBaseband) problems.add(bb + count[g] + " windows (at most " + maxPerBaseband + ")");
			if (max[g] - min[g] > BASEBAND_WIDTH_GHZ + 1e-9) problems.add(bb + "the windows span more than its " + BASEBAND_WIDTH_GHZ + " GHz");
		}
		addDeployProblem(problems);
		return toHtml(problems);
	}

	/** The problem of a single continuum setup, as HTML ("" when there is none). */
	public String feedbackSingleContinuumSetup() {
		List<String> problems = new ArrayList<String>();
		addDeployProblem(problems);
		return toHtml(problems);
	}

	private void addDeployProblem(List<String> problems) {
		try {
			verifyBasebandSetting();
		} catch (BaseBandNotDeployableException e) {
			problems.add("The spectral windows cannot be observed with one tuning: " + e.getMessage());
		}
	}

	private static String toHtml(List<String> lines) {
		return lines.isEmpty() ? "" : "<html>" + String.join("<br>", lines) + "</html>";
	}
}
