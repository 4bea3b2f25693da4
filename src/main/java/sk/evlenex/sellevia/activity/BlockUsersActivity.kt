/*
 * Shows the blocked-users screen by inflating a layout whose navigation host fragment drives the
 * content, and exposes that layout's root as the activity root view. The menu, link, crouton and
 * PIN hooks inherited from the base activity are overridden as no-ops, so calls to them from
 * shared code do nothing here.
 */
package sk.evlenex.sellevia.activity

import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.View

import androidx.navigation.NavController
import androidx.navigation.Navigation

import de.keyboardsurfer.android.widget.crouton.Style

import sk.evlenex.sellevia.activity.base.BaseActivity
import sk.sellevia.R

class BlockUsersActivity : BaseActivity() {

    private lateinit var blocked_users_activity_root: View
    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_block_users)
        blocked_users_activity_root = findViewById(R.id.blocked_users_activity_root)

        navController =
            Navigation.findNavController(this, R.id.nav_host_fragment)
    }

    override fun getRootView(): View {
        return blocked_users_activity_root
    }

    override fun addMenuItem(menu: Menu?) {}

    override fun openLinkIntent(uri: Uri?) {}

    override fun showCrouton(message: String?, style: Style?) {}

    override fun temporarilyDisablePin() {}
}
