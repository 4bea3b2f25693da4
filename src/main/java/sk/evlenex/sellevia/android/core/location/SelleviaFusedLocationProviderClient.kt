/*
 * Location contract: start updates delivered to a callback on an optional looper, or stop them.
 */
package sk.evlenex.sellevia.android.core.location

import android.os.Looper

interface SelleviaFusedLocationProviderClient {

    fun requestLocationUpdates(request: SelleviaLocationRequest, callback: SelleviaLocationCallback, looper: Looper?)

    fun removeLocationUpdates()
}
