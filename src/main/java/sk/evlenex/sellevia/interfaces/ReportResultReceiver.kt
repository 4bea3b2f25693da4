/*
 * Single-method callback for a request code, a result code and an optional Intent, so a lambda can
 * implement it.
 */
package sk.evlenex.sellevia.interfaces

import android.content.Intent

fun interface ReportResultReceiver {

    fun onReportResult(requestCode: Int, resultCode: Int, data: Intent?)
}
