/*
 * Hosts the gift-confirmation screen and acts as the view the presenter drives. onCreate takes
 * SelleviaApi from the Application, reads the nick and gift type from the arguments and builds the
 * repository. onViewCreated creates a presenter, binds this fragment to it and starts the first
 * load. The presenter then calls back into the show, hide and error methods. The error layout's
 * retry button reloads with the same arguments, and onDestroyView destroys the presenter.
 */
package sellevia.azet.sk.plusinfo.module.plusgift.view;

import android.content.ActivityNotFoundException;
import android.graphics.Color;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import sellevia.azet.sk.plusinfo.module.model.content.PlusInfoBlock;
import sellevia.azet.sk.plusinfo.module.model.content.PlusInfoConditions;
import sellevia.azet.sk.plusinfo.module.plusgift.presenter.GiftPlusPresenter;
import sellevia.azet.sk.plusinfo.module.repository.PlusDataRepository;
import sellevia.azet.sk.plusinfo.module.repository.PlusRepository;

import sk.evlenex.sellevia.android.core.api.SelleviaApi;
import sk.evlenex.sellevia.android.core.application.ComponentProvider;
import sk.evlenex.sellevia.android.core.mvp.view.TitledView;
import sk.evlenex.sellevia.android.core.navigation.NavArgs;
import sk.evlenex.sellevia.android.core.navigation.NavigatorActivity;
import sk.evlenex.sellevia.android.core.navigation.SelleviaNavigation;

public class PlusGiftFragment extends Fragment implements PlusGiftPresentView, View.OnClickListener {

    private final String TAG = PlusGiftFragment.class.getName();

    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    public static final String BUNDLE_NICK = "BUNDLE_NICK";
    public static final String BUNDLE_GIFT_TYPE = "BUNDLE_GIFT_TYPE";

    LayoutInflater inflater;

    LinearLayout rootBlocks;
    LinearLayout rootConditions;

    String nick;
    int type;

    GiftPlusPresenter presenter;

    SelleviaApi manager;
    PlusRepository repository;

    List<BlockView> blockViews = new ArrayList<>();

    private View rootView;
    private View contentRoot;
    private View progress;
    private View errorView;

    private Snackbar errorSnackBar; // created only when error occurs

