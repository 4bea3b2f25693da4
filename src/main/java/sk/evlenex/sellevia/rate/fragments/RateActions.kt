/*
 * Callbacks for a rate screen's three user actions: not now, the rate message, and rate.
 */
package sk.evlenex.sellevia.rate.fragments

interface RateActions {

    fun notNowClicked()

    fun onRateMessageClicked()

    fun onRateClicked()

}
