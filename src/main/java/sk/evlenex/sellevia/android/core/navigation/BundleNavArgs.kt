/*
 * Carries navigation arguments together with an optional Android Bundle.
 */
package sk.evlenex.sellevia.android.core.navigation

import android.os.Bundle

class BundleNavArgs(val args: NavArgs, val bundle: Bundle? = null)
