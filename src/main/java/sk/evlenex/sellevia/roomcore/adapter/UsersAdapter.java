/*
 * Shows a room's user list that a UserFilter can narrow and a letter fast scroller can navigate.
 * usersOriginal holds every added user, while usersFiltred holds the rows actually bound and
 * counted. setFilter must run before setListener, which rebuilds the scroller's letters from the
 * filtered list, enables the scroller only for 20 or more users and re-registers a scroll listener
 * that updates the letters for the fully visible rows. Tapping a row copies the user into a
 * UserFull and hands it to the hosting activity as a user card.
 */
package sk.evlenex.sellevia.roomcore.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import sk.evlenex.sellevia.roomcore.R;
import sk.evlenex.sellevia.roomcore.adapter.filter.UserFilter;
import sk.evlenex.sellevia.roomcore.fragments.ShowUserFragment;
import sk.evlenex.sellevia.roomcore.fragments.user.SettableUserCardFragment;
import sk.evlenex.sellevia.roomcore.model.User;
import sk.evlenex.sellevia.roomcore.model.UserFull;
import sk.evlenex.sellevia.roomcore.util.IconHelper;
import sk.evlenex.sellevia.roomcore.view.FastLetterReboundScroll;

public class UsersAdapter extends RecyclerView.Adapter<UsersAdapter.UserViewHolder> implements Filterable {

	private FastLetterReboundScroll fastsScroller;
	/**
	 * Kept so that setListener can remove the previous scroll listener before adding a new one,
	 * leaving only one registered.
	 */
	private RecyclerView.OnScrollListener listener;
	private RecyclerView recyclerView;
	private String debugTag = UsersAdapter.class.getName();

	// ArrayLists, which hold all users and the filtered users
	private ArrayList<User> usersOriginal;
	/**
	 * getItemCount and onBindViewHolder read only this list, never usersOriginal.
	 */
	private ArrayList<User> usersFiltred;
	private Context context;
	private ShowUserFragment fragment;

	private UserFilter filter;
	/**
	 * setLetterColor casts this to LinearLayoutManager, so setLinearLayoutManager must supply one
	 * before any scroll.
	 */
	private RecyclerView.LayoutManager layoutManager;
	private boolean fastScrollerEnabled;
	private Activity activity;


	public UsersAdapter(Context context, ShowUserFragment showUserFragment) {
		this.context = context;
		usersOriginal = new ArrayList<>();
		usersFiltred = new ArrayList<>();
		fragment = showUserFragment;
	}

	public void setLinearLayoutManager(RecyclerView.LayoutManager linearLayoutManager) {
		layoutManager = linearLayoutManager;
	}

	public class UserViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		private ImageView userIcon;
		private TextView nickUser;
		private TextView infoUser;
		private User user;
		private RelativeLayout itemUser;

		public UserViewHolder(View view) {

			super(view);

			userIcon = (ImageView) view.findViewById(R.id.iconUser);
			nickUser = (TextView) view.findViewById(R.id.nickUser);
			infoUser = (TextView) view.findViewById(R.id.infoUser);
			itemUser = view.findViewById(R.id.itemUser);
			itemUser.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {

			if (v == itemUser) {

				try {
					// The context must be an AppCompatActivity that also implements
					// SettableUserCardFragment; a failed cast is caught and logged.
					AppCompatActivity activity = (AppCompatActivity) context;
					// The tap is ignored while a fragment tagged userCard is present.
					if (activity.getSupportFragmentManager().findFragmentByTag("userCard") == null) {
						// Only sex, nick, photo, id and skin are copied into the UserFull.
						UserFull fullUser = new UserFull();
						fullUser.setSex(user.getSex());
						fullUser.setNick(user.getNick());
						fullUser.setPhoto(user.getProfilePhotoUrl());
						fullUser.setIdUser(user.getIdUser());
						fullUser.setSkin(user.getSkin());
						((SettableUserCardFragment) context).setUserCard(fullUser);
					}
				} catch (Exception e) {
					Log.e(debugTag, "error open userCardFragment", e);
				}
			}
		}

		public void setUser(User user) {
			this.user = user;
		}
	}

	// Create new views, it invokes the view holder class defined above
	@Override
	public UserViewHolder onCreateViewHolder(ViewGroup parent,
		int viewType) {

		View view;

		view = LayoutInflater.from(parent.getContext())
			.inflate(R.layout.item_room_user, parent, false);


		UserViewHolder holder = new UserViewHolder(view);

		view.setClickable(true);
		return holder;
	}

