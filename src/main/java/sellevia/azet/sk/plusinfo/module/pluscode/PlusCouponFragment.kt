/*
 * Lets the user submit a Plus coupon code and reacts to the server's verdict. The starting code
 * arrives in arguments and is posted into the view model in onCreate. onResume then observes both
 * the repository's result LiveData and the code text. Text changes enable or disable the main
 * button. A result either opens PlusCouponResultFragment and logs a GA action, or reopens the
 * field for editing with an inline message or a snackbar.
 */
package sellevia.azet.sk.plusinfo.module.pluscode

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelStoreOwner
import com.google.android.material.snackbar.Snackbar
import sellevia.azet.sk.plusinfo.module.R
import sellevia.azet.sk.plusinfo.module.common.utils.Util
import sellevia.azet.sk.plusinfo.module.databinding.CouponCodeLayoutBinding
import sellevia.azet.sk.plusinfo.module.model.response.PlusCouponCodeDataContent
import sellevia.azet.sk.plusinfo.module.pluscode.event.PlusCouponCodeEvent
import sellevia.azet.sk.plusinfo.module.pluscode.viewmodel.PlusCouponCodeViewModel
import sk.evlenex.sellevia.android.core.application.fragment.BaseFragment
import sk.evlenex.sellevia.common_api.GATracker
import sk.evlenex.sellevia.pokecui.view.buttons.MainSelleviaButtonView

class PlusCouponFragment constructor(): BaseFragment<PlusCouponCodeViewModel, CouponCodeLayoutBinding, PlusCouponCodeEvent>() {

    var gaTracker: GATracker? = null
    var rootView: View? = null
    var couponCode: View? = null
    var errorSnackBar: Snackbar? = null

    /**
     * On failure the field is made editable and focused before any error shows. couponCode is
     * assigned in onBindViewModelData, so a result arriving before binding would throw. A
     * non-empty message goes to the inline error view, otherwise the generic snackbar is used, and
     * both paths reactivate the button.
     */
    val couponDataObserver =
            Observer<PlusCouponCodeDataContent> {
                if (it.result) {
                    Util.hideKEyboard(activity)
                    openSuccesDialog()
                } else {
                    viewModel.editableCouponText.postValue(true)
                    couponCode!!.requestFocus()
                    if (it.message != null && it.message!!.isNotEmpty()) {
                        viewModel.errorMessage.postValue(it.message)
                        viewModel.errorVisibility.postValue(View.VISIBLE)
                        viewModel.activeBtnState.postValue(MainSelleviaButtonView.SelleviaButtonState.Active)
                    } else {
                        prepareSnackbar()
                        viewModel.activeBtnState.postValue(MainSelleviaButtonView.SelleviaButtonState.Active)
                    }
                }}

    /**
     * Keeps the button Deactive only while the text is empty: "" gives Deactive, "A1" gives
     * Active.
     */
    val couponCodeObserver = Observer<String> {
        if (it.isNotEmpty()) viewModel.activeBtnState.postValue(MainSelleviaButtonView.SelleviaButtonState.Active)
        else viewModel.activeBtnState.postValue(MainSelleviaButtonView.SelleviaButtonState.Deactive)
    }

    override fun getViewModelClass(): Class<PlusCouponCodeViewModel> {
        return PlusCouponCodeViewModel::class.java
    }

    override fun getLayoutId(): Int {
        return R.layout.coupon_code_layout
    }

    override fun onBindViewModelData(viewModel: PlusCouponCodeViewModel, binding: CouponCodeLayoutBinding) {
        binding.viewModel = viewModel
        couponCode = binding.couponeCode
        rootView =  binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing key falls back to an empty string. postValue hands the value to the main
            // thread later rather than setting it immediately.
            viewModel.couponeCode.postValue(requireArguments().getString("ARG_PLUS_COUPONE_CODE", ""))
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The application must implement GATracker or this cast throws; openSuccesDialog depends
        // on this field being set here.
        gaTracker = activity!!.application as GATracker
        gaTracker!!.setScreenName(gaCategory)
    }

    override fun onResume() {
        super.onResume()
        // With the fragment as owner, these observers get updates only while it is at least
        // started and are removed when it is destroyed.
        viewModel.repository.getCouponCodeResult().observe(this, couponDataObserver)
        viewModel.couponeCode.observe(this, couponCodeObserver)
        val imm: InputMethodManager =
                activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Forces the soft keyboard open on every resume.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }

    /**
     * Pripravenie Snackbaru pri neocakavanej chybe.
     */
    private fun prepareSnackbar() {
        // The snackbar is built once and reused, so repeated failures show the same instance.
        if (errorSnackBar == null) {
            errorSnackBar = Snackbar.make(requireView(), "Vyskytla sa neočakávaná chyba.", Snackbar.LENGTH_LONG)
            errorSnackBar!!.view.setBackgroundColor(resources.getColor(R.color.error, null))
        }
        errorSnackBar!!.show()
    }

    fun openSuccesDialog(){
        val dialog = PlusCouponResultFragment()
        dialog.show(requireFragmentManager().beginTransaction(), PlusCouponResultFragment::class.java.simpleName)
        // gaTracker must have been set in onAttach, or this line throws.
        gaTracker!!.trackAction(gaCategory, gaSuccess, "")
    }

    override fun getViewModelStoreOwner(): ViewModelStoreOwner {
        // The cast throws if the fragment is detached and activity is null.
        return activity as ViewModelStoreOwner
    }

    companion object {

        @JvmStatic
        fun newInstance(code: String): PlusCouponFragment {
            val fragment = PlusCouponFragment()
            val bundle = Bundle()
            // Uses the same key that onCreate reads back.
            bundle.putString("ARG_PLUS_COUPONE_CODE", code)
            fragment.arguments = bundle

            return fragment
        }

        const val gaCategory = "Plus-kupon"
        const val gaClickActivate = "aktivacia"
        const val gaSuccess = "uspesna-aktivacia"
    }
}
