/*
 * Displays a plus coupon code: the code is read from the launching intent and handed to a new
 * PlusCouponFragment placed in the content container. A toolbar with a close icon serves as the
 * action bar and sends the user back. Back navigation also hides the keyboard through the module's
 * helper.
 */
package sk.evlenex.sellevia.activity

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View

import androidx.appcompat.widget.Toolbar

import de.keyboardsurfer.android.widget.crouton.Style

import sellevia.azet.sk.plusinfo.module.common.utils.Util
import sellevia.azet.sk.plusinfo.module.pluscode.PlusCouponFragment

import sk.evlenex.sellevia.activity.base.BaseActivity
import sk.sellevia.R

class PlusCouponCodeActivity : BaseActivity() {

    private lateinit var blocked_users_activity_root: View
    private lateinit var toolbar_activity_plus: Toolbar


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_plus_coupon_code)
        toolbar_activity_plus = this.findViewById<Toolbar>(R.id.toolbar_activity_plus)
        // Inflated with attachToRoot false, so the toolbar only supplies layout parameters; this
        // detached view is what getRootView returns.
        blocked_users_activity_root =
            LayoutInflater.from(this).inflate(R.layout.activity_block_users, toolbar_activity_plus, false)
        // The intent must carry extras or the !! throws; a missing key yields the default empty
        // string, so the fragment then receives an empty code.
        var couponCode = intent.extras!!.getString(
            "ARG_PLUS_COUPONE_CODE",
            ""
        )
        var copnCodeFragment = PlusCouponFragment.newInstance(couponCode!!)
        toolbar_activity_plus.setTitle("")

        setSupportActionBar(toolbar_activity_plus)
        toolbar_activity_plus.setNavigationIcon(R.drawable.ic_rp_close)
        toolbar_activity_plus.setNavigationOnClickListener { onBackPressed() }

        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.content, copnCodeFragment)
        transaction.commit()



    }
    override fun onBackPressed() {
        super.onBackPressed()
        Util.hideKEyboard(this)
    }

    override fun getRootView(): View {
        return blocked_users_activity_root
    }

    override fun addMenuItem(menu: Menu?) {}

    override fun openLinkIntent(uri: Uri?) {}

    override fun showCrouton(message: String?, style: Style?) {}

    override fun temporarilyDisablePin() {}
}
