package alma.archive.sourcecat.dao;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * @brief Data access object for the catalogue.
 */
public class Catalogue implements IdEntry {

	/**
	 * XMLRPC hash member name for the name of the catalogue 
	 */
	public final static String XMLRPC_NAME = "catalogue_name";

	/**
	 * XMLRPC hash member name for the id of the catalogue 
	 */
	public final static String XMLRPC_ID = "catalogue_id";
	
	/**
	 * Converts a XML-RPC vector to a list of catalogue 
	 * @param response vector
	 * @return list of catalogues
	 * @throws IllegalArgumentException if the XML-RPC response did not contain
	 * an individual data set
	 */
	public static List<Catalogue> convertResponse(Vector response) throws IllegalArgumentException {
		return convertResponse(response.toArray());

	}

	/**
	 * Converts a XML-RPC object array to a list of catalogue 
	 * @param response vector
	 * @return list of catalogues
	 * @throws IllegalArgumentException if the XML-RPC response did not contain
	 * an individual data set
	 */
	public static List<Catalogue> convertResponse(Object[] response) throws IllegalArgumentException {
		List<Catalogue> catalogues = new LinkedList<Catalogue>();
		// Entries that are not maps are skipped silently, so the list can be shorter than the
		// response. An empty array gives an empty list.
		for (Object object : response) {
			if(object instanceof Map<?, ?>) {
				catalogues.add(new Catalogue((Map<?, ?>) object));
			}
		}
		return catalogues;
	}
	
	/**
	 * Converts a XML-RPC hash to a catalogue object 
	 * @param map hash map
	 * @throws IllegalArgumentException if an item in the hash map was missing
	 * or was of the wrong type
	 */
	@SuppressWarnings("unchecked")
	private Catalogue(Map<?, ?> map) {
		// The exception message is the key that failed. Name is checked before id, so a map
		// lacking both reports only the name key.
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

	/** the name of the catalogue */
	private final String name;

	/** the id of the catalogue */
	private final int id;

	/**
	 * Constructor of catalogue.
	 * @param id the id of catalogue.
	 * @param name name of catalogue 
	 */
	public Catalogue(final int id, final String name) {
		// Nothing is checked here, unlike the map constructor, so name may be null.
		this.id = id;
		this.name = name;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	@Override
	public int getId() {
		return id;
	}

}
