/*
 * Data-less singleton case of the sealed coupon-code event family.
 */
package sellevia.azet.sk.plusinfo.module.pluscode.event

object ActivateCode:PlusCouponCodeEvent()
