package alma.obsprep.bo.obsproject;

import alma.hla.runtime.obsprep.util.Log;
import alma.obsprep.bo.annotations.PointingPatternI;
import alma.obsprep.bo.schedblock.FieldPattern;
import alma.obsprep.util.astro.CoordsSystemConversionHelper;
import alma.obsprep.util.astro.PointingCoordsConverter;
import alma.valuetypes.SkyCoordinates;

/**
 * <p>This adapter allows code that relies on PointingPattern to be used
 * against the corresponding Field(s), using instead the interface {@link PointingPatternI}.
 * 
 */
public class PointingPatternAdapter implements PointingPatternI {

	/**
	 * Null until setTargetParameters. Most methods then dereference it directly.
	 */
	private TargetParameters targetParameters;
	/**
	 * Null means no override, and the value is derived from the fields.
	 */
	private Boolean isOffsetPointingPattern=null;
	private String offsetAngleUnit;
	
	
	/**
	 * Leaves targetParameters unset, so setTargetParameters must follow before use.
	 */
	public PointingPatternAdapter(){ }
	
	public PointingPatternAdapter(TargetParameters tp) {
		this();
		setTargetParameters(tp);
	}
	
	/** 
	 * Set the target parameters to adapt to a PointingPattern interface. Needs to be called
	 * before the adapter object can be used.
	 * 
	 * @param tp a not-null TargetParameters.
	 * @throws IllegalArgumentException if tp is null.
	 */
	public void setTargetParameters(TargetParameters tp) {
		if (tp==null) {
			throw new IllegalArgumentException("targetParameters must not be null");
		}
		this.targetParameters=tp;
	}
	
	@Override
	public SkyCoordinates getSourceCoordinates() {
		return targetParameters.getSourceCoordinates();
	}
	
	@Override
	public void originCoordinatesSystemUpdated() {
		matchSystemToOrigin();
	}
	
	@Override
	public boolean isPointingPattern() {
		return TargetParameters.TYPE_F_MULTIPLEPOINTS.equals(targetParameters.getType());
	}
	
	@Override
	public boolean isOffsetPointingPattern() {
		// An explicit setOffsetPointingPattern wins over anything the fields say.
		if (isOffsetPointingPattern!=null) {
			return isOffsetPointingPattern;
		}
		// Hereafter is based on the assumption that all fields are either
		// pointing pattern, or none - no intermediate state.
		if (!isPointingPattern()) {
			return false;
		}
		// By default, when targets don't have any fields yet, the default
		// pointing pattern is offset:
		if (targetParameters.getFieldSinglePointCount()==0) {
			return true;
		}
		// The first single point decides for all of them.
		return targetParameters.getFieldSinglePoint()[0].isOffsetPointingPattern();
	}
	
	public void setOffsetPointingPattern(boolean isOffsetPointingPattern) {
		this.isOffsetPointingPattern=isOffsetPointingPattern;
	}
	
	public String getOffsetAngleUnit() {
		// On top of the default, let's try to interrogate the first field of
		// this pointing pattern (if it doesn't have one yet, we'll have to
		// set an offsetAngleUnit directly by the other means available.
		if (offsetAngleUnit==null && isOffsetPointingPattern() && getPhaseCenterCoordinatesCount()>0) {
			// The phase centre latitude unit is cached here.
			this.offsetAngleUnit=getPhaseCenterCoordinates(0).getLatitude().getUnit();
		}
		return offsetAngleUnit!=null?offsetAngleUnit:DEFAULT_OFFSETANGLE_UNIT;
	}

	public void setOffsetAngleUnit(String offsetAngleUnit) {
		this.offsetAngleUnit=offsetAngleUnit;
	}

	public void addPhaseCenterCoordinates(SkyCoordinates skyCoordinates) {
		SinglePoint f=SinglePoint.createSinglePoint(skyCoordinates);
		targetParameters.addField(f);
	}

	@Override
	public void addPhaseCenterCoordinates(int index,SkyCoordinates skyCoordinates) {
		SinglePoint f=SinglePoint.createSinglePoint(skyCoordinates);
		// Example: fields [point, other, point] with index 1 gives position 1, index 2 position 3.
		// Any index beyond the pointing fields appends after all fields.
		int indexWithinSinglePoints=0;
		int position=0;
		// Attention : we need to remap the index (numbering single points/pointing pattern)
		// to the position among all fields, by counting the other fields on the way
		// (except if first field).
		if (index!=0) {
			for (Field field:targetParameters.getField()) {
				if (indexWithinSinglePoints==index) { break; }
				if (field.isPointingPattern()) indexWithinSinglePoints++;
				position++;
			}
		}
		// A negative index adds nothing.
		if (index>=0) {
			targetParameters.addField(position, f);
		}
	}
	
