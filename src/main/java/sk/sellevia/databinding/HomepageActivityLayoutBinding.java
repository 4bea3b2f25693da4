package sk.sellevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import sk.sellevia.R;

/**
 * A view {@link ViewBinding} implementation for {@code homepage_activity_layout.xml} layout file.
 *
 * <p>Provides type-safe access to views within the layout XML, eliminating the
 * need for {@code findViewById} calls and ensuring null safety.
 */
@SuppressWarnings("PMD")
public final class HomepageActivityLayoutBinding implements ViewBinding {
  /**
   * Root of homepage_activity_layout. It is also exposed as usersActivityCoordinatorRoot, so both
   * fields refer to the same view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout bottomAdsAdViewWrapper;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final CardView bottomNavigationWrapper;

  @NonNull
  public final FrameLayout homepageRootFrameLayout;

  @NonNull
  public final ConstraintLayout usersActivityCoordinatorRoot;

  @NonNull
  public final ConstraintLayout welcomeOverlay;

  /**
   * This holds the binding of an included layout rather than a plain view. Its own required views
   * are looked up and checked while this binding is built.
   */
  @NonNull
  public final WelcomeMoreHpProfileBinding welcomeOverlayContainer;

  private HomepageActivityLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout bottomAdsAdViewWrapper,
      @NonNull BottomNavigationView bottomNavigationView,
      @NonNull CardView bottomNavigationWrapper, @NonNull FrameLayout homepageRootFrameLayout,
      @NonNull ConstraintLayout usersActivityCoordinatorRoot,
      @NonNull ConstraintLayout welcomeOverlay,
      @NonNull WelcomeMoreHpProfileBinding welcomeOverlayContainer) {
    this.rootView = rootView;
    this.bottomAdsAdViewWrapper = bottomAdsAdViewWrapper;
    this.bottomNavigationView = bottomNavigationView;
    this.bottomNavigationWrapper = bottomNavigationWrapper;
    this.homepageRootFrameLayout = homepageRootFrameLayout;
    this.usersActivityCoordinatorRoot = usersActivityCoordinatorRoot;
    this.welcomeOverlay = welcomeOverlay;
    this.welcomeOverlayContainer = welcomeOverlayContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates {@code homepage_activity_layout.xml} layout file.
   *
   * @param inflater The {@link LayoutInflater} to inflate with
   *
   * @return A new instance of this binding class
   */
  @NonNull
  public static HomepageActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@code homepage_activity_layout.xml} layout file.
   *
   * @param inflater The {@link LayoutInflater} to inflate with
   * @param parent The root parent for the newly created view
   * @param attachToParent Whether the new view should be attached to the parent or not
   *
   * @return A new instance of this binding class
   */
  @NonNull
  public static HomepageActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach true would return parent instead of the layout root, and bind needs
    // the root. Here parent only supplies layout params, and the view is added afterwards, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.homepage_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an already inflated {@code homepage_activity_layout.xml} view hierarchy.
   *
   * @param rootView The root view of the inflated layout
   *
   * @return A new instance of this binding class
   */
  @NonNull
  public static HomepageActivityLayoutBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Lookups run in field order and stop at the first missing view. That view's id is the one
    // named by the exception.
    missingId: {
      id = R.id.bottom_ads_ad_view_wrapper;
      RelativeLayout bottomAdsAdViewWrapper = ViewBindings.findChildViewById(rootView, id);
      if (bottomAdsAdViewWrapper == null) {
        break missingId;
      }

      id = R.id.bottom_navigation_view;
      BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      id = R.id.bottom_navigation_wrapper;
      CardView bottomNavigationWrapper = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationWrapper == null) {
        break missingId;
      }

      id = R.id.homepage_root_frame_layout;
      FrameLayout homepageRootFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (homepageRootFrameLayout == null) {
        break missingId;
      }

      // The root itself carries this id, so it is cast rather than searched for, since the lookup
      // searches only below the root. No id is assigned because this step cannot fail.
      ConstraintLayout usersActivityCoordinatorRoot = (ConstraintLayout) rootView;

      id = R.id.welcome_overlay;
      ConstraintLayout welcomeOverlay = ViewBindings.findChildViewById(rootView, id);
      if (welcomeOverlay == null) {
        break missingId;
      }

      id = R.id.welcome_overlay_container;
      View welcomeOverlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (welcomeOverlayContainer == null) {
        break missingId;
      }
      // Binding the included layout here means a view missing inside it throws from that class and
      // names its id, not welcome_overlay_container.
      WelcomeMoreHpProfileBinding binding_welcomeOverlayContainer = WelcomeMoreHpProfileBinding.bind(welcomeOverlayContainer);

      return new HomepageActivityLayoutBinding((ConstraintLayout) rootView, bottomAdsAdViewWrapper,
          bottomNavigationView, bottomNavigationWrapper, homepageRootFrameLayout,
          usersActivityCoordinatorRoot, welcomeOverlay, binding_welcomeOverlayContainer);
    }
    // id always names a view that was actually searched for, since the cast root never breaks out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
