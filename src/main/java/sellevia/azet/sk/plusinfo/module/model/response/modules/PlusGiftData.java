/*
 * Response envelope mapping the modules.plusGift key onto PlusGiftDataContent through its static
 * nested class.
 */
package sellevia.azet.sk.plusinfo.module.model.response.modules;

import sellevia.azet.sk.plusinfo.module.model.response.PlusGiftDataContent;

public class PlusGiftData {
	public static class PlusGiftModules {
		public PlusGiftDataContent plusGift;
	}

	public PlusGiftModules modules;
}
