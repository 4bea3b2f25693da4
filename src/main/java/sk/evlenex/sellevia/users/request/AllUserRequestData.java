/*
 * Builds the request body for the all users list. The constructor fills the inherited modules
 * field with one of four shapes, chosen from params: the plain filter and pager, the same plus a
 * top-level null filter module, a GPS variant that also asks for locationGpsCity, or a nick-only
 * search filter. The GPS variant's locationGpsCity module matches the response field that
 * UsersApiRepositoryImpl.fetchAllUsers reads the city from.
 */
package sk.evlenex.sellevia.users.request;

import org.json.JSONObject;

import sk.evlenex.sellevia.android.core.api.AuthData;
import sk.evlenex.sellevia.android.core.api.data.RequestData;
import sk.evlenex.sellevia.users.model.FilterNickSearchRequestData;
import sk.evlenex.sellevia.users.model.FilterRequestData;
import sk.evlenex.sellevia.users.model.GpsCord;
import sk.evlenex.sellevia.users.model.Pager;
import sk.evlenex.sellevia.users.usecase.GetAllUserUseCase;

public class AllUserRequestData extends RequestData {


    public AllUserRequestData(AuthData auth, GetAllUserUseCase.Params params) {
        super(auth);


        // addFilterModule takes priority over addNickSearch: if it is true, the nick search flag
        // is never checked, and the GPS coordinates decide between the two filter module shapes.
        if (params.addFilterModule()) {
            if (params.getGps() == null) {
                modules = new RequestDataWithEmptyFilter(params);
            } else {
                modules = new RequestDataWithGps(params);
            }
        } else {
            if (params.addNickSearch()) {
                modules = new RequestDataWithNickSearchFilter(params);
            } else {
                modules = new UserRequestData(params);
            }

        }
    }

    /**
     * This is the default shape, with allUsers carrying the caller's full filter and pager.
     */
    public class UserRequestData {
        public Data allUsers;

        UserRequestData(GetAllUserUseCase.Params params) {
            allUsers = new Data();
            allUsers.filter = params.getFilter();
            allUsers.pager = params.getPager();
        }

        public class Data {
            public FilterRequestData filter;
            public Pager pager;
        }
    }

    public class RequestDataWithEmptyFilter extends UserRequestData {
        /**
         * JSONObject.NULL is org.json's null sentinel; adding this field asks for a top-level
         * filter module beside allUsers.
         */
        public Object filter = JSONObject.NULL;

        RequestDataWithEmptyFilter(GetAllUserUseCase.Params params) {
            super(params);
        }
    }

    /**
     * This shape does not extend UserRequestData because allUsers.filter must hold JSONObject.NULL
     * instead of a FilterRequestData, so the caller's filter is dropped here.
     */
    public class RequestDataWithGps {
        public Data allUsers;
        public Object filter = JSONObject.NULL;
        public LocationGpsCity locationGpsCity = new LocationGpsCity();

        RequestDataWithGps(GetAllUserUseCase.Params params) {
            allUsers = new Data();
            allUsers.filter = JSONObject.NULL;
            allUsers.pager = params.getPager();
            allUsers.gps = params.getGps();
            // getGps is called again for the coordinates; it was already checked as non-null
            // before this constructor was chosen.
            locationGpsCity.latitude = params.getGps().latitude;
            locationGpsCity.longitude = params.getGps().longitude;
        }

        public class Data {
            public Pager pager;
            public Object filter;
            public GpsCord gps;
        }

        public class LocationGpsCity {
            public double latitude;
            public double longitude;

        }
    }

    public class RequestDataWithNickSearchFilter {
        public Data allUsers;

        /**
         * Only the nick is copied into a fresh FilterNickSearchRequestData, so getFilter must be
         * non-null and any other filter criteria are left out.
         */
        RequestDataWithNickSearchFilter(GetAllUserUseCase.Params params) {
            allUsers = new Data();
            allUsers.filter = new FilterNickSearchRequestData();
            allUsers.filter.setNick(params.getFilter().getNick());
            allUsers.pager = params.getPager();
        }

        public class Data {
            public FilterNickSearchRequestData filter;
            public Pager pager;
        }
    }
}
