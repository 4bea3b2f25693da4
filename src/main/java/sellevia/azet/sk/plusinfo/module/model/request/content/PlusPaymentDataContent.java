/*
 * Pay type and period id, set only by the constructor and with no getters, so only reflective
 * serialization reads them.
 */
package sellevia.azet.sk.plusinfo.module.model.request.content;

public class PlusPaymentDataContent {
	private String payType;
	private int periodId;

	public PlusPaymentDataContent(String payType, int periodId) {
		this.payType = payType;
		this.periodId = periodId;
	}
}
