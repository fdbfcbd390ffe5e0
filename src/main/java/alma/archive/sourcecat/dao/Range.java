package alma.archive.sourcecat.dao;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * @brief Data access object for a frequency range.
 */
public class Range implements IdEntry {

	/**
	 * XMLRPC hash member name for the id of the range 
	 */
	public final static String XMLRPC_ID = "range_id";

	/**
	 * XMLRPC hash member name for the name of the range 
	 */
	public final static String XMLRPC_NAME = "range_name";
	
	/**
	 * XMLRPC hash member name for the lower frequency limit of the range 
	 */
	public final static String XMLRPC_FMIN = "frequency_min";
	
	/**
	 * XMLRPC hash member name for the upper frequency limit of the range 
	 */
	public final static String XMLRPC_FMAX = "frequency_max";
	
	/**
	 * Converts a XML-RPC vector to a list of ranges 
	 * @param response vector
	 * @return list of ranges
	 * @throws IllegalArgumentException if the XML-RPC response did not contain
	 * an individual data set
	 */
	public static List<Range> convertResponse(Vector response) throws IllegalArgumentException {
		return convertResponse(response.toArray());
	}

	/**
	 * Converts a XML-RPC object array to a list of ranges 
	 * @param response vector
	 * @return list of ranges
	 * @throws IllegalArgumentException if the XML-RPC response did not contain
	 * an individual data set
	 */
	public static List<Range> convertResponse(Object[] response) throws IllegalArgumentException {
		List<Range> ranges = new LinkedList<Range>();
		// Entries that are not maps are skipped silently. One malformed map aborts the whole list
		// with IllegalArgumentException.
		for (Object object : response) {
			if(object instanceof Map<?, ?>) {
				ranges.add(new Range((Map<?, ?>) object));
			}
		}
		return ranges;
	}

	/**
	 * Converts a XML-RPC hash to a range  
	 * @param map hash map
	 * @throws IllegalArgumentException if an item in the hash map was missing
	 * or was of the wrong type
	 */
	@SuppressWarnings("unchecked")
	private Range(Map<?, ?> map) {
		// Keys are checked in the order id, name, minimum, maximum, and the message is the failing
		// key. Both limits must arrive as Double; an Integer frequency is rejected.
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
		o = map.get(XMLRPC_FMIN);
		if(o == null || !(o instanceof Double)) {
			throw new IllegalArgumentException(XMLRPC_FMIN);
		}
		this.fMin = (Double) o;
		o = map.get(XMLRPC_FMAX);
		if(o == null || !(o instanceof Double)) {
			throw new IllegalArgumentException(XMLRPC_FMAX);
		}
		// No check enforces fMin <= fMax. Either bound can later be changed, or set to null,
		// through the setters.
		this.fMax = (Double) o;		
	}

	/** the id of the frequency band */
	private final int id;

	/** the name of the frequency band */
	private final String name;

	/** the lower frequency limit of the frequency band */
	private Double fMin;

	/** the upper frequency limit of the frequency band */
	private Double fMax;

	/**
	 * Constructor of a range.
	 * @param id the id of the frequency band
	 * @param name the name of the frequency band
	 * @param fMin the lower frequency limit of the frequency band
	 * @param fMax the upper frequency limit of the frequency band
	 */
	public Range(final int id, final String name, final Double fMin, final Double fMax) {
		// Bounds may be null here, unlike the map constructor, which requires both.
		this.id = id;
		this.name = name;
		this.fMin = fMin;
		this.fMax = fMax;
	}

	@Override
	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	/**
	 * @return the fMin
	 */
	public Double getfMin() {
		// Can be null when set through the public constructor or the setter.
		return fMin;
	}

	/**
	 * @return the fMax
	 */
	public Double getfMax() {
		return fMax;
	}

	/**
	 * @param fMin the fMin to set
	 */
	public void setfMin(Double fMin) {
		this.fMin = fMin;
	}

	/**
	 * @param fMax the fMax to set
	 */
	public void setfMax(Double fMax) {
		this.fMax = fMax;
	}

}
