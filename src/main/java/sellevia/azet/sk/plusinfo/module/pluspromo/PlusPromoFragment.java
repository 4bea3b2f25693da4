/*
 * Shows the Plus promotion screen: a pager of seven feature cards with a page indicator, a link to
 * the website, and a move to the payment screen when a price button is clicked. The presenter is
 * created in onCreate and loads Plus data on each onResume. It hands that data back through
 * showBuyButtons, which stores it for promoButtonClicked to forward. Arguments can ask for a
 * payment-result dialog to appear once, and that result also decides whether cancel or dismiss
 * leave the screen. The binding lives only between onCreateView and onDestroyView, while presenter
 * and repository last from onCreate to onDestroy.
 */
package sellevia.azet.sk.plusinfo.module.pluspromo;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.viewpager.widget.PagerAdapter;

import com.google.android.material.snackbar.Snackbar;
import com.rd.animation.type.AnimationType;

import java.util.ArrayList;
import java.util.List;

import sellevia.azet.sk.plusinfo.module.R;
import sellevia.azet.sk.plusinfo.module.common.utils.Util;
import sellevia.azet.sk.plusinfo.module.databinding.PromoLayoutBinding;
import sellevia.azet.sk.plusinfo.module.model.PlusInfo;
import sellevia.azet.sk.plusinfo.module.model.content.PlusButton;
import sellevia.azet.sk.plusinfo.module.pluspayment.SuccessPaymentDialog;
import sellevia.azet.sk.plusinfo.module.repository.PlusDataRepository;
import sellevia.azet.sk.plusinfo.module.repository.PlusRepository;

import sk.evlenex.sellevia.android.core.api.SelleviaApi;
import sk.evlenex.sellevia.android.core.application.ComponentProvider;
import sk.evlenex.sellevia.android.core.executor.TaskExecutor;
import sk.evlenex.sellevia.android.core.executor.UIThread;
import sk.evlenex.sellevia.android.core.navigation.NavArgs;
import sk.evlenex.sellevia.android.core.navigation.NavigatorActivity;
import sk.evlenex.sellevia.android.core.navigation.SelleviaNavigation;
import sk.evlenex.sellevia.common_api.GATracker;

public class PlusPromoFragment extends Fragment implements PlusPromoView, RecyclerViewPlusButtonAdapter.ItemClickListener, DialogInterface {

    private static final String TAG = "PlusPromoFragment";
    private SelleviaApi manager;
    private GATracker gaTracker;

    private PlusPromoPresenter presenter;
    private PlusRepository repository;
    private PagerAdapter itemsAdapter;
    /**
     * Index of the card to open first; comes from arguments and is 0 by default.
     */
    private int pagerPosition;
    private PromoLayoutBinding binding;
    private PlusInfo plusInfo;
    /**
     * showPaymentDialog comes from arguments and is cleared once the dialog has been shown;
     * paymentSuccess keeps the result for the dialog and for cancel and dismiss.
     */
    private boolean showPaymentDialog = false;
    private boolean paymentSuccess = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application object must implement both ComponentProvider and GATracker, or creation
        // stops with an AssertionError. The repository below needs the API object, and every
        // tracking call needs gaTracker.
        if (getActivity().getApplication() instanceof ComponentProvider) {
            manager = ((ComponentProvider) getActivity().getApplication()).getSelleviaApi();
        } else {
            throw new AssertionError("Main Application class \"" + getActivity().getApplication().getClass().getName()
                    + "\" is not implementing interface ApiInjectionApp, so SelleviaApi cannot be provided");
        }
        if (getActivity().getApplication() instanceof GATracker) {
            gaTracker = ((GATracker) getActivity().getApplication());
        } else {
            throw new AssertionError("Main Application class \"" + getActivity().getApplication().getClass().getName()
                    + "\" is not implementing interface GATracker, so GATracker cannot be provided");
        }
        gaTracker.trackScreenView(getString(R.string.ga_promo_screen));
        // Repository and presenter are built here, not with the view, so they and any data the
        // presenter has cached survive view recreation until onDestroy.
        repository = new PlusDataRepository(manager);
        presenter = new PlusPromoPresenter(repository, TaskExecutor.get(), new UIThread());
        pagerPosition = 0;
        // Missing arguments keep the defaults: card 0, no dialog, paymentSuccess false.
        if (getArguments() != null) {
            pagerPosition = getArguments().getInt("PLUS_PROMO_INDICATOR_POSITION", 0);
            showPaymentDialog = getArguments().getBoolean("showPaymentDialog" , false);
            paymentSuccess = getArguments().getBoolean("successPayment" , false);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = PromoLayoutBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The same list feeds both the adapter and setCount, so the indicator has exactly one dot
        // per page.
        List<PromoItemModel> items = createCardItems();
        itemsAdapter = new PromoItemAdapter(items);
        binding.pageIndicatorView.setAnimationType(AnimationType.SCALE);
        binding.pageIndicatorView.setViewPager(binding.plusPromoPager);
        binding.pageIndicatorView.setCount(items.size());
        binding.plusPromoPager.setAdapter(itemsAdapter);

        // The view is attached here, before onResume calls presenter.resume, so the presenter
        // never delivers data or errors before a view is set.
        presenter.setView(this);

        // Smooth-scrolls to the card named in the arguments; ViewPager clamps an index past the
        // last card to the last one.
        binding.plusPromoPager.setCurrentItem(pagerPosition, true);
        // Logs a screen view, then opens the website in whatever app handles ACTION_VIEW for that
        // URL.
        binding.visitSelleviaButton.setOnClickListener(v -> {
            gaTracker.trackScreenView("sellevia_plus_info");
            String selleviaURL = "https://www.sellevia.sk";
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(selleviaURL));
            startActivity(i);
        });

