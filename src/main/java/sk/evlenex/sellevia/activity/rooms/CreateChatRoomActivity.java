/*
 * Screen for creating a chat room. It hosts the creation fragment and shows a text-styled create
 * action in the toolbar, which the fragment turns on or off. The finished room goes back to the
 * caller as an activity result. On resume it styles the toolbar and, if the shared access manager
 * reports the socket connected, registers itself as the emitter's connecter; otherwise it starts a
 * connection guard thread. Pressing create copies the name and icon from the fragment, forces the
 * room public and calls fireAddRoom. goToRoom then returns the room with RESULT_OK, while back
 * returns RESULT_CANCELED unless the item picker is open.
 */
package sk.evlenex.sellevia.activity.rooms;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import de.keyboardsurfer.android.widget.crouton.Style;

import sk.evlenex.sellevia.activity.base.BaseActivity;
import sk.evlenex.sellevia.common.Util;
import sk.evlenex.sellevia.pokecui.R;
import sk.evlenex.sellevia.roomcore.accounts.AccessManager;
import sk.evlenex.sellevia.roomcore.api.Reconnecting;
import sk.evlenex.sellevia.roomcore.common.BaseViewable;
import sk.evlenex.sellevia.roomcore.common.GoToRoom;
import sk.evlenex.sellevia.roomcore.fragments.ConnectionGuardThread;
import sk.evlenex.sellevia.roomcore.fragments.CreateChatRoomFragment;
import sk.evlenex.sellevia.roomcore.fragments.ItemPicker;
import sk.evlenex.sellevia.roomcore.network.emitter.IConnecter;
import sk.evlenex.sellevia.roomcore.network.emitter.RegisterEmitter;
import sk.evlenex.sellevia.roomcore.util.ConnectionDetector;
import sk.evlenex.sellevia.roomcore.util.KeyboardHandler;

