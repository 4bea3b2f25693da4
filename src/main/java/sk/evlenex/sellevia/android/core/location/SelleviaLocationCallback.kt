/*
 * Receives location results; the result argument may be null.
 */
package sk.evlenex.sellevia.android.core.location

interface SelleviaLocationCallback {
    fun onLocationResult(result: SelleviaLocationResult?)
}
