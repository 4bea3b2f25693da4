/*
 * Holds the bundle keys and payment constants shared across the payment screens. Its key strings
 * match the literals read elsewhere, such as "plusInfo" and "paymentUrl".
 */
package sellevia.azet.sk.plusinfo.module.pluspayment

class PromoArg {
    companion object{
        const val plusInfo = "plusInfo"
        const val plusButton = "plusButton"
        const val couponeCodeSuccessDays = "couponeCodeSuccessDays"
        const val couponeCodeSuccess = "couponeCodeSuccess"
        const val period13 = 13
        const val period60 = 60
        const val period90 = 90
        const val sporopay = "Sporo"
        const val tatra = "TatraPay"
        const val vub = "VUB"
        const val credit = "ComfortPay"
        const val showPaymentDialog = "showPaymentDialog"
        const val successPayment = "successPayment"
        const val paymentUrl = "paymentUrl"
    }
}
