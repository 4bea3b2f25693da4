/*
 * Declares phone-credential operations: setting up a fragment-bound launcher, requesting a hint
 * under a request code, and reading an ID from a result Intent.
 */
package sk.evlenex.sellevia.android.core.phone

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

interface SelleviaPhoneCredentials {
	fun initLauncher(fragment: Fragment, context: Context, code: Int)
	fun requestHint(fragment: Fragment, context: Context, code: Int)
	fun getCredentialID(data: Intent): String?
}
