/*
 * Response envelope mapping the modules.plusInfo key onto PlusInfoDataContent through its static
 * nested class.
 */
package sellevia.azet.sk.plusinfo.module.model.response.modules;

import sellevia.azet.sk.plusinfo.module.model.response.PlusInfoDataContent;

public class PlusInfoData {
	public static class PlusInfoModules {
		public PlusInfoDataContent plusInfo;
	}

	public PlusInfoModules modules;
}
