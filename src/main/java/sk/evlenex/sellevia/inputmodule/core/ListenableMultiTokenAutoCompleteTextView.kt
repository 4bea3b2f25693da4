/*
 * Reports the autocomplete popup's appearance to a listener and passes a back-key release on to a
 * fragment. onFilterComplete tells the listener the popup was shown, with the match count, or
 * dismissed when nothing matched. Setting that listener also routes the widget's own dismiss
 * callback to it. When fragmentTagName is set, a back release seen before the IME handles it hides
 * the soft keyboard. It then looks up the fragment with that tag and, if the fragment is a
 * FocusListener, tells it focus was lost and consumes the event.
 */
package sk.evlenex.sellevia.inputmodule.core

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.InputMethodManager
import android.widget.AutoCompleteTextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView
import androidx.fragment.app.Fragment

class ListenableMultiTokenAutoCompleteTextView : AppCompatMultiAutoCompleteTextView {

    private var onVisibilityListener: OnPopupAppearanceListener? = null
    var fragmentTagName = ""

    interface OnPopupAppearanceListener {
        fun onPopupShown(itemsCount: Int)
        fun onPopupDismissed()
    }

    constructor(context: Context): super(context)
    constructor(context: Context, attrs: AttributeSet): super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)

    override fun onFilterComplete(count: Int) {
        super.onFilterComplete(count)
        onVisibilityListener?.also {
            if(count > 0) it.onPopupShown(count)
            else it.onPopupDismissed()
        }
    }

    /**
     * Replaces any dismiss listener set earlier; with null, the dismiss callback is still
     * installed but does nothing.
     */
    fun setOnPopupAppearanceListener(listener: OnPopupAppearanceListener?) {
        onVisibilityListener = listener
        setOnDismissListener {
            listener?.onPopupDismissed()
        }
    }

    override fun setOnDismissListener(dismissListener: AutoCompleteTextView.OnDismissListener?) {
        super.setOnDismissListener(dismissListener)
    }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        // An empty tag turns the back handling off, so every key reaches the IME as usual.
        if(fragmentTagName.isEmpty()) return false
        // Only the release of the back key is handled; its press passes through unchanged.
        if(keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(windowToken, 0)
            val fragment: Fragment? = (context as AppCompatActivity).supportFragmentManager
                    .findFragmentByTag(fragmentTagName)
            fragment?.let {
                        when(it) {
                            is FocusListener -> it.onLostInputFocus()
                            else -> return false
                        }
                        // Returning true consumes the back release, so the IME does not handle it
                        // as well.
                        return true
                    }
        }
        return false
    }
}
