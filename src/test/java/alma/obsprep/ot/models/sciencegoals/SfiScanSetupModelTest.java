/*
 * Checks that the spectral scan model publishes start, end and resolution as value and unit pairs,
 * and that edits to its sub-models are written back to the scan. A subscriber records every
 * published value in order, first for a full publish and then for single edits.
 */
package alma.obsprep.ot.models.sciencegoals;

import static org.junit.Assert.*;

import alma.obsprep.bo.obsproject.SpectralScan;
import alma.obsprep.guiutil.mvc.FieldID;
import alma.obsprep.ot.gui.toplevel.InitServices;
import alma.obsprep.ot.models.valuetypes.ValueUnitPairModel;
import alma.valuetypes.Frequency;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The spectral scan model publishes start, end and resolution, and writes edits back. */
public class SfiScanSetupModelTest {

	@Test
	public void publishesTheScanAndWritesEditsBack() {
		// Support classes must be wired before any model is built.
		InitServices.initModelSupportClasses();
		SpectralScan scan = SpectralScan.createSpectralScan();
		scan.setStartFrequency(Frequency.createFrequencyGHZ(84));
		scan.setEndFrequency(Frequency.createFrequencyGHZ(116));
		scan.setSpectralResolution(Frequency.createFrequencyMHZ(31.25));
		SfiScanSetupModel model = new SfiScanSetupModel(scan);
		final List<Object> heard = new ArrayList<Object>();
		model.subscribe((m, fid, v) -> heard.add(v));
		model.publish();
		// publish sends value then unit for start, end and resolution, in that order.
		assertEquals(List.<Object>of(84.0, "GHz", 116.0, "GHz", 31.25, "MHz"), heard);

		heard.clear();
		ValueUnitPairModel start = model.getStartFrequencyModel();
		FieldID content = start.getContentFid();
		// An edit of the start content stores 90.5 GHz in the scan and republishes only the
		// changed value.
		start.edit(null, content, "90.5");
		assertEquals(90.5, scan.getStartFrequency().getContentInGHz(), 1e-12);
		assertEquals(List.<Object>of(90.5), heard);
		// Switching the resolution unit from MHz to kHz keeps the frequency, so the stored content
		// becomes 31.25 × 1000 = 31250 in the new unit.
		model.getSpectralResolutionModel().edit(null, model.getSpectralResolutionModel().getUnitFid(), "kHz");
		assertEquals(31250, scan.getSpectralResolution().getContent(), 1e-9);
		// Text that does not parse as a number leaves the start frequency at 90.5 GHz.
		start.edit(null, content, "ninety");
		assertEquals(90.5, scan.getStartFrequency().getContentInGHz(), 1e-12);
	}
}
