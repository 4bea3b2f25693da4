/*
 * Gives each dialog fragment a data-bound layout and a view model obtained from
 * viewModelStoreOwner. Setup follows the lifecycle in order: onCreateView binds, onViewCreated
 * starts observing events, onActivityCreated passes arguments to onInitArgs, and onStart calls
 * onReady each time the dialog starts.
 */
package sk.evlenex.sellevia.android.core.application.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import sk.evlenex.sellevia.android.core.application.event.Event
import sk.evlenex.sellevia.android.core.application.viewmodel.BaseViewModel

abstract class BaseDialogFragment<VM : BaseViewModel<VME>, VDB : ViewDataBinding, VME : Event> :
    DialogFragment() {

    @get:LayoutRes
    abstract val layoutId: Int

    abstract val viewModelClass: Class<VM>

    /**
     * Defaults to this fragment; overriding it with another owner takes the view model from that
     * owner's store, so it is shared with anyone else using that store.
     */
    protected open val viewModelStoreOwner: ViewModelStoreOwner
        get() = this

    abstract fun onBindViewModelData(viewModel : VM, binding: VDB)

    open fun onNewEvent(event: VME) {
        // Intentionally left blank.
    }

    protected val viewModel by lazy {
        ViewModelProvider(viewModelStoreOwner).get(viewModelClass)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the returned root is attached by the fragment framework,
        // not by this call.
        val binding = DataBindingUtil.inflate<VDB>(
            inflater,
            layoutId,
            container,
            false
        )

        binding.lifecycleOwner = this
        onBindViewModelData(viewModel, binding)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to the view's lifecycle, so the observer is dropped when the view is destroyed and
        // a recreated view does not stack a second one.
        viewModel.events.observe(viewLifecycleOwner, Observer(::onNewEvent))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel.onInitArgs(arguments)
    }

    @CallSuper
    override fun onStart() {
        super.onStart()

        viewModel.onReady()
    }

    override fun onResume() {
        super.onResume()
    }
}
