/*
 * Binds the try_again_view layout: bind finds the try_again text view under the given root, keeps
 * the RelativeLayout root as both getRoot and tryAgainRoot, and throws if the text view is absent.
 */
package sk.sellevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.sellevia.R;

public final class TryAgainViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tryAgain;

  @NonNull
  public final RelativeLayout tryAgainRoot;

  private TryAgainViewBinding(@NonNull RelativeLayout rootView, @NonNull TextView tryAgain,
      @NonNull RelativeLayout tryAgainRoot) {
    this.rootView = rootView;
    this.tryAgain = tryAgain;
    this.tryAgainRoot = tryAgainRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TryAgainViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TryAgainViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.try_again_view, parent, false);
    if (attachToParent) {
      // A parent must be given whenever attachToParent is true, since the view is added to it here
      // rather than by the inflater.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TryAgainViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.try_again;
      TextView tryAgain = ViewBindings.findChildViewById(rootView, id);
      // A missing view breaks out with id still set to R.id.try_again, so the thrown message names
      // that resource.
      if (tryAgain == null) {
        break missingId;
      }

      // tryAgainRoot is the root view itself, so it is taken by cast and not by a child search; a
      // root of another type fails the cast.
      RelativeLayout tryAgainRoot = (RelativeLayout) rootView;

      return new TryAgainViewBinding((RelativeLayout) rootView, tryAgain, tryAgainRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
