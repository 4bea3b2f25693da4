/*
 * Holds the paging, filter and filter-level state of one users list and builds from it the request
 * parameters for the all-users, new-users and friends use cases. Each received page is recorded by
 * addUsers, which moves the pager's start to the number of ids collected. When a filtered request
 * returns a short page, invalidateLevelFilter raises the level up to 5, restarts paging and
 * notifies the listener, or marks the end once level 5 is reached; checkEndFilter marks the end
 * without widening. refresh resets everything and stamps the time that checkValidity compares
 * against.
 */
package sk.evlenex.sellevia.users.fragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import sk.evlenex.sellevia.users.model.FilterModel;
import sk.evlenex.sellevia.users.model.FilterRequestData;
import sk.evlenex.sellevia.users.model.GpsCord;
import sk.evlenex.sellevia.users.model.Pager;
import sk.evlenex.sellevia.users.model.UserLite;
import sk.evlenex.sellevia.users.usecase.GetAllUserUseCase;
import sk.evlenex.sellevia.users.usecase.GetFriendUseCase;
import sk.evlenex.sellevia.users.usecase.GetNewUserUseCase;

/**
 * This bean save all information about actual list state
 */
public class UsersRequestState implements Serializable{

    /**
     * A page shorter than this is taken to mean the current level, or the list, is exhausted.
     */
    public static final int ITEMS_PER_REQUEST = 33;
    /*
        Premenna do ktorej sa ukladaju id aktualne nacitanych userov.
     */
    private ArrayList<Integer> actualUsersId = new ArrayList<>();

    //userFilter -> objekt ktory drzi aktualny filter
    private FilterRequestData userFilter;

    /**
     * Created with start 0 and ITEMS_PER_REQUEST. Its start is set from the id count in addUsers
     * and reset to 0 on a level change, in checkEndFilter, refresh and refreshPager.
     */
    private Pager pager;

    //isLoading -> ak je request na serv vonku toto je true
    private boolean loading = false;

    /**
     * Stamped by init and refresh, and compared in checkValidity.
     */
    private long lastFlterChangeTimeStamp;
    //actualLevelFilter -> reprezentuje aktualny level filtracie
    private int actualLevelFilter = 0;
    //end -> true ked uz nie su dalsie data na nacitanie
    private boolean end = false;

    private boolean nickSearch = false;

    private GpsCord gpsCord;

    /**
     * Not serialized, so it is null after deserialization until setLevelListener runs again;
     * notifyLevelListener skips a null listener.
     */
    private transient FilterLevelListener levelListener;

    public UsersRequestState() {
        pager = new Pager(0, ITEMS_PER_REQUEST);
    }

    /**
     * The GPS constructor is used only when coordinates exist and no filter is set, so it always
     * gets a null filter and true for the no-filter flag. When a filter is set, the other
     * constructor is used and gpsCord is not passed.
     */
    public GetAllUserUseCase.Params getAllUserUseCaseParams() {
        GetAllUserUseCase.Params params = null;

        if (gpsCord != null && userFilter == null) {
            //gps data
            params = new GetAllUserUseCase.Params(userFilter, pager, gpsCord, !isFilterSet(), nickSearch);
        } else {
            //bez gps dat
            params = new GetAllUserUseCase.Params(userFilter, pager, !isFilterSet(), nickSearch);
        }

        return params;
    }

    public GetNewUserUseCase.Params getNewUserUseCaseParams() {
        // Copies only some fields of the filter and forces location to null; distance and
        // looking-for are not copied. Without a filter the params get null.
        FilterRequestData newFilterUser = new FilterRequestData();
        if(userFilter != null) {
            newFilterUser.setSex(userFilter.getSex());
            newFilterUser.setNick(userFilter.getNick());
            newFilterUser.setLocation(null);
            newFilterUser.setAge(userFilter.getAge());
            newFilterUser.setLevel(userFilter.getLevel());
            newFilterUser.setProfilePhoto(userFilter.isProfilePhoto());
            newFilterUser.setOnline(userFilter.getOnline());
        } else {
            newFilterUser = null;
        }

        return new GetNewUserUseCase.Params(newFilterUser, pager, !isFilterSet());
    }

    public GetFriendUseCase.Params getFriendUserUseCaseParams() {
        return new GetFriendUseCase.Params(userFilter, pager, !isFilterSet());
    }

    /**
     * Metoda pre zistenie kolko poloziek je v poslednom rade
     */
    private int lastRowCount() {
        // Remainder of the collected ids over rows of three, e.g. 34 ids give 1.
        return actualUsersId.size()%3;
    }

    public FilterRequestData getUserFilter() {
        return userFilter;
    }

    public void setUserFilter(FilterRequestData userFilter) {
        this.userFilter = userFilter;
    }

