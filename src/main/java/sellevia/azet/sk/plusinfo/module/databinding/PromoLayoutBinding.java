/*
 * Holds typed references to the views of the promo_layout resource, so callers can use them
 * without doing their own lookups. Either inflate overload builds the view tree and passes it to
 * bind. bind finds each required child by id in a fixed order and creates the holder only when
 * every one is found; otherwise it throws, naming the resource of the first id it could not find.
 * The holder keeps no other state, and getRoot returns the ConstraintLayout at the top of the tree
 * so it can be placed on screen.
 */
package sellevia.azet.sk.plusinfo.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.rd.PageIndicatorView;

import sellevia.azet.sk.plusinfo.module.R;

public final class PromoLayoutBinding implements ViewBinding {

    /**
     * Top of the bound tree. bind casts the root view it is given to this type, so a layout whose
     * root is any other class fails there with a ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each public view field is set once, in the constructor, from a lookup that bind has already
     * checked for null, so none of them is ever null while the holder exists.
     */
    @NonNull
    public final RelativeLayout bgPageIndicator;

    @NonNull
    public final PageIndicatorView pageIndicatorView;

    @NonNull
    public final ImageView plus;

    @NonNull
    public final TextView plusActivateTitle;

    @NonNull
    public final CardView plusCard;

    @NonNull
    public final TextView plusDescription;

    @NonNull
    public final ViewPager plusPromoPager;

    @NonNull
    public final TextView plusSubtitle;

    @NonNull
    public final ScrollView scrollView2;

    @NonNull
    public final Button visitSelleviaButton;

    /**
     * Private, so instances come only from bind, which has already confirmed that every argument
     * was found in the tree.
     */
    private PromoLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout bgPageIndicator,
                               @NonNull PageIndicatorView pageIndicatorView, @NonNull ImageView plus,
                               @NonNull TextView plusActivateTitle, @NonNull CardView plusCard,
                               @NonNull TextView plusDescription, @NonNull ViewPager plusPromoPager,
                               @NonNull TextView plusSubtitle, @NonNull ScrollView scrollView2,
                               @NonNull Button visitSelleviaButton) {
        this.rootView = rootView;
        this.bgPageIndicator = bgPageIndicator;
        this.pageIndicatorView = pageIndicatorView;
        this.plus = plus;
        this.plusActivateTitle = plusActivateTitle;
        this.plusCard = plusCard;
        this.plusDescription = plusDescription;
        this.plusPromoPager = plusPromoPager;
        this.plusSubtitle = plusSubtitle;
        this.scrollView2 = scrollView2;
        this.visitSelleviaButton = visitSelleviaButton;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the root's XML layout parameters are not
     * resolved against any container; the caller adds getRoot to a parent itself.
     */
    @NonNull
    public static PromoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PromoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always passes false, so the inflater returns the layout's own root rather than the
        // parent, which bind needs; attaching, when asked for, is done separately below.
        View root = inflater.inflate(R.layout.promo_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in declaration order and stop at the first view that is absent. For example, if
     * plus_card is missing, id is left at R.id.plus_card, the lookups after it are skipped, and
     * the exception message ends with the full resource name of that id.
     */
    @NonNull
    public static PromoLayoutBinding bind(@NonNull View rootView) {
        // On the first missing child view, id holds its resource id for the error message.
        int id;
        // Breaking out of this labeled block skips the constructor call and falls through to the
        // error path, with id still holding the lookup that failed.
        missingId: {
            id = R.id.bg_page_indicator;
            RelativeLayout bgPageIndicator = ViewBindings.findChildViewById(rootView, id);
            if (bgPageIndicator == null) {
                break missingId;
            }

            id = R.id.pageIndicatorView;
            PageIndicatorView pageIndicatorView = ViewBindings.findChildViewById(rootView, id);
            if (pageIndicatorView == null) {
                break missingId;
            }

            id = R.id.plus;
            ImageView plus = ViewBindings.findChildViewById(rootView, id);
            if (plus == null) {
                break missingId;
            }

            id = R.id.plus_activate_title;
            TextView plusActivateTitle = ViewBindings.findChildViewById(rootView, id);
            if (plusActivateTitle == null) {
                break missingId;
            }

            id = R.id.plus_card;
            CardView plusCard = ViewBindings.findChildViewById(rootView, id);
            if (plusCard == null) {
                break missingId;
            }

            id = R.id.plus_description;
            TextView plusDescription = ViewBindings.findChildViewById(rootView, id);
            if (plusDescription == null) {
                break missingId;
            }

            id = R.id.plus_promo_pager;
            ViewPager plusPromoPager = ViewBindings.findChildViewById(rootView, id);
            if (plusPromoPager == null) {
                break missingId;
            }

            id = R.id.plus_subtitle;
            TextView plusSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (plusSubtitle == null) {
                break missingId;
            }

            id = R.id.scrollView2;
            ScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
            if (scrollView2 == null) {
                break missingId;
            }

            id = R.id.visit_sellevia_button;
            Button visitSelleviaButton = ViewBindings.findChildViewById(rootView, id);
            if (visitSelleviaButton == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeeded.
            return new PromoLayoutBinding((ConstraintLayout) rootView, bgPageIndicator, pageIndicatorView, plus,
                    plusActivateTitle, plusCard, plusDescription, plusPromoPager, plusSubtitle, scrollView2,
                    visitSelleviaButton);
        }
        // getResourceName turns the numeric id into a package:type/name string; if these resources
        // do not know the id, it throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
