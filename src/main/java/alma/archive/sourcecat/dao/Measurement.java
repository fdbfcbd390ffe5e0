package alma.archive.sourcecat.dao;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * @brief Data access object for a measurement.
 */
public class Measurement {
	
	/**
	 * XMLRPC hash member names for
	 * an individual measurement 
	 */
	public final static String XMLRPC_ID = "measurement_id";
	public final static String XMLRPC_CATALOGUE = "catalogue_id";
	public final static String XMLRPC_SOURCE = "source_id";
	public final static String XMLRPC_RA = "ra";
	public final static String XMLRPC_RAUNCERTAINTY = "ra_uncertainty";
	public final static String XMLRPC_DEC = "dec";
	public final static String XMLRPC_DECUNCERTAINTY = "dec_uncertainty";
	/**
	 * The constructor never reads this key. Declination uncertainty is only taken from
	 * XMLRPC_DECUNCERTAINTY.
	 */
	@Deprecated
	public final static String XMLRPC_DECUNCERTAINTYD = "dec_ncertainty";
	public final static String XMLRPC_FREQUENCY = "frequency";
	public final static String XMLRPC_FLUX = "flux";
	public final static String XMLRPC_FLUXUNCERTAINTY = "flux_uncertainty";
	public final static String XMLRPC_DEGREE = "degree";
	public final static String XMLRPC_DEGREEUNCERTAINTY = "degree_uncertainty";
	public final static String XMLRPC_ANGLE = "angle";
	public final static String XMLRPC_ANGLEUNCERTAINTY = "angle_uncertainty";
	public final static String XMLRPC_EXTENSION = "extension";
	public final static String XMLRPC_FLUXRATIO = "fluxratio";
	public final static String XMLRPC_ORIGIN= "origin";
	public final static String XMLRPC_DATEOBSERVED = "date_observed";
	public final static String XMLRPC_VALID = "valid";
	public final static String XMLRPC_NAMES = "names";
	public final static String XMLRPC_TYPES = "types";
	
	/**
	 * Converts a XML-RPC vector of hash maps to a list of measurements 
	 * @param response vector
	 * @return list of measurements
	 * @throws IllegalArgumentException if the XML-RPC response did not contain
	 * an individual data set
	 */
	public static List<Measurement> convertResponse(Vector response) throws IllegalArgumentException {
		return convertResponse(response.toArray());
	}

	/**
	 * Converts a XML-RPC object array of hash maps to a list of measurements 
	 * @param response vector
	 * @return list of measurements
	 * @throws IllegalArgumentException if the XML-RPC response did not contain
	 * an individual data set
	 */
	public static List<Measurement> convertResponse(Object[] response) throws IllegalArgumentException {
		List<Measurement> measurements = new LinkedList<Measurement>();
		// Entries that are not maps are dropped silently. One malformed measurement map aborts the
		// whole list with IllegalArgumentException.
		for (Object object : response) {
			if(object instanceof Map<?, ?>) {
				measurements.add(new Measurement((Map<?, ?>) object));
			}
		}
		return measurements;
	}
	
