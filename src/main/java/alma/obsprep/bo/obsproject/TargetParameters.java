/*
 * Models one science target: its fields are filtered by subtype, its pointings are counted, and
 * its pattern type comes from a type string. The parent is read as a ScienceGoal when it is one,
 * and the summary table columns are borrowed from that goal. Representative-frequency changes are
 * forwarded to the expected-properties part and to any field that listens for them. A static
 * helper hangs a listener on the source velocity and its centre velocity, so that a velocity edit
 * re-sends the goal's current representative frequency through this target and the goal's
 * performance parameters.
 */
package alma.obsprep.bo.obsproject;

import alma.entity.xmlbinding.obsproject.TargetParametersT;
import alma.obsprep.bo.annotations.SpatialPartOfSpatialDocument;
import alma.obsprep.bo.annotations.SpatialPartOfSpectralSpecDocument;
import alma.obsprep.bo.obsproject.data.TargetParametersData;
import alma.obsprep.bo.schedblock.FieldPattern;
import alma.obsprep.ot.models.misc.SummaryTableColumns;
import alma.obsprep.ot.models.misc.SummaryTableRow;
import alma.valuetypes.Velocity;

import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

/**
 * A science target: source position and velocity, expected properties and the fields (single
 * points or one rectangle) observed around it.
 */
public class TargetParameters extends TargetParametersData implements RepresentativeFrequencyListener,
        SpatialPartOfSpatialDocument, SpatialPartOfSpectralSpecDocument, SummaryTableRow {

    /**
     * Built lazily by attachSourceVelocityListeners and then reused, so the later remove calls are
     * given the very instance that was added before.
     */
    private PropertyChangeListener sourceVelocityListener;

    public TargetParameters(TargetParametersT t) {
        super(t);
    }

    @Override
    protected void initAsNew() {
        super.initAsNew();
        // A new target starts as a multiple-point target at index 0.
        setType(TYPE_F_MULTIPLEPOINTS);
        setIndex(0);
        // The return value is dropped; the getter is called only for what it does to this object.
        getExpectedProperties();
    }

    public ScienceGoal getScienceGoal() {
        // Yields null when there is no parent or the parent is of any other type, so callers such
        // as the velocity listener and getSummaryTableColumns must check for null.
        return getParent() instanceof ScienceGoal ? (ScienceGoal)getParent() : null;
    }

    public SinglePoint[] getFieldSinglePoint() {
        // Keeps the order in which getField lists the fields; the array is newly built on each
        // call.
        return fieldsOf(SinglePoint.class).toArray(new SinglePoint[0]);
    }

    public int getFieldSinglePointCount() {
        return fieldsOf(SinglePoint.class).size();
    }

    public Rectangle[] getFieldRectangle() {
        return fieldsOf(Rectangle.class).toArray(new Rectangle[0]);
    }

    /**
     * Uses isInstance, so subclasses of the requested type are kept too. For example, fields
     * [SinglePoint, Rectangle, SinglePoint] give two entries for SinglePoint.class and one for
     * Rectangle.class.
     */
    private <F extends Field> List<F> fieldsOf(Class<F> type) {
        List<F> ret = new ArrayList<F>();
        for (Field f : getField()) {
            if (type.isInstance(f)) ret.add(type.cast(f));
        }
        return ret;
    }

    /** The pointings of all fields; a target with no field is observed at its source position. */
    public int getNumberOfPointings() {
        int n = 0;
        for (Field f : getField()) n += f.getNumberOfPointings();
        // The floor of 1 also applies when fields exist but all report zero pointings. For
        // example, two fields with 3 and 4 pointings give 7, and no fields give 1.
        return Math.max(1, n);
    }

    @Override
    public boolean isRectanglePattern() { return TYPE_F_SINGLERECTANGLE.equals(getType()); }

    @Override @SuppressWarnings("deprecation")
    public FieldPattern.FieldPatternType getFieldPatternType() {
        // Every type that is not a rectangle, including an unset type, maps to POINT.
        return isRectanglePattern() ? FieldPattern.FieldPatternType.RECTANGLE : FieldPattern.FieldPatternType.POINT;
    }

    /** Passes the change on to the expected properties and to the fields that follow it. */
    @Override
    public void representativeFrequencyUpdated(RepresentativeFrequencyChangeEvent event) {
        // The expected-properties part is skipped when it is absent.
        if (gettrueExpectedProperties() != null) gettrueExpectedProperties().representativeFrequencyUpdated(event);
        for (Field f : getField()) {
            // Fields that do not implement the listener interface are passed over without notice.
            if (f instanceof RepresentativeFrequencyListener) ((RepresentativeFrequencyListener)f).representativeFrequencyUpdated(event);
        }
    }

    /**
     * A change of the source velocity moves the sky frequencies: the target's parts and the goal's
     * performance parameters get the representative frequency again. Attaching twice is harmless.
     */
    public static void attachSourceVelocityListeners(final TargetParameters tp) {
        // The listener goes onto the velocity object held at this moment; a Velocity assigned
        // later through a setter carries no listener until this method runs again.
        Velocity v = tp.getSourceVelocity();
        if (tp.sourceVelocityListener == null) {
            tp.sourceVelocityListener = e -> {
                ScienceGoal sg = tp.getScienceGoal();
                // A target that is not under a ScienceGoal ignores velocity changes.
                if (sg == null) return;
                // The event always carries the goal's current representative frequency, not a
                // value derived from the velocity event.
                RepresentativeFrequencyChangeEvent rfce = new RepresentativeFrequencyChangeEvent(sg.getRepresentativeFrequency());
                tp.representativeFrequencyUpdated(rfce);
                if (sg.gettruePerformanceParameters() != null) sg.gettruePerformanceParameters().representativeFrequencyUpdated(rfce);
            };
        }
        // Removing before adding means a repeated call leaves this listener registered once.
        v.removePropertyChangeListener(tp.sourceVelocityListener);
        v.addPropertyChangeListener(tp.sourceVelocityListener);
        // The centre velocity gets the same listener, so edits to that nested value trigger the
        // refresh as well as edits to the velocity object itself.
        v.getCenterVelocity().removePropertyChangeListener(tp.sourceVelocityListener);
        v.getCenterVelocity().addPropertyChangeListener(tp.sourceVelocityListener);
    }

    @Override
    public SummaryTableColumns getSummaryTableColumns() {
        ScienceGoal sg = getScienceGoal();
        // Returns null for a target that has no ScienceGoal parent.
        return sg == null ? null : sg.getSummaryTableColumns();
    }
}
