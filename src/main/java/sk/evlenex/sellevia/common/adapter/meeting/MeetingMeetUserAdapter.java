/*
 * Feeds a stack of swipeable user cards. Each UserFull becomes a card showing nick, sex/age/city,
 * profile completeness and photo count, with its large photo loaded through Picasso or a sex-based
 * placeholder. addItems skips any user whose id is already in usersID, so a user is not shown
 * twice until removeAllItems clears the set. Every finished photo load, success or error, posts a
 * meeting_loaded_users message; only successes raise a counter the caller can read and reset.
 * setTopCardAnimationPath makes the next bind of the top card glide from a start position to an
 * end position.
 */
package sk.evlenex.sellevia.common.adapter.meeting;

import android.animation.Animator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Callback;

import java.util.HashSet;
import java.util.List;

import sk.evlenex.sellevia.android.core.model.Photo;
import sk.evlenex.sellevia.android.core.model.profile.UserFull;
import sk.evlenex.sellevia.common.PhotoUtil;
import sk.evlenex.sellevia.common.PicassoUtils;
import sk.evlenex.sellevia.common.Util;
import sk.evlenex.sellevia.common.UtilAnim;
import sk.evlenex.sellevia.listener.FlingCardListener;
import sk.sellevia.R;

public class MeetingMeetUserAdapter extends MeetingAdapter<UserFull> {
	/**
	 * Holds the id of each user added since the last removeAllItems; addOneUser records ids one by
	 * one, so repeats inside a single batch are dropped too.
	 */
	private HashSet<Integer> usersID = new HashSet<Integer>();
	private FlingCardListener.PositionState topViewStartState, topViewEndState;
	/**
	 * Counts successful photo loads only; failed loads leave it unchanged.
	 */
	private int loadedUsersPhoto = 0;
	/**
	 * One-shot flag, set by setTopCardAnimationPath and cleared by the first getView for position
	 * 0 that runs the animation.
	 */
	private boolean animateFirstViewPath = false;

	private View.OnClickListener clickListener;

	/**
	 * The context itself must be the click listener for the card's text views; any other context
	 * throws a RuntimeException.
	 */
	public MeetingMeetUserAdapter(Context context) {
		super(context);

		if (context instanceof View.OnClickListener) {
			this.clickListener = (View.OnClickListener) context;
		} else {
			throw new RuntimeException("Given Activity does not implement SwipeFlingAdapterView.CardActionListener");
		}
	}

	public MeetingMeetUserAdapter(Context context, View.OnClickListener clickListener) {
		super(context);
		this.clickListener = clickListener;
	}

	@Override
	public View getView(int position, View resultView, ViewGroup resultViewGroup) {
		final UserViewHolder holder;
		// Views are looked up and listeners attached only when a card is inflated, so recycled
		// cards keep the listeners set at creation.
		if (resultView == null) {
			resultView = getInflater().inflate(R.layout.meeting_meet_card, resultViewGroup, false);
			holder = new UserViewHolder();
			holder.photo = (ImageView) resultView.findViewById(R.id.meeting_card_photo);
			holder.voteIcon = (ImageView) resultView.findViewById(R.id.meeting_vote_icon);

			holder.nick = (TextView) resultView.findViewById(R.id.asl_meeeting_nick);
			holder.basicInfo = (TextView) resultView.findViewById(R.id.asl_meeeting_base_info);
			holder.profilePercentage = (TextView) resultView.findViewById(R.id.asl_meeeting_profile_percentage);
			holder.photosCount = (TextView) resultView.findViewById(R.id.asl_meeeting_photos_count);

			holder.nick.setOnClickListener(clickListener);
			holder.basicInfo.setOnClickListener(clickListener);
			holder.profilePercentage.setOnClickListener(clickListener);
			holder.photosCount.setOnClickListener(clickListener);

		} else {
			// Recycled cards carry their holder as tag, stored again at the end of every bind.
			holder = (UserViewHolder) resultView.getTag();
		}

		// Runs on every bind, so a recycled card moving to or from the top gets its elevation
		// corrected.
		setElevationForActualView(resultView, position);

		final UserFull item = getItem(position);
		if (item != null) {
			holder.photosCount.setText(String.valueOf(item.getPhotoCount()));
			holder.profilePercentage.setText(item.getProfileCompletePercentage() + " %");
			holder.nick.setText(String.valueOf(item.getNick()));

			// A non-positive age shows "-", and any sex other than 1 is labelled "Žena". For
			// example, sex 1 and age 34 give "Muž / 34 / " followed by the city.
			String age = item.getAge() > 0 ? String.valueOf(item.getAge()) : "-";
			holder.basicInfo.setText((item.getSex() == 1 ? "Muž" : "Žena") + " / " + age + " / " + item.getCity());
			holder.photo.setTag(item.getPhoto());
			if (PhotoUtil.isValid(item.getPhoto(), Photo.Size.Large)) {
				// Both callbacks post the loaded message, so the receiver hears about every
				// finished load, but only onSuccess counts it.
				PicassoUtils.with(getContext()).load(item.getPhoto().getLinks().getL()).placeholder(getAvatarResId(item.getSex())).into(holder.photo, new Callback() {

					@Override
					public void onSuccess() {
						loadedUsersPhoto++;
						checkLoadedUsers();
					}

					@Override
					public void onError() {
						checkLoadedUsers();
					}
				});
			} else {
				// A load still running for the previous user of this recycled card is dropped.
				PicassoUtils.with(getContext()).cancelRequest(holder.photo);
				holder.photo.setImageResource(getAvatarResId(item.getSex()));
			}
		}
		resultView.setTag(holder);

		// Only the top card animates, and only once per setTopCardAnimationPath call.
		if (position == 0 && animateFirstViewPath) {
			animateFirstViewPath = false;
			animateViewPath(resultView, topViewStartState, topViewEndState);

		}
		return resultView;
	}

