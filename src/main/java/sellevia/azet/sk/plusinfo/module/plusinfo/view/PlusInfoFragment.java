/*
 * Shows the PLUS info screen as a Fragment that acts as the PlusInfoPresentView for a
 * PlusInfoPresenter. onCreate builds the repository from the application's SelleviaApi, and
 * onViewCreated creates a fresh presenter and starts loading. The presenter then calls back into
 * showButtons, showConditions, the loading and error toggles and the navigation methods. Button
 * and link clicks go through two listener fields to whichever presenter is current, and a retry
 * button in the error layout reloads the data. Errors appear in one snackbar that is reused for
 * each view.
 */
package sellevia.azet.sk.plusinfo.module.plusinfo.view;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

import sellevia.azet.sk.plusinfo.module.R;
import sellevia.azet.sk.plusinfo.module.common.blockview.BlockCreator;
import sellevia.azet.sk.plusinfo.module.common.blockview.BlockView;
import sellevia.azet.sk.plusinfo.module.common.utils.ConditionsClickable;
import sellevia.azet.sk.plusinfo.module.common.utils.TextParser;
import sellevia.azet.sk.plusinfo.module.common.utils.Util;
import sellevia.azet.sk.plusinfo.module.model.content.PlusButton;
import sellevia.azet.sk.plusinfo.module.model.content.PlusInfoConditions;
import sellevia.azet.sk.plusinfo.module.plusinfo.presenter.PlusInfoPresenter;
import sellevia.azet.sk.plusinfo.module.repository.PlusDataRepository;
import sellevia.azet.sk.plusinfo.module.repository.PlusRepository;

import sk.evlenex.sellevia.android.core.api.SelleviaApi;
import sk.evlenex.sellevia.android.core.application.ComponentProvider;
import sk.evlenex.sellevia.android.core.mvp.view.TitledView;
import sk.evlenex.sellevia.android.core.navigation.NavArgs;
import sk.evlenex.sellevia.android.core.navigation.NavigatorActivity;
import sk.evlenex.sellevia.android.core.navigation.SelleviaNavigation;

public class PlusInfoFragment extends Fragment implements PlusInfoPresentView, View.OnClickListener {
    private final String TAG = PlusInfoFragment.class.getName();

    /**
     * Saved in onCreateView and used later by showButtons to inflate each block view.
     */
    LayoutInflater inflater;
    SelleviaApi manager;

    PlusInfoPresenter presenter;
    PlusRepository repository;

    private View rootView;

    LinearLayout rootBlocks;
    LinearLayout rootConditions;

    private View contentRoot;
    private View progress;
    private View errorView;
    private Snackbar errorSnackBar;

    /**
     * Block views currently on screen; showButtons appends to it and clearViews empties it
     * together with rootBlocks.
     */
    List<BlockView> blockViews = new ArrayList<>();

