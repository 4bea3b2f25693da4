package sellevia.azet.sk.plusinfo.module.model.content;

import java.io.Serializable;
import java.util.List;

/**
 * The price packs and the payment types ("card", "sms") offered for them.
 */
public class PlusPayments implements Serializable {
	private List<Pack> packs;
	private List<PlusPaymentsTypes> types;

	public List<Pack> getPacks() {
		return packs;
	}

	public void setPacks(List<Pack> packs) {
		this.packs = packs;
	}

	public List<PlusPaymentsTypes> getTypes() {
		return types;
	}

	public void setTypes(List<PlusPaymentsTypes> types) {
		this.types = types;
	}
}
