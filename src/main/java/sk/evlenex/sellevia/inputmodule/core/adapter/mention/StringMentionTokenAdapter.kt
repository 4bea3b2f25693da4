/*
 * Uses each string as both the model and its display text, so filtering is a case-insensitive
 * prefix match on the string itself. Rows show only text, and containsItem uses list equality, so
 * merging skips only exact, case-sensitive duplicates.
 */
package sk.evlenex.sellevia.inputmodule.core.adapter.mention

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import sk.evlenex.sellevia.inputmodule.core.adapter.TokenAdapter
import sk.evlenex.sellevia.inputmodule.core.model.TokenizedSearchItem

class StringMentionTokenAdapter(
    token: Char,
    items: MutableList<String>
) : TokenAdapter<String>(token, items) {

    override fun mapModelToString(item: String): String = item

    override fun bindModel(textView: TextView, imageView: ImageView, model: TokenizedSearchItem<String>) {
        textView.text = model.itemName
        imageView.visibility = View.GONE
    }

    override fun containsItem(item: String): Boolean = items.contains(item)

    override fun isModelCompatible(model: Any) = model is String
}
