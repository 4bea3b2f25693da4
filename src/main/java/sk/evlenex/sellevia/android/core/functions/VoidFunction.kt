/*
 * Functional interface for a no-argument action, usable as a Kotlin lambda.
 */
package sk.evlenex.sellevia.android.core.functions

fun interface VoidFunction {
    fun execute()
}
