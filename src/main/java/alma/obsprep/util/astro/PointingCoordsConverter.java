package alma.obsprep.util.astro;

import alma.valuetypes.Angle;
import alma.valuetypes.Latitude;
import alma.valuetypes.Longitude;
import alma.valuetypes.SkyCoordinates;

/**
 * Converts SkyCoordinate formats. Converts between offset and absolute formats independent of the
 * reference frame. It only converts the location of objects in the sky, not directions or
 * differentials. It does not convert proper motion, It does not convert between different types of absolute coordinates.
 */

public class PointingCoordsConverter
{
	/**
	 * Never null once constructed: setOrigin replaces null or offset input with a default absolute
	 * origin, so every conversion has an absolute reference point.
	 */
	private SkyCoordinates origin;
	
	// Constructor
	public PointingCoordsConverter(SkyCoordinates src)
	{
		// Goes through setOrigin so the null and offset checks apply here too.
		setOrigin(src);
	}
	
	// Constructor with no source coordinates
	public PointingCoordsConverter()
	{
		this(null);
	}
	
	// Get source coordinates
	public SkyCoordinates getSourceCoordinates()
	{
		return origin;
	}
	
	// Set source coordinates; null or offset coordinates give a default origin
	public void setOrigin(SkyCoordinates src)
	{
		// An offset origin cannot anchor other offsets, so it is treated the same as null.
		if(src == null || src.getType().equals(SkyCoordinates.TYPE_RELATIVE))
			origin = SkyCoordinates.createSkyCoordinates();
		else
			origin = src;
	}
	
	// Converts coordinates to offset format if toOffset is true 
	// and converts to absolute coordinates if toOffset is false
	public void convert(SkyCoordinates pnt, boolean toOffset)
	{			
		// Does nothing when pnt is already in the requested format.
		if(pnt.isOffsetCoordinates() && toOffset == false)
			toAbsolute(pnt);
		else if(!pnt.isOffsetCoordinates() && toOffset == true)
			toOffset(pnt);
	}

	// Convert coordinates to offset coordinates
	public void toOffset(SkyCoordinates pnt)
	{
		if(!pnt.isOffsetCoordinates())
		{
			// The result is computed before pnt's type is changed, then copied back into pnt with
			// its units and the origin's system. pnt is changed in place.
			SkyCoordinates offsetPoint = absoluteToOffset(pnt);
			pnt.setType(SkyCoordinates.TYPE_RELATIVE);
			pnt.setSystem(offsetPoint.getSystem());
			pnt.getLatitude().setContentAndUnit(offsetPoint.getLatitude());
			pnt.getLongitude().setContentAndUnit(offsetPoint.getLongitude());
		}
	}
	
	// Convert coordinates to absolute coordinates
	public void toAbsolute(SkyCoordinates pnt)
	{
		if(pnt.isOffsetCoordinates())
		{
			// offsetToAbsolute may first rewrite pnt into the origin's system through
			// matchSystemToOrigin, so pnt can change even before its type is set here.
			SkyCoordinates absolutePoint = offsetToAbsolute(pnt);

			pnt.setType(SkyCoordinates.TYPE_ABSOLUTE);
			pnt.getLatitude().setContentAndUnit(absolutePoint.getLatitude());
			pnt.getLongitude().setContentAndUnit(absolutePoint.getLongitude());		
		}
	}
	
	// Convert absolute coordinates to offset coordinates.  Uses the source coordinates as the origin.
	public SkyCoordinates absoluteToOffset(SkyCoordinates pnt)
	{
		SkyCoordinates offsetPoint = SkyCoordinates.createOffsetCoordinates();
		absoluteToOffset(pnt,offsetPoint);
		return offsetPoint;
	}
	
