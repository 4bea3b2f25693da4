/*
 * Builds the request body for the new users list under the newUsers key, in the same shape as
 * FriendsUserRequestData. When Params.addFilterModule is true, the subclass adds a top-level
 * filter module holding JSONObject.NULL; otherwise only the pager and filter are sent.
 */
package sk.evlenex.sellevia.users.request;

import org.json.JSONObject;

import sk.evlenex.sellevia.android.core.api.AuthData;
import sk.evlenex.sellevia.users.model.FilterRequestData;
import sk.evlenex.sellevia.users.model.Pager;
import sk.evlenex.sellevia.users.usecase.GetNewUserUseCase;

public class NewUsersRequestData extends sk.evlenex.sellevia.android.core.api.data.RequestData {


    public NewUsersRequestData(AuthData authData, GetNewUserUseCase.Params param) {
        super(authData);

        if (param.addFilterModule()) {
            modules = new RequestDataWithEmptyFilter(param);
        } else {
            modules = new RequestData(param);
        }
    }

    class RequestData {
        public Data newUsers;

        /**
         * The pager and filter are copied as they are from params, so null values from the use
         * case go into the request unchanged.
         */
        RequestData(GetNewUserUseCase.Params params) {
            newUsers = new Data();
            newUsers.pager = params.getPager();
            newUsers.filter = params.getFilter();
        }

        class Data {
            public Pager pager;
            public FilterRequestData filter;
        }
    }

    class RequestDataWithEmptyFilter extends RequestData {
        public Object filter = JSONObject.NULL;

        RequestDataWithEmptyFilter(GetNewUserUseCase.Params params) {
            super(params);
        }
    }
}
