/*
 * Declares the three view actions that SmsPaymentFragment implements for the SMS payment screen.
 */
package sellevia.azet.sk.plusinfo.module.pluspayment

interface SmsPaymentPresenter {
    fun openSMSEditor()
    fun showCondition()
    fun showSmsTitle()
}
