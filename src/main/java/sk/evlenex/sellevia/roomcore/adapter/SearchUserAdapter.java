/*
 * Lists users found by a search. When a row is tapped, it hides the soft keyboard and passes that
 * user's id and nick to the AddActionIvnoker. Users are appended with addUsers, which does not
 * notify the RecyclerView, so the caller must refresh the adapter after adding. Each bound holder
 * keeps its User so that the click handler knows which user to pass on.
 */
package sk.evlenex.sellevia.roomcore.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import sk.evlenex.sellevia.roomcore.R;
import sk.evlenex.sellevia.roomcore.fragments.settingPrivateRoom.AddActionIvnoker;
import sk.evlenex.sellevia.roomcore.model.User;
import sk.evlenex.sellevia.roomcore.util.IconHelper;

public class SearchUserAdapter extends RecyclerView.Adapter<SearchUserAdapter.UserViewHolder> {

	private String debugTag = UsersAdapter.class.getName();
	/**
	 * Receives the id and nick of the tapped user.
	 */
	private AddActionIvnoker addActionIvnoker;

	// ArrayList, which holds the found users
	private ArrayList<User> usersOriginal;
	private Context context;


	public SearchUserAdapter(Context context, AddActionIvnoker addActionIvnoker) {
		this.context = context;
		usersOriginal = new ArrayList<>();
		this.addActionIvnoker = addActionIvnoker;
	}


	/**
	 * An inner class so that its click handler can reach the adapter's context and
	 * addActionIvnoker.
	 */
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
				// Any exception while hiding the keyboard or firing the add action is only logged,
				// so a failed tap does not crash the list.
				try {
					InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
					addActionIvnoker.fireAddAction(user.getIdUser(), user.getNick());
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

		User user = usersOriginal.get(position);
		holder.nickUser.setText(user.getNick());

		// The info line reads sex / age / city. Sex 1 shows M and any other value shows Ž, and an
		// age of 0 or less shows a dash, e.g. sex 1, age 25, city X gives "M / 25 / X".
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
		IconHelper.setIconSex(user.getProfilePhotoUrl(), holder.userIcon, user.getSex(), context);
		holder.setUser(usersOriginal.get(position));
	}

	/**
	 * Appends without notifying the RecyclerView; the row appears only after the caller notifies
	 * the adapter.
	 */
	public void addUsers(User user) {
		usersOriginal.add(user);
	}

	// Return the size arraylist
	@Override
	public int getItemCount() {
		return usersOriginal.size();
	}

	@Override
	public int getItemViewType(int position) {
		return 1;
	}
}
