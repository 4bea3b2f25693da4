/*
 * Pairs a data-bound layout with a view model for plain fragments; subclasses supply the layout
 * and class through getter functions. Setup follows the fragment lifecycle: the binding is built
 * in onCreateView, events are observed once the view exists, arguments (possibly null) reach
 * onInitArgs in onActivityCreated, and onReady runs on each onStart.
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
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import sk.evlenex.sellevia.android.core.application.event.Event
import sk.evlenex.sellevia.android.core.application.viewmodel.BaseViewModel

abstract class BaseFragment<VM : BaseViewModel<VME>, VDB : ViewDataBinding, VME : Event> : Fragment() {

    @LayoutRes
    abstract fun getLayoutId(): Int

    abstract fun getViewModelClass(): Class<VM>

    /**
     * Override to fetch the view model from another store owner, such as a host activity, so
     * several screens share one instance.
     */
    protected open fun getViewModelStoreOwner(): ViewModelStoreOwner = this

    abstract fun onBindViewModelData(viewModel : VM, binding: VDB)

    open fun onNewEvent(event: VME) {
        // Intentionally left blank.
    }

    protected val viewModel by lazy {
        ViewModelProvider(getViewModelStoreOwner()).get(getViewModelClass())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = DataBindingUtil.inflate<VDB>(
            inflater,
            getLayoutId(),
            container,
            false
        )

        // Lets binding expressions that read lifecycle-aware data refresh while this fragment is
        // active.
        binding.lifecycleOwner = this
        onBindViewModelData(viewModel, binding)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.events.observe(viewLifecycleOwner, Observer(::onNewEvent))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel.onInitArgs(arguments)
    }

    /**
     * Subclasses overriding onStart must call super, or onReady is never invoked.
     */
    @CallSuper
    override fun onStart() {
        super.onStart()

        viewModel.onReady()
    }

    override fun onResume() {
        super.onResume()
    }
}
