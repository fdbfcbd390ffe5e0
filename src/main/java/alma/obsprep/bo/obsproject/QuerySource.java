/*
 * Represents a calibrator query source that serves as an IQuerySource and TargetWithIntent, with
 * the query centre standing as its sky position. New instances start with an UNDEFINED use; the
 * factory also sets an intended use, checked against the known list. The observation type is
 * derived from the object by ObsType.
 */
package alma.obsprep.bo.obsproject;

import alma.common.calibratorCatalogue.calQueryParameters.types.CalibrationUseType;
import alma.entity.xmlbinding.obsproject.QuerySourceT;
import alma.obsprep.bo.obsproject.data.QuerySourceData;
import alma.obsprep.services.generator.refactored.ObsType;
import alma.valuetypes.SkyCoordinates;
import alma.valuetypes.Velocity;

import java.util.Arrays;
import java.util.List;

 public class QuerySource extends QuerySourceData implements IQuerySource, TargetWithIntent {
	public QuerySource(QuerySourceT query) {
		super(query);		
	}
	
	@Override
	protected void initAsNew(){
		super.initAsNew();
		// The use is stored as the enum's string form.
		setUse(CalibrationUseType.UNDEFINED.toString());
	}
	
	/**
    * Create a QuerySource with an intended use.
    * 
    * @param intendedUse    Refer to QuerySource.getKnownIntendedUseList(). 
  	 * @throws AssertionError if intendedUse is not a known intended use.
    */
   public static QuerySource createQuerySource(String intendedUse) {
       List<String> list = Arrays.asList(QuerySourceData.getKnownIntendedUseList());
       // An AssertionError is thrown even when assertions are disabled.
       if (!list.contains(intendedUse)) throw new AssertionError(intendedUse+" is an unknown use for a calibrator");
       QuerySource s = createQuerySource();
       s.setIntendedUse(intendedUse);
       return s;
   }

	@Override
	public ObsType getObsType() {
		return ObsType.getObsType(this);
	}
	
	public Velocity getSourceVelocity() {
		// No velocity is kept, so each call returns a new default velocity.
		return Velocity.createVelocity();
	}

	public SkyCoordinates getSourceCoordinates() {
		return getQueryCenter();
	}
}
