/*
 * Builds small SpectralSpecs and runs SpectralSpecValidator's local checks on each, one test per
 * rule. spec creates a new scheduling block holding the spec, with one baseband per given sky
 * frequency and a 3 GHz window in each; target links a field source and target to that block,
 * optionally with science parameters. validate collects the problems from a fresh list, and only
 * asserts there is exactly one, with the expected severity.
 */
package alma.obsprep.ot.valdef.schedblock;

import static org.junit.Assert.*;

import alma.obsprep.bo.schedblock.BLBaseBandConfig;
import alma.obsprep.bo.schedblock.BaseBandSpecification;
import alma.obsprep.bo.schedblock.BeamSwitchingCycle;
import alma.obsprep.bo.schedblock.BeamSwitchingState;
import alma.obsprep.bo.schedblock.FieldSource;
import alma.obsprep.bo.schedblock.FrequencySwitchingCycle;
import alma.obsprep.bo.schedblock.FrequencySwitchingState;
import alma.obsprep.bo.schedblock.SchedBlock;
import alma.obsprep.bo.schedblock.ScienceParameters;
import alma.obsprep.bo.schedblock.SpectralSpec;
import alma.obsprep.bo.schedblock.SpectralWindow;
import alma.obsprep.bo.schedblock.Target;
import alma.obsprep.ot.gui.toplevel.InitServices;
import alma.obsprep.ot.valdef.ProblemListModel;
import alma.obsprep.problems.DefaultProblem;
import alma.obsprep.problems.DefaultProblem.Severity;
import alma.valuetypes.Frequency;
import alma.valuetypes.Time;
import java.util.Collections;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;

/** One SpectralSpec per rule of SpectralSpecValidator. */
public class SpectralSpecValidatorTest {

    /**
     * The block of the latest spec; each call to spec replaces it, so target must follow the spec
     * call it belongs to.
     */
    private SchedBlock sb;

    @BeforeClass
    public static void init() {
        InitServices.initModelSupportClasses();
    }

    /** A spec of the given band with one baseband per sky frequency (GHz), each with a window at 3 GHz. */
    private SpectralSpec spec(String band, double... skyGHz) {
        sb = SchedBlock.createSchedBlock();
        SpectralSpec ss = SpectralSpec.createSpectralSpec();
        ss.setName("ss1");
        ss.getFrequencySetup().setReceiverBand(band);
        sb.addSpectralSpec(ss);
        // Each frequency adds a baseband specification and a baseband config pointing at it, so
        // the configs stay in the order the frequencies are given.
        for (double f : skyGHz) {
            BaseBandSpecification bbs = BaseBandSpecification.createBaseBandSpecification();
            bbs.setCenterFrequency(Frequency.createFrequencyGHZ(f));
            ss.getFrequencySetup().addBaseBandSpecification(bbs);
            BLBaseBandConfig bbc = BLBaseBandConfig.createBLBaseBandConfig();
            ss.getCorrelatorConfiguration().addBaseBandConfig(bbc);
            bbc.setBaseBandSpecification(bbs);
            SpectralWindow sw = SpectralWindow.createSpectralWindow();
            sw.setCenterFrequency(Frequency.createFrequencyGHZ(3.0));
            bbc.addSpectralWindow(sw);
        }
        return ss;
    }

    private Target target(SpectralSpec ss, boolean science) {
        FieldSource fs = FieldSource.createFieldSource();
        sb.addFieldSource(fs);
        Target t = Target.createTarget();
        sb.addTarget(t);
        t.setFieldSource(fs);
        t.setSpectralSpec(ss);
        // Without science parameters the target is treated as a calibration target.
        if (science) {
            ScienceParameters sp = ScienceParameters.createScienceParameters();
            sb.addObservingParameters(sp);
            t.addObservingParameters(sp);
        }
        return t;
    }

    private static List<DefaultProblem> validate(SpectralSpec ss) {
        // Only localValidate runs, so problems come from this spec's own rules alone.
        ProblemListModel problems = new ProblemListModel();
        new SpectralSpecValidator().localValidate(ss, problems);
        return Collections.list(problems.elements());
    }

    private static DefaultProblem only(List<DefaultProblem> problems, Severity severity) {
        // The problem list is the failure message, so an unexpected extra problem is shown.
        assertEquals(problems.toString(), 1, problems.size());
        assertEquals(severity, problems.get(0).getSeverity());
        return problems.get(0);
    }

    @Test
    public void goodSpecGivesNoProblemAndUnusedSpecAWarning() {
        SpectralSpec ss = spec("ALMA_RB_03", 100.0);
        // A spec no target uses gives a warning containing "not used".
        assertTrue(only(validate(ss), Severity.WARNING).getText().contains("not used"));
        target(ss, true);
        assertEquals(Collections.emptyList(), validate(ss));
        // 84-90 GHz is in bands 2 and 3: the tuning takes band 3 whichever baseband comes first
        for (double[] sky : new double[][] { { 88, 100 }, { 100, 88 }, { 86, 98 }, { 98, 86 } }) {
            // Each frequency order builds a fresh spec and block, and each must pass without
            // problems.
            ss = spec("ALMA_RB_03", sky);
            target(ss, true);
            assertEquals(Collections.emptyList(), validate(ss));
        }
    }