	@Override
	public SkyCoordinates[] getPhaseCenterCoordinates() {
		SinglePoint[] fields=targetParameters.getFieldSinglePoint();
		SkyCoordinates[] res=new SkyCoordinates[fields.length];
		for (int i=0;i<fields.length;i++) {
			res[i]=fields[i].getCentre();
		}
		return res;
	}

	@Override
	public SkyCoordinates getPhaseCenterCoordinates(int index) {
		return targetParameters.getFieldSinglePoint()[index].getCentre();
	}
	
	@Override
	public int getPhaseCenterCoordinatesCount() {
		return targetParameters.getFieldSinglePointCount();
	}
	
	@Override
	public void removePhaseCenterCoordinates(SkyCoordinates skyCoordinates) {
		SinglePoint[] fields=targetParameters.getFieldSinglePoint();
		for (Field field:fields) {
			// Identity comparison: only the very object returned by getPhaseCenterCoordinates
			// matches. Only the first match is removed.
			if (field.getCentre()==skyCoordinates) {
				targetParameters.removeField(field);
				break;
			}
		}
	}
	
	@Override
	public int indexOf(SkyCoordinates skyCoordinates) {
		return indexWithinSinglePointArray(skyCoordinates);
	}
	
	private int indexWithinSinglePointArray(SkyCoordinates skyCoordinates) {
		int count=0;
		SinglePoint[] fields=targetParameters.getFieldSinglePoint();
		for (SinglePoint field:fields) {
			// Identity comparison again. Returns -1 when no field holds this exact object.
			if (field.getCentre()==skyCoordinates) {
				return count;
			}
			count++;
		}
		return -1;
	}
	
	@Override
	/** Field pattern is either pointed (case of an offset pattern) or pointing (case of an absolute pattern) */
	public boolean isAbsolutePointingPattern() {
		// Always false when this is not a pointing pattern.
		return isPointingPattern()?!isOffsetPointingPattern():false;
	}
	
	@Override
	public boolean isCirclePattern() {
		// Single points only, so every shape test is false and the type is POINT.
		return false;
	}
	
	@Override
	public boolean isCrossPattern() {
		return false;
	}
	
	@Override
	public boolean isRectanglePattern() {
		return false;
	}
	
	@Override
	public boolean isSpiralPattern() {
		return false;
	}
	
	@Override @SuppressWarnings("deprecation")
	public FieldPattern.FieldPatternType getFieldPatternType() {
		return FieldPattern.FieldPatternType.POINT;
	}
	@Override
	public SkyCoordinates getFieldCenterCoordinates() {
		// This and getOrigin tolerate an unset target. Other methods do not.
		if (targetParameters==null) {
			return null;
		} else {
			return targetParameters.getFieldCenterCoordinates();
		}
	}
	
	@Override
	public SkyCoordinates getOrigin() {
		if (targetParameters==null) {
			return null;
		} else {
			return targetParameters.getOrigin();
		}
	}

	/** Use the converter to get (from child fields) and from parent origin, their absolute position. */
	private void matchSystemToOrigin() {
		SkyCoordinates origin=this.getOrigin();
		// Without an origin nothing is converted, only a warning is logged.
		if (origin==null) {
			Log.logger(this).warning("Can not determin the origin of offset coordinates");
			return;
		} else if (!CoordsSystemConversionHelper.isSupportedSystem(origin.getSystem())) {
			// An unsupported origin system is skipped silently.
			return;
		}
		PointingCoordsConverter converter=new PointingCoordsConverter(origin);
		// Offset positions are matched relative to the origin. Absolute positions are converted in
		// place into the origin's system.
		if (this.isOffsetPointingPattern()) {
			SkyCoordinates[] targetPosition=getPhaseCenterCoordinates();
			for (SkyCoordinates pos: targetPosition) {
				converter.matchSystemToOrigin(pos);
			}
		} else {
			SkyCoordinates[] targetPosition=getPhaseCenterCoordinates();
			for (SkyCoordinates pos: targetPosition) {
				pos.convertToSystem(origin.getSystem());
			}
		}
	}

}
