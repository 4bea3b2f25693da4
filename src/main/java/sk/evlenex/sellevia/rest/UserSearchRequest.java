package sk.evlenex.sellevia.rest;

import android.content.Context;

import com.google.gson.annotations.Expose;

import eu.inloop.azetlogin.WrappedSubcription;
import eu.inloop.azetlogin.retrofit.exception.RequestException;

import java.io.Serializable;
import java.util.ArrayList;

import sk.evlenex.sellevia.android.core.model.profile.UserFull;
import sk.evlenex.sellevia.rest.general.ModulesRequest;
import sk.evlenex.sellevia.rest.general.ModulesResult;
import sk.evlenex.sellevia.rest.model.FilterData;
import sk.evlenex.sellevia.rest.model.PagerData;

public class UserSearchRequest extends SelleviaExecutable<UserSearchRequest.Result> {

    /**
     * May be null. execute then sends a null module unless a pager forces a new UserSearchData.
     */
    private UserSearchData mRequestData;
    private PagerData mPagerData;

    public UserSearchRequest(WrappedSubcription wrappedSubcription, Context context, UserSearchData reqData, PagerData pagerData) {
        super(wrappedSubcription, context);
        mRequestData = reqData;
        mPagerData = pagerData;
    }

    @Override
    public Result execute() throws RequestException {
        Request req = new Request(getContext());
        req.modules = new Modules();

        // This is the caller's own object, not a copy, so the page setters below write into
        // mRequestData itself.
        req.modules.userSearch = mRequestData;

        // Paging is applied whenever a pager exists, creating search data if needed. Without a pager, whatever
        // page and perPage mRequestData already holds is sent unchanged.
        if (mPagerData != null) {
            if (req.modules.userSearch == null)
                req.modules.userSearch = new UserSearchData();

            // Because of the shared reference, the caller's UserSearchData keeps these page values
            // after execute. This changes its equals and hashCode results.
            req.modules.userSearch.setPage(mPagerData.getPage());
            req.modules.userSearch.setPerPage(mPagerData.getPerPage());
        }

        return getOkHttpService()
                .makeJSONRequest("https://api.social.example/sellevia/v2.4.2/users/?data=" + encodeToJson(req), "GET",
                        Result.class, this);
    }

    /**
     * Adds a filter to the paging fields inherited from PagerData. As it is Serializable, a
     * non-null filter must also be serializable or Java serialization throws
     * NotSerializableException.
     */
    public static class UserSearchData extends PagerData implements Serializable {
        public FilterData filter;

        public UserSearchData() {
        }

        public UserSearchData(FilterData filterData) {
            filter = filterData;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            // The getClass check means a plain PagerData never equals a UserSearchData.
            // super.equals compares the inherited paging fields.
            if (!super.equals(o)) return false;

            UserSearchData that = (UserSearchData) o;

            // Two null filters count as equal. A null filter never equals a set one.
            return filter != null ? filter.equals(that.filter) : that.filter == null;

        }

        @Override
        public int hashCode() {
            int result = super.hashCode();
            // A null filter contributes 0, matching equals, so equal objects hash alike.
            result = 31 * result + (filter != null ? filter.hashCode() : 0);
            return result;
        }
    }

    public static class Request extends ModulesRequest<Modules> {

        public Request(Context context) {
            super(context);
        }

    }

    public static class Modules {
        public UserSearchData userSearch;
    }

    public static class Result extends ModulesResult<ResultData> {

    }

    public static class ResultData {

        public ResultSearch userSearch;

    }

    public static class ResultSearch {
        public int count;
        public String emptyText;
        public ArrayList<UserFull> users;
        @Expose
        private InfoErrorData errors;
        @Expose
        private InfoErrorData info;

        /**
         * errors takes priority. If errors exists but its filter is null, this returns null and
         * does not fall back to emptyText.
         */
        public String getError() {
            if (errors != null) {
                return errors.filter;
            } else if (emptyText != null) {
                return emptyText;
            } else {
                return null;
            }
        }

        /**
         * Returns null whenever the server sent no info object.
         */
        public String getInfo() {
            if (info != null) return info.filter;
            else return null;
        }
    }

    public static class InfoErrorData {
        public String filter;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UserSearchRequest that = (UserSearchRequest) o;

        // Contexts are compared with equals, so identical searches built from different contexts
        // are unequal.
        if (getContext() != null ? !getContext().equals(that.getContext()) : that.getContext() != null)
            return false;
        if (mPagerData != null ? !mPagerData.equals(that.mPagerData) : that.mPagerData != null)
            return false;
        return mRequestData != null ? mRequestData.equals(that.mRequestData) : that.mRequestData == null;

    }

    @Override
    public int hashCode() {
        int result = getContext() != null ? getContext().hashCode() : 0;
        result = 31 * result + (mRequestData != null ? mRequestData.hashCode() : 0);
        result = 31 * result + (mPagerData != null ? mPagerData.hashCode() : 0);
        return result;
    }
}
