/*
 * Shows the plus promotion flow in a navigation host whose graph is set at runtime from the plus
 * info module, with the intent's extras as start arguments. The toolbar is the action bar and is
 * tied to the NavController. The activity re-applies its own back icon and handler in onResume and
 * whenever the promo destination is shown. Closing plays custom slide-out animations, and the
 * title, menu, link, crouton and PIN hooks are no-ops.
 */
package sk.evlenex.sellevia.activity

import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.ui.NavigationUI

import de.keyboardsurfer.android.widget.crouton.Style

import sk.evlenex.sellevia.activity.base.BaseActivity
import sk.evlenex.sellevia.android.core.mvp.view.TitledView
import sk.sellevia.R

class PlusPromoActivity : BaseActivity(), TitledView {

    private lateinit var navController: NavController
    lateinit var toolbar: Toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_plus_promo)
        toolbar = findViewById(R.id.toolbar_activity_plus_promo)
        setSupportActionBar(toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_back_black)
        toolbar.setNavigationOnClickListener { onBackPressed() }
        toolbar.setTitle(R.string.title_toolbar_plus_promo)
        toolbar.setTitleTextColor(resources.getColor(sk.evlenex.sellevia.pokecui.R.color.text_color_black))

        navController = Navigation.findNavController(this, R.id.nav_host_fragment)
        // Setting the graph here rather than in the layout lets the launching intent's extras
        // reach the start destination as its arguments.
        navController.setGraph(sellevia.azet.sk.plusinfo.module.R.navigation.plus_promo_nav_graph, intent.extras)

        // After this, NavigationUI updates the toolbar's up indicator on each destination change,
        // which is why the icon is set again below.
        NavigationUI.setupActionBarWithNavController(this, navController)

        // Restore the back icon and handler when returning to the promo screen
        val listener = NavController.OnDestinationChangedListener { _, destination, _ ->
            if (destination.id == sellevia.azet.sk.plusinfo.module.R.id.plusPromoFragment) {
                toolbar.setNavigationIcon(R.drawable.ic_back_black)
                toolbar.setNavigationOnClickListener { onBackPressed() }
            }
        }
        navController.addOnDestinationChangedListener(listener)
    }

    override fun onResume() {
        super.onResume()
        toolbar.setNavigationIcon(R.drawable.ic_back_black)
        toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    override fun finish() {
        super.finish()
        // Called right after super.finish() so these animations replace the default exit
        // transition.
        overridePendingTransition(
            sk.evlenex.sellevia.pokecui.R.animator.anim_activity_left_out,
            sk.evlenex.sellevia.pokecui.R.animator.anim_activity_right_out
        )
    }

    override fun getRootView(): View {
        return findViewById(R.id.plus_promo_activity_root)
    }

    override fun addMenuItem(menu: Menu) {}

    override fun openLinkIntent(uri: Uri) {}

    override fun setTitle(s: String) {
        //noop
    }

    override fun showCrouton(message: String, style: Style) {}

    override fun temporarilyDisablePin() {}
}
