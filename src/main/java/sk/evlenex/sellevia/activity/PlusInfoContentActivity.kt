/*
 * Shows plus activation information chosen by an integer type from the launching intent: the type
 * is wrapped in BundleArgs.PlusContentInfo and passed to a new PlusContentInfoFragment placed in
 * the content container. A black-titled toolbar with a back icon acts as the action bar, and its
 * icon calls onBackPressed. The base activity's menu, link, crouton and PIN hooks are no-ops here.
 */
package sk.evlenex.sellevia.activity

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View

import androidx.appcompat.widget.Toolbar

import de.keyboardsurfer.android.widget.crouton.Style

import sk.evlenex.sellevia.activity.base.BaseActivity
import sk.evlenex.sellevia.android.core.navigation.BundleArgs
import sk.evlenex.sellevia.fragments.PlusContentInfoFragment
import sk.sellevia.R

class PlusInfoContentActivity : BaseActivity(){

    private lateinit var blocked_users_activity_root: View
    private lateinit var toolbar_activity_plus: Toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_plus_info_content)
        toolbar_activity_plus = this.findViewById<Toolbar>(R.id.toolbar_activity_plus)
        // Inflated with attachToRoot false, so the toolbar only supplies layout parameters;
        // getRootView returns this view.
        blocked_users_activity_root =
                LayoutInflater.from(this).inflate(R.layout.activity_block_users, toolbar_activity_plus, false)
        // Extras are required by the !!; a missing key gives type 0.
        var type = intent.extras!!.getInt(
                "Plus_Content_Info_TYPE",
                0
        )
        val plusContentInfoFragment  = PlusContentInfoFragment.newInstance(BundleArgs.PlusContentInfo(type))
        toolbar_activity_plus.title = getString(R.string.activate_plus_title)

        setSupportActionBar(toolbar_activity_plus)
        toolbar_activity_plus.setNavigationIcon(R.drawable.ic_back_black)
        toolbar_activity_plus.setNavigationOnClickListener { onBackPressed() }

        toolbar_activity_plus.setTitleTextColor(resources.getColor(sk.evlenex.sellevia.pokecui.R.color.text_color_black))
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.content, plusContentInfoFragment)
        transaction.commit()
    }

    override fun getRootView(): View {
        return blocked_users_activity_root
    }

    override fun addMenuItem(menu: Menu?) {}

    override fun openLinkIntent(uri: Uri?) {}

    override fun showCrouton(message: String?, style: Style?) {}

    override fun temporarilyDisablePin() {}

}
