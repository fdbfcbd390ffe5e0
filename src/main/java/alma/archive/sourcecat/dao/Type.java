package alma.archive.sourcecat.dao;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * @brief Data access object for a source type 
 */
public class Type implements IdEntry {

	/**
	 * XMLRPC hash member name for the id of the source type 
	 */
	public final static String XMLRPC_ID = "type_id";
	
	/**
	 * XMLRPC hash member name for the name of the source type 
	 */
	public final static String XMLRPC_NAME = "type_name";
	
	/**
	 * Converts a XML-RPC vector to a list of types 
	 * @param response vector
	 * @return list of types
	 * @throws IllegalArgumentException if the XML-RPC response did not contain
	 * an individual data set
	 */
	public static List<Type> convertResponse(Vector response) throws IllegalArgumentException {
		// A null vector throws NullPointerException here.
		return convertResponse(response.toArray());
	}

	/**
	 * Converts a XML-RPC object array to a list of types 
	 * @param response vector
	 * @return list of types
	 * @throws IllegalArgumentException if the XML-RPC response did not contain
	 * an individual data set
	 */
	public static List<Type> convertResponse(Object[] response) throws IllegalArgumentException {
		List<Type> types = new LinkedList<Type>();
		// Entries that are not maps are skipped silently. One malformed map aborts the whole list
		// with IllegalArgumentException.
		for (Object object : response) {
			if(object instanceof Map<?, ?>) {
				types.add(new Type((Map<?, ?>) object));
			}
		}
		return types;
	}

	/**
	 * Converts a XML-RPC hash to a type object 
	 * @param map hash map
	 * @throws IllegalArgumentException if an item in the hash map was missing
	 * or was of the wrong type
	 */
	@SuppressWarnings("unchecked")
	private Type(Map<?, ?> map) {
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
		this.id = (Integer) o;
	}

	/** the id of the source type */
	private final int id;
	
	/** name of the source type */
	private final String name;
	
	/**
	 * Constructor of a source type
	 * @param id the id of the source type
	 * @param name name of the source type
	 */
	public Type(final int id, final String name) {
		// Values are stored unchecked, so name may be null.
		this.id = id;
		this.name = name;
	}
	
	@Override
	public int getId() {
		return id;
	}

	/**
	 * @return the name of the source type
	 */
	public String getName() {
		return name;
	}

}
