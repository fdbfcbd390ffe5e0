/*
 * Declares the state of a calibrator catalogue search: the query object, an integer RA and Dec
 * with a radius, frequency and flux bounds, an earliest and latest observation date, the catalogue
 * location, the calibration use type and a list of measurements.
 */
package alma.obsprep.bo.obsproject;

import alma.common.calibratorCatalogue.calQueryParameters.types.CalibrationUseType;
import alma.common.sourcecatalog.CatalogQueryParameters;
import alma.archive.sourcecat.dao.Measurement;
import alma.valuetypes.Flux;
import alma.valuetypes.Frequency;

import java.util.Date;
import java.util.List;

public interface ICalibratorExpertDocument {

	CatalogQueryParameters getQuery();

	void setQuery(CatalogQueryParameters value);

	/**
	 * The radius is a plain double, and this interface does not fix its unit.
	 */
	double getRadius();

	void setRadius(double value);

	int getDec();

	void setDec(int value);

	int getRa();

	void setRa(int value);

	Frequency getMinFrequency();

	void setMinFrequency(Frequency value);

	Frequency getMaxFrequency();

	void setMaxFrequency(Frequency value);

	Flux getMinFlux();

	void setMinFlux(Flux value);

	Flux getMaxFlux();

	void setMaxFlux(Flux value);

	void setCatalogueLocation(String catalogueLocation);

	String getCatalogueLocation();

	void setLatestObservation(Date latestObservation);

	Date getLatestObservation();

	void setEarliestObservation(Date earliestObservation);

	Date getEarliestObservation();

	void setCalType(CalibrationUseType calType);

	CalibrationUseType getCalType();

	List<Measurement> getCalibList();

	void setCalibList(List<Measurement> calibList);
}
