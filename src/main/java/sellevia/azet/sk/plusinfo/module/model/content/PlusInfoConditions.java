/*
 * Serializable condition entry: a type string that PlusInfo matches against its card and sms keys,
 * plus a title, template text lines and a conditions button.
 */
package sellevia.azet.sk.plusinfo.module.model.content;

import java.io.Serializable;
import java.util.List;

public class PlusInfoConditions implements Serializable {
	private PlusConditionsButton button;
	private List<String> textTemplate;
	private String title;
	private String type;

	public void setTitle(String title) {
		this.title = title;
	}

	public void setButton(PlusConditionsButton button) {
		this.button = button;
	}

	public String getTitle() {
		return title;
	}

	public List<String> getTextTemplate() {
		return textTemplate;
	}

	public void setTextTemplate(List<String> textTemplate) {
		this.textTemplate = textTemplate;
	}

	public PlusConditionsButton getButton() {
		return button;
	}

	public String getType() {
		return type;
	}

	/**
	 * The type set here decides which PlusInfo lookup returns this entry, so its spelling and case
	 * must match exactly.
	 */
	public void setType(String type) {
		this.type = type;
	}
}
