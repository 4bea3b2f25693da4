/*
 * Lists every theme from the theme factory, highlights the current one and saves the user's pick
 * through SaveThemeUseCase. The argument theme id builds the adapter and background, and when
 * saving starts it is replaced by the adapter's selection. A tap on the save button shows a
 * loader, drops the listener and starts the request. An error installs the listener again, while
 * success sets saveTheme and pops the screen after 1000 ms. The host reads the outcome through
 * getSaveTheme and getThemeId.
 */
package sk.evlenex.sellevia.profile.screen.editprofile.view;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

import sk.evlenex.sellevia.android.core.api.SelleviaApi;
import sk.evlenex.sellevia.android.core.application.ComponentProvider;
import sk.evlenex.sellevia.android.core.executor.TaskExecutor;
import sk.evlenex.sellevia.android.core.executor.UIThread;
import sk.evlenex.sellevia.android.core.theme.Theme;
import sk.evlenex.sellevia.android.core.theme.ThemeFactory;
import sk.evlenex.sellevia.android.snackbarreply.SnackBarReply;
import sk.evlenex.sellevia.sellevia_theme.ThemeUtil;
import sk.evlenex.sellevia.profile.R;
import sk.evlenex.sellevia.profile.adapters.ThemeAdapter;
import sk.evlenex.sellevia.profile.listener.SaveValueChangeListener;
import sk.evlenex.sellevia.profile.model.profile.ThemeResult;
import sk.evlenex.sellevia.profile.repository.ProfileDataRepository;
import sk.evlenex.sellevia.profile.repository.ProfileRepository;
import sk.evlenex.sellevia.profile.screen.ThemeWrapper;
import sk.evlenex.sellevia.profile.screen.editprofile.presenter.EditThemePresenter;
import sk.evlenex.sellevia.profile.usecase.SaveThemeUseCase;

public class EditThemeFragment extends Fragment implements SaveThemeView, SaveValueChangeListener, ThemeWrapper {

    /**
     * Holds the same value as EditProfileFragment.ACTUAL_THEME.
     */
    public static final String BundleActualTheme = "ActualTheme";
    private RecyclerView recyclerView;
    private ThemeAdapter adapter;
    private SelleviaApi apiManager;
    private RelativeLayout btnSave;
    /**
     * Set true only when the server reports a successful save.
     */
    private boolean saveTheme = false;
    private ProfileRepository repository;
    private SaveThemeUseCase saveThemeUseCase;
    private Theme actualTheme;
    private EditThemePresenter presenter;
    private View baseView, navTab;
    private View loader;
    private ThemeFactory themeFactory;
    private ImageView themeBackgroundImage;
    private int themeId;
    private Handler handler;
    /**
     * Kept so an in-flight save can be disposed in onDestroyView.
     */
    private DisposableObserver<ThemeResult> saveObserver;

    public static EditThemeFragment newInstance(int actualTheme) {
        EditThemeFragment fragment = new EditThemeFragment();
        Bundle args = new Bundle();
        args.putInt(BundleActualTheme, actualTheme);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Lets the host check, after the screen closes, whether a theme was saved.
     */
    public boolean getSaveTheme() {
        return saveTheme;
    }

    /**
     * The argument id until a save starts, then the id that was sent.
     */
    public int getThemeId() {
        return themeId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!(getActivity().getApplication() instanceof ComponentProvider)) {
            throw new AssertionError("Main Application class \"" + getActivity().getApplication().getClass().getName()
                    + "\" is not implementing interface " + ComponentProvider.class.getName()
                    + ", so SelleviaApi cannot be provided");
        }
        this.apiManager = ((ComponentProvider) getActivity().getApplication()).getSelleviaApi();
        this.repository = new ProfileDataRepository(this.apiManager);
        this.saveThemeUseCase = new SaveThemeUseCase(this.repository, TaskExecutor.get(), new UIThread());

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Defaults to 0 when the key is missing.
            themeId = bundle.getInt(BundleActualTheme, 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        baseView = inflater.inflate(R.layout.edit_theme, container, false);

        presenter = new EditThemePresenter(repository);
        themeFactory = ((ComponentProvider) getActivity().getApplication()).getThemeFactory();

        this.presenter.setView(this);
        themeBackgroundImage = baseView.findViewById(R.id.themeBg);
        recyclerView = baseView.findViewById(R.id.list);
        presenter.setThemeFactory(themeFactory);
        List<Theme> themes = new ArrayList<>();
        // The loop variable shadows the field; the field still holds the argument id used for
        // actualTheme below.
        for (Integer themeId: themeFactory.getAllThemes()) {
            themes.add(themeFactory.getTheme(themeId, true));
        }

        actualTheme = themeFactory.getTheme(themeId, true);

        btnSave = baseView.findViewById(R.id.saveBtn);
        this.adapter = new ThemeAdapter(inflater, themes, actualTheme, getActivity(), baseView, this);
        this.adapter.addList(themes);
        this.adapter.setActualThemeImg(themeBackgroundImage);
        this.adapter.setSaveButtonView(btnSave);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext());

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(this.adapter);
        this.adapter.notifyDataSetChanged();

        loader = baseView.findViewById(R.id.loading_spinner);

        // The background starts as the current theme's image.
        themeBackgroundImage.setImageResource(actualTheme.getRawBackgroundImage());

        // Saving is available at once, and the list jumps to the current theme's position.
        enableSaveButton();
        scrollToActualPosition();
        // Created here because onViewCreated, which runs after this method, posts to it.
        handler = new Handler();
        return baseView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tints the overscroll glow with the current theme 500 ms later; changeTheme recolours it
        // when called.
        handler.postDelayed(() -> ThemeUtil.setEdgeEffectL(recyclerView, actualTheme.getComponentColor(), getContext()), 500);
    }