	/**
	 * Jumps the view to the start position, then animates x, y and rotation to the end over 200
	 * ms. The end callback writes the end values again so the card rests exactly there.
	 * isAnimating is true between the start and end callbacks.
	 */
	private void animateViewPath(final View view, FlingCardListener.PositionState startPosition, final FlingCardListener.PositionState endPosition) {
		view.setX(startPosition.getX());
		view.setY(startPosition.getY());
		view.setRotation(startPosition.getRotation());
		view.animate().setDuration(200)
				.setInterpolator(new AccelerateDecelerateInterpolator())
				.x(endPosition.getX())
				.y(endPosition.getY())
				.rotation(endPosition.getRotation())
				.setListener(new UtilAnim.AnimListener() {

					@Override
					public void onAnimationStart(Animator animation) {
						isAnimating = true;
					}

					@Override
					public void onAnimationEnd(Animator animation) {
						isAnimating = false;
						view.setX(endPosition.getX());
						view.setY(endPosition.getY());
						view.setRotation(endPosition.getRotation());
					}
				});
	}

	/**
	 * send up message, that users object is loaded
	 */
	private void checkLoadedUsers() {
		Util.sendMessage(R.id.meeting_loaded_users, null);
	}

	/**
	 * The top card gets elevation 5 and every other card 0, so it draws above the cards stacked
	 * beneath it.
	 */
	private void setElevationForActualView(View view, int position) {
		if (position == 0) {
			view.setElevation(5);
		} else {
			view.setElevation(0);
		}
	}

	@Override
	public int addItems(UserFull[] items) {
		// Null or empty input adds nothing and returns 0. Otherwise the count of new users is
		// returned: ids 3, 7, 3 on an empty adapter add two users and return 2.
		if (items != null && items.length > 0) {
			int countAdded = 0;
			for (UserFull user : items) {
				if (!usersID.contains(user.getIdUser())) {
					addOneUser(user);
					countAdded++;
				}
			}
			return countAdded;
		}
		return 0;
	}

	@Override
	public void addItems(List<UserFull> items) {
		addItems(items.toArray(new UserFull[0]));
	}

	private void addOneUser(UserFull user) {
		addItem(user);
		usersID.add(user.getIdUser());
	}

	public void setTopCardAnimationPath(FlingCardListener.PositionState startViewPositionState, FlingCardListener.PositionState finishViewPositionState) {
		this.topViewStartState = startViewPositionState;
		this.topViewEndState = finishViewPositionState;
		animateFirstViewPath = true;
	}

	/**
	 * Changes only the top item's model; the card shows the new photo at its next bind.
	 */
	public final void setNewUserPhoto(Photo photo) {
		getItem(0).setPhoto(photo);
	}

	/**
	 * 1 gives the male placeholder, 2 the female one, and any other value a neutral square
	 * placeholder.
	 */
	private int getAvatarResId(int sex) {
		switch (sex) {
			case 1:
				return R.drawable.ic_placeholder_m_r;
			case 2:
				return R.drawable.ic_placeholder_w_r;
			default:
				return sk.evlenex.sellevia.roomcore.R.drawable.ic_placeholder_e_small_square;
		}
	}

	@Override
	public void removeAllItems() {
		// Clearing the ids lets earlier users be added again once the list is emptied.
		usersID.clear();
		super.removeAllItems();
	}

	private static final class UserViewHolder {
		ImageView photo;
		ImageView voteIcon;
		TextView nick;
		TextView basicInfo;
		TextView profilePercentage;
		TextView photosCount;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

	@Override
	public void removeItemAt(int position) {
		super.removeItemAt(position);
	}

	public int getLoadedUsersPhoto() {
		return loadedUsersPhoto;
	}

	@Override
	public void resetLoadedItems(int resetTo) {
		this.loadedUsersPhoto = resetTo;
	}
}
