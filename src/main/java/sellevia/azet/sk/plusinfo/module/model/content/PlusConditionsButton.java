package sellevia.azet.sk.plusinfo.module.model.content;

import java.io.Serializable;

/**
 * The link text that ends a conditions template and the conditions page it opens.
 */
public class PlusConditionsButton implements Serializable {
	private String text;
	private String link;

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}
}
