/*
 * Provides a RecyclerView adapter base in which every row is inflated from one layout and filled
 * by a caller-supplied bind lambda. Subclasses fill dataItems. Each holder attaches a data binding
 * to its row, sets the lifecycle owner, and passes the binding, item and position to the lambda.
 * It then flushes the bindings at once.
 */
package sk.evlenex.sellevia.homepage.module.adapter.child

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

abstract class SingleTypeBaseAdapter<T>(
        protected val lifecycleOwner: LifecycleOwner,
        private val itemLayoutId: Int,
        private val bind: (ViewDataBinding, T?, Int) -> Unit
) : RecyclerView.Adapter<SingleTypeBaseAdapter.ViewHolder<T>>() {

    protected val dataItems: MutableList<T> = mutableListOf()

    /**
     * Every row reports the layout id as its view type, so all rows share one recycled pool and
     * onCreateViewHolder can ignore viewType.
     */
    override fun getItemViewType(position: Int): Int {
        return itemLayoutId
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<T> =
            ViewHolder(LayoutInflater.from(parent.context).inflate(itemLayoutId, parent, false))

    override fun onBindViewHolder(holder: ViewHolder<T>, position: Int) {
        holder.bind(dataItems, lifecycleOwner, position, bind)
    }

    override fun getItemCount(): Int = dataItems.size


    open class ViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(
                dataItems: List<T>,
                lifecycleOwner: LifecycleOwner,
                position: Int,
                bindFunc: (ViewDataBinding, T?, Int) -> Unit
        ) {
            // With an empty list nothing is bound, and the ?.let skips binding when
            // DataBindingUtil.bind yields null.
            if (dataItems.isNotEmpty()) {
                DataBindingUtil.bind<ViewDataBinding>(itemView)?.let {
                    // The lifecycle owner lets LiveData expressions in the layout update while
                    // that owner is active.
                    it.lifecycleOwner = lifecycleOwner
                    dispatchBind(it, dataItems, position, bindFunc)
                    // Applies the binding changes now, before the row is measured, instead of on
                    // the next frame.
                    it.executePendingBindings()
                }
            }
        }

        /**
         * This hook lets subclasses change which item reaches the lambda; by default a position
         * outside dataItems throws.
         */
        protected open fun dispatchBind(viewDataBinding: ViewDataBinding, dataItems: List<T>, position: Int, bindFunc: (ViewDataBinding, T?, Int) -> Unit) {
            bindFunc(viewDataBinding, dataItems[position], position)
        }
    }
}
