package sellevia.azet.sk.plusinfo.module.model.content;

import java.io.Serializable;
import java.util.List;

/**
 * The payment methods of one type, "card" or "sms".
 */
public class PlusPaymentsTypes implements Serializable {
	private String type;
	private List<Payment> list;

	public String getType() {
		return type;
	}

	public List<Payment> getList() {
		return list;
	}

	public void setList(List<Payment> list) {
		this.list = list;
	}
}
