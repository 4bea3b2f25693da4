/*
 * Declares the views and bindable state of the meeting_item layout. It also offers static
 * factories that inflate the layout or wrap a view already inflated from it. Besides plain views
 * it holds an included HpErrorPlaceholderBinding, two shimmer containers and two groups. State
 * enters through four protected fields: a MeetingItemViewModel and three LiveData holders, for the
 * last voted user id, the current user and whether the vote count was exceeded. The setters are
 * abstract, so a concrete subclass decides how a new value is stored and rebound. The getters only
 * return the fields.
 */
package sk.evlenex.sellevia.homepage.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.facebook.shimmer.ShimmerFrameLayout;

import sk.evlenex.sellevia.homepage.module.R;
import sk.evlenex.sellevia.homepage.module.model.users.HomePageUser;
import sk.evlenex.sellevia.homepage.module.viewmodel.items.MeetingItemViewModel;

public abstract class MeetingItemBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier3;

  @NonNull
  public final Group group;

  @NonNull
  public final Group group5;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final ImageView imageView13;

  @NonNull
  public final ImageView imageView14;

  /**
   * Declared as ImageButton, not ImageView, despite its name.
   */
  @NonNull
  public final ImageButton imageView15;

  /**
   * Also an ImageButton, like imageView15.
   */
  @NonNull
  public final ImageButton imageView16;

  /**
   * A full binding for an included layout. Its inner views and variables are reached through it,
   * and its root is getRoot().
   */
  @NonNull
  public final HpErrorPlaceholderBinding meetingErrorPlaceholder;

  /**
   * Held as a plain View, so only properties common to all views apply.
   */
  @NonNull
  public final View shadowPhotoLayer;

  @NonNull
  public final ShimmerFrameLayout shimmerFrameLayout3;

  @NonNull
  public final ShimmerFrameLayout shimmerFrameLayout4;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final TextView textView24;

  @NonNull
  public final TextView textView25;

  @NonNull
  public final TextView textView26;

  @NonNull
  public final TextView textView27;

  @NonNull
  public final TextView textView28;

  @NonNull
  public final TextView textView29;

  @NonNull
  public final TextView textView3;

  /**
   * Null until a subclass setter assigns it; getMeetingViewModel returns it unchanged.
   */
  @Bindable
  protected MeetingItemViewModel mMeetingViewModel;

  /**
   * Holds the LiveData itself rather than a value, so readers see later updates through it. The
   * Integer inside may be null.
   */
  @Bindable
  protected LiveData<Integer> mLastVotedUserId;

  /**
   * Same pattern: the LiveData carrying the current HomePageUser, not a snapshot of it.
   */
  @Bindable
  protected LiveData<HomePageUser> mCurrentUser;

  /**
   * The Boolean inside may be null as well as true or false, so readers must check before
   * unboxing.
   */
  @Bindable
  protected LiveData<Boolean> mVoteCountExceeded;

  /**
   * The subclass passes in the views it found while mapping the layout. _localFieldCount tells
   * ViewDataBinding how many observed values to track.
   */
  protected MeetingItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier3, Group group, Group group5, ImageView imageView11, ImageView imageView12,
      ImageView imageView13, ImageView imageView14, ImageButton imageView15, ImageButton imageView16,
      HpErrorPlaceholderBinding meetingErrorPlaceholder, View shadowPhotoLayer,
      ShimmerFrameLayout shimmerFrameLayout3, ShimmerFrameLayout shimmerFrameLayout4,
      TextView textView23, TextView textView24, TextView textView25, TextView textView26,
      TextView textView27, TextView textView28, TextView textView29, TextView textView3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier3 = barrier3;
    this.group = group;
    this.group5 = group5;
    this.imageView11 = imageView11;
    this.imageView12 = imageView12;
    this.imageView13 = imageView13;
    this.imageView14 = imageView14;
    this.imageView15 = imageView15;
    this.imageView16 = imageView16;
    this.meetingErrorPlaceholder = meetingErrorPlaceholder;
    this.shadowPhotoLayer = shadowPhotoLayer;
    this.shimmerFrameLayout3 = shimmerFrameLayout3;
    this.shimmerFrameLayout4 = shimmerFrameLayout4;
    this.textView23 = textView23;
    this.textView24 = textView24;
    this.textView25 = textView25;
    this.textView26 = textView26;
    this.textView27 = textView27;
    this.textView28 = textView28;
    this.textView29 = textView29;
    this.textView3 = textView3;
  }

  /**
   * Abstract, so storing the value is left to the subclass; getMeetingViewModel only reads
   * mMeetingViewModel.
   */
  public abstract void setMeetingViewModel(@Nullable MeetingItemViewModel meetingViewModel);

  @Nullable
  public MeetingItemViewModel getMeetingViewModel() {
    return mMeetingViewModel;
  }

  /**
   * Takes the LiveData holder, not an Integer, matching the type of mLastVotedUserId.
   */
  public abstract void setLastVotedUserId(@Nullable LiveData<Integer> lastVotedUserId);

  @Nullable
  public LiveData<Integer> getLastVotedUserId() {
    return mLastVotedUserId;
  }

  /**
   * Takes the LiveData holder of the user, matching mCurrentUser.
   */
  public abstract void setCurrentUser(@Nullable LiveData<HomePageUser> currentUser);

  @Nullable
  public LiveData<HomePageUser> getCurrentUser() {
    return mCurrentUser;
  }

  /**
   * Takes the LiveData holder of the flag, matching mVoteCountExceeded.
   */
  public abstract void setVoteCountExceeded(@Nullable LiveData<Boolean> voteCountExceeded);

  @Nullable
  public LiveData<Boolean> getVoteCountExceeded() {
    return mVoteCountExceeded;
  }

  @NonNull
  public static MeetingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static MeetingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates meeting_item and adds it to root when attachToRoot is true.
    return ViewDataBinding.<MeetingItemBinding>inflateInternal(inflater, R.layout.meeting_item, root, attachToRoot, component);
  }

  @NonNull
  public static MeetingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static MeetingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller must add the returned root.
    return ViewDataBinding.<MeetingItemBinding>inflateInternal(inflater, R.layout.meeting_item, null, false, component);
  }

  public static MeetingItemBinding bind(@NonNull View view) {
    // For a view already inflated from meeting_item; uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static MeetingItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by the meeting_item layout id, which the cast relies on.
    return (MeetingItemBinding)bind(component, view, R.layout.meeting_item);
  }
}
