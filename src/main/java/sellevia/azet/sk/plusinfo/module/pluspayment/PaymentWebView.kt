/*
 * Shows a payment page in a WebView and returns the result to the promo screen. onCreate reads the
 * URL from the arguments, and onCreateView inflates the binding. onViewCreated installs a client
 * that watches redirects, then loads the page. When the page redirects to the app's scheme, the
 * query text decides whether the payment succeeded. Control then moves back through navigation
 * with two flags.
 */
package sellevia.azet.sk.plusinfo.module.pluspayment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import sellevia.azet.sk.plusinfo.module.R
import sellevia.azet.sk.plusinfo.module.databinding.PaymentWebViewBinding

class PaymentWebView : Fragment() {

    private var _binding: PaymentWebViewBinding? = null
    private val binding get() = _binding!!
    /**
     * This is set only when arguments exist. Without arguments, loadUrl in onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var paymentUrl: String
    private val paymentSchema = "sellevia://sellevia/plus/payment/"
    private val paymentSuccess = "status=OK&transactionStatus=OK"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            paymentUrl = it.getString("paymentUrl","")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = PaymentWebViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.paymentWebview.webViewClient = object : WebViewClient(){
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                url: String?
            ): Boolean {
                // The payment gateway redirects to the app scheme once the payment is finished
                if (url != null && url.contains(paymentSchema)){
                    // For example, "…/plus/payment/?status=OK&transactionStatus=OK" gives true. A
                    // redirect whose transactionStatus is anything else gives false.
                    goToPaymentScreen(url.contains(paymentSuccess))
                    // Returning true stops the WebView from trying to load the app-scheme URL
                    // itself.
                    return true
                }
                // Every other URL loads inside the WebView as normal.
                return false
            }
        }
        val webSettings: WebSettings = binding.paymentWebview.settings
        // The page must run its own scripts and use local storage to work.
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        binding.paymentWebview.loadUrl(paymentUrl)
    }

    fun goToPaymentScreen(success: Boolean){
        // requireView throws if the view is gone, so this must run while the view exists.
        val navController: NavController = Navigation.findNavController(requireView())
        Bundle().apply {
            putBoolean(PromoArg.showPaymentDialog, true)
            putBoolean(PromoArg.successPayment, success)
        }.run {
            // The promo screen always receives showPaymentDialog as true, with the success flag
            // alongside it.
            navController.navigate(R.id.action_paymentWebView_to_plusPromoFragment,
                this
            )
        }
    }
}