        // The dialog is meant to appear once. Clearing the arguments and the flag stops a
        // recreated view of this instance, or a fragment restored from the same arguments, from
        // showing it again.
        if (showPaymentDialog) {
            if (getArguments() != null)
            getArguments().clear();
            showPaymentDialog = false;
            showSuccessDialog(paymentSuccess);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        Util.hideKEyboard(getActivity());
        presenter.resume();
    }

    @Override
    public void showSuccessDialog(boolean successPayment) {
        // The result goes to the dialog under successPayment. The dialog is added through the
        // child fragment manager, so it belongs to this fragment and not to the activity.
        Bundle args = new Bundle();
        args.putBoolean("successPayment", successPayment);
        SuccessPaymentDialog dialoag = new SuccessPaymentDialog();
        dialoag.setArguments(args);
        dialoag.show(getChildFragmentManager().beginTransaction(), "SuccessDialog.TAG");
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Forwarded so the presenter disposes its use case and any pending load ends with the
        // fragment.
        presenter.destroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the destroyed view hierarchy be collected while the fragment
        // itself may live on in the back stack.
        binding = null;
    }

    @Override
    public void showBuyButtons(PlusInfo data) {
        // Only stores the data for promoButtonClicked to pass on, so plusInfo stays null until the
        // first load succeeds.
        this.plusInfo = data;
    }

    @Override
    public void showConditions(String condition) {
    }

