/*
 * Shows a Plus promo screen that opens with a circular reveal centred on a point given at
 * creation, then fades in a back arrow. newInstance stores the point in the arguments, onCreate
 * reads it into posX and posY, and the one-shot layout listener uses it on the first layout pass.
 * The buy button logs an analytics action and opens the Plus activation screen. The close button
 * removes the fragment.
 */
package sk.evlenex.sellevia.modules.meeting.fragments.plus;

import android.animation.Animator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import sk.evlenex.sellevia.android.core.navigation.BundleArgs;
import sk.evlenex.sellevia.android.core.navigation.NavArgs;
import sk.evlenex.sellevia.android.core.navigation.SelleviaNavigation;
import sk.evlenex.sellevia.android.core.navigation.NavigatorActivity;
import sk.evlenex.sellevia.common.UtilAnim;
import sk.evlenex.sellevia.common_api.GATracker;
import sk.sellevia.R;

public class MeetingPlusFragment extends Fragment {

    private boolean firstRun = true;
    private static final String BUNDLE_POS_X = "BUNDLE_POS_X";
    private static final String BUNDLE_POS_Y = "BUNDLE_POS_Y";
    private ImageButton viewCloseFragment;
    private ImageView backArrowView;
    private int posX, posY;

    /**
     * Use this factory: onCreate reads the arguments without a null check, so an instance created
     * without arguments would fail there.
     */
    public static MeetingPlusFragment newInstance(int x, int y) {
        MeetingPlusFragment dialog = new MeetingPlusFragment();
        Bundle args = new Bundle();
        args.putInt(BUNDLE_POS_X, x);
        args.putInt(BUNDLE_POS_Y, y);
        dialog.setArguments(args);
        return dialog;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing key gives 0, which starts the reveal from the view's top-left corner.
        posX = getArguments().getInt(BUNDLE_POS_X, 0);
        posY = getArguments().getInt(BUNDLE_POS_Y, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.meeting_plus_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCloseFragment = (ImageButton) view.findViewById(R.id.meeting_plus_close);
        backArrowView = (ImageView) view.findViewById(R.id.meeting_vote_back);
        view.findViewById(R.id.buy_plus)
                .setOnClickListener(v -> openPlusInfo());

        // The listener clears firstRun, so if this same instance builds its view again, the view
        // appears at once without the reveal.
        if (firstRun) {
            view.addOnLayoutChangeListener(layoutChangeListener);
        }

        // The removal goes through the parent manager and, as a plain commit, runs asynchronously
        // rather than at once.
        viewCloseFragment.setOnClickListener(v -> getParentFragmentManager().beginTransaction()
                .remove(this)
                .commit());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    // Circular reveal from the tap position on the first layout pass
    private View.OnLayoutChangeListener layoutChangeListener = (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
        firstRun = false;
        backArrowView.setVisibility(View.INVISIBLE);
        // The diagonal is never shorter than the distance from a point inside the view to its
        // farthest corner, so the circle ends up covering the view; a 1080x1920 view gives about
        // 2202.
        int radius = (int) Math.hypot(v.getWidth(), v.getHeight());

        Animator anim = ViewAnimationUtils.createCircularReveal(v, posX, posY, 0, radius);
        anim.setInterpolator(new AccelerateInterpolator());
        anim.setDuration(150);
        anim.addListener(new UtilAnim.AnimListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing the listener here keeps later layout passes, such as rotation inside
                // the view, from replaying the reveal.
                v.removeOnLayoutChangeListener(layoutChangeListener);

                // The arrow was hidden when the animation began, so it only appears once the
                // circle has finished opening.
                UtilAnim.reveal(backArrowView, null, 100);
            }
        });
        anim.start();

    };

    /**
     * Needs an application that implements GATracker and a host activity that is a
     * NavigatorActivity; otherwise the casts throw ClassCastException.
     */
    private void openPlusInfo() {
        ((GATracker) getActivity().getApplication())
                .trackAction(
                        getString(R.string.analytics_meeting_interested),
                        getString(R.string.analytics_interested_plus_active),
                        "");

        // The promo bundle and the slide-in and slide-out animations go to the navigator together
        // to open PLUS_ACTIVATE.
        Bundle bundle = BundleArgs.plusPromoArgs(3);
        NavArgs args = NavArgs.Factory.createActivityArgs(
                SelleviaNavigation.PLUS_ACTIVATE,
                sk.evlenex.sellevia.pokecui.R.anim.slide_in_from_right,
                sk.evlenex.sellevia.pokecui.R.anim.slide_out_to_left);
        ((NavigatorActivity) getActivity()).navigator().navigateTo(bundle, args);
    }
}
