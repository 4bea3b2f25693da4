package sellevia.azet.sk.plusinfo.module.model.response.content;

import java.util.List;

import sellevia.azet.sk.plusinfo.module.model.content.Pack;
import sellevia.azet.sk.plusinfo.module.model.content.PlusPaymentsTypes;

/**
 * This is the response form of PlusPayments, read from modules.plusInfo.payments.
 */
public class PlusPaymentsData {
	private List<Pack> packs;
	private List<PlusPaymentsTypes> types;

	public List<Pack> getPacks() {
		return packs;
	}

	public List<PlusPaymentsTypes> getTypes() {
		return types;
	}
}
