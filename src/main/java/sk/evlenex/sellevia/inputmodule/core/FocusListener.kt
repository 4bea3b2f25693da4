/*
 * Declares a callback for a fragment that loses input focus.
 */
package sk.evlenex.sellevia.inputmodule.core

interface FocusListener {
    fun onLostInputFocus()
}
