/*
 * Response envelope: the modules.couponCode key is read into PlusCouponCodeDataContent through the
 * static nested modules class.
 */
package sellevia.azet.sk.plusinfo.module.model.response.modules;

import sellevia.azet.sk.plusinfo.module.model.response.PlusCouponCodeDataContent;

public class PlusCouponCodeData {
	public static class PlusCodeModules {
		public PlusCouponCodeDataContent couponCode;
	}

	public PlusCodeModules modules;
}
