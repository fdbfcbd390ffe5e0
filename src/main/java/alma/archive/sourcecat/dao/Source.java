package alma.archive.sourcecat.dao;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * @brief Data access object for a source.
 */
public class Source {

	/**
	 * XMLRPC hash member names 
	 */
	public final static String XMLRPC_ID = "source_id";
	public final static String XMLRPC_NAMES = "names";
	public final static String XMLRPC_MEASUREMENTS = "measurements";
	public final static String XMLRPC_TYPES = "types";
	
	/**
	 * Converts a XML-RPC vector to a source  
	 * @param response vector
	 * @throws IllegalArgumentException if the XML-RPC response did not contain
	 * an individual data set
	 */
	public static Source convertResponse(Vector response) throws IllegalArgumentException {
		return convertResponse(response.size() == 1 ? response.get(0) : null);
	}

	/**
	 * Converts a XML-RPC hash to a source  
	 * @param response hash map
	 * @throws IllegalArgumentException if the XML-RPC response did not contain
	 * an individual data set
	 */
	public static Source convertResponse(Object response) throws IllegalArgumentException {
		// Anything other than a map, including null, throws IllegalArgumentException with no
		// message.
		if(response instanceof Map<?, ?>) {
			return new Source((Map<?, ?>) response);
		}
		throw new IllegalArgumentException();
	}

	/**
	 * Helper method to convert to an object array
	 * @param o an object array or a vector
	 * @return object array, or null if o is neither
	 */
	private Object[] convertToObjectArray(Object o) {
		// Returns null for null or any other type so the caller can throw. An empty collection
		// gives an empty array, which is accepted.
		Object[] objects = null;
		if(o instanceof Object[]) {
			objects = (Object[]) o;
		} else if (o instanceof Vector) {
			objects = ((Vector) o).toArray();
		}
		return objects;
	}


	/**
	 * Converts a XML-RPC hash to a source  
	 * @param map hash map
	 * @throws IllegalArgumentException if an item in the hash map was missing
	 * or was of the wrong type
	 */
	@SuppressWarnings("unchecked")
	private Source(Map<?, ?> map) {
		// Id is checked first, then names, measurements and types. All three lists are required
		// but may be empty, and any failure aborts with the key as message.
		Object o = map.get(XMLRPC_ID);
		if(o == null || !(o instanceof Integer)) {
			throw new IllegalArgumentException(XMLRPC_ID);
		}
		this.id = (Integer) o;

		Object[] names = convertToObjectArray(map.get(XMLRPC_NAMES));
		if(names == null) {
			throw new IllegalArgumentException(XMLRPC_NAMES);
		}
		for (SourceName name : SourceName.convertResponse(names)) {
			this.names.add(name);
		}
		Object[] measurements = convertToObjectArray(map.get(XMLRPC_MEASUREMENTS));
		if(measurements == null) {
			throw new IllegalArgumentException(XMLRPC_MEASUREMENTS);
		}
		// Each nested measurement is fully validated, so one bad measurement rejects the whole
		// source. Non-map entries are dropped.
		for (Measurement measurement : Measurement.convertResponse(measurements)) {
			this.measurements.add(measurement);
		}
		Object[] types = convertToObjectArray(map.get(XMLRPC_TYPES));
		if(types == null) {
			throw new IllegalArgumentException(XMLRPC_TYPES);
		}
		// Types here are full Type objects with id and name, whereas Measurement keeps only
		// integer type ids.
		for (Type type : Type.convertResponse(types)) {
			this.types.add(type);
		}
	}

	/// List of measurements of the source
	private final LinkedList<Measurement> measurements = new LinkedList<Measurement>();

	/// List of source names
	private final LinkedList<SourceName> names = new LinkedList<SourceName>();

	/// List of types associated with the source
	private final LinkedList<Type> types = new LinkedList<Type>();

	/// Id of source
	private int id;

	/**
	 * Constructor of source.
	 * @param id Id of source
	 */
	public Source(final int id) {
		// All three lists start empty. Fill them with the add methods.
		this.id = id;
	}

	/**
	 * Returns the ID of source.
	 * @return the id of the source
	 */
	public int getId() {
		return id;
	}

	/**
	 * Adds a measurement to the source
	 * @param measurement measurement to add
	 */
	public void addMeasurement(final Measurement measurement) {
		measurements.add(measurement);
	}

	/**
	 * Returns the list of measurements.
	 * @return list of measurements
	 */
	public List<Measurement> getMeasurements() {
		// Returns the live list, so caller changes affect this source.
		return measurements;
	}

	/**
	 * Adds a name to the source.
	 * @param name source name
	 */
	public void addName(final SourceName name) {
		names.add(name);
	}

	/**
	 * Returns the list of source names.
	 * @return list of names
	 */
	public List<SourceName> getNames() {
		return names;
	}

	/**
	 * Adds a type to the source.
	 * @param type source type
	 */
	public void addType(final Type type) {
		types.add(type);
	}

	/**
	 * Returns the list of source types.
	 * @return list of source types
	 */
	public List<Type> getTypes() {
		return types;
	}
	
        /**
         * sets the id of the source.
         */
        public void setId(final int id) {
               // Unlike the other data objects, the id here is not final and can be reassigned
               // after construction.
               this.id=id;
        }	
}
