/*
 * Request for one banner: besides the auth data passed to RequestData, it fills the inherited
 * modules field with a nested banner object holding only the requested position.
 */
package sk.evlenex.sellevia.users.api.model;

import sk.evlenex.sellevia.android.core.api.AuthData;
import sk.evlenex.sellevia.android.core.api.data.RequestData;

public class GetBannerRequestData extends RequestData {

    public GetBannerRequestData(AuthData authData,int positionInput) {
        super(authData);
        this.modules = new BannerRequestModules(positionInput);
    }

    private static class BannerRequestModules {

        BannerData banner;

        public BannerRequestModules(int position) {
            this.banner = new BannerData();
            this.banner.position=position;
        }

        private static class BannerData{
            int position;
        }

    }
}