    @Test
    public void switchingTypeMustMatchItsCycleAndBinsStartFromOne() {
        SpectralSpec ss = spec("ALMA_RB_03", 100.0);
        target(ss, true);
        ss.setSwitchingType(SpectralSpec.SWITCHINGTYPE_FREQUENCY_SWITCHING);
        // Frequency switching without a cycle is an error whose source is the spec itself.
        assertSame(ss, only(validate(ss), Severity.ERROR).getSource());

        FrequencySwitchingCycle fsc = FrequencySwitchingCycle.createFrequencySwitchingCycle();
        ss.setAbstractSwitchingCycle(fsc);
        // An empty frequency switching cycle only gives a warning.
        only(validate(ss), Severity.WARNING);
        FrequencySwitchingState good = FrequencySwitchingState.createFrequencySwitchingState();
        FrequencySwitchingState bad = FrequencySwitchingState.createFrequencySwitchingState();
        good.setBin(1);
        bad.setBin(0);
        fsc.addFrequencySwitchingState(good);
        fsc.addFrequencySwitchingState(bad);
        // Bin 1 passes while bin 0 gives an error whose source is that state.
        assertSame(bad, only(validate(ss), Severity.ERROR).getSource());
    }

    @Test
    public void beamSwitchDwellTimeIsAMultipleOf48ms() {
        SpectralSpec ss = spec("ALMA_RB_03", 100.0);
        target(ss, true);
        ss.setSwitchingType(SpectralSpec.SWITCHINGTYPE_NUTATOR_SWITCHING);
        BeamSwitchingCycle bsc = BeamSwitchingCycle.createBeamSwitchingCycle();
        ss.setAbstractSwitchingCycle(bsc);
        BeamSwitchingState state = BeamSwitchingState.createBeamSwitchingState();
        state.setBin(1);
        // 0.816 s is 17 × 48 ms, so it passes.
        state.setDwellTime(Time.createTimeSec(0.816));
        bsc.addBeamSwitchingState(state);
        assertEquals(Collections.emptyList(), validate(ss));
        // 0.1 s is 100 ms, about 2.08 × 48 ms, so the error names 48.
        state.setDwellTime(Time.createTimeSec(0.1));
        assertTrue(only(validate(ss), Severity.ERROR).getText().contains("48"));
    }

    @Test
    public void windowCentredNearTheBasebandEdgesGivesAWarning() {
        SpectralSpec ss = spec("ALMA_RB_03", 100.0);
        target(ss, true);
        // Moving the window centre from 3 GHz to 4.5 GHz, and below to 2.02 GHz, each gives one
        // warning.
        ss.getBaseBandConfig()[0].getSpectralWindow()[0].setCenterFrequency(Frequency.createFrequencyGHZ(4.5));
        assertTrue(only(validate(ss), Severity.WARNING).getText().contains("anti-aliasing"));
        ss.getBaseBandConfig()[0].getSpectralWindow()[0].setCenterFrequency(Frequency.createFrequencyGHZ(2.02));
        only(validate(ss), Severity.WARNING);
    }

    @Test
    public void missingLOSolutionIsAnErrorForScienceAndAWarningForCalibrationTargets() {
        SpectralSpec ss = spec("ALMA_RB_03", 300.0);
        Target t = target(ss, false);
        // With only calibration use, the missing LO solution at 300 GHz in band 3 is a warning
        // that starts with "Cal target".
        assertTrue(only(validate(ss), Severity.WARNING).getText().startsWith("Cal target"));
        ScienceParameters sp = ScienceParameters.createScienceParameters();
        sb.addObservingParameters(sp);
        t.addObservingParameters(sp);
        // Adding science parameters to the same target turns it into an error.
        assertTrue(only(validate(ss), Severity.ERROR).getText().contains("valid LO solution"));
    }

    @Test
    public void bands6And9WithLO2InThePoorRangeGiveAWarning() {
        SpectralSpec ss = spec("ALMA_RB_06", 240.0);
        target(ss, true);
        assertTrue(only(validate(ss), Severity.WARNING).getText().contains("poor"));
        // The validator's LO2 is read back to show it lies between 10 and 11 GHz for this band 6
        // tuning.
        double lo2 = ss.getFrequencySetup().getBaseBandSpecification(0).getLO2Frequency().getContentInGHz();
        assertTrue(lo2 > 10 && lo2 < 11);
        // Two basebands in band 9 also give the single warning.
        ss = spec("ALMA_RB_09", 660.0, 661.0);
        target(ss, true);
        only(validate(ss), Severity.WARNING);
        // Band 3 is not checked, even with LO2 in that range.
        ss = spec("ALMA_RB_03", 100.0, 103.5);
        target(ss, true);
        assertEquals(Collections.emptyList(), validate(ss));
        // The band 3 tuning has LO2 at 10.75 GHz and still no problem.
        assertEquals(10.75, ss.getFrequencySetup().getBaseBandSpecification(0).getLO2Frequency().getContentInGHz(), 1e-9);
    }
}