	// Convert absolute coordinates (pnt) to offset coordinates (offsetPoint).  Uses the source coordinates as the origin.
	// Coordinate systems need not match.
	public void absoluteToOffset(SkyCoordinates pnt, SkyCoordinates offsetPoint)
	{
		// Matches coordinate systems to the origins's system
		pnt = pnt.deepCopy();
		// Works on a deep copy, so the caller's point keeps its own system. The result is always
		// expressed in the origin's system.
		pnt.convertToSystem(origin.getSystem());
		offsetPoint.setSystem(origin.getSystem());
		
		// Stores the units for the offset point because calculations are easier here in degrees.
		// The units are converted at the end.
		String offsetLatUnit = offsetPoint.getLatitude().getUnit();
		// The units are read before any value is written, so offsetPoint keeps the units it
		// already had and only its content is replaced.
		String offsetLongUnit = offsetPoint.getLongitude().getUnit();
		
		// Gets the origin coordinates in radians (phi1, lambda0)
		double lat1 = Math.toRadians(origin.getLatitude().getContentInUnits(Angle.UNIT_DEG));
		double latSin1 = Math.sin(lat1);
		double latCos1 = Math.cos(lat1);
		
		double long0 = Math.toRadians(origin.getLongitude().getContentInUnits(Angle.UNIT_DEG));
		double longSin0 = Math.sin(long0);
		double longCos0 = Math.cos(long0);
		
		// Declares radian variables
		double long0sub;
		double latSubSin, latSubCos, long0subSin, long0subCos;
		double pLong, pLat;
				
		// Gets coordinates of the absolute pointing coordinates (phi, lambda)
		double latSub = Math.toRadians(pnt.getLatitude().getContentInUnits(Angle.UNIT_DEG));
		latSubSin = Math.sin(latSub);
		latSubCos = Math.cos(latSub);
		
		// Gets the difference between lambda and lambda0 (lambda - lambda0)
		long0sub = Math.toRadians(pnt.getLongitude().getContentInUnits(Angle.UNIT_DEG) - origin.getLongitude().getContentInUnits(Angle.UNIT_DEG));
		long0subSin = Math.sin(long0sub);
		long0subCos = Math.cos(long0sub);
		
		// Calculates the offset coordinates
		pLat = Math.asin(-latSin1 * long0subCos * latSubCos + latCos1 * latSubSin);
		// Both atan2 arguments share the factor 1/cos(pLat), which leaves the angle unchanged
		// while cos(pLat) > 0. The result lies in [-180, 180] degrees.
		pLong = Math.atan2((long0subSin * latSubCos)/Math.cos(pLat),(latCos1 * long0subCos * latSubCos + latSin1 * latSubSin)/Math.cos(pLat));
		
		// Make a new latitude and longitude and set to their new values.  Also, this
		// turns them all back to the original unit that was in the coordinates
		Latitude lat = Latitude.createLatitude();
		lat.setContent(Math.toDegrees(pLat));
		lat.setUnit(Angle.UNIT_DEG);
		// Only the content is set. The value is converted from degrees into the unit read earlier.
		offsetPoint.getLatitude().setContent(lat.getContentInUnits(offsetLatUnit));
		
		Longitude lon = Longitude.createLongitude();
		lon.setContent(Math.toDegrees(pLong));
		lon.setUnit(Angle.UNIT_DEG);
		offsetPoint.getLongitude().setContent(lon.getContentInUnits(offsetLongUnit));
	
	}
	
	// Convert offset coordinates to absolute. Uses the source coordinates as the origin.
	public SkyCoordinates offsetToAbsolute(SkyCoordinates pnt)
	{
		SkyCoordinates absolutePoint = SkyCoordinates.createAbsoluteCoordinates();
		offsetToAbsolute(pnt,absolutePoint);
		return absolutePoint;
	}
	
