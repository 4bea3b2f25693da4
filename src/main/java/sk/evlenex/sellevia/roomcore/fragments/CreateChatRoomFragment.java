/*
 * Screen for creating a chat room, with a name field, a private switch and an icon grid that opens
 * and closes with circular animations over the form. onCreate builds an emitter over the
 * AccessManager's web socket, plus an icon adapter and two network listeners that all share
 * listIcons; the first entry of that list is the icon shown and sent. onResume registers this
 * fragment with the emitter and requests icons, and onPause unregisters it and clears tracked
 * events. The host activity must implement both ItemPicker and BaseViewable, because the code
 * casts it to each.
 */
package sk.evlenex.sellevia.roomcore.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;

import sk.evlenex.sellevia.roomcore.R;
import sk.evlenex.sellevia.roomcore.accounts.AccessManager;
import sk.evlenex.sellevia.roomcore.adapter.IconAdapter;
import sk.evlenex.sellevia.roomcore.adapter.IconModel;
import sk.evlenex.sellevia.roomcore.common.BaseViewable;
import sk.evlenex.sellevia.roomcore.model.CreateRoom;
import sk.evlenex.sellevia.roomcore.network.emitter.RegisterEmitter;
import sk.evlenex.sellevia.roomcore.network.emitterListeners.AddRoomListener;
import sk.evlenex.sellevia.roomcore.network.emitterListeners.GetPrivateRoomsIconsListener;
import sk.evlenex.sellevia.roomcore.network.events.EventsWatcher;
import sk.evlenex.sellevia.roomcore.util.IconHelper;
import sk.evlenex.sellevia.roomcore.util.KeyboardHandler;
import sk.evlenex.sellevia.roomcore.view.CreateRoomGridItemSpaceDecorator;

