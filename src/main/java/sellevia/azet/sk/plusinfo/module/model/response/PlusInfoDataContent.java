/*
 * Raw offer info response: condition data list, payments data and text, the same parts PlusInfo
 * holds apart from its buttons.
 */
package sellevia.azet.sk.plusinfo.module.model.response;

import java.util.List;

import sellevia.azet.sk.plusinfo.module.model.response.content.PlusInfoConditionsData;
import sellevia.azet.sk.plusinfo.module.model.response.content.PlusPaymentsData;

public class PlusInfoDataContent {
	public List<PlusInfoConditionsData> conditions;
	public PlusPaymentsData payments;
	public String text;
}
