package sk.evlenex.sellevia.model;

/**
 * Callback interface with one method that receives any number of result values of any type.
 */
public interface VariableChangeListener {

	void onVariableChanged(Object... result);

}