	/**
	 * Converts a XML-RPC hash to a measurement 
	 * @param map hash map
	 * @throws IllegalArgumentException if an item in the hash map was missing
	 * or was of the wrong type
	 */
	@SuppressWarnings("unchecked")
	private Measurement(Map<?, ?> map) {
		// Each required key must hold exactly the boxed type tested, such as Integer, Double, Date
		// or Boolean. An Integer sent where a Double is expected is rejected, since no widening
		// happens. The message names the failing key.
		Object o = map.get(XMLRPC_ID);
		if(o == null || !(o instanceof Integer)) {
			throw new IllegalArgumentException(XMLRPC_ID);
		}
		this.id = (Integer) o;
		o = map.get(XMLRPC_CATALOGUE);
		if(o == null || !(o instanceof Integer)) {
			throw new IllegalArgumentException(XMLRPC_CATALOGUE);
		}
		this.catalogueId = (Integer) o;
		o = map.get(XMLRPC_SOURCE);
		if(o == null || !(o instanceof Integer)) {
			throw new IllegalArgumentException(XMLRPC_SOURCE);
		}
		this.sourceId = (Integer) o;	
		o = map.get(XMLRPC_RA);
		if(o == null || !(o instanceof Double)) {
			throw new IllegalArgumentException(XMLRPC_RA);
		}
		this.ra = (Double) o;		
		// Optional fields are cast without a check. An absent key gives null, but a value of
		// another type throws ClassCastException instead of IllegalArgumentException.
		raUncertainty = (String) map.get(XMLRPC_RAUNCERTAINTY);
		o = map.get(XMLRPC_DEC);
		if(o == null || !(o instanceof Double)) {
			throw new IllegalArgumentException(XMLRPC_DEC);
		}
		this.dec = (Double) o;	
		decUncertainty = (String) map.get(XMLRPC_DECUNCERTAINTY);
		o = map.get(XMLRPC_FREQUENCY);
		if(o == null || !(o instanceof Double)) {
			throw new IllegalArgumentException(XMLRPC_FREQUENCY);
		}
		this.frequency = (Double) o;	
		o = map.get(XMLRPC_FLUX);
		if(o == null || !(o instanceof Double)) {
			throw new IllegalArgumentException(XMLRPC_FLUX);
		}
		this.flux = (Double) o;	
		fluxUncertainty = (String) map.get(XMLRPC_FLUXUNCERTAINTY);
		// Degree, its uncertainty and the flux ratio are scaled to percent on the way in, so "0.25"
		// becomes "25.0" and an absent key becomes "".
		degree = convertToPercentage((String) map.get(XMLRPC_DEGREE));
		degreeUncertainty = convertToPercentage((String) map.get(XMLRPC_DEGREEUNCERTAINTY));
		angle = (String) map.get(XMLRPC_ANGLE);
		angleUncertainty = (String) map.get(XMLRPC_ANGLEUNCERTAINTY);
		this.extension = (Double) map.get(XMLRPC_EXTENSION);
		fluxratio = convertToPercentage((String) map.get(XMLRPC_FLUXRATIO));
		origin = (String) map.get(XMLRPC_ORIGIN);
		o = map.get(XMLRPC_DATEOBSERVED);
		if(o == null || !(o instanceof Date)) {
			throw new IllegalArgumentException(XMLRPC_DATEOBSERVED);
		}
		this.dateObserved = (Date) o;
		o = map.get(XMLRPC_VALID);
		if(o == null || !(o instanceof Boolean)) {
			throw new IllegalArgumentException(XMLRPC_VALID);
		}
		this.valid = (Boolean) o;					
		// Names may arrive as an array or a Vector. An absent key or any other type throws. Nested
		// entries that are not maps are dropped by SourceName.convertResponse.
		Object[] names = convertToObjectArray(map.get(XMLRPC_NAMES));
		if(names == null) {
			throw new IllegalArgumentException(XMLRPC_NAMES);
		}
		for (SourceName name : SourceName.convertResponse(names)) {
			this.names.add(name);
		}
		Object[] types = convertToObjectArray(map.get(XMLRPC_TYPES));
		if(types == null) {
			throw new IllegalArgumentException(XMLRPC_TYPES);
		}
		for (Object typeId : types) {
			// Every type id must be an Integer. A single bad entry rejects the whole measurement.
			if( !(typeId instanceof Integer) ) {
				throw new IllegalArgumentException(XMLRPC_TYPES);				
			}
			this.types.add((Integer) typeId);
		}
	}
	
	/**
	 * Helper method to convert to an object array
	 * @param o an object array or a vector
	 * @return object array, or null if o is neither
	 */
	private Object[] convertToObjectArray(Object o) {
		// Returns null for null or any other type so callers can treat the key as missing. An
		// empty collection gives an empty array, which callers accept.
		Object[] objects = null;
		if(o instanceof Object[]) {
			objects = (Object[]) o;
		} else if (o instanceof Vector) {
			objects = ((Vector) o).toArray();
		}
		return objects;
	}


	/** id of the measurement/row */
	private final int id;
	/** id of the catalogue */
	private final int catalogueId;
	/** id of the source */
	private final int sourceId;
	/** right ascension */
	private final double ra;
	/** uncertainty of right ascension */
	private String raUncertainty;
	/** declination */
	private final double dec;
	/** uncertainty of declination */
	private String decUncertainty;
	/** frequency */
	private final double frequency;
	/** flux */
	private final double flux;
	/** uncertainty of flux */
	private String fluxUncertainty;
	/** degree */
	private String degree;
	/** uncertainty of degree */
	private String degreeUncertainty;
	/** angle */
	private String angle;
	/** uncertainty of angle */
	private String angleUncertainty;
	/** extension */
	private Double extension;
	/** flux ratio */
	private String fluxratio;
	/** origin of the measurement */
	private String origin;
	/** date of the observation */
	private final Date dateObserved;
	/** flag if measurement is valid*/
	private final boolean valid;
	/** list of source names */
	private final List<SourceName> names = new LinkedList<SourceName>();
	/** list of source types*/
	private final List<Integer> types = new LinkedList<Integer>();
	
