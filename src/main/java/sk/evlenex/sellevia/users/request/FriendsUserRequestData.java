/*
 * Builds the request body for the friends list under the myFriends key. Params.addFilterModule
 * decides whether a top-level filter module, holding org.json's JSONObject.NULL, is added beside
 * the pager and filter.
 */
package sk.evlenex.sellevia.users.request;

import org.json.JSONObject;

import sk.evlenex.sellevia.android.core.api.AuthData;
import sk.evlenex.sellevia.users.model.FilterRequestData;
import sk.evlenex.sellevia.users.model.Pager;
import sk.evlenex.sellevia.users.usecase.GetFriendUseCase;

/**
 * The base class is named in full, which keeps it apart from the nested RequestData declared
 * below.
 */
public class FriendsUserRequestData extends sk.evlenex.sellevia.android.core.api.data.RequestData {

    public FriendsUserRequestData(AuthData authData, GetFriendUseCase.Params params) {
        super(authData);

        if (params.addFilterModule()) {
            modules = new RequestDataWithEmptyFilter(params);
        } else {
            modules = new RequestData(params);
        }
    }

    /**
     * This nested RequestData is the module payload, not a request; its myFriends field matches
     * the module that UsersApiRepositoryImpl reads the list from.
     */
    public class RequestData {
        public Data myFriends;

        RequestData(GetFriendUseCase.Params params) {
            myFriends = new Data();
            myFriends.pager = params.getPager();
            myFriends.filter = params.getFilter();

        }

        public class Data {
            public Pager pager;
            public FilterRequestData filter;
        }
    }

    class RequestDataWithEmptyFilter extends RequestData {
        public Object filter = JSONObject.NULL;

        RequestDataWithEmptyFilter(GetFriendUseCase.Params params) {
            super(params);
        }
    }
}
