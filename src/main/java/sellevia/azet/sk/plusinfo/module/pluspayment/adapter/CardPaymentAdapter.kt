/*
 * Shows the card payment methods as grid cells and reports taps by adapter position to the
 * ClickListener; the adapter itself changes no selection. The selected state lives in each
 * Payment's selected flag. A caller that flips the flags must notify the adapter before the check
 * icons redraw. selectPayment reads the first flagged method on each access.
 */
package sellevia.azet.sk.plusinfo.module.pluspayment.adapter

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

import sellevia.azet.sk.plusinfo.module.R
import sellevia.azet.sk.plusinfo.module.databinding.CardPaymentBinding
import sellevia.azet.sk.plusinfo.module.model.content.Payment

/**
 * Grid of the card payment methods; each shows its icon and a check when it is the selected one.
 */
class CardPaymentAdapter(
    val payments: List<Payment>,
    private val icons: List<Pair<String, Drawable>>,
    private val clickListener: ClickListener
) : RecyclerView.Adapter<CardPaymentAdapter.ViewHolder>() {

    /**
     * Id of the selected method, or null while none is selected.
     */
    val selectPayment: String?
        get() = payments.firstOrNull { it.isSelected }?.id

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(CardPaymentBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val payment = payments[position]
        with(holder.binding) {
            payText.text = payment.id
            // The icon is matched by payment id against the pairs; with no match the drawable is
            // set to null and the cell shows no icon.
            paymentIcon.setImageDrawable(icons.firstOrNull { it.first == payment.id }?.second)
            checkIcon.setImageResource(if (payment.isSelected) R.drawable.ic_check_blue_checked else R.drawable.ic_check_grey)
            // adapterPosition is read when the click happens, not captured from position, so it
            // follows moved items; it is NO_POSITION (-1) if the holder was removed.
            root.setOnClickListener { clickListener.onItemClick(holder.adapterPosition, it) }
        }
    }

    override fun getItemCount(): Int = payments.size

    class ViewHolder(val binding: CardPaymentBinding) : RecyclerView.ViewHolder(binding.root)

    interface ClickListener {
        fun onItemClick(position: Int, v: View)
    }
}
