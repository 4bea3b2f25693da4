/*
 * Hosts a report fragment and returns its result to whoever launched this activity. In onCreate
 * the launching intent's extras become the fragment's arguments and the root view is stored, so
 * getRootView must not run before onCreate or the lateinit field throws. When onReportFinished
 * fires, the result is placed under a fixed key with RESULT_OK and the activity finishes.
 */
package sk.evlenex.sellevia.activity.report

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import sk.evlenex.sellevia.activity.base.BaseActivity
import sk.evlenex.sellevia.report.screen.ReportFragment
import sk.evlenex.sellevia.report.screen.ReportResultListener
import sk.evlenex.sellevia.report.viewmodel.ReportResult
import sk.sellevia.R

class ReportActivity : BaseActivity(), ReportResultListener {
	private lateinit var _rootView: View

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_report_layout)
		_rootView = findViewById(R.id.root_report)
		supportFragmentManager
			.beginTransaction()
			.replace(R.id.root_report, ReportFragment().apply { arguments = intent.extras })
			.commit()
	}

	override fun openLinkIntent(uri: Uri) {
	}

	override fun getRootView(): View = _rootView

	override fun onReportFinished(reportResult: ReportResult) {
		// Callers must read the result under this exact key, and bundleOf throws
		// IllegalArgumentException if ReportResult is not a type a Bundle can hold.
		val intent = Intent().apply { putExtras(bundleOf(Pair("PARAM_REPORT_RESULT_ARGS", reportResult))) }
		setResult(Activity.RESULT_OK, intent)
		finish()
	}

	companion object {
		const val REPORT_REQUEST_CODE: Int = 12
	}
}
