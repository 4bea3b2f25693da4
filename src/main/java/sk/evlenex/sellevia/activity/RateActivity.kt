/*
 * Hosts the rate message flow in a navigation host fragment, with the layout's toolbar as the
 * action bar.
 */
package sk.evlenex.sellevia.activity

import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.navigation.NavController
import androidx.navigation.Navigation

import sk.evlenex.sellevia.activity.base.BaseActivity
import sk.evlenex.sellevia.android.core.navigation.NavigatorActivity
import sk.sellevia.R

class RateActivity : BaseActivity(), NavigatorActivity {

    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rate_message)
        setSupportActionBar(findViewById(R.id.toolbar))
        navController = Navigation.findNavController(this, R.id.nav_host_fragment)

    }

    override fun onBackPressed() {
        // Finishing directly skips the NavController's back stack, so back closes the whole
        // activity from any destination instead of popping to the previous one.
        finish()
    }

    override fun getRootView(): View {
        TODO("Not yet implemented")
    }

    override fun openLinkIntent(uri: Uri?) {
        TODO("Not yet implemented")
    }
}