    /**
     * Builds a filter at level 0 only when none exists. While a filter is set the model is
     * ignored, until refresh clears the filter or the other setter replaces it.
     */
    public void setUserFilter(FilterModel filterModel) {
        if(userFilter == null && filterModel != null) {
            userFilter = new FilterRequestData();

            userFilter.setLevel(0);
            userFilter.setAge(filterModel.getAge());
            userFilter.setLocation(filterModel.getLocation());
            userFilter.setSex(filterModel.getSex());
            userFilter.setProfilePhoto(filterModel.isProfilePhoto());
            userFilter.setOnline(filterModel.getOnline());
            userFilter.setDistance(filterModel.getDistance());
            userFilter.setLookingFor(filterModel.getLookingFor());
        }
    }

    public GpsCord getGpsCord() {
        return gpsCord;
    }

    public void setGpsCord(GpsCord gpsCord) {
        this.gpsCord = gpsCord;
    }

    public boolean isFilterSet() {
        return userFilter != null;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean isEnd() {
        return end;
    }

    public void setEnd(boolean end) {
        this.end = end;
    }

    /**
     * Ids are appended without de-duplication and build up across the pages of one level. They are
     * cleared on a level change, by refresh and by refreshPager.
     */
    public void addUsers(List<UserLite> userLites) {

        for (UserLite userLite : userLites) {

            actualUsersId.add(userLite.getUserId());
        }

        // The next page starts after every id collected at the current level, e.g. 66 after two full pages.
        pager.setStart(actualUsersId.size());
    }

    public boolean isNickSearch() {
        return nickSearch;
    }

    public void setNickSearch(boolean nickSearch) {
        this.nickSearch = nickSearch;
    }

    /**
     * @param userLites reprezentuje prijaty zoznam pouzivatelov
     * @return aktualny level filtra
     */
    public int invalidateLevelFilter(List<UserLite> userLites) {

        // Only a filtered request with a short page changes anything. E.g. at level 2 with 10
        // users, the level becomes 3, paging restarts at 0, the filter carries level 3 and the
        // listener gets (2, 3). At level 5 the list is marked ended instead.
        if (userFilter != null && userLites.size() < ITEMS_PER_REQUEST) {
            //vyuziva sa vtedy ked sme dostali menej dat ako jednu stranku

            int beforeNumber = actualLevelFilter;
            if (actualLevelFilter < 5) {
                actualLevelFilter ++;
                pager.setStart(0);
                actualUsersId.clear();
                userFilter.setLevel(actualLevelFilter);

                notifyLevelListener(beforeNumber, actualLevelFilter);
            } else {
                setEnd(true);
            }
        }

        return actualLevelFilter;
    }

    private void notifyLevelListener(int actualLevelBefore, int actualLevel) {
        if (levelListener != null) {
            levelListener.onFilterChanged(actualLevelBefore, actualLevel);
        }
    }

    /**
     * Method invalidate <end> status for pager.
     *
     * @param userLites -> parameter API response
     */
    public void checkEndFilter(List<UserLite> userLites) {

        // A short filtered page ends the list at the current level and resets the start, with no
        // widening.
        if (userFilter != null && userLites.size() < ITEMS_PER_REQUEST) {
            pager.setStart(0);

            setEnd(true);
        }
    }

    /**
     * Restarts paging but keeps the filter, level, GPS coordinates and loading flag.
     */
    public void refreshPager() {
        pager.setStart(0);
        actualUsersId.clear();

        end = false;
    }

    /**
     * Full reset. It drops the filter, GPS coordinates and level, clears loading and end, and
     * stamps a new time, so checkValidity fails for any timestamp taken before.
     */
    public void refresh() {
        userFilter = null;
        lastFlterChangeTimeStamp = System.currentTimeMillis();
        actualUsersId.clear();
        loading = false;

        actualLevelFilter = 0;
        end = false;

        gpsCord = null;
        pager.setStart(0);
    }

    /**
     * True only when the given time equals the latest stamp from init or refresh.
     */
    boolean checkValidity(long timestamp) {
        return lastFlterChangeTimeStamp == timestamp;
    }

    /**
     * @return actual level for current filter
     */
    public int getActualLevelFilter() {
        return actualLevelFilter;
    }

    public String getSearchNick() {
        return userFilter.getNick();
    }

    public void setLevelListener(FilterLevelListener levelListener) {
        this.levelListener = levelListener;
    }

    public long getLastFlterChangeTimeStamp() {
        return lastFlterChangeTimeStamp;
    }

    public void init() {
        lastFlterChangeTimeStamp = System.currentTimeMillis();
    }

    public interface FilterLevelListener {
        void onFilterChanged(int actualLevelBefore, int actualLevel);
    }

}
