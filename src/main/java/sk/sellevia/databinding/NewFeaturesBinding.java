/*
 * Binds the new_features layout, a RelativeLayout holding a pager, a text view and two
 * LinearLayout containers. inflate creates the tree and passes it to bind, which checks the four
 * children by id in order. It builds the instance only when every one of them is present; the
 * first absent one ends the chain and is named in the thrown exception.
 */
package sk.sellevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import sk.sellevia.R;

/**
 * @noinspection unused
 */
public final class NewFeaturesBinding implements ViewBinding {
    /**
     * Returned by getRoot; filled from the view given to bind, cast to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView newsNext;

    @NonNull
    public final LinearLayout newsPageIndicator;

    @NonNull
    public final LinearLayout newsPageIndicatorButtons;

    @NonNull
    public final ViewPager welcomePager;

    /**
     * Private; bind is its only caller, and only after all four lookups succeed.
     */
    private NewFeaturesBinding(@NonNull RelativeLayout rootView, @NonNull TextView newsNext,
                               @NonNull LinearLayout newsPageIndicator,
                               @NonNull LinearLayout newsPageIndicatorButtons, @NonNull ViewPager welcomePager) {
        this.rootView = rootView;
        this.newsNext = newsNext;
        this.newsPageIndicator = newsPageIndicator;
        this.newsPageIndicatorButtons = newsPageIndicatorButtons;
        this.welcomePager = welcomePager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static NewFeaturesBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is supplied, so the inflated root gets no parent-derived layout parameters and
        // is left unattached.
        return NewFeaturesBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static NewFeaturesBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
                                             boolean attachToParent) {
        // attachToRoot stays false so the returned view is always the layout root. The addView
        // below attaches it when asked to, and needs a non-null parent.
        View root = inflater.inflate(R.layout.new_features, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return NewFeaturesBinding.bind(root);
    }

    @NonNull
    public static NewFeaturesBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so a failure reports that view.
        int id;
        missingId:
        {
            id = R.id.news_next;
            TextView newsNext = ViewBindings.findChildViewById(rootView, id);
            if (newsNext != null) {
                id = R.id.news_page_indicator;
                LinearLayout newsPageIndicator = ViewBindings.findChildViewById(rootView, id);
                if (newsPageIndicator != null) {
                    id = R.id.news_page_indicator_buttons;
                    LinearLayout newsPageIndicatorButtons = ViewBindings.findChildViewById(rootView, id);
                    if (newsPageIndicatorButtons != null) {
                        id = R.id.welcome_pager;
                        ViewPager welcomePager = ViewBindings.findChildViewById(rootView, id);
                        if (welcomePager != null) {
                            // The root cast happens only here, after every child has been found.
                            return new NewFeaturesBinding((RelativeLayout) rootView, newsNext, newsPageIndicator, newsPageIndicatorButtons, welcomePager);
                        }
                    }
                }
            }
            // Any null leads here. For example, with news_next and news_page_indicator present but
            // news_page_indicator_buttons absent, the exception names news_page_indicator_buttons
            // and welcome_pager is never searched.
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
