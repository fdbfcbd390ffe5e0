package alma.archive.sourcecat.dao;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * @brief Data access object for a source name 
 */
public class SourceName {

	/**
	 * XMLRPC hash member name for the id of the source name 
	 */
	public final static String XMLRPC_ID = "name_id";
	
	/**
	 * XMLRPC hash member name for the name of the source name 
	 */
	public final static String XMLRPC_NAME = "source_name";
	
	/**
	 * Converts a XML-RPC vector to a list of source names 
	 * @param response vector
	 * @return list of source names
	 * @throws IllegalArgumentException if the XML-RPC response did not contain
	 * an individual data set
	 */
	public static List<SourceName> convertResponse(Vector response) throws IllegalArgumentException {
		// A null vector throws NullPointerException here.
		return convertResponse(response.toArray());
	}

	/**
	 * Converts a XML-RPC object array to a list of source names 
	 * @param response vector
	 * @return list of source names
	 * @throws IllegalArgumentException if the XML-RPC response did not contain
	 * an individual data set
	 */
	public static List<SourceName> convertResponse(Object[] response) throws IllegalArgumentException {
		List<SourceName> sourceNames = new LinkedList<SourceName>();
		// Entries that are not maps are skipped silently. One malformed map aborts the whole list
		// with IllegalArgumentException.
		for (Object object : response) {
			if(object instanceof Map<?, ?>) {
				sourceNames.add(new SourceName((Map<?, ?>) object));
			}
		}
		return sourceNames;
	}

	/**
	 * Converts a XML-RPC hash to a source name object 
	 * @param map hash map
	 * @throws IllegalArgumentException if an item in the hash map was missing
	 * or was of the wrong type
	 */
	@SuppressWarnings("unchecked")
	private SourceName(Map<?, ?> map) {
		// Name is checked before id, so a map missing both reports the name key.
		Object o = map.get(XMLRPC_NAME);
		if(o == null || !(o instanceof String)) {
			throw new IllegalArgumentException(XMLRPC_NAME);
		}
		this.name = (String) o;
		o = map.get(XMLRPC_ID);
		if(o == null || !(o instanceof Integer)) {
			throw new IllegalArgumentException(XMLRPC_ID);
		}
		// The id must be an Integer. A Long or a numeric string is rejected.
		this.id = (Integer) o;
	}

	/** the id of the source name */
	private final int id;

	/** name of the source name */
	private final String name;

	/**
	 * Constructor of a source name
	 * @param id the id of the source name
	 * @param name name of the source name
	 */
	public SourceName(final int id, final String name) {
		// Nothing is validated here, so name may be null.
		this.id = id;
		this.name = name;
	}

	/**
	 * @return the id of the source name
	 */
	public int getId() {
		return id;
	}

	/**
	 * @return name of the source name
	 */
	public String getName() {
		return name;
	}

}