	@Override
	public void onBindViewHolder(final UserViewHolder holder, int position) {

		User user = usersFiltred.get(position);
		holder.nickUser.setText(user.getNick());

		// Builds the same sex / age / city line as the search list, with a dash for an age of 0 or
		// less.
		String genderSign = "Ž";
		if (user.getSex() == 1) {
			genderSign = "M";
		}
		genderSign += " / ";
		String userAge;
		if (user.getAge() > 0) {
			userAge = genderSign + user.getAge() + " / ";
		} else {
			userAge = genderSign + "- / ";
		}
		userAge += user.getCity().getCityName();

		holder.infoUser.setText(userAge);
		// The icon is set only when the row layout has an iconUser view.
		if (holder.userIcon != null) {
			IconHelper.setIconSex(user.getProfilePhotoUrl(), holder.userIcon, user.getSex(), context);
		}

		holder.setUser(user);
	}

	/**
	 * Forwards the end of filtering to the ShowUserFragment passed to the constructor.
	 */
	public void endFiltering() {
		fragment.setEndFiltering();
	}

	// Return the size arraylist
	@Override
	public int getItemCount() {
		return usersFiltred.size();
	}

	/**
	 * Appends to both lists so that the unfiltered and displayed lists stay in step, then notifies
	 * only the new last row.
	 */
	public void addItem(User user) {
		usersOriginal.add(user);
		usersFiltred.add(user);
		notifyItemInserted(usersFiltred.size() - 1);
	}

	public void clear() {
		usersOriginal.clear();
		usersFiltred.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getItemViewType(int position) {
		return 1;
	}

	/**
	 * Built lazily over usersOriginal, and the same UserFilter is reused on later calls.
	 */
	@Override
	public Filter getFilter() {
		if (filter == null) {
			filter = new UserFilter(this, usersOriginal);
		}
		return filter;
	}

	/**
	 * Stores the scroller and RecyclerView that setListener and scrollTop use, so it must be
	 * called before either of them.
	 */
	public void setFilter(Activity activity, FastLetterReboundScroll fastsScroller, RecyclerView chat) {
		this.activity = activity;
		this.fastsScroller = fastsScroller;
		this.recyclerView = chat;
		fastsScroller.setRecyclerView(chat);
	}

	public void setListener() {
		fastsScroller.removeListeners();
		// Below 20 filtered users the scroller is hidden, and the loop below adds no letters.
		if (getUsersFiltred().size() >= 20) {
			fastScrollerEnabled = true;
			fastsScroller.setVisibility(View.VISIBLE);
		} else {
			fastScrollerEnabled = false;
			fastsScroller.setVisibility(View.GONE);
		}
		fastsScroller.refreshLetters();

		// Counts every filtered user, including those with a null nick, so each letter maps to its
		// row position; e.g. nicks [anna, 7up, bob] add A at 0, # at 1 and B at 2.
		int itemIndex = 0;

		for (User user : getUsersFiltred()) {
			if (fastScrollerEnabled) {
				String name = user.getNick();
				if (name != null) {
					String subString = name.substring(0, 1);
					subString = subString.toUpperCase();
					char letter = subString.charAt(0);

					// nicks starting with a digit share the "#" letter
					if (letter > 47 && letter < 58) {
						subString = "#";
					}
					fastsScroller.addLetter(subString, itemIndex);
				}
				itemIndex++;
			}
		}
		recyclerView.removeOnScrollListener(listener);
		listener = new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				setLetterColor();
			}

		};
		recyclerView.addOnScrollListener(listener);

		// In landscape the scroller is told to reduce its letters before they are redrawn.
		if (fastScrollerEnabled) {
			int currentOrientation = context.getResources().getConfiguration().orientation;
			boolean isOrientationLandscape = currentOrientation == Configuration.ORIENTATION_LANDSCAPE;
			fastsScroller.reduceLettersForLandscape(isOrientationLandscape);
			fastsScroller.refreshLetters(activity);
			fastsScroller.requestLayout();
		}
		recyclerView.invalidateItemDecorations();
	}

	public void scrollTop() {
		recyclerView.scrollToPosition(0);
	}

	/**
	 * Passes the first and last completely visible positions to the scroller, but only while it is
	 * enabled.
	 */
	public void setLetterColor() {
		int positionFirst = ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
		int positionLast = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();

		if (fastScrollerEnabled) {
			fastsScroller.setSelectedLetttersColor(positionFirst, positionLast);
		}
	}

	/**
	 * Returns the live displayed list rather than a copy.
	 */
	public ArrayList<User> getUsersFiltred() {
		return usersFiltred;
	}
}
