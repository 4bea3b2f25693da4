/*
 * Sealed root of the coupon-code events, so a when over them can be exhaustive.
 */
package sellevia.azet.sk.plusinfo.module.pluscode.event

import sk.evlenex.sellevia.android.core.application.event.Event

sealed class PlusCouponCodeEvent:Event
