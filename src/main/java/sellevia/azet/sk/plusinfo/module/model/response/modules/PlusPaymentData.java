/*
 * Response envelope mapping the modules.paymentUrl key onto a PlusPayment object through its
 * static nested class.
 */
package sellevia.azet.sk.plusinfo.module.model.response.modules;

import sellevia.azet.sk.plusinfo.module.model.content.PlusPayment;

public class PlusPaymentData {
	public static class PlusPaymentModules {
		public PlusPayment paymentUrl;
	}

	public PlusPaymentModules modules;
}