public class CreateChatRoomActivity extends BaseActivity implements Reconnecting, IConnecter, BaseViewable, GoToRoom, ItemPicker {
	private CreateChatRoomFragment fragment;
	private AppCompatActivity activity;
	private AccessManager mAccessManager;
	private boolean isRegistred;
	private ConnectionDetector connectionDetector;
	private RegisterEmitter emitter;
	private static final String debugTag = CreateChatRoomActivity.class.getName();
	private View statusChange;
	private Toolbar toolbar;
	private boolean allowCreate = false;
	private String nameRoom;
	private boolean privateRoom;
	private String iconUrl;
	private boolean itemPicker = false;
	private View baseView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d(debugTag, "onCreate");
		super.onCreate(savedInstanceState);
		Util.setStatusBarColor(getWindow(), getResources().getColor(R.color.tab_text_selected));
		Util.setNavigationBarColor(getWindow(), getResources().getColor(R.color.tab_text_selected));
		activity = this;
		setContentView(sk.evlenex.sellevia.roomcore.R.layout.activity_create_chat_room);
		toolbar = (Toolbar) findViewById(sk.evlenex.sellevia.roomcore.R.id.toolbar);
		setSupportActionBar(toolbar);
		mAccessManager = AccessManager.getInstance(getApplicationContext());
		// The emitter wraps the websocket the access manager holds at creation; it is only
		// registered later, in controllAccess, and only when the socket is connected.
		emitter = new RegisterEmitter(mAccessManager.getWebSocket());
		// On a fresh start a new fragment is added. After recreation the framework restores the
		// old one, so it is looked up by container id instead of adding a second copy.
		if (savedInstanceState == null) {
			final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			fragment = CreateChatRoomFragment.newInstance();
			ft.replace(sk.evlenex.sellevia.roomcore.R.id.contentCreateChatRoomFragment, fragment);
			ft.commit();
		} else {
			fragment = (CreateChatRoomFragment) getSupportFragmentManager().findFragmentById(sk.evlenex.sellevia.roomcore.R.id.contentCreateChatRoomFragment);
		}
	}

	public void initTheme() {
		toolbar.setTitle(sk.evlenex.sellevia.roomcore.R.string.title_create_chat_room_activity);
		toolbar.setNavigationIcon(R.drawable.ic_back_arrow);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();

			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// This runs on every resume because onPause unregisters the emitter and clears the flag,
		// so the socket state has to be checked again each time.
		initTheme();
		registredBus();
		controllAccess();
	}

	@Override
	protected void onPause() {
		// Pairs with basicRegister in controllAccess; the null checks cover fields that may not
		// have been set.
		if (emitter != null) {
			emitter.basicUnRegister();
		}
		if (connectionDetector != null) {
			connectionDetector.stopGuardConnection();
		}
		unRegistredBus();
		super.onPause();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(sk.evlenex.sellevia.roomcore.R.menu.menu_create_chat_room, menu);
		// The item shows a custom text layout instead of a plain title, so its color and click
		// handling are set up in onPrepareOptionsMenu.
		menu.findItem(sk.evlenex.sellevia.roomcore.R.id.action_create).setActionView(sk.evlenex.sellevia.roomcore.R.layout.item_menu_text);
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		TextView view = (TextView) menu.findItem(sk.evlenex.sellevia.roomcore.R.id.action_create).getActionView().findViewById(sk.evlenex.sellevia.roomcore.R.id.textItem);
		SpannableString textColor = new SpannableString(getResources().getString(sk.evlenex.sellevia.roomcore.R.string.action_create));
		// allowCreateBtn and disableCreateBtn flip allowCreate and call invalidateOptionsMenu,
		// which re-runs this method. The text is then drawn black when creation is allowed and in
		// the disabled color otherwise.
		if (allowCreate) {
			textColor.setSpan(new ForegroundColorSpan(Color.BLACK), 0, textColor.length(), 0);
		} else {
			textColor.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.disable_btn_text)), 0, textColor.length(), 0);
		}
		view.setText(textColor);
		// The listener is set again on every preparation but reads allowCreate at click time, so a
		// click while creation is disabled does nothing.
		view.setOnClickListener(v -> {
					// When creation is allowed, hides the keyboard, copies the name and icon from the
					// fragment with private fixed to false, then asks the fragment to add the room.
					if (!allowCreate) {
						return;
					}
					KeyboardHandler.hideKeyboard(this, baseView);
					setNameRoom(fragment.getNameRoom());
					setPrivateRoom(false);
					setUrlIcon(fragment.getUrlIcon());
					fragment.fireAddRoom();
		});
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// Both the flag and the item id must match; otherwise the click only falls through to the
		// superclass.
		if (allowCreate) {
			if (id == sk.evlenex.sellevia.roomcore.R.id.action_create) {
				// fragment is created on a fresh start and looked up again after recreation; if it
				// is still null the create step is skipped.
				if (fragment != null) {
					setNameRoom(fragment.getNameRoom());
					setPrivateRoom(false);
					setUrlIcon(fragment.getUrlIcon());
					fragment.fireAddRoom();
				}

			}
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void allowCreateBtn() {
		allowCreate = true;
		invalidateOptionsMenu();
	}

	@Override
	public void disableCreateBtn() {
		allowCreate = false;
		invalidateOptionsMenu();
	}

	private void controllAccess() {
		// The two checks are separate. When the socket is down a guard thread is started, and
		// registration happens only if the second check finds the socket connected.
		if (!mAccessManager.isSocketConnected()) {
			new ConnectionGuardThread(connectionDetector, getBaseContext(), mAccessManager).startThread();
		}
		if (mAccessManager.isSocketConnected()) {
			emitter.setConnecter(this);
			emitter.basicRegister();
		}
	}

	public void registredBus() {
		// Repeated calls are harmless: the flag only moves from false to true, and unRegistredBus
		// clears it again in onPause.
		if (!isRegistred) {
			isRegistred = !isRegistred;
		}

	}

	public void unRegistredBus() {
		isRegistred = false;
	}

	@Override
	public void onBackPressed() {
		// While the item picker is open, back closes it instead of leaving the screen; the flag
		// comes from setItemPicker.
		if (fragment != null && itemPicker) {
			fragment.hideItemPicker(0, 0);
		}else {
			Intent data = new Intent();
			setResult(Activity.RESULT_CANCELED, data);
			finish();
			overridePendingTransition(R.animator.anim_left_out, R.animator.anim_right_out);
		}

	}

	@Override
	public boolean getItemPicker() {
		return itemPicker;
	}

	@Override
	public void setItemPicker(boolean itemPicker) {
		this.itemPicker = itemPicker;
	}

	@Override
	public void disconnect() {
		// Clears access first, then asks the access manager to check it again.
		mAccessManager.setAccess(false);
		mAccessManager.checkAccess();
	}

	@Override
	public void reconnect() {
	}

	@Override
	public void loadData() {
	}

	@Override
	public void connect() {
	}

	@Override
	public void errorConnection() {
	}


	@Override
	public void handleLogin() {
	}

	@Override
	public void openLinkIntent(Uri uri) {
	}

	@Override
	public void addMenuItem(Menu menu) {

	}

	@Override
	public View getBaseView() {
		return baseView;
	}

	@Override
	public void temporarilyDisablePin() {

	}

	@Override
	public void showCrouton(String message, Style style) {

	}

	@Override
	public void setBaseView(View baseView) {
		this.baseView = baseView;
	}

	@Override
	public View getRootView() {
		return null;
	}

	@Override
	public void goToRoom(int id, String name, String urlIcon, boolean isPrivate) {
		// Only the id, name and icon URL go into the result, under the keys idRoom, nameRoom and
		// urlRoom.
		Intent data = new Intent();
		data.putExtra("idRoom", id);
		data.putExtra("nameRoom", name);
		data.putExtra("urlRoom", urlIcon);
		setResult(Activity.RESULT_OK, data);
		finish();
	}

	/**
	 * Name, icon and the private flag are copied from the fragment just before fireAddRoom, and
	 * these accessors expose them through the implemented interfaces.
	 */
	@Override
	public String getNameRoom() {
		return nameRoom;
	}

	@Override
	public void setNameRoom(String name) {
		this.nameRoom = name;
	}

	@Override
	public String getUrlIcon() {
		return iconUrl;
	}

	@Override
	public void setUrlIcon(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	@Override
	public boolean getPrivateRoom() {
		return privateRoom;
	}

	@Override
	public void setPrivateRoom(boolean isPrivate) {
		this.privateRoom = isPrivate;
	}
}
