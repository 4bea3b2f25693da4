/*
 * Serializable model of the subscription offer: buttons, text, a list of condition entries and a
 * payments object. The lookup methods scan conditions, or payments.getTypes(), for the first entry
 * whose type equals "card" or "sms". The conditions list and the payments object must both be set
 * before those lookups are called.
 */
package sellevia.azet.sk.plusinfo.module.model;

import java.io.Serializable;
import java.util.List;

import sellevia.azet.sk.plusinfo.module.model.content.PlusButton;
import sellevia.azet.sk.plusinfo.module.model.content.PlusInfoConditions;
import sellevia.azet.sk.plusinfo.module.model.content.PlusPayments;
import sellevia.azet.sk.plusinfo.module.model.content.PlusPaymentsTypes;

public class PlusInfo implements Serializable {
	/**
	 * Type keys compared with getType(); the constant is the receiver of equals, so an entry with
	 * a null type is skipped rather than throwing.
	 */
	private final static String card = "card";
	private final static String sms = "sms";
	private List<PlusButton> buttons;
	private List<PlusInfoConditions> conditions;
	private PlusPayments payments;
	private String text;

	public void setConditions(List<PlusInfoConditions> conditions) {
		this.conditions = conditions;
	}

	public List<PlusInfoConditions> getConditions() {
		return conditions;
	}

	public PlusPayments getPayments() {
		return payments;
	}

	public void setPayments(PlusPayments payments) {
		this.payments = payments;
	}

	/**
	 * Returns the first match in list order, so later entries of the same type are ignored;
	 * returns null when none matches, and throws if conditions was never set.
	 */
	public PlusInfoConditions getCardConditions() {
		for (PlusInfoConditions conditions : this.conditions) {
			if (card.equals(conditions.getType())) {
				return conditions;
			}
		}
		return null;
	}

	public PlusInfoConditions getSMSConditions() {
		for (PlusInfoConditions conditions : this.conditions) {
			if (sms.equals(conditions.getType())) {
				return conditions;
			}
		}
		return null;
	}

	public PlusPaymentsTypes getCardPayments() {
		for (PlusPaymentsTypes types : payments.getTypes()) {
			if (card.equals(types.getType())) {
				return types;
			}
		}
		return null;
	}

	public PlusPaymentsTypes getSMSPayments() {
		for (PlusPaymentsTypes types : payments.getTypes()) {
			if (sms.equals(types.getType())) {
				return types;
			}
		}
		return null;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public List<PlusButton> getButtons() {
		return buttons;
	}

	public void setButtons(List<PlusButton> buttons) {
		this.buttons = buttons;
	}
}
