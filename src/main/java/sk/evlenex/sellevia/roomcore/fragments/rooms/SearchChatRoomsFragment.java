/*
 * Lets the user search the rooms of the given categories, filtering as the query is typed and
 * opening a tapped room through the host activity. onCreateView gathers the rooms of each category
 * with a non-zero id into one sorted list in the adapter, then sets up the toolbar and search
 * field. Each text change runs the adapter's filter with this fragment as listener.
 * onFilterComplete then shows one of three states: the empty-query hint, the no-match hint or the
 * result list. The host activity must be an AppCompatActivity that also implements BottomBarView
 * and RoomCompAccess, since the code casts it to each.
 */
package sk.evlenex.sellevia.roomcore.fragments.rooms;

import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;

import sk.evlenex.sellevia.pokecui.view.widget.BottomBarView;
import sk.evlenex.sellevia.roomcore.R;
import sk.evlenex.sellevia.roomcore.adapter.rooms.SearchRoomsAdapter;
import sk.evlenex.sellevia.roomcore.comparators.RoomByOrder;
import sk.evlenex.sellevia.roomcore.fragments.RoomCompAccess;
import sk.evlenex.sellevia.roomcore.model.Category;
import sk.evlenex.sellevia.roomcore.model.Room;
import sk.evlenex.sellevia.roomcore.util.KeyboardHandler;
import sk.evlenex.sellevia.roomcore.view.RecyclerItemClickListener;

/**
 * Implements FilterListener so the adapter's filter can report its match count back here.
 */
public class SearchChatRoomsFragment extends Fragment implements android.widget.Filter.FilterListener {

    private static final String PLUS_USER = "IsPlusUser";
    private static final String debugTag = "sk.evlenex.sellevia.roomcore.fragments.rooms.SearchChatRoomsFragment";
    /**
     * Room id that a tap in the result list ignores; such a room stays listed but is never opened
     * from here.
     */
    private static final int idIbaRPRoom = 3;

    private RecyclerView roomsRecyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private TextView search_text_hint;
    /**
     * Last query text, set after each filter request is issued; onFilterComplete reads it to
     * choose the shown state. It starts empty so the empty-query hint applies before any typing.
     */
    private String searchText = "";

    private enum LayoutManagerType {
        LINEAR_LAYOUT_MANAGER
    }

    private ScrollView search_bg_holder;

    private SearchView searchView;
    private Toolbar toolbar;
    private ArrayList<Category> categories;
    private ArrayList<Room> listRoom;
    private SearchRoomsAdapter roomsAdapter;

    BottomBarView bottomBarView;

    private View rootView;

