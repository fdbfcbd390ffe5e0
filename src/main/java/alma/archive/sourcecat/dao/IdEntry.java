package alma.archive.sourcecat.dao;

/**
 * @brief Data access objects must implement this interface.
 */
public interface IdEntry {
	
	/**
	 * @return the id of the data object.
	 */
	public int getId();

}
