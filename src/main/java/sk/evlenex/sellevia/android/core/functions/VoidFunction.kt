package sk.evlenex.sellevia.android.core.functions

/**
 * Callback that takes no arguments and returns nothing.
 */
interface VoidFunction {
    fun execute()
}