    /**
     * Stores the categories under the "CATEGORY" key that onCreate reads back, plus the plus-user
     * flag; the categories travel in the argument Bundle as a parcelable list.
     */
    public static SearchChatRoomsFragment newInstance(ArrayList<Category> categories, boolean isPlusUser) {
        SearchChatRoomsFragment fragment = new SearchChatRoomsFragment();
        Bundle args = new Bundle();
        args.putBoolean(PLUS_USER, isPlusUser);
        args.putParcelableArrayList("CATEGORY", categories);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu to be called, which empties the menu while this fragment
        // is shown.
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            // Without arguments, categories stays null and setList then fills nothing.
            categories = (ArrayList<Category>) getArguments().get("CATEGORY");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host activity must implement BottomBarView; onResume and onStop use it to hide and
        // restore the bottom bar.
        bottomBarView = (BottomBarView) getActivity();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (menu != null) {
            // Empties the menu so no action items sit beside the search toolbar.
            menu.clear();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootViewParams = inflater.inflate(R.layout.fragment_search_chat_rooms, container, false);
        // initView must run first because setList below needs the adapter it creates.
        initView(rootViewParams, container);
        listRoom = new ArrayList<>();
        setList(categories);
        // Starts on the empty-query hint with the list hidden, matching the initial empty
        // searchText.
        setEmptyResult();
        initTouchListener();
        initToolbar();
        // Search views are set up after the list is filled, so the first filter pass sees every
        // room.
        initSearchViews();
        return rootViewParams;
    }

    private void initView(View rootViewParams, ViewGroup container) {
        roomsRecyclerView = (RecyclerView) rootViewParams.findViewById(R.id.rooms_recycler_view);
        // Declares that adapter content doesn't change the RecyclerView's size, so filtering can
        // skip re-measuring the view.
        roomsRecyclerView.setHasFixedSize(true);
        toolbar = (Toolbar) rootViewParams.findViewById(R.id.toolbar);
        toolbar.getMenu().clear();
        searchView = (SearchView) toolbar.findViewById(R.id.search_view_room);
        search_bg_holder = (ScrollView) rootViewParams.findViewById(R.id.search_hint_holder);
        roomsAdapter = new SearchRoomsAdapter(container.getContext());
        roomsRecyclerView.setAdapter(roomsAdapter);
        search_text_hint = (TextView) rootViewParams.findViewById(R.id.search_text_hint);
        layoutManager = new LinearLayoutManager(container.getContext());
        rootView = rootViewParams.findViewById(R.id.rootView);
        setRecyclerViewLayoutManager();
    }

    /**
     * Gathers rooms from every category whose id isn't 0, sorts them with RoomByOrder and hands
     * each to the adapter. A null list leaves the adapter empty, and a room present in two
     * categories is added twice.
     */
    private void setList(ArrayList<Category> categories) {
        if (categories != null) {
            for (Category category : categories) {
                if (category.getId() != 0) {
                    listRoom.addAll(category.getRooms().values());
                }
            }
        }
        Collections.sort(listRoom, new RoomByOrder());
        for (Room room : listRoom) {
            roomsAdapter.addItem(room, 0);
        }
    }

    private void initTouchListener() {
        roomsRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity().getApplicationContext(), roomsRecyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Negative positions are skipped so no lookup runs outside the list.
                if (position >= 0) {
                    // The position indexes the adapter's filtered items, the list actually shown,
                    // not listRoom.
                    Room room = (Room) roomsAdapter.getFiltredItems().get(position).item;
                    if (room.getId() != idIbaRPRoom) {
                        // The keyboard is hidden before the host activity, which must implement
                        // RoomCompAccess, opens the room.
                        KeyboardHandler.hideKeyboard(getActivity());
                        ((RoomCompAccess) getActivity()).runCurrentRoom(room);
                    }
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));
    }

