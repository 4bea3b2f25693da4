/*
 * Sets up the conditions layout with a back-arrow toolbar and, on first creation only, puts a
 * PlusConditionsFragment into the content root, passing the launching intent's extras straight
 * through as its arguments.
 */
package sk.evlenex.sellevia.activity

import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.Toolbar

import sk.evlenex.sellevia.activity.base.BaseActivity
import sk.evlenex.sellevia.fragments.PlusConditionsFragment
import sk.sellevia.R

/**
 * Plus terms (navigator destination 101): hosts PlusConditionsFragment, whose arguments are this
 * activity's extras (PlusConditionsFragment.newArgs).
 */
class PlusConditionsActivity : BaseActivity() {

    private lateinit var rootView: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_conditions)
        rootView = findViewById(R.id.conditions_activity_content_root)
        val toolbar = findViewById<Toolbar>(R.id.toolbar2)
        setSupportActionBar(toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_back_black)
        toolbar.setNavigationOnClickListener { onBackPressed() }
        // Only on a fresh start: after recreation the fragment manager restores the fragment
        // itself, so adding it again would stack a second copy.
        if (savedInstanceState == null) {
            val fragment = PlusConditionsFragment()
            fragment.arguments = intent.extras
            supportFragmentManager.beginTransaction()
                .replace(R.id.conditions_activity_content_root, fragment)
                .commit()
        }
    }

    override fun getRootView(): View {
        return rootView
    }

    /**
     * Links are not opened on this screen.
     */
    override fun openLinkIntent(uri: Uri?) {}
}
