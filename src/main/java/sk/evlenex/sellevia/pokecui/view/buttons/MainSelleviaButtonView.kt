/*
 * A custom button that inflates its own layout, reads its label and starting state from XML
 * attributes, and shows an active, deactivated or loading look by changing background alpha and
 * spinner visibility. Callers change the look through ActiveState or setButtonState. Both store
 * the integer state and redraw. Clicks go through only while that state is 0.
 */
package sk.evlenex.sellevia.pokecui.view.buttons

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import sk.evlenex.sellevia.pokecui.R

class MainSelleviaButtonView @JvmOverloads constructor(context: Context,
                                                    attrs: AttributeSet? = null,
                                                    defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

        /**
         * Inflated root of the button layout; updateUI changes its background alpha.
         */
        var view: View
        var text: TextView
        var loader: ProgressBar
        // 0 = active, 1 = deactive, 2 = loading
        var state = 0
        /**
         * Label read from the text attribute; null when the attribute is not set.
         */
        var buttonText: String?=""

        /**
         * Typed names for the integer state codes; mapState converts between the two in both
         * directions.
         */
        enum class SelleviaButtonState{
            Active, Deactive, Loading
        }

        init {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Inflated without attaching so the root can be added with addView once the attributes
            // have been read.
            view = inflater.inflate(R.layout.sellevia_button, this, false)
            text = view.findViewById(R.id.btn_sellevia_text)
            loader = view.findViewById(R.id.loader)
            // Read with no default style; a missing SelleviaButtonState gives 0, so the button
            // starts active.
            val ta = context.theme.obtainStyledAttributes(attrs,R.styleable.MainSelleviaButtonView,0,0)
            try {
                state = ta.getInteger(R.styleable.MainSelleviaButtonView_SelleviaButtonState,0)
                buttonText=ta.getString(R.styleable.MainSelleviaButtonView_text)
                addView(view)
                // setUI sets the label once, while updateUI applies the state look and runs again
                // on every state change.
                setUI()
                updateUI()
            } finally {
                // Recycled in finally so the array is released even if reading or applying the
                // attributes throws.
                ta.recycle()
            }
        }

        private fun setUI(){
            text.text = buttonText
        }

         /**
          * 0 gives a fully opaque background and a hidden spinner, 1 gives alpha 175 and a hidden
          * spinner, 2 gives alpha 175 and a visible spinner; any other value leaves the current
          * look unchanged.
          */
         fun updateUI(){
             when(state){
                 0->{
                     view.background.alpha = 255
                     loader.visibility=View.GONE
                 }
                 1->{
                     view.background.alpha = 175
                     loader.visibility=View.GONE
                 }
                 2->{
                     view.background.alpha = 175
                     loader.visibility=View.VISIBLE
                 }
             }
         }

        /**
         * Translates the enum to the integer code, for example Loading stores 2, then redraws; the
         * backing field records only values set here, not values set through setButtonState.
         */
        var ActiveState: SelleviaButtonState=SelleviaButtonState.Deactive
        set(value){
            when(value){
                SelleviaButtonState.Active -> state = 0
                SelleviaButtonState.Deactive -> state = 1
                SelleviaButtonState.Loading -> state = 2
            }
            field=value
            updateUI()
        }

        /**
         * Stores the raw code without a range check, so only 0, 1 or 2 change the look.
         */
        fun setButtonState(state:Int){
            this.state = state
            updateUI()
        }

    // Clicks are only delivered while the button is active
    override fun performClick(): Boolean = if(state!=0) false else super.performClick()

    /**
     * Programmatic clicks get the same gate: it returns false without calling the listener unless
     * state is 0.
     */
    override fun callOnClick(): Boolean =  if(state!=0) false else super.callOnClick()


    companion object {
        fun mapState(state: SelleviaButtonState): Int = when(state){
            SelleviaButtonState.Active -> 0
            SelleviaButtonState.Deactive -> 1
            SelleviaButtonState.Loading -> 2
        }

        // Unknown codes fall back to Deactive, so mapState(5) gives Deactive.
        fun mapState(state: Int): SelleviaButtonState = when(state){
            0 -> SelleviaButtonState.Active
            1 -> SelleviaButtonState.Deactive
            2 -> SelleviaButtonState.Loading
            else -> SelleviaButtonState.Deactive
        }
    }
}