    @Override
    public void showError(String message) {
        Log.e("error_plus", "showError");
        // getView is checked because errors can arrive after onDestroyView; in that case the
        // message is dropped.
        View root = getView();
        if (root != null) {
            Snackbar.make(root, message, Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    public void openConditions(String link) {
        // The conditions screen opens only through a NavigatorActivity. The link travels under
        // LINK_CONDITIONS, and the NavArgs set slide animations for enter, exit and both pop
        // directions; any other activity gets a snackbar and a log entry.
        if (getActivity() instanceof NavigatorActivity) {
            Bundle bundle = new Bundle();
            bundle.putString("LINK_CONDITIONS", link);

            NavArgs navArgs = NavArgs.Factory.createActivityArgs(SelleviaNavigation.PLUS_CONDITIONS, sk.evlenex.sellevia.pokecui.R.animator.slide_in_left, sk.evlenex.sellevia.pokecui.R.animator.slide_out_left);
            navArgs.setEnterAnim(sk.evlenex.sellevia.pokecui.R.anim.slide_in_from_right);
            navArgs.setExitAnim(sk.evlenex.sellevia.pokecui.R.anim.slide_out_to_left);
            navArgs.setEnterPopAnim(sk.evlenex.sellevia.pokecui.R.anim.slide_in_from_left);
            navArgs.setExitPopAnim(sk.evlenex.sellevia.pokecui.R.anim.slide_out_to_right);
            ((NavigatorActivity) getActivity()).navigator().navigateTo(bundle, navArgs);
        } else {
            Snackbar.make(binding.getRoot(), getString(R.string.promo_link_condition_error), Snackbar.LENGTH_LONG).show();
            Log.e("PlusPromoFragment", "Activity must implement " + NavigatorActivity.class.getSimpleName() + " to open CONDITIONS fragment");
        }
    }

    @Override
    public void promoButtonClicked(PlusButton plusButton) {

        // A null button does nothing. Each listed period picks its own analytics label, and any
        // other period is tracked with an empty label.
        if (plusButton != null)
            try {
                String gaLabel = "";
                switch (plusButton.getPeriod()) {
                    case 13:
                        gaLabel = getString(R.string.ga_promo_btn13);
                        break;
                    case 60:
                        gaLabel = getString(R.string.ga_promo_btn30);
                        break;
                    case 90:
                        gaLabel = getString(R.string.ga_promo_btn90);
                        break;
                }
                gaTracker.trackAction(getString(R.string.ga_promo_screen), gaLabel, "");
                // Navigation carries the stored PlusInfo and the clicked PlusButton as
                // Serializable extras under plusInfo and plusButton, the same keys
                // PlusPromoFragmentDirections uses.
                NavController navController = Navigation.findNavController(getView());
                final Bundle data = new Bundle();
                data.putSerializable("plusInfo", plusInfo);
                data.putSerializable("plusButton", plusButton);
                    navController.navigate(
                            R.id.action_plusPromoFragment_to_plusPaymentsFragment,
                            data);

            } catch (ActivityNotFoundException ex) {
                showError(getString(R.string.sms_send_error));
            }
    }

    private List<PromoItemModel> createCardItems() {
        List<PromoItemModel> screenItems = new ArrayList<>();

        // The rows are parallel arrays of titles, texts, icons, card gradients and card
        // backgrounds, and column i makes card i. For example, column 0 gives the interest title
        // and text, ic_plus_zaujem, the purple gradient and the purple background. Adding a card
        // means adding one entry to every row.
        int[][] data = new int[][]{
                {
                        R.string.promo_item_title_interest,
                        R.string.promo_item_title_users,
                        R.string.promo_item_title_rp,
                        R.string.promo_item_title_meeting_vote,
                        R.string.promo_item_title_meeting_sympathy,
                        R.string.promo_item_title_no_ads,
                        R.string.promo_item_title_more_rp
                },
                {
                        R.string.promo_item_text_interest,
                        R.string.promo_item_text_users,
                        R.string.promo_item_text_rp,
                        R.string.promo_item_text_meeting_vote,
                        R.string.promo_item_text_meeting_sympathy,
                        R.string.promo_item_text_no_ads,
                        R.string.promo_item_text_more_rp

                },
                {
                        R.drawable.ic_plus_zaujem,
                        R.drawable.ic_more_users_big,
                        R.drawable.ic_plus_pise,
                        R.drawable.ic_plus_zmena_hlasu,
                        R.drawable.ic_plus_sympatia,
                        R.drawable.ic_plus_reklama,
                        R.drawable.ic_general_send_rp_new
                },
                {
                        R.drawable.promo_gradient_purple,
                        R.drawable.promo_gradient_green_dark,
                        R.drawable.promo_gradient_blue,
                        R.drawable.promo_gradient_red,
                        R.drawable.promo_gradient_red,
                        R.drawable.promo_gradient_green,
                        R.drawable.promo_gradient_yellow_dark
                },
                {
                        R.drawable.ic_bg_plus_purple,
                        R.drawable.ic_bg_plus_green,
                        R.drawable.ic_bg_plus_blue,
                        R.drawable.ic_bg_plus_pink,
                        R.drawable.ic_bg_plus_pink,
                        R.drawable.ic_bg_plus_green_ads,
                        R.drawable.ic_bg_plus_gray
                },
        };

        // The loop length comes from the title row, so every other row must be at least as long,
        // or an ArrayIndexOutOfBoundsException follows.
        for (int i = 0; i < data[0].length; i++) {
            screenItems.add(new PromoItemModel(data[0][i],data[1][i],data[2][i],data[3][i],data[4][i]));
        }

        return screenItems;
    }

    /**
     * cancel and dismiss leave the screen through onBackPressed only after a successful payment
     * and only while an activity is attached; after a failed payment the user stays on the promo.
     */
    @Override
    public void cancel() {
        if (paymentSuccess && getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void dismiss() {
        if (paymentSuccess && getActivity() != null) {
            getActivity().onBackPressed();
        }
    }
}
