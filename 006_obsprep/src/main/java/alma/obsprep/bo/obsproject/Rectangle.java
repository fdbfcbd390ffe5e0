package alma.obsprep.bo.obsproject;

import alma.entity.xmlbinding.obsproject.RectangleT;
import alma.obsprep.bo.obsproject.data.RectangleData;
import alma.obsprep.bo.schedblock.FieldPattern;
import alma.obsprep.ot.editors.spatialvisual.RectangleMosaic;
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

    /** A rectangle counts the pointings of its mosaic. */
    @Override
    public int getNumberOfPointings() { return new RectangleMosaic(this).getPointingPattern().getPhaseCenterCoordinatesCount(); }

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