	/**
	 * Constructor of a measurement object.
	 * @param id id of the measurement/row
	 * @param catalogueId id of the catalogue
	 * @param sourceId id of the source
	 * @param ra right ascension 
	 * @param raUncertainty
	 * @param dec declination 
	 * @param decUncertainty
	 * @param frequency
	 * @param flux
	 * @param fluxUncertainty
	 * @param degree
	 * @param degreeUncertainty
	 * @param angle
	 * @param angleUncertainty
	 * @param extension
	 * @param fluxratio
	 * @param origin
	 * @param dateObserved
	 * @param valid
	 */
	public Measurement(final int id, final int catalogueId, final int sourceId, final double ra,
			final String raUncertainty, final double dec, final String decUncertainty, final double frequency,
			final double flux, final String fluxUncertainty, final String degree, final String degreeUncertainty,
			final String angle, final String angleUncertainty, final Double extension, final String fluxratio,
			final String origin, final Date dateObserved, final boolean valid) {
		this.id = id;
		this.catalogueId = catalogueId;
		this.sourceId = sourceId;
		this.ra = ra;
		this.raUncertainty = raUncertainty;
		this.dec = dec;
		this.decUncertainty = decUncertainty;
		this.frequency = frequency;
		this.flux = flux;
		this.fluxUncertainty = fluxUncertainty;
		// This constructor also scales fluxratio to percent. It leaves names and types empty; add
		// them with addName and addTypeId.
		this.degree = convertToPercentage(degree);
		this.degreeUncertainty = convertToPercentage(degreeUncertainty);
		this.angle = angle;
		this.angleUncertainty = angleUncertainty;
		this.extension = extension;
		this.fluxratio = convertToPercentage(fluxratio);
		this.origin = origin;
		this.dateObserved = dateObserved;
		this.valid = valid;
	}
	

	/**
	 * Converts a strings containing numbers from 0 to 1 to a%-Level string [0-100]
	 */
	private String convertToPercentage(String s){
		
		// A missing value becomes an empty string, not null.
		if(s==null) return "";
						
		try{
			double num = Double.parseDouble(s);
			// Example: "0.25" gives 25.0, returned as "25.0". Input above 1 is scaled too, so "12"
			// gives "1200.0". Binary rounding can add digits, so "0.07" gives "7.000000000000001".
			num*=100.0;
			
			return Double.toString(num);			
		}
		catch(NumberFormatException e){
			// Text that does not parse as a double, such as "n/a", is kept unchanged.
			return s;
		}
	}

	/**
	 * Adds a source name to the measurement.
	 * @param sourceName
	 */
	public void addName(SourceName sourceName) {
		names.add(sourceName);
	}

	/**
	 * Adds a type id to the measurement.
	 * @param typeId
	 */
	public void addTypeId(int typeId) {
		types.add(typeId);
	}

	public int getId() {
		return id;
	}

	public int getCatalogueId() {
		return catalogueId;
	}

	public int getSourceId() {
		return sourceId;
	}

	public double getRa() {
		return ra;
	}

	public String getRaUncertainty() {
		return raUncertainty;
	}
	
	public void setRaUncertainty(String raUncertainty){
		this.raUncertainty = raUncertainty;
	}

	public double getDec() {
		return dec;
	}

	public String getDecUncertainty() {
		return decUncertainty;
	}

	public void setDecUncertainty(String decUncertainty){
		this.decUncertainty = decUncertainty;
	}


	public double getFrequency() {
		return frequency;
	}

	public double getFlux() {
		return flux;
	}

	public String getFluxUncertainty() {
		return fluxUncertainty;
	}
	

	public void setFluxUncertainty(String fluxUncertainty){
		this.fluxUncertainty = fluxUncertainty;
	}
	
	//Hilfsmethode, die Strings in doubles umwandelt und bei nicht gesetztem Wert einen 0.0-Wert liefert
	public static Double parseStringToDouble(String s){
		
		// Null and unparsable text both yield 0.0, so a result of 0.0 does not show whether a
		// value was set.
		Double value = new Double(0.0);
		
		if(s!=null){
			try{
				value = Double.parseDouble(s);
			}
			catch(NumberFormatException e){
			}
		}
		
		return value;
	}

	public String getDegree() {
		return degree;
	}
	
	public void setDegree(String degree){
		this.degree = degree;
	}

	public String getDegreeUncertainty() {
		return degreeUncertainty;
	}
	
	public void setDegreeUncertainty(String degreeUncertainty){
		this.degreeUncertainty = degreeUncertainty;
	}
	

	public String getAngle() {
		return angle;
	}
	
	public void setAngle(String angle){
		this.angle = angle;
	}

	public String getAngleUncertainty() {
		return angleUncertainty;
	}
	
	public void setAngleUncertainty(String angleUncertainty){
		this.angleUncertainty = angleUncertainty;
	}

	public Double getExtension() {
		return extension;
	}
	
	public void setExtension(Double extension){
		this.extension = extension;
	}

	public String getFluxratio() {
		return fluxratio;
	}
	
	public void setFluxratio(String fluxratio){
		this.fluxratio = fluxratio;
	}

	public String getOrigin() {
		return origin;
	}
	
	public void setOrigin(String origin){
		this.origin = origin;
	}

	public Date getDateObserved() {
		return dateObserved;
	}

	public boolean isValid() {
		return valid;
	}

	/**
	 * Returns the live list, so changes made by callers alter this measurement.
	 */
	public List<SourceName> getNames() {
		return names;
	}

	public List<Integer> getTypes() {
		return types;
	}
}