public class CreateChatRoomFragment extends Fragment
        implements LoadableIcon {

    @BindView(R.id.iconHolderWrapper)
    RelativeLayout iconHolderWrapper;

    @BindView(R.id.privateWrapper)
    RelativeLayout privateWrapper;

    @BindView(R.id.iconHolder)
    ImageView iconHolder;

    @BindView(R.id.switchPrivate)
    SwitchCompat switchPrivate;

    @BindView(R.id.nameRoomText)
    AppCompatEditText nameRoomText;

    @BindView(R.id.icons)
    RecyclerView icons;

    @BindView(R.id.wrapper)
    RelativeLayout wrapper;

    /**
     * The host activity cast in onAttach; it tracks whether the picker is open and enables or
     * disables the create button.
     */
    private ItemPicker itemPicker;
    private View baseView;
    private EventsWatcher eventsWatcher;
    private GetPrivateRoomsIconsListener getPrivateRoomsIconsListener;
    private AddRoomListener addRoomListener;

    /**
     * Shared with iconAdapter and getPrivateRoomsIconsListener; loadIcon, fireAddRoom and
     * getUrlIcon read index 0, so the list must hold an entry when they run.
     */
    private ArrayList<IconModel> listIcons = new ArrayList<>();
    private IconAdapter iconAdapter;
    private boolean visiblePicker = false;
    private String TAG = CreateChatRoomFragment.class.getName();
    private RegisterEmitter emitter;
    private AccessManager accessManager;
    private Unbinder unbinder;

    public CreateChatRoomFragment() {
        // Required empty public constructor
    }

    public static CreateChatRoomFragment newInstance() {
        CreateChatRoomFragment fragment = new CreateChatRoomFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The emitter, adapter and listeners are created once per fragment instance and reused
        // when the view is recreated, so listIcons and its contents persist across views.
        accessManager = AccessManager.getInstance(getActivity().getApplicationContext());
        eventsWatcher = new EventsWatcher();
        this.emitter = new RegisterEmitter(accessManager.getWebSocket());
        iconAdapter = new IconAdapter(listIcons, this, getContext());
        getPrivateRoomsIconsListener = new GetPrivateRoomsIconsListener(listIcons, iconAdapter,
                (BaseViewable) getActivity(), getActivity());
        addRoomListener = new AddRoomListener((BaseViewable) getActivity(), getActivity());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        itemPicker = (ItemPicker) context;
    }

    @Override
    public void hideItemPicker(int x, int y) {
        offHideClickListener();
        // The radius is the larger side of the root view: for a 1080 by 1920 view it is 1920, and
        // the animation shrinks from 1920 to 0.
        float finalRadius = Math.max(baseView.getWidth(), baseView.getHeight());

        // The focus and background-tap handlers pass (0, 0), which makes the collapse aim at the
        // root view's own position.
        if (x == 0 && y == 0) {
            x = (int) baseView.getX();
            y = (int) baseView.getY();
        }

        Animator picker = ViewAnimationUtils.createCircularReveal(icons, x,
                y, finalRadius, 0);
        picker.setDuration(400);
        // The picker is marked closed at once, but the grid becomes INVISIBLE only when the 400 ms
        // shrink ends, so the animation stays visible while it runs.
        itemPicker.setItemPicker(false);
        picker.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {

                super.onAnimationEnd(animation);
                icons.setVisibility(View.INVISIBLE);
            }
        });
        picker.start();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_create_chat_room, container, false);
        ((BaseViewable) getActivity()).setBaseView(v);
        iconHolder = (ImageView) v.findViewById(R.id.iconHolder);
        switchPrivate = (SwitchCompat) v.findViewById(R.id.switchPrivate);
        privateWrapper = (RelativeLayout) v.findViewById(R.id.privateWrapper);
        nameRoomText = (AppCompatEditText) v.findViewById(R.id.nameRoomText);
        icons = (RecyclerView) v.findViewById(R.id.icons);
        wrapper = (RelativeLayout) v.findViewById(R.id.wrapper);
        iconHolderWrapper = (RelativeLayout) v.findViewById(R.id.iconHolderWrapper);
        icons.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        icons.addItemDecoration(new CreateRoomGridItemSpaceDecorator(2, 20, true));
        // Makes sure index 0 exists before the adapter binds and loadIcon reads it, using an entry
        // with an empty URL and id "0".
        if (listIcons.isEmpty()) {
            listIcons.add(new IconModel("", "0"));
        }

        icons.setAdapter(iconAdapter);
        icons.setScrollContainer(true);
        iconAdapter.notifyDataSetChanged();

        // Opens the picker. The keyboard is hidden and focus moves from nameRoomText to baseView
        // first, because that field's focus listener would otherwise close the picker; the grid is
        // made visible before the reveal grows from the tapped view's position.
        iconHolderWrapper.setOnClickListener((View view) -> {
            this.hideKeyboard();
            visiblePicker = true;
            nameRoomText.clearFocus();
            baseView.requestFocus();
            float finalRadius = Math.max(baseView.getWidth(), baseView.getHeight());

            //show list of icons
            icons.setVisibility(View.VISIBLE);
            itemPicker.setItemPicker(true);

            Animator picker = ViewAnimationUtils.createCircularReveal(icons, (int) view.getX(),
                    (int) view.getY(), 0, finalRadius);
            picker.setDuration(400);
            iconAdapter.setOffClick(false);
            iconAdapter.notifyDataSetChanged();
            picker.start();
            // From now on, a tap on the root view closes the picker while it is marked open.
            onHideClickListener();
        });

        privateWrapper.setOnClickListener((view -> {
            switchPrivate.toggle();
        }));

        // loadIcon runs before baseView is assigned, which is fine because the click listeners
        // above read baseView only when tapped, after this method has returned.
        loadIcon();
        this.baseView = v;
        // ButterKnife binds the same annotated fields that were looked up above; the Unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(baseView.getWindowToken(), 0);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Log.d(TAG, "onViewCreated");
        super.onViewCreated(view, savedInstanceState);
        nameRoomText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A name needs at least two characters: "A" disables the create button, "AB"
                // enables it, and deleting back to one character disables it again.
                if (s.length() >= 2) {
                    itemPicker.allowCreateBtn();
                } else {
                    itemPicker.disableCreateBtn();
                }
            }
        });

        // Focusing the name field closes an open picker, collapsing it toward the root view's
        // position.
        nameRoomText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                hideItemPicker(0, 0);
            }
        });
    }

    public void onHideClickListener() {
        baseView.setClickable(true);
        baseView.setOnClickListener((View v) -> {
            if (itemPicker.getItemPicker()) {
                hideItemPicker(0, 0);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");
        emitter.registerEmiterForCreateChatRoomFragment(this);
        fireGetRoomsIcons();
    }

    /**
     * Only clears the clickable flag; the listener set by onHideClickListener stays attached and
     * is set again the next time the picker opens.
     */
    public void offHideClickListener() {
        baseView.setClickable(false);
    }

    @Override
    public void loadIcon() {
        // Posted to the UI thread so it can be called from any thread; it loads the URL of the
        // first listIcons entry into iconHolder.
        getActivity().runOnUiThread(() -> IconHelper.setIconRoom(listIcons.get(0).getUrl(), iconHolder, getContext()));
    }

    @Override
    public void onPause() {
        // Undoes the registration made in onResume, so each resume and pause pair registers once
        // and unregisters once.
        emitter.unRegisterEmiterForCreateChatRoomFragment(this);
        this.eventsWatcher.clearAllEvent();
        KeyboardHandler.hideKeyboard(getActivity());
        super.onPause();
    }

    public void fireCreateRoom() {
        String roomName = nameRoomText.getText().toString();
        // Private maps to 1 and public to 0; the event id 0 and icon id "0" are fixed here, while
        // fireAddRoom takes both from eventsWatcher and listIcons.
        int isPrivate = switchPrivate.isChecked() ? 1 : 0;
        CreateRoom createRoom = new CreateRoom(roomName, isPrivate, "0");

        emitter.emitCreateChatRoom(0, createRoom);
    }

    public GetPrivateRoomsIconsListener getGetPrivateRoomsIconsListener() {
        return getPrivateRoomsIconsListener;
    }

    public AddRoomListener getAddRoomListener() {
        return addRoomListener;
    }

    public void fireGetRoomsIcons() {
        // Each request takes a fresh id from eventsWatcher, the same tracker that onPause clears.
        int eventId = eventsWatcher.getNextId();
        emitter.emitGetIconsRoom(eventId);
    }

    public void fireAddRoom() {
        int eventId = eventsWatcher.getNextId();
        String name = nameRoomText.getText().toString();
        // For this request, private maps to 2 and public to 0.
        int isPrivate = 0;
        if (switchPrivate.isChecked()) {
            isPrivate = 2;
        } else {
            isPrivate = 0;
        }
        // Parses the selected icon's id; a non-numeric id throws NumberFormatException, and the
        // entry added in onCreateView gives 0.
        int iconId = Integer.valueOf(listIcons.get(0).getId());
        emitter.emitAddRoom(eventId, name, isPrivate, iconId);
    }

    public String getUrlIcon() {
        return listIcons.get(0).getUrl();
    }

    public String getNameRoom() {
        return nameRoomText.getText().toString();
    }

    /**
     * Releases the ButterKnife bindings made in onCreateView; this overrides
     * Fragment.onDestroyView even though it has no annotation.
     */
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


}
