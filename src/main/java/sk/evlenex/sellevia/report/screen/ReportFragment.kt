/*
 * Runs the report screen by binding ReportViewModel to the layout and turning the view model's
 * events into UI actions. Errors become long toasts, and a cancel finishes the host activity. A
 * finish passes the result to the activity through ReportResultListener, and confirm events open
 * or close one confirmation dialog bound to the same view model. The store owner handed to the
 * base class is the host activity.
 */
package sk.evlenex.sellevia.report.screen

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelStoreOwner
import sk.evlenex.sellevia.android.core.application.fragment.BaseFragment
import sk.evlenex.sellevia.report.R
import sk.evlenex.sellevia.report.adapter.ReportContentAdapter
import sk.evlenex.sellevia.report.databinding.ConfirmDialogBinding
import sk.evlenex.sellevia.report.databinding.ReportFragmentBinding
import sk.evlenex.sellevia.report.events.ErrorReportChoicesLoad
import sk.evlenex.sellevia.report.events.ErrorReportSend
import sk.evlenex.sellevia.report.events.ReportCancel
import sk.evlenex.sellevia.report.events.ReportConfirm
import sk.evlenex.sellevia.report.events.ReportConfirmDismiss
import sk.evlenex.sellevia.report.events.ReportEvent
import sk.evlenex.sellevia.report.events.ReportFinish
import sk.evlenex.sellevia.report.viewmodel.ReportViewModel

class ReportFragment : BaseFragment<ReportViewModel, ReportFragmentBinding, ReportEvent>() {

    private var confirmDialog: AlertDialog? = null
    /**
     * Set in onActivityCreated by casting the host activity, so the host must implement
     * ReportResultListener. Reading it before then throws.
     */
    private lateinit var reportResultListener: ReportResultListener

    override fun getLayoutId() = R.layout.report_fragment

    override fun getViewModelClass() = ReportViewModel::class.java

    /**
     * Throws if the fragment has no activity when this is called, since null cannot be cast to a
     * non-null type.
     */
    override fun getViewModelStoreOwner(): ViewModelStoreOwner =
        this.activity as ViewModelStoreOwner

    override fun onBindViewModelData(viewModel: ReportViewModel, binding: ReportFragmentBinding) {
        binding.viewModel = viewModel
        // The included error layout takes its retry and cancel handlers directly from the view
        // model.
        binding.reportErrorLayoutIncl.apply {
            retryAction = viewModel.onErrorRetryAction
            cancelAction = viewModel.onCancelAction
        }
        binding.adapter = ReportContentAdapter(this, viewModel)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        reportResultListener = this.activity as ReportResultListener
    }

    override fun onNewEvent(event: ReportEvent) {
        when (event) {
            is ErrorReportSend -> showToast(event.message)
            is ErrorReportChoicesLoad -> showToast(event.message)
            is ReportCancel -> activity?.finish()
            is ReportFinish -> reportResultListener.onReportFinished(event.reportResult)
            is ReportConfirm -> showConfirmDialog()
            is ReportConfirmDismiss -> confirmDialog?.dismiss()
        }
    }

    private fun showToast(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    /**
     * The dialog layout is inflated with no parent view, which lint flags, so that warning is
     * suppressed here.
     */
    @SuppressLint("InflateParams")
    private fun showConfirmDialog() {
        // Closes a dialog left from an earlier ReportConfirm, so the field never loses track of a
        // dialog still on screen.
        confirmDialog?.dismiss()
        // Throws if the fragment is detached, because context is null then.
        val dialogContext = context!!
        val dialogBuilder = AlertDialog.Builder(dialogContext)
        val confirmDialogBinding: ConfirmDialogBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(dialogContext),
                R.layout.confirm_dialog,
                null,
                false
            )
        // The dialog shares the fragment's view model instead of getting its own.
        confirmDialogBinding.viewModel = viewModel
        confirmDialog = dialogBuilder
            .setView(confirmDialogBinding.root)
            .create()
            .apply { window?.setBackgroundDrawableResource(R.drawable.sqare_rounded_corners) }

        confirmDialog?.show()
    }
}
