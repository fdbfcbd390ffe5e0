/*
 * A field inside target parameters. New fields get relative centre coordinates in arcseconds and
 * an empty name. As a field pattern it counts one pointing, answers false to every pattern check
 * and reports no pattern type. Its origin comes from the parent target's source coordinates, while
 * its field centre is its own centre.
 */
package alma.obsprep.bo.obsproject;

import alma.entity.xmlbinding.obsproject.FieldT;
import alma.obsprep.bo.annotations.FieldPatternI;
import alma.obsprep.bo.obsproject.data.FieldData;
import alma.obsprep.bo.schedblock.FieldPattern;
import alma.obsprep.ot.models.misc.SummaryTableColumns;
import alma.obsprep.ot.models.misc.SummaryTableRow;
import alma.valuetypes.Angle;
import alma.valuetypes.SkyCoordinates;

public class Field extends FieldData implements FieldPatternI, SummaryTableRow {
    public Field(FieldT field) {
		super(field);
	}

	@Override
	public void initAsNew() {
		super.initAsNew();
		getCentre().setType(SkyCoordinates.TYPE_RELATIVE);
		getCentre().getLatitude().setUnit(Angle.UNIT_ARCSEC);
		getCentre().getLongitude().setUnit(Angle.UNIT_ARCSEC);
		setName("");		
	}

	public int getNumberOfPointings() { return 1; }

    public SkyCoordinates getSourceCoordinates() {
        // Casts without a check: a field with no parent gets null coordinates, and a parent of
        // another type throws ClassCastException.
        TargetParameters tp = (TargetParameters)getParent();
        return (tp == null) ? null : tp.getSourceCoordinates();
    }

    @Override
    public boolean isRectanglePattern() { return false; }

    @Override
    public boolean isCirclePattern() { return false; }

    @Override
    public boolean isCrossPattern() { return false; }

    @Override
    public boolean isSpiralPattern() { return false; }

    @Override
    public boolean isPointingPattern() { return false; }

    @Override
    public boolean isAbsolutePointingPattern() { return false; }

    @Override
    public boolean isOffsetPointingPattern() { return false; }

    @Override
	public FieldPattern.FieldPatternType getFieldPatternType() { return null; }

    @Override
    public SkyCoordinates getOrigin() { return getSourceCoordinates(); }

    @Override
    public SkyCoordinates getFieldCenterCoordinates() { return getCentre(); }

	@Override
	public SummaryTableColumns getSummaryTableColumns() {
		return null;
	}
}
