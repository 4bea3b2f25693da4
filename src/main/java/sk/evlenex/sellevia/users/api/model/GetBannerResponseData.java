/*
 * Reply shape for a banner request, with the result under modules.banner.
 */
package sk.evlenex.sellevia.users.api.model;

import sk.evlenex.sellevia.users.model.BannerResult;

public class GetBannerResponseData {
    public static class BannerModules{
        public BannerResult banner;
    }

    public BannerModules modules;

}
