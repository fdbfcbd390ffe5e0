package alma.archive.sourcecat.dao;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * @brief Data access object for catalogue statistics.
 */
public class CatalogueStat {

	/**
	 * XMLRPC hash member name for the catalogue id 
	 */
	public final static String XMLRPC_ID = "catalogue_id";

	/**
	 * XMLRPC hash member name for the name of the catalogue 
	 */
	public final static String XMLRPC_NAME = "catalogue_name";

	/**
	 * XMLRPC hash member name for the number of sources in the catalogue 
	 */
	public final static String XMLRPC_SOURCES = "sources";
	
	/**
	 * XMLRPC hash member name for the number of measurements in the catalogue 
	 */
	public final static String XMLRPC_MEASUREMENTS = "measurements";
	
	/**
	 * XMLRPC hash member name for the number of valid measurements in the catalogue 
	 */
	public final static String XMLRPC_VALID = "valid";
		
	/**
	 * Converts a XML-RPC vector to a list of catalogue stats 
	 * @param response vector
	 * @return list of catalogues
	 * @throws IllegalArgumentException if the XML-RPC response did not contain
	 * an individual data set
	 */
	public static List<CatalogueStat> convertResponse(Vector response) throws IllegalArgumentException {
		// A null vector throws NullPointerException here, before any conversion starts.
		return convertResponse(response.toArray());

	}

	/**
	 * @return list of catalogue.
	 * @throws IllegalArgumentException if the XML-RPC response did not contain
	 * an individual data set
	 */
	public static List<CatalogueStat> convertResponse(Object[] response) throws IllegalArgumentException {
		List<CatalogueStat> catalogues = new LinkedList<CatalogueStat>();
		// Entries that are not maps are dropped without error. One malformed map aborts the whole
		// conversion with IllegalArgumentException.
		for (Object object : response) {
			if(object instanceof Map<?, ?>) {
				catalogues.add(new CatalogueStat((Map<?, ?>) object));
			}
		}
		return catalogues;
	}

	/**
	 * Converts a XML-RPC hash to a catalogue stat object 
	 * @param map hash map
	 * @throws IllegalArgumentException if an item in the hash map was missing
	 * or was of the wrong type
	 */
	@SuppressWarnings("unchecked")
	private CatalogueStat(Map<?, ?> map) {
		// Keys are checked in the order id, name, sources, measurements, valid. The first missing
		// or wrongly typed key becomes the exception message, and no partly filled object is
		// returned.
		Object o = map.get(XMLRPC_ID);
		if(o == null || !(o instanceof Integer)) {
			throw new IllegalArgumentException(XMLRPC_ID);
		}
		this.id = (Integer) o;
		o = map.get(XMLRPC_NAME);
		if(o == null || !(o instanceof String)) {
			throw new IllegalArgumentException(XMLRPC_NAME);
		}
		this.name = (String) o;
		o = map.get(XMLRPC_SOURCES);
		if(o == null || !(o instanceof Integer)) {
			throw new IllegalArgumentException(XMLRPC_SOURCES);
		}
		this.sources = (Integer) o;
		o = map.get(XMLRPC_MEASUREMENTS);
		if(o == null || !(o instanceof Integer)) {
			throw new IllegalArgumentException(XMLRPC_MEASUREMENTS);
		}
		this.measurements = (Integer) o;
		// Here valid is an Integer count, whereas Measurement reads a Boolean flag under the same
		// key.
		o = map.get(XMLRPC_VALID);
		if(o == null || !(o instanceof Integer)) {
			throw new IllegalArgumentException(XMLRPC_VALID);
		}
		this.valid = (Integer) o;
				      
	}

	/** the id of the catalogue */
	private final int id;
	/** the name of the catalogue */
	private final String name;
	/** the number of sources in the catalogue */
	private final int sources;
	/** the number of measurements in the catalogue */
	private final int measurements;
	/** the number of valid measurements in the catalogue */
	private final int valid;
	
	/**
	 * Values are stored as given. No check ties valid to measurements or rejects negative counts.
	 */
	public CatalogueStat(int id, String name, int sources, int measurements, int valid) {
		this.id = id;
		this.name = name;
		this.sources = sources;
		this.measurements = measurements;
		this.valid = valid;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public int getSources() {
		return sources;
	}

	public int getMeasurements() {
		return measurements;
	}

	public int getValid() {
		return valid;
	}
}