	// Convert offset coordinates (pnt) to absolute coordinates (absolutePoint). Uses the source coordinates as the origin.
	// Coordinate systems need not match.
	public void offsetToAbsolute(SkyCoordinates pnt, SkyCoordinates absolutePoint)
	{
		// If the systems are different match the systems
		matchSystemToOrigin(pnt);
		// Output is always in the origin's system, whatever system absolutePoint had before.
		absolutePoint.setSystem(origin.getSystem());
		
		// Stores the units for the absolute point because calculations are easier here in degrees.
		// The units are converted at the end.
		String absoluteLatUnit = absolutePoint.getLatitude().getUnit();
		String absoluteLongUnit = absolutePoint.getLongitude().getUnit();
		
		// Gets the origin coordinates in radians (phi1, lambda0)
		double lat1 = Math.toRadians(origin.getLatitude().getContentInUnits(Angle.UNIT_DEG));
		double latSin1 = Math.sin(lat1);
		double latCos1 = Math.cos(lat1);
		
		double long0 = Math.toRadians(origin.getLongitude().getContentInUnits(Angle.UNIT_DEG));
		double longSin0 = Math.sin(long0);
		double longCos0 = Math.cos(long0);
		
		// Declares radian variables
		double latSubSin, latSubCos, long0subSin, long0subCos;
		double pLong, pLat;
				
		// Gets the offset latitude of the pointing coordinates
		double latSub = Math.toRadians(pnt.getLatitude().getContentInUnits(Angle.UNIT_DEG));
		latSubSin = Math.sin(latSub);
		latSubCos = Math.cos(latSub);
		
		// Gets the offset longitude of the pointing coordinates
		double long0sub = Math.toRadians(pnt.getLongitude().getContentInUnits(Angle.UNIT_DEG));
		long0subSin = Math.sin(long0sub);
		long0subCos = Math.cos(long0sub);
				
		// Calculates the absolute coordinates
		pLat = Math.asin(latSin1 * long0subCos * latSubCos + latCos1 * latSubSin);
		pLong = Math.atan2((long0subSin * latSubCos)/Math.cos(pLat),(latCos1 * long0subCos * latSubCos - latSin1 * latSubSin)/Math.cos(pLat));
		
		// Make a new latitude and longitude and set to their new values.  Also, this
		// turns them all back to the original unit that was in the coordinates
		Latitude lat = Latitude.createLatitude();
		lat.setContentInDeg(Math.toDegrees(pLat));
		absolutePoint.getLatitude().setContent(lat.getContentInUnits(absoluteLatUnit));
		
		Longitude lon = Longitude.createLongitude();
		// pLong is relative to the origin, so the origin longitude is added back. The sum is not
		// wrapped here: an origin at 350 plus an offset of 20 gives 370.
		lon.setContentInDeg(Math.toDegrees(pLong) + origin.getLongitude().getContentInUnits(Angle.UNIT_DEG));
		absolutePoint.getLongitude().setContent(lon.getContentInUnits(absoluteLongUnit));
	}
	
	// Converts coordinate pointing coordinates so that the system matches the source origin's system.  This works only for offset coordinates.
	public void matchSystemToOrigin(SkyCoordinates pnt)
	{
		// The only differences between offset coordinates are the origin and the system
		// so this only converts the coordinates for offset coordinates.
		if(!pnt.isOffsetCoordinates())
			return;
		
		// If the origin and pointing coordinates have the same system, no need to convert
		if(origin.getSystem() != null && origin.getSystem().equals(pnt.getSystem()))
			return;
		
		// To convert: first cast the origin pointing coordinates to the same system that
		// pointing coordinates is in, then cast the pointing coordinates to absolute, them
		// cast them to offset in the other system
		SkyCoordinates convertedOrigin = origin.deepCopy();
		convertedOrigin.convertToSystem(pnt.getSystem());
		
		// Makes the offset absolute around the origin as expressed in pnt's current system, then
		// moves that absolute point into the origin's system.
		SkyCoordinates pntAbsolute = toAbsolute(pnt,convertedOrigin);
		
		pntAbsolute.convertToSystem(origin.getSystem());
		
		// The instance toOffset uses this converter's origin, so the offset is now relative to the
		// origin in its own system.
		toOffset(pntAbsolute);
		
		// The system is set first, then the values and units are copied from the converted point.
		pnt.setSystem(origin.getSystem());
		
		// Loads the new coordinates and units into the original object
		pnt.getLongitude().setContentAndUnit(pntAbsolute.getLongitude());
		pnt.getLatitude().setContentAndUnit(pntAbsolute.getLatitude());
	}
	
	// Singleton implementation
	private static PointingCoordsConverter pointingCoordsConverter = null;
	
	// Get singleton
	public static PointingCoordsConverter getPointingCoordsConverter(){
		// Created lazily with the default origin. All callers share this instance, so setOrigin on
		// it affects every user.
		if(pointingCoordsConverter == null){
			pointingCoordsConverter = new PointingCoordsConverter();
		}
		return pointingCoordsConverter;
	}
	
	// Converts given coordinates to offset coordinates from source
	public static SkyCoordinates toOffset(SkyCoordinates actual,	SkyCoordinates source)
	{
		// A fresh converter is used, so the shared instance's origin is left alone. A null or
		// offset source falls back to the default origin.
		PointingCoordsConverter pointConvert = new PointingCoordsConverter();
		pointConvert.setOrigin(source);
		return pointConvert.absoluteToOffset(actual);
	}
	
	// Converts given coordinates to absolute coordinates from source
	public static SkyCoordinates toAbsolute(SkyCoordinates actual, SkyCoordinates source)
	{
		PointingCoordsConverter pointConvert = new PointingCoordsConverter();
		pointConvert.setOrigin(source);
		return pointConvert.offsetToAbsolute(actual);
	}
}
