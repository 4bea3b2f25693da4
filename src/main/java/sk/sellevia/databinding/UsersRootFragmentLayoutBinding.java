/*
 * Gives typed handles to the views of users_root_fragment_layout: a FrameLayout root whose
 * descendants include three text views, two image views, a ConstraintLayout and a Toolbar. bind
 * checks seven child ids one after another and returns a binding only if each is found; otherwise
 * it throws for the first one absent. The inflate overloads only create the tree and delegate to
 * bind, so both paths enforce the same requirements.
 */
package sk.sellevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.sellevia.R;

public final class UsersRootFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView imageView11;

  @NonNull
  public final TextView toolbarFriendsCounter;

  @NonNull
  public final ImageView toolbarUsersBack;

  @NonNull
  public final TextView toolbarUsersFriends;

  @NonNull
  public final ImageView toolbarUsersSearch;

  @NonNull
  public final ConstraintLayout usersRootContent;

  @NonNull
  public final Toolbar usersToolbar;

  private UsersRootFragmentLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView imageView11, @NonNull TextView toolbarFriendsCounter,
      @NonNull ImageView toolbarUsersBack, @NonNull TextView toolbarUsersFriends,
      @NonNull ImageView toolbarUsersSearch, @NonNull ConstraintLayout usersRootContent,
      @NonNull Toolbar usersToolbar) {
    this.rootView = rootView;
    this.imageView11 = imageView11;
    this.toolbarFriendsCounter = toolbarFriendsCounter;
    this.toolbarUsersBack = toolbarUsersBack;
    this.toolbarUsersFriends = toolbarUsersFriends;
    this.toolbarUsersSearch = toolbarUsersSearch;
    this.usersRootContent = usersRootContent;
    this.usersToolbar = usersToolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UsersRootFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsersRootFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the FrameLayout root itself, which bind casts; attaching
    // through the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.users_root_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsersRootFragmentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the listed order; if users_root_content and users_toolbar are both missing,
    // only users_root_content is reported, because the first break skips the rest.
    missingId: {
      id = R.id.imageView11;
      // The generic lookup's result is cast to the declared TextView on assignment, so a view of
      // another type at this id throws ClassCastException rather than taking the missing-view
      // path.
      TextView imageView11 = ViewBindings.findChildViewById(rootView, id);
      if (imageView11 == null) {
        break missingId;
      }

      id = R.id.toolbar_friends_counter;
      TextView toolbarFriendsCounter = ViewBindings.findChildViewById(rootView, id);
      if (toolbarFriendsCounter == null) {
        break missingId;
      }

      id = R.id.toolbar_users_back;
      ImageView toolbarUsersBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarUsersBack == null) {
        break missingId;
      }

      id = R.id.toolbar_users_friends;
      TextView toolbarUsersFriends = ViewBindings.findChildViewById(rootView, id);
      if (toolbarUsersFriends == null) {
        break missingId;
      }

      id = R.id.toolbar_users_search;
      ImageView toolbarUsersSearch = ViewBindings.findChildViewById(rootView, id);
      if (toolbarUsersSearch == null) {
        break missingId;
      }

      id = R.id.users_root_content;
      ConstraintLayout usersRootContent = ViewBindings.findChildViewById(rootView, id);
      if (usersRootContent == null) {
        break missingId;
      }

      id = R.id.users_toolbar;
      // users_toolbar is searched for below the root, so the Toolbar must be a descendant of the
      // FrameLayout and not the root itself.
      Toolbar usersToolbar = ViewBindings.findChildViewById(rootView, id);
      if (usersToolbar == null) {
        break missingId;
      }

      return new UsersRootFragmentLayoutBinding((FrameLayout) rootView, imageView11,
          toolbarFriendsCounter, toolbarUsersBack, toolbarUsersFriends, toolbarUsersSearch,
          usersRootContent, usersToolbar);
    }
    // This line is reached only after a break, when id holds the value set by the step that broke
    // out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