    /**
     * Makes the toolbar the activity's action bar with its title hidden, and routes the back arrow
     * to the activity's back handling.
     */
    private void initToolbar() {
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(sk.evlenex.sellevia.pokecui.R.drawable.ic_back_arrow);
        toolbar.setNavigationOnClickListener(v -> {
            getActivity().onBackPressed();
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // The list stays hidden on each resume until a filter pass reports matches through
        // onFilterComplete.
        roomsRecyclerView.setVisibility(View.GONE);
        bottomBarView.showBottomBar(false);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Restores the bottom bar hidden in onResume.
        bottomBarView.showBottomBar(true);
    }


    @Override
    public void onSaveInstanceState(Bundle bundle) {
    }

    /**
     * Installs the linear layout manager while keeping the first fully visible row if a manager
     * was already set. On the first call from initView there is none, so it scrolls to 0.
     */
    private void setRecyclerViewLayoutManager() {
        int scrollPosition = 0;
        if (roomsRecyclerView.getLayoutManager() != null) {
            scrollPosition = ((LinearLayoutManager) roomsRecyclerView.getLayoutManager())
                    .findFirstCompletelyVisibleItemPosition();
        }
        roomsRecyclerView.setLayoutManager(layoutManager);
        roomsRecyclerView.scrollToPosition(scrollPosition);
    }

    /**
     * Styling runs before the query listener is attached, so the empty query set in initSearchBar
     * starts no filter pass.
     */
    private void initSearchViews() {
        initSearchBar();
        initQueryOnSearchBar();
    }

    private void initQueryOnSearchBar() {
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning true marks the submit as handled, so SearchView doesn't run its
                // default search action; results already follow typing.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // The filter request goes out before searchText is updated. Filter reports back
                // later on the main thread, so onFilterComplete already sees newText.
                handleSearchText(newText);
                searchText = newText;
                // Returning false lets SearchView still perform its default suggestion handling.
                return false;
            }
        });
    }

    private void handleSearchText(String newText) {
        roomsAdapter.getFilter().filter(newText, this);
    }

    @Override
    public void onFilterComplete(int count) {
        // Examples: query "ab" with 0 matches shows the no-find hint; an empty query shows the
        // start hint whatever the count; "ab" with 4 matches shows the list. A null searchText
        // falls through to the list.
        if (searchText != null && !searchText.equals("") && count == 0) {
            setNoFindResult();
        } else if (searchText != null && searchText.equals("")) {
            setEmptyResult();
        } else {
            setRoomsResult();
        }
    }

    private void setRoomsResult() {
        roomsRecyclerView.setVisibility(View.VISIBLE);
        search_bg_holder.setVisibility(View.GONE);
        // The result state uses the soft white background, while both hint states use white.
        rootView.setBackgroundColor(getResources().getColor(R.color.soft_white));
    }

    private void setEmptyResult() {
        search_bg_holder.setVisibility(View.VISIBLE);
        roomsRecyclerView.setVisibility(View.GONE);
        search_text_hint.setText(getText(R.string.search_rooms_empty_hint));
        rootView.setBackgroundColor(getResources().getColor(sk.evlenex.sellevia.pokecui.R.color.white));
    }

    private void setNoFindResult() {
        search_bg_holder.setVisibility(View.VISIBLE);
        search_text_hint.setText(getText(R.string.search_rooms_no_find_hint));
        roomsRecyclerView.setVisibility(View.GONE);
        rootView.setBackgroundColor(getResources().getColor(sk.evlenex.sellevia.pokecui.R.color.white));
    }

    private void initSearchBar() {
        // The searchable configuration comes from the host activity's component.
        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        // Together with the next three calls, this keeps the field expanded and ready for input
        // instead of collapsed to an icon.
        searchView.setIconifiedByDefault(false);
        searchView.setIconified(false);
        searchView.setQueryHint(getString(R.string.search_rooms_hint));
        searchView.onActionViewExpanded();
        searchView.setQuery("", false);
        AutoCompleteTextView searchTextView = (AutoCompleteTextView) searchView.findViewById(androidx.appcompat.R.id.search_src_text);
        // Sets TextView's private cursor drawable field by reflection. If the field can't be found
        // or set, the exception is swallowed and the default cursor stays.
        try {
            Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            mCursorDrawableRes.setAccessible(true);
            mCursorDrawableRes.set(searchTextView, sk.evlenex.sellevia.pokecui.R.drawable.ic_cursor); // custom cursor drawable, set via reflection
        } catch (Exception e) {
        }
        // The magnifier icon is cleared and hidden so the text starts at the field's edge.
        ImageView icon = (ImageView) searchView.findViewById(sk.evlenex.sellevia.pokecui.R.id.search_mag_icon);
        icon.setImageDrawable(null);
        icon.setVisibility(View.GONE);
        searchView.setBackgroundColor(getContext().getResources().getColor(sk.evlenex.sellevia.pokecui.R.color.cardview_light_background));
        searchView.findViewById(sk.evlenex.sellevia.pokecui.R.id.search_plate).setBackgroundColor(getContext().getResources().getColor(sk.evlenex.sellevia.pokecui.R.color.cardview_light_background));
        ImageView closeButton = (ImageView) searchView.findViewById(sk.evlenex.sellevia.pokecui.R.id.search_close_btn);
        closeButton.setImageResource(sk.evlenex.sellevia.pokecui.R.drawable.ic_action_close_black);
        searchView.setPadding(0, 2, 0, 2);
        // Integer.MAX_VALUE lifts SearchView's width cap so it can fill the toolbar.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        // The edit frame gets zero left margin and left gravity, aligning the text with the
        // toolbar's start.
        LinearLayout frame = (LinearLayout) searchView.findViewById(sk.evlenex.sellevia.pokecui.R.id.search_edit_frame);
        ((LinearLayout.LayoutParams) frame.getLayoutParams()).leftMargin = 0;
        ((LinearLayout.LayoutParams) frame.getLayoutParams()).gravity = Gravity.LEFT;
    }

}