    private void scrollToActualPosition() {
        int position = this.adapter.getActualPosition();
        recyclerView.scrollToPosition(position);
    }


    public void setNavTab(View navTab) {
        this.navTab = navTab;
    }

    private void saveThemeData() {
        // Records the selected id before the request, so getThemeId reflects it even if saving
        // fails.
        themeId = adapter.getActualTheme().getId();
        // The observer is stored so onDestroyView can dispose it.
        saveThemeUseCase.execute(saveObserver = new DisposableObserver<ThemeResult>() {

            @Override
            public void onNext(ThemeResult saveThemeResult) {

                // Success leaves the loader visible while showSuccesRequestMessage pops the screen
                // after 1000 ms.
                if (saveThemeResult.isResult()) {
                    saveTheme = true;
                    showSuccesRequestMessage("Téma bola uložená");
                } else {
                    String mess = "Vyskytla sa neočakávaná chyba";
                    // Uses the first error's message only if the list is non-empty, the entry
                    // non-null and its message non-empty; otherwise the fixed generic text stays.
                    if (saveThemeResult.getErrors() != null && !saveThemeResult.getErrors().isEmpty() && saveThemeResult.getErrors().get(0) != null) {
                        String errorMessage = saveThemeResult.getErrors().get(0).getMessage();
                        if (errorMessage != null && errorMessage.length() > 0) {
                            mess = errorMessage;
                        }
                    }
                    loader.setVisibility(View.GONE);
                    showErrorRequestMessage(mess);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Any failure of the request gets the same fixed generic text.
                loader.setVisibility(View.GONE);
                showErrorRequestMessage("Vyskytla sa neočakávaná chyba");
            }

            @Override
            public void onComplete() {

            }
        }, new SaveThemeUseCase.Params(adapter.getActualTheme().getId()));
    }

    private void enableSaveButton() {
        // The click removes the listener before starting the save, so repeated taps cannot send
        // twice; showErrorRequestMessage installs it again.
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loader.setVisibility(View.VISIBLE);
                btnSave.setOnClickListener(null);
                saveThemeData();
            }
        });
    }

    public void showSuccesRequestMessage(String message) {
        SnackBarReply.newSnackBarReply()
                .activity(getActivity())
                .color(SnackBarReply.ColorSnackBarReply.SAVE)
                .text(message)
                .build()
                .showSnackBar(baseView);
        // Returns after 1000 ms unless the fragment has lost its activity.
        btnSave.postDelayed(() -> {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        }, 1000);

    }

    public void showErrorRequestMessage(String message) {
        // Only an empty string is replaced with the default text.
        if ("".equals(message)) {
            message = getString(R.string.profile_edit_error_default_message);
        }

        // Lets the user retry after the tap removed the listener.
        enableSaveButton();

        SnackBarReply.newSnackBarReply()
                .color(SnackBarReply.ColorSnackBarReply.ERROR)
                .text(message)
                .activity(getActivity())
                .build()
                .showSnackBar(baseView);
    }

    @Override
    public void onDestroyView() {
        // Disposing stops the save's callbacks from reaching views that are being torn down.
        if (saveObserver != null) {
            saveObserver.dispose();
        }
        super.onDestroyView();
    }

    @Override
    public void onExistSaveValue(boolean exist) {

    }

    @Override
    public void changeTheme(Theme theme) {

        ThemeUtil.setEdgeEffectL(recyclerView, theme.getComponentColor(), getContext());
    }

}
