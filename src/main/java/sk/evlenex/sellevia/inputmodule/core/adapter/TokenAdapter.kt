/*
 * Offers suggestion items for one trigger character: subclasses turn models into display strings
 * and fill in row views, while this base class filters, keeps the published results and inflates
 * rows. Filtering and showing are separate steps. performFiltering builds a result without
 * touching state, and only publishFiltering replaces the list that the count, id and row methods
 * read. updateItems and buildTokenizedItem grow the shared items list and call the hooks that
 * subclasses override.
 */
package sk.evlenex.sellevia.inputmodule.core.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.IntRange
import sk.evlenex.sellevia.inputmodule.R
import sk.evlenex.sellevia.inputmodule.core.model.TokenizedSearchItem

abstract class TokenAdapter<T>(
    val token: Char,
    protected val items: MutableList<T>
) {

    /**
     * Starts empty, so the filtered count is zero and getView has nothing to show until
     * publishFiltering runs.
     */
    private var filteredItems: List<TokenizedSearchItem<T>> = emptyList()

    abstract fun isModelCompatible(model: Any): Boolean

    open fun getAllItemsCount() = items.size

    open fun getFilteredItemsCount() = filteredItems.size

    /**
     * The id comes from the model's hashCode, so equal models share an id and a null model gives
     * 0.
     */
    open fun getFilteredItemId(position: Int) = (filteredItems[position].model?.hashCode() ?: 0).toLong()

    open fun getFilteredItemAt(position: Int): TokenizedSearchItem<T> = filteredItems[position]

    abstract fun mapModelToString(item: T): String

    abstract fun bindModel(textView: TextView, imageView: ImageView, model: TokenizedSearchItem<T>)

    open fun performFiltering(search: CharSequence): List<TokenizedSearchItem<T>> {
        // A new list each call: the items shown change only through publishFiltering. Matching is
        // a case-insensitive prefix test, so an empty search matches every item.
        val filteredItems = mutableListOf<TokenizedSearchItem<T>>()
        if (items.isNotEmpty()) {
            items
                .filter { mapModelToString(it).startsWith(search, true) }
                .also { filteredItems.addAll(it.map { item -> TokenizedSearchItem(token, mapModelToString(item), item) }) }
        }

        return filteredItems
    }

    @Suppress("UNCHECKED_CAST")
    fun publishFiltering(found: List<TokenizedSearchItem<*>>) {
        // Generic erasure means the element type is not checked by this cast.
        filteredItems = found as List<TokenizedSearchItem<T>>
    }

    fun getView(layoutInflater: LayoutInflater, position: Int, convertView: View?, parent: ViewGroup?): View {
        // A new row is inflated on each call, and its background depends on where it sits in the
        // filtered list.
        with(layoutInflater.inflate(R.layout.input_filtered_item, parent, false)) {
            setBackgroundResource(getItemBackgroundResource(position, getFilteredItemsCount()))

            bindModel(findViewById(R.id.itemName), findViewById(R.id.imageView), getFilteredItemAt(position))

            return this
        }
    }

    @DrawableRes
    protected fun getItemBackgroundResource(@IntRange(from = 0) position: Int, @IntRange(from = 0) count: Int): Int =
        when {
            // Example: with count 3, position 0 gets bg_top, 1 gets bg_medium and 2 gets
            // bg_bottom. A count of 0 or 1 gets bg_single_full.
            count > 1 ->
                when (position) {
                    0 -> R.drawable.bg_top
                    count - 1 -> R.drawable.bg_bottom
                    else -> R.drawable.bg_medium
                }
            else -> R.drawable.bg_single_full
        }

    abstract fun containsItem(model: T): Boolean

    open fun onDataChanged(newData: List<T>) {
        // nothing here
    }

    /**
     * Replacing the data calls onDataChanged even when newData is empty. Merging checks only
     * against items that were already stored, so ["a","a"] added to an empty list keeps both.
     * onDataUpdated fires only if something was added. The same mutable list is returned.
     */
    fun updateItems(newData: List<T>, clearOldData: Boolean = false): MutableList<T> {
        if (clearOldData) {
            items.clear()
            items.addAll(newData)

            onDataChanged(newData)
        } else {
            val newItems = newData.filter { !containsItem(it) }
            items.addAll(newItems)

            if (newItems.isNotEmpty()) {
                onDataUpdated(newItems)
            }
        }

        return items
    }

    open fun onDataUpdated(newData: List<T>) {
        // nothing here
    }

    /**
     * An unknown model is stored first and reported to onDataUpdated as a one-item list. The
     * result always carries this adapter's token.
     */
    fun buildTokenizedItem(model: T): TokenizedSearchItem<T> {
        if (!containsItem(model)) {
            items.add(model)
            onDataUpdated(listOf(model))
        }

        return TokenizedSearchItem(token, mapModelToString(model), model)
    }

    companion object {
        /**
         * containsItem is always true, so buildTokenizedItem never stores anything, and
         * isModelCompatible rejects every model.
         */
        fun empty() =
            object : TokenAdapter<Any>(' ', mutableListOf()) {
                override fun mapModelToString(item: Any): String = ""

                override fun bindModel(textView: TextView, imageView: ImageView, model: TokenizedSearchItem<Any>) {
                    // empty adapter nothing to bind
                }

                override fun containsItem(item: Any) = true

                override fun getAllItemsCount(): Int = 0

                override fun getFilteredItemsCount(): Int = 0

                override fun isModelCompatible(model: Any) = false
            }
    }
}
