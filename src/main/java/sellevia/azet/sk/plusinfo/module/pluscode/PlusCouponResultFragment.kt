/*
 * Shows a full-screen confirmation dialog after a coupon is accepted and logs a GA screen view
 * when its view is created. The close button dismisses the dialog and then sends a back press to
 * the host activity.
 */
package sellevia.azet.sk.plusinfo.module.pluscode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import sellevia.azet.sk.plusinfo.module.databinding.CouponCodeSuccesLayoutBinding
import sk.evlenex.sellevia.common_api.GATracker
import sk.evlenex.sellevia.pokecui.R

class PlusCouponResultFragment : DialogFragment() {

    private var success = false
    private var days = 0;

    private var _binding: CouponCodeSuccesLayoutBinding? = null
    /**
     * Usable only after onCreateView has set _binding; reading it earlier throws.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle)
        // Both values are optional: without them success stays false and days stays 0.
        arguments?.let {
            success = requireArguments().getBoolean("couponeCodeSuccess", false)
            days = requireArguments().getInt("couponeCodeSuccessDays", 0)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = CouponCodeSuccesLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showSuccessScreen()
        binding.btnClose.setOnClickListener {
            dismiss()
            // The dialog is dismissed first, then the activity handles a back press as if the user
            // had pressed back.
            requireActivity().onBackPressed()
        }
    }

    private fun showSuccessScreen(){
        // Tracking is skipped when the application is not a GATracker, whereas PlusCouponFragment
        // casts without checking.
        if(requireActivity().application is GATracker) (requireActivity().application as GATracker).trackScreenView(
                getString(sellevia.azet.sk.plusinfo.module.R.string.ga_coupone_screen_success))
    }
}
