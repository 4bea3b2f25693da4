package sk.evlenex.sellevia.profile.model;

/**
 * Interface to identify type of parsed relationship or family status object value in autoComplete text field
 */
public interface IdentifyValue {
	
	/**
	 * Return id of value, identified by name
	 */
	String getId();
	
	/**
	 * Return name of value, identified by posted id
	 */
	String getName();
}
