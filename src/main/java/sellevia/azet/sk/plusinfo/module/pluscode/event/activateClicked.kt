/*
 * Coupon-code event case whose every instance carries a campaign URL.
 */
package sellevia.azet.sk.plusinfo.module.pluscode.event

class  activateClicked (val campaignUrl: String) : PlusCouponCodeEvent()
