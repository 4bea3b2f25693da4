/*
 * Raw gift response content with public lists of block data and condition data, matching the shape
 * of the PlusGift model.
 */
package sellevia.azet.sk.plusinfo.module.model.response;

import java.util.List;

import sellevia.azet.sk.plusinfo.module.model.response.content.PlusInfoBlockData;
import sellevia.azet.sk.plusinfo.module.model.response.content.PlusInfoConditionsData;

public class PlusGiftDataContent {
	public List<PlusInfoBlockData> blocks;
	public List<PlusInfoConditionsData> conditions;
}
