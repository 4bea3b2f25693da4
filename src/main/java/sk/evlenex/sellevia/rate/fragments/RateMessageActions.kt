package sk.evlenex.sellevia.rate.fragments

/**
 * Click callbacks that the rate-message layout binding calls on RateMessageFragment.
 */
interface RateMessageActions {
    fun onSendClicked()
    fun onBackPressed()
}
