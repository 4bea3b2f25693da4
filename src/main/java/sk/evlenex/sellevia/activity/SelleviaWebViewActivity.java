/*
 * Hosts an embedded web page in its own screen: onCreate sets up a toolbar whose back arrow calls
 * onBackPressed, then passes the launching intent's extras to a new EmbeddedWebFragment and shows
 * it. The BaseActivity hooks for menu items, link intents, croutons and the PIN are overridden as
 * no-ops, so calls to them do nothing in this screen.
 */
package sk.evlenex.sellevia.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import de.keyboardsurfer.android.widget.crouton.Style;

import sk.evlenex.sellevia.activity.base.BaseActivity;
import sk.evlenex.sellevia.common.Util;
import sk.evlenex.sellevia.fragments.EmbeddedWebFragment;
import sk.sellevia.R;

public class SelleviaWebViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar3);

        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back_black);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        // The title is cleared so no title text shows next to the back arrow.
        toolbar.setTitle("");

        final Bundle bundle = getIntent().getExtras();
        // The flag goes into the same extras bundle that becomes the fragment's arguments, so the
        // fragment receives it as false along with the caller's own extras.
        bundle.putBoolean("LEGACY_TOOLBAR_SETUP", false);

        final EmbeddedWebFragment webFragment = new EmbeddedWebFragment();
        webFragment.setArguments(bundle);
        Util.switchToFragment(getSupportFragmentManager(), webFragment, webFragment.getClass().getName(), false);
    }

    @Override
    public View getRootView() {
        return findViewById(R.id.content);
    }

    @Override
    public void addMenuItem(final Menu menu) {
        // ignore
    }

    @Override
    public void openLinkIntent(Uri uri) {
        // ignore
    }

    @Override
    public void showCrouton(final String text, final Style style) {
        // ignore
    }

    @Override
    public void temporarilyDisablePin() {
        // ignore
    }

}
