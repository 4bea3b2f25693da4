/*
 * Shows a fixed confirmation layout with no view model or state. Its only behavior is the close
 * click, which ends the whole hosting activity.
 */
package sk.evlenex.sellevia.rate.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import sk.evlenex.sellevia.rate.R

/**
 * Success screen; the close button finishes the hosting activity.
 */
class RateSuccessMessageFragment: Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val fragment = inflater.inflate(R.layout.rate_success, container, false)
        // If the fragment is detached when the button is clicked, activity is null and the !!
        // throws.
        fragment.findViewById<View>(R.id.btn_close).setOnClickListener { activity!!.finish() }
        return fragment
    }
}