    /**
     * Creates new instance
     * @return new fragment
     */
    public static PlusInfoFragment newInstance() {
        return new PlusInfoFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application must implement ComponentProvider to supply the SelleviaApi; otherwise
        // the fragment fails at once with an AssertionError.
        if (getActivity().getApplication() instanceof ComponentProvider) {
            manager = ((ComponentProvider)getActivity().getApplication()).getSelleviaApi();
            repository = new PlusDataRepository(manager);
        } else {
            throw new AssertionError("Main Application class \"" + getActivity().getApplication().getClass().getName() +
                    "\" is not implementing interface ApiInjectionApp, so SelleviaApi cannot be provided");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        rootView = inflater.inflate(R.layout.plus_info_layout, container, false);
        // The snackbar belongs to the previous rootView, so it is reset here and prepareSnackbar
        // builds a new one for the new layout when it is needed.
        errorSnackBar = null;

        contentRoot = rootView.findViewById(R.id.root_container);
        progress = rootView.findViewById(R.id.progress_bar);
        errorView = rootView.findViewById(R.id.error_layout_root);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When the view is recreated while the fragment lives on, the old presenter is destroyed
        // first, so it clears its views and disposes its loading before a new presenter replaces
        // it.
        if (presenter != null) {
            presenter.destroy();
        }
        presenter = new PlusInfoPresenter(repository);
        // setView has to come before loadPlusInfoData, which calls the view straight away.
        presenter.setView(this);

        // find linear layout where child views are added
        rootBlocks = rootView.findViewById(R.id.root_blocks);
        rootConditions = rootView.findViewById(R.id.root_conditions);

        // add listener to error layout
        errorView.findViewById(R.id.error_text_button).setOnClickListener(this);

        // start loading of data
        presenter.loadPlusInfoData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // As in onCreate, a host that cannot take a title is treated as a programming error and
        // throws.
        if (getActivity() instanceof TitledView) {
            // Activity has implemented TitledView interface, so it can set custom title
            TitledView titleContainer = (TitledView) getActivity();
            titleContainer.setTitle("Sellevia PLUS");
        } else {
            throw new AssertionError("Parent Activity class \"" + getActivity().getClass().getName() + "\" is not implementing " +
                    "interface TitledView, for changing title of toolbar");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.resume();
        // The keyboard is hidden each time the screen resumes.
        Util.hideKEyboard(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.pause();
    }

    @Override
    public void onDestroy() {
        // presenter.destroy clears this fragment's layouts and releases the presenter's reference
        // to the fragment.
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    public void showButtons(List<PlusButton> buttonList) {
        // Buttons are appended to whatever rootBlocks already holds; for example, two buttons on
        // an empty layout give two PLUS_INFO blocks, each wired to plusButtonClick.
        for (PlusButton button : buttonList) {
            BlockCreator.BlockType type = BlockCreator.BlockType.PLUS_INFO;
            BlockView blockView = BlockCreator.createBlock(plusButtonClick, button, type);
            rootBlocks.addView(blockView.getBlockView(inflater));
            // add to list
            blockViews.add(blockView);
        }
        rootBlocks.invalidate();
    }

    @Override
    public void showConditions(List<PlusInfoConditions> conditions) {
        for (PlusInfoConditions condition : conditions) {
            // create conditions view
            TextView textView = new TextView(getActivity());
            textView.setClickable(true);
            StringBuilder builder = new StringBuilder();

            // Template lines are joined with no separator, so "Pay " and "now" become "Pay now";
            // TextParser then gets this text with the button's text, link and a colour, and
            // conditionsClick as the click target.
            for (String line : condition.getTextTemplate()) {
                builder.append(line);
            }
            textView.setText(TextParser.parseConditionsText(conditionsClick,
                    builder,
                    condition.getButton().getText(),
                    condition.getButton().getLink(),
                    "#2b8de7"));
            // LinkMovementMethod lets clickable spans in the TextView react to taps, and the
            // bottom padding of 24 pixels separates one condition from the next.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setPadding(0, 0, 0, 24);
            rootConditions.addView(textView);
        }
        rootConditions.invalidate();
    }

    @Override
    public void clearViews() {
        rootBlocks.removeAllViews();
        rootConditions.removeAllViews();
        // blockViews is emptied along with the layouts so that it keeps matching what is on
        // screen.
        blockViews.clear();
    }

    @Override
    public void openSms(PlusButton plusButton) {
        hideKeyboard();
        // open sms with already set number and body
        try {
            // If no activity can handle the SMS request, the ActivityNotFoundException is caught
            // and shown as an error snackbar.
            Util.openSmsEditor(getActivity(), plusButton.getSmsNumber(), plusButton.getSmsCode());
        } catch (ActivityNotFoundException e) {
            showError("SMS nie je mozne odoslat");
        }
    }

    @Override
    public void openGiftScreen(String nickBuyForUser, int days) {
        hideKeyboard();
        if (getActivity() instanceof NavigatorActivity) {
            // The gift screen receives the nick and the days value under the BUNDLE_NICK and
            // BUNDLE_GIFT_TYPE keys.
            Bundle bundle = new Bundle();
            bundle.putString("BUNDLE_NICK", nickBuyForUser);
            bundle.putInt("BUNDLE_GIFT_TYPE", days);
            NavArgs navArgs = NavArgs.Factory.createFragmentArgs(
                    SelleviaNavigation.PLUS_INFO_GIFT,
                    false,
                    false,
                    false
            );
            ((NavigatorActivity) getActivity()).navigator().navigateTo(bundle, navArgs);
        } else {
            // Without a NavigatorActivity host there is no navigator, so the user sees a snackbar
            // and the log records the missing interface.
            Snackbar.make(rootView, "PLUS darovanie sa nepodarilo zobraziť", Snackbar.LENGTH_LONG).show();
            Log.e(TAG, "Activity must implement " + NavigatorActivity.class.getSimpleName()
                    + " to open GIFT fragment");
        }
    }

    private void hideKeyboard() {
        View view = getActivity().getCurrentFocus();
        // The keyboard is hidden through the focused view's window token; when nothing has focus
        // there is nothing to hide.
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // hide virtual keyboard
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void openConditions(String linkToWeb) {
        if (getActivity() instanceof NavigatorActivity) {
            Bundle bundle = new Bundle();
            // The link is passed to the PLUS_CONDITIONS activity under LINK_CONDITIONS, with
            // slide-in and slide-out animations.
            bundle.putString("LINK_CONDITIONS", linkToWeb);
            NavArgs args = NavArgs.Factory.createActivityArgs(SelleviaNavigation.PLUS_CONDITIONS,
                    sk.evlenex.sellevia.pokecui.R.animator.slide_in_left, sk.evlenex.sellevia.pokecui.R.animator.slide_out_left
            );
            ((NavigatorActivity) getActivity()).navigator().navigateTo(bundle, args);
        } else {
            Snackbar.make(rootView, "Podmienky sa nepodarilo zobraziť", Snackbar.LENGTH_LONG).show();
            Log.e(TAG, "Activity must implement " + NavigatorActivity.class.getSimpleName()
                    + " to open CONDITIONS fragment");
        }
    }

    @Override
    public void showLoadingView() {
        progress.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the content's space in the layout while the progress bar shows;
        // hidewLoadingView removes the progress bar with GONE and shows the content again.
        contentRoot.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hidewLoadingView() {
        progress.setVisibility(View.GONE);
        contentRoot.setVisibility(View.VISIBLE);
    }

    @Override
    public void toggleErrorLayoutVisibility(int visibility) {
        errorView.setVisibility(visibility);
    }

    // CLICKABLE LINK LISTENER
    private final ConditionsClickable.ClickListener conditionsClick = new ConditionsClickable.ClickListener() {
        @Override
        public void conditionsClick(String path) {
            presenter.conditionsClicked(path);
        }
    };
    // CLICKABLE LINK LISTENER END


    // PLUS BUTTON CLICK LISTENER
    private final BlockView.BuyPlusHandler plusButtonClick = new BlockView.BuyPlusHandler() {
        // One overload buys with the button's SMS data; the other gifts PLUS to a nick for a
        // number of days, and the presenter checks that nick.
        @Override
        public void buyPlus(PlusButton button) {
            presenter.buyPlusClicked(button);
        }

        @Override
        public void buyPlus(String nick, int days) {
            presenter.giftPlusClicked(nick, days);
        }

    };
    // PLUS BUTTON CLICK LISTENER END

    @Override
    public void showError(final String text) {
        // A null text is ignored; otherwise the shared snackbar's text is replaced and the
        // snackbar is shown again.
        if (text != null) {
            prepareSnackbar();

            errorSnackBar.setText(text);
            errorSnackBar.show();
        }
    }

    private void prepareSnackbar() {
        // The snackbar is created once per view and then reused, so a new message replaces the one
        // already on screen.
        if (errorSnackBar == null) {
            errorSnackBar = Snackbar.make(rootView, "", Snackbar.LENGTH_LONG);
            errorSnackBar.getView().setBackgroundColor(getResources().getColor(R.color.error, null));
        }
    }

    @Override
    public void onClick(View view) {
        // Only the error layout's retry button is registered with this listener; reloading hides
        // the error layout and shows loading again.
        if (view.getId() == R.id.error_text_button) {
            presenter.loadPlusInfoData();
        }
    }
}
