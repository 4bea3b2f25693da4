/*
 * Lets the payment screen switch between card and SMS pages and refresh its header.
 */
package sellevia.azet.sk.plusinfo.module.pluspayment

interface PlusPaymentPresenter {
    fun showCardPayments()
    fun showSmsPayment()
    fun showPaymentTitle()
}
