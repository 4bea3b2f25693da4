/*
 * Mutable holder for gift screen content: a list of display blocks and a list of condition
 * entries. Each list is stored and returned exactly as given, with no copying or null checks.
 */
package sellevia.azet.sk.plusinfo.module.model;

import java.util.List;

import sellevia.azet.sk.plusinfo.module.model.content.PlusInfoBlock;
import sellevia.azet.sk.plusinfo.module.model.content.PlusInfoConditions;

public class PlusGift {
	private List<PlusInfoBlock> blocks;
	private List<PlusInfoConditions> conditions;

	public void setBlocks(List<PlusInfoBlock> blocks) {
		this.blocks = blocks;
	}

	public void setConditions(List<PlusInfoConditions> conditions) {
		this.conditions = conditions;
	}

	public List<PlusInfoBlock> getBlocks() {
		return blocks;
	}

	public List<PlusInfoConditions> getConditions() {
		return conditions;
	}
}
