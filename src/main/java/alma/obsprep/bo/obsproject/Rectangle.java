package alma.obsprep.bo.obsproject;

import alma.entity.xmlbinding.obsproject.RectangleT;
import alma.obsprep.bo.enumerations.Antenna;
import alma.obsprep.bo.obsproject.data.RectangleData;
import alma.obsprep.bo.schedblock.FieldPattern;
import alma.valuetypes.Angle;
import alma.valuetypes.Frequency;

/**
 * A rectangular field, mosaiced around its centre. Its reference frequency follows the goal's
 * representative frequency in the sky.
 */
public class Rectangle extends RectangleData implements RepresentativeFrequencyListener {

    public Rectangle(RectangleT t) {
        super(t);
    }

    @Override
    public boolean isRectanglePattern() { return true; }

    @Override
    public FieldPattern.FieldPatternType getFieldPatternType() { return FieldPattern.FieldPatternType.RECTANGLE; }

    /** A rectangle counts the pointings of its 12 m mosaic. */
    @Override
    public int getNumberOfPointings() { return getNumberOfPointings(Antenna.ANTENNA_12M); }

    /** The pointings of a hexagonal grid spaced by half the antenna's primary beam, as RectangleMosaic lays it. */
    public int getNumberOfPointings(Antenna antenna) {
        double spacing = antenna.getBeamSize(getReferenceFrequency()).getContentInUnits(Angle.UNIT_ARCSEC) / 2;
        int columns = (int) Math.floor(getLong().getContentInUnits(Angle.UNIT_ARCSEC) / spacing) + 1;
        int rows = (int) Math.floor(getShort().getContentInUnits(Angle.UNIT_ARCSEC) / (spacing * Math.sqrt(3) / 2)) + 1;
        return rows * columns - (columns > 1 ? rows / 2 : 0);
    }

    @Override
    public void representativeFrequencyUpdated(RepresentativeFrequencyChangeEvent event) {
        TargetParameters tp = getParent() instanceof TargetParameters ? (TargetParameters)getParent() : null;
        ScienceGoal sg = tp == null ? null : tp.getScienceGoal();
        if (sg == null) return;
        Frequency f = event.getSource() instanceof Frequency ? (Frequency)event.getSource() : sg.getRepresentativeFrequency();
        if (f.isZero()) return;
        if (!sg.getSpectralSetupParameters().isSingleContinuumSkyFrequency()) f = tp.getSourceVelocity().dopplerShift(f);
        getReferenceFrequency().setContentAndUnit(f);
    }
}
