/*
 * Holds typed references to the views of the meeting_plus_fragment layout, so callers can reach
 * them without doing their own lookups. inflate builds the view tree from that layout, attaches it
 * to a parent if asked, and passes it to bind. bind looks up each required child by id in a fixed
 * order and either returns a fully populated instance or throws. The instance keeps no other
 * state, and its fields never change after construction.
 */
package sk.sellevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.sellevia.R;

/**
 * @noinspection unused
 */
public final class MeetingPlusFragmentBinding implements ViewBinding {
    /**
     * The root of the bound tree, returned by getRoot; bind fills it by casting the given view to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button buyPlus;

    @NonNull
    public final ImageButton meetingPlusClose;

    @NonNull
    public final ConstraintLayout meetingPlusFakeToolbarRoot;

    @NonNull
    public final ImageView meetingVoteBack;

    @NonNull
    public final TextView textView4;

    @NonNull
    public final TextView textView5;

    @NonNull
    public final TextView textView6;

    /**
     * Private, so bind is the only path to an instance, and every argument has already been
     * checked to be non-null.
     */
    private MeetingPlusFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull Button buyPlus,
                                       @NonNull ImageButton meetingPlusClose,
                                       @NonNull ConstraintLayout meetingPlusFakeToolbarRoot,
                                       @NonNull ImageView meetingVoteBack, @NonNull TextView textView4,
                                       @NonNull TextView textView5, @NonNull TextView textView6) {
        this.rootView = rootView;
        this.buyPlus = buyPlus;
        this.meetingPlusClose = meetingPlusClose;
        this.meetingPlusFakeToolbarRoot = meetingPlusFakeToolbarRoot;
        this.meetingVoteBack = meetingVoteBack;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static MeetingPlusFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return MeetingPlusFragmentBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static MeetingPlusFragmentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
                                                     boolean attachToParent) {
        // Passes false so that the parent, when given, only supplies layout parameters. The
        // explicit addView below does the attaching, which keeps root as the layout's own root
        // rather than the parent that inflate would otherwise return.
        View root = inflater.inflate(R.layout.meeting_plus_fragment, parent, false);
        // With attachToParent true the parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return MeetingPlusFragmentBinding.bind(root);
    }

    @NonNull
    public static MeetingPlusFragmentBinding bind(@NonNull View rootView) {
        // Tracks the id of the latest lookup, so the error names the first view that was not
        // found.
        int id;
        missingId:
        {
            id = R.id.buy_plus;
            // findChildViewById searches the descendants of rootView, not rootView itself, and
            // yields null when no view has this id.
            Button buyPlus = ViewBindings.findChildViewById(rootView, id);
            if (buyPlus != null) {
                id = R.id.meeting_plus_close;
                ImageButton meetingPlusClose = ViewBindings.findChildViewById(rootView, id);
                if (meetingPlusClose != null) {
                    id = R.id.meeting_plus_fake_toolbar_root;
                    ConstraintLayout meetingPlusFakeToolbarRoot = ViewBindings.findChildViewById(rootView, id);
                    if (meetingPlusFakeToolbarRoot != null) {
                        id = R.id.meeting_vote_back;
                        ImageView meetingVoteBack = ViewBindings.findChildViewById(rootView, id);
                        if (meetingVoteBack != null) {
                            id = R.id.textView4;
                            TextView textView4 = ViewBindings.findChildViewById(rootView, id);
                            if (textView4 != null) {
                                id = R.id.textView5;
                                TextView textView5 = ViewBindings.findChildViewById(rootView, id);
                                if (textView5 != null) {
                                    id = R.id.textView6;
                                    TextView textView6 = ViewBindings.findChildViewById(rootView, id);
                                    if (textView6 != null) {
                                        // Reached only when all seven lookups succeeded; the cast
                                        // fails if the root is of another type.
                                        return new MeetingPlusFragmentBinding((ConstraintLayout) rootView, buyPlus,
                                                meetingPlusClose, meetingPlusFakeToolbarRoot, meetingVoteBack,
                                                textView4, textView5, textView6);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Every failed check ends here with id still set to the missing view. For example, if
            // buy_plus is found but meeting_plus_close is not, id is R.id.meeting_plus_close and
            // the later lookups never run.
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the full resource name, e.g. "sk.sellevia:id/buy_plus".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