    /**
     * Putting the values in the arguments bundle keeps them available when the system re-creates
     * the fragment.
     */
    public static PlusGiftFragment newInstance(String nick, int type) {
        PlusGiftFragment fragment = new PlusGiftFragment();
        Bundle args = new Bundle();
        args.putString(BUNDLE_NICK, nick);
        args.putInt(BUNDLE_GIFT_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fails fast with an AssertionError if the Application cannot supply SelleviaApi through
        // ComponentProvider.
        if (!(getActivity().getApplication() instanceof ComponentProvider)) {
            throw new AssertionError("Main Application class \""
                    + getActivity().getApplication().getClass().getName() +
                    "\" is not implementing interface "
                    + ComponentProvider.class.getName() +
                    ", so SelleviaApi cannot be provided");
        }
        manager = ((ComponentProvider)getActivity().getApplication()).getSelleviaApi();

        Bundle bundle = this.getArguments();
        if (bundle != null) {
            nick = bundle.getString(BUNDLE_NICK, null);
            // With a bundle but no stored type, type becomes -1; with no bundle at all, nick stays
            // null and type stays 0.
            type = bundle.getInt(BUNDLE_GIFT_TYPE, -1);
        }

        // Created once per fragment instance and shared by each presenter that onViewCreated
        // creates.
        repository = new PlusDataRepository(manager);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The host activity must implement TitledView; the toolbar title is set again on every
        // start.
        if (!(getActivity() instanceof TitledView)) {
            throw new AssertionError("Parent Activity class \""
                    + getActivity().getClass().getName() +
                    "\" is not implementing interface TitledView, for changing title of toolbar");
        }
        ((TitledView) getActivity()).setTitle("Sellevia PLUS");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        rootView = inflater.inflate(R.layout.plus_gift_layout, container, false);
        // The old snackbar belongs to the previous root view, so it is dropped here and
        // prepareSnackbar builds a new one on the first error.
        errorSnackBar = null;

        contentRoot = rootView.findViewById(R.id.root_container);
        progress = rootView.findViewById(R.id.progress_bar);
        errorView = rootView.findViewById(R.id.error_layout_root);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        rootBlocks = (LinearLayout) rootView.findViewById(R.id.root_blocks);
        rootConditions = (LinearLayout) rootView.findViewById(R.id.root_conditions);

        // A new presenter is made for each view, and onDestroyView destroys it.
        presenter = new GiftPlusPresenter(repository);
        presenter.setView(this);

        errorView.findViewById(R.id.error_text_button).setOnClickListener(this);

        // The first load; onClick repeats it with the same nick and type.
        presenter.loadGiftConfirmData(nick, type);
    }

    @Override
    public void onDestroyView() {
        // Destroys the presenter before the view is torn down, so the presenter stops referring to
        // this view.
        presenter.destroy();
        super.onDestroyView();
    }

    @Override
    public void clearViews() {
        rootBlocks.removeAllViews();
        rootConditions.removeAllViews();
        blockViews.clear();
    }

    @Override
    public void openSms(PlusButton plusButton) {
        try {
            // If no app can handle the SMS request, an ActivityNotFoundException is thrown and an
            // error snackbar is shown instead.
            Util.openSmsEditor(getActivity(), plusButton.getSmsNumber(), plusButton.getSmsCode());
        } catch (ActivityNotFoundException anf) {
            showError("SMS nie je mozne odoslat");
        }
    }

    @Override
    public void openConditions(String conditionsLink) {
        // When the host has a navigator, the link is passed under "LINK_CONDITIONS" and the
        // conditions screen opens with slide animations; otherwise a snackbar and a log entry are
        // the only result.
        if (getActivity() instanceof NavigatorActivity) {
            Bundle args = new Bundle();
            args.putString("LINK_CONDITIONS", conditionsLink);
            NavArgs navArgs = NavArgs.Factory.createActivityArgs(SelleviaNavigation.PLUS_CONDITIONS,
                    sk.evlenex.sellevia.pokecui.R.anim.slide_in_from_right,
                    sk.evlenex.sellevia.pokecui.R.anim.slide_out_to_left);

            ((NavigatorActivity) getActivity()).navigator().navigateTo(args, navArgs);
        } else {
            Snackbar.make(rootView, "Podmienky sa nepodarilo zobraziť", Snackbar.LENGTH_LONG).show();
            Log.e(TAG, "Activity must implement " + NavigatorActivity.class.getSimpleName()
                    + " to open CONDITIONS fragment");
        }
    }

    @Override
    public void showLoadingView() {
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hidewLoadingView() {
        progress.setVisibility(View.GONE);
        // The content root becomes visible here, and both the success and error callbacks call
        // this method.
        contentRoot.setVisibility(View.VISIBLE);
    }

    @Override
    public void toggleErrorLayoutVisibility(int visibility) {
        errorView.setVisibility(visibility);
    }

    @Override
    public void showBlocks(List<PlusInfoBlock> infoBlocks) {
        for (final PlusInfoBlock infoBlock : infoBlocks) {
            final BlockCreator.BlockType blockType = infoBlock.isPlusGift() ? BlockCreator.BlockType.PLUS_GIFT : BlockCreator.BlockType.GIFT_CONFIRM;
        }
        // Shows the back header, whose tap forwards to the host activity's back handling.
        showBackButton();
        rootBlocks.invalidate();
    }

    @Override
    public void showConditions(List<PlusInfoConditions> plusInfoConditionses) {
        // Each condition becomes one clickable TextView: its template parts are joined, then
        // TextParser builds the text with the button's text and link and the conditionsClick
        // listener.
        for (final PlusInfoConditions conditions : plusInfoConditionses) {
            TextView conditionsLink = new TextView(getActivity());
            conditionsLink.setClickable(true);
            final StringBuilder stringBuilder = new StringBuilder();
            for (String text : conditions.getTextTemplate()) {
                stringBuilder.append(text);
            }
            conditionsLink.setTag(conditions.getButton());
            conditionsLink.setTextColor(Color.BLACK);
            conditionsLink.setText(TextParser.parseConditionsText(conditionsClick,
                    stringBuilder,
                    conditions.getButton().getText(),
                    conditions.getButton().getLink(),
                    "#2b8de7"));

            // LinkMovementMethod lets clickable spans in the text receive taps.
            conditionsLink.setMovementMethod(LinkMovementMethod.getInstance());

            // A 24 px bottom padding separates stacked conditions.
            conditionsLink.setPadding(0, 0, 0, 24);

            rootConditions.addView(conditionsLink);
        }
        rootConditions.invalidate();
    }

    @Override
    public void showError(String error) {
        // A null message is ignored, so nothing is shown for it.
        if (error != null) {
            prepareSnackbar();
            errorSnackBar.setText(error);
            errorSnackBar.show();
        }
    }

    private void showBackButton() {
        TextView headerTitle = (TextView) rootView.findViewById(R.id.back_view);
        headerTitle.setVisibility(View.VISIBLE);
        headerTitle.setOnClickListener((view) -> getActivity().onBackPressed());
    }

    //region listeners
    private final BlockView.BuyPlusHandler plusButtonClick = new BlockView.BuyPlusHandler() {
        @Override
        public void buyPlus(PlusButton button) {
            presenter.buyPlusClicked(button);
        }

        @Override
        public void buyPlus(String nick, int payBonus) {
            presenter.giftPlusClicked(nick, payBonus);
        }
    };

    /**
     * Forwards a tapped conditions link to the presenter, which calls openConditions.
     */
    private final ConditionsClickable.ClickListener conditionsClick = new ConditionsClickable.ClickListener() {
        @Override
        public void conditionsClick(String link) {
            presenter.conditionsClicked(link);
        }
    };
    //endregion

    private void prepareSnackbar() {
        if (errorSnackBar == null) {
            // Created lazily on a view's first error. The empty text is always replaced in showError().
            // getColor(int, Theme) needs API 23 or higher.
            errorSnackBar = Snackbar.make(rootView, "", Snackbar.LENGTH_LONG);
            errorSnackBar.getView().setBackgroundColor(getResources().getColor(R.color.error, null));
        }
    }

    @Override
    public void onClick(View v) {
        // The error layout's retry button is the only view registered with this listener.
        if (v.getId() == R.id.error_text_button) {
            presenter.loadGiftConfirmData(nick, type);
        }
    }
}
