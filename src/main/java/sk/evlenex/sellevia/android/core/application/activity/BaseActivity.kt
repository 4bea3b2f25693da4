/*
 * Builds each activity's data-bound layout and pairs it with a view model of the class the
 * subclass names. In onCreate the binding is handed with the view model to onBindViewModelData.
 * Events are then observed and the intent extras go to onInitArgs. onReady follows on every
 * onStart.
 */
package sk.evlenex.sellevia.android.core.application.activity

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import sk.evlenex.sellevia.android.core.application.event.Event
import sk.evlenex.sellevia.android.core.application.viewmodel.BaseViewModel

abstract class BaseActivity<VM : BaseViewModel<VME>, VDB : ViewDataBinding, VME : Event> : AppCompatActivity() {

    abstract val viewModelClass: Class<VM>

    @get:LayoutRes
    abstract val layoutId: Int

    abstract fun onBindViewModelData(binding: VDB, viewModel: VM)

    open fun onNewEvent(event: VME) {
        // Intentionally left blank.
    }

    /**
     * Created on first use, which is the onBindViewModelData call in onCreate; the provider keeps
     * one instance per activity across configuration changes.
     */
    protected val viewModel by lazy {
        ViewModelProvider(this).get(
            viewModelClass
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = DataBindingUtil.setContentView<VDB>(
            this,
            layoutId
        )

        binding.lifecycleOwner = this

        onBindViewModelData(
            binding,
            viewModel
        )

        viewModel.events.observe(this, Observer {
            onNewEvent(it)
        })

        viewModel.onInitArgs(intent.extras)
    }

    override fun onStart() {
        super.onStart()

        viewModel.onReady()
    }
}
