/*
 * getPointingPattern reads the rectangle's reference frequency, sides, position angle and field
 * centre, then adds one offset coordinate per grid point to a new PointingPattern. Each call
 * builds a fresh pattern from the current values.
 */
package alma.obsprep.ot.editors.spatialvisual;

import alma.obsprep.bo.enumerations.Antenna;
import alma.obsprep.bo.obsproject.Rectangle;
import alma.obsprep.bo.schedblock.PointingPattern;
import alma.valuetypes.Angle;
import alma.valuetypes.SkyCoordinates;

/**
 * The pointings covering a rectangular field: a hexagonal grid spaced by half the 12 m primary
 * beam at the rectangle's reference frequency, rows along the long side, turned by its position
 * angle, as offsets around the field centre.
 */
public class RectangleMosaic {

	private final Rectangle rectangle;

	public RectangleMosaic(Rectangle rectangle) {
		this.rectangle = rectangle;
	}

	public PointingPattern getPointingPattern() {
		PointingPattern pattern = PointingPattern.createPointingPattern();
		double spacing = Antenna.ANTENNA_12M.getBeamSize(rectangle.getReferenceFrequency()).getContentInUnits(Angle.UNIT_ARCSEC) / 2;
		double length = rectangle.getLong().getContentInUnits(Angle.UNIT_ARCSEC);
		double width = rectangle.getShort().getContentInUnits(Angle.UNIT_ARCSEC);
		double pa = rectangle.getPALong().getContentInUnits(Angle.UNIT_RAD);
		double rowStep = spacing * Math.sqrt(3) / 2;
		// A zero spacing would make the division infinite, so the count falls back to one column
		// or row. Example: a 60 arcsec beam gives a spacing of 30 and a row step of about 25.98,
		// so a 90 by 50 arcsec rectangle gets 4 columns and 2 rows.
		int columns = spacing > 0 ? (int) Math.floor(length / spacing) + 1 : 1;
		int rows = rowStep > 0 ? (int) Math.floor(width / rowStep) + 1 : 1;
		SkyCoordinates centre = rectangle.getFieldCenterCoordinates();
		double x0 = 0, y0 = 0;
		// Offsets are added to the centre only when it is itself in offset coordinates; otherwise
		// the points lie around zero.
		if (centre.isOffsetCoordinates()) {
			x0 = centre.getLongitude().getContentInUnits(Angle.UNIT_ARCSEC);
			y0 = centre.getLatitude().getContentInUnits(Angle.UNIT_ARCSEC);
		}
		for (int r = 0; r < rows; r++) {
			double v = (r - (rows - 1) / 2.0) * rowStep;
			for (int c = 0; c < columns; c++) {
				double u = (c - (columns - 1) / 2.0 + (r % 2) * 0.5) * spacing;
				// In the example, row 0 sits at u = -45, -15, 15 and 45, and row 1 at -15, 15 and
				// 45, which gives 7 pointings.
				if (r % 2 == 1 && c == columns - 1 && columns > 1) {
					continue;
				}
				SkyCoordinates p = SkyCoordinates.createOffsetCoordinates();
				// At position angle 0, u runs along latitude and v along longitude.
				p.getLongitude().setContentAndUnit(x0 + u * Math.sin(pa) + v * Math.cos(pa), Angle.UNIT_ARCSEC);
				p.getLatitude().setContentAndUnit(y0 + u * Math.cos(pa) - v * Math.sin(pa), Angle.UNIT_ARCSEC);
				pattern.addPhaseCenterCoordinates(p);
			}
		}
		return pattern;
	}
}
