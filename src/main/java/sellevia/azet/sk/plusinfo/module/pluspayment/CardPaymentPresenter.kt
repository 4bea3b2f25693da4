/*
 * Actions the card payment screen exposes, implemented by CardPaymentFragment.
 */
package sellevia.azet.sk.plusinfo.module.pluspayment

interface CardPaymentPresenter {

    fun confirmPayment()

    fun showErrorCondition()

    fun showPayment(paymentUrl: String?)

    fun showCondition(color: String)
}
