/*
 * Shows a trial-status card whose layout depends on a type code. The two basic types share one
 * checklist layout with phone, photo and profile rows, while the two active types each inflate
 * their own layout with action buttons. The starting state comes from XML attributes in init.
 * After that, callers set the public fields and call refreshLayout, which first switches between a
 * basic type and its active partner, re-inflating the child when needed, and then rebinds texts,
 * colors and click listeners. Taps are reported only through the nullable callback fields, so a
 * tap with no callback set does nothing.
 */
package sk.evlenex.sellevia.components.trial

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import sk.evlenex.sellevia.components.R

class TrialView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Minimum profile value that counts as complete, and also the number shown in the profile
     * row's label. With 50, a profile of 50 passes and 49 leaves the row open.
     */
    private val profileThreshold = 50
    /**
     * Holds one of the companion codes. It is read from trial_type at inflation and changed
     * afterwards only by updateTypeView.
     */
    var type: Int = 0
    var phone: Boolean = false
    /**
     * When true, and the current layout has both content_trial and loader, the content is hidden
     * and the loader is shown.
     */
    var load: Boolean = false
    var profile: Int = 0
    /**
     * Photo row state: 1 is done, 2 is open and tappable, 3 is uploading. Any other value leaves
     * the row as inflated. The field starts at 2, but the XML path in init reads it with a default
     * of 0.
     */
    var photo: Int = 2
    /**
     * Formatted into the trial_title string for the two basic types. It is not read from
     * attributes, so it stays 0 until a caller sets it.
     */
    var days: Int = 0
    /**
     * The click listeners read these fields at tap time, so a callback assigned later still takes
     * effect without rebinding.
     */
    var closeButtonTapped: (() -> Unit) ? = null
    var activeButtonTapped: (() -> Unit) ? = null
    var buyButtonTapped: (() -> Unit) ? = null
    var phoneButtonTapped: (() -> Unit) ? = null
    var photoButtonTapped: (() -> Unit) ? = null
    var profileButtonTapped: (() -> Unit) ? = null
    /**
     * The currently inflated child. updateview removes it and assigns a new one, so a reference
     * kept across a type switch points to a detached view.
     */
    lateinit var view: View

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The attributes are recycled in finally, so the TypedArray is released even if inflation
        // or binding throws.
        context.theme.obtainStyledAttributes(attrs, R.styleable.TrialView, 0, 0).apply {
            try {
                type = getInteger(R.styleable.TrialView_trial_type, 0)

                // The active types read no checklist attributes. When trial_type is 2 or 3, phone,
                // profile, photo and load keep their field defaults, so photo stays 2.
                when(type) {
                    THIRD_WAVE -> {
                        view = inflater.inflate(R.layout.trial_active_item_wave, this@TrialView, false)
                        addView(view)
                    }
                    FOURTH_SQUARE -> {
                        view = inflater.inflate(R.layout.trial_active_item_square, this@TrialView, false)
                        addView(view)
                    }
                    else -> {
                        view = inflater.inflate(R.layout.trial_item, this@TrialView, false)
                        addView(view)
                        phone = getBoolean(R.styleable.TrialView_trial_phone, false)
                        profile = getInteger(R.styleable.TrialView_trial_profile, 0)
                        photo = getInteger(R.styleable.TrialView_trial_photo, 0)
                        load = getBoolean(R.styleable.TrialView_trial_loader, false)
                    }
                }

                val set = ConstraintSet()
                set.clone(this@TrialView)
                match(set, view, this@TrialView)

                // Uses the type read above, with days still 0, since no caller can set it before
                // init finishes.
                updateTypeUI(type, days, view)
            } finally { recycle() }
        }
    }

    /**
     * Swaps the child for the layout that matches the current type. It removes the old view,
     * inflates without attaching, adds the new view explicitly, then rebinds. The checklist fields
     * keep their current values and are not read from XML again.
     */
    private fun updateview() {
        this.removeView(view)

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        when(type) {
            THIRD_WAVE -> {
                view = inflater.inflate(R.layout.trial_active_item_wave, this@TrialView, false)
            }
            FOURTH_SQUARE -> {
                view = inflater.inflate(R.layout.trial_active_item_square, this@TrialView, false)
            }
            else -> {
                view = inflater.inflate(R.layout.trial_item, this@TrialView, false)
            }
        }

        addView(view)
        val set = ConstraintSet()
        set.clone(this@TrialView)

        match(set, view, this@TrialView)

        updateTypeUI(type, days, view)

    }

    /**
     * Promotes a basic type to its active partner when phone is done, photo is 1 and profile
     * reaches the threshold. Otherwise it demotes an active type back. Example: type 0 with phone
     * true, photo 1 and profile 60 becomes 2, and the wave layout is inflated. If profile is later
     * 40, type 2 returns to 0.
     */
    private fun updateTypeView(){

        if (phone && photo == 1 && profile >= profileThreshold) {

            when(type) {
                FIRST_ZERO -> {
                    type = THIRD_WAVE
                }
                SECOND_FIRST -> {
                    type = FOURTH_SQUARE
                }
            }
            // Runs on every qualifying call, so a type that is already active is re-inflated too.
            updateview()
        } else {

            // A basic type that does not qualify is left alone, and no re-inflation happens.
            when(type) {
                THIRD_WAVE -> {
                    type = FIRST_ZERO
                    updateview()
                }
                FOURTH_SQUARE -> {
                    type = SECOND_FIRST
                    updateview()
                }
            }
        }

    }

    /**
     * Takes type, days and view as arguments, but showLoading reads the view field instead. Every
     * caller passes that same field. Only the basic types look up the checklist ids and the title,
     * so the active layouts do not need them.
     */
    private fun updateTypeUI(type: Int, days: Int, view: View) {

        showLoading()
        when(type) {
            FIRST_ZERO -> {
                val button_item = view.findViewById<TextView>(R.id.btn_item)
                val wrapper = view.findViewById<View>(R.id.wrapper)
                wrapper.background = getResources().getDrawable(R.drawable.bg_trial_background)

                button_item.setOnClickListener {
                    closeButtonTapped?.invoke()
                }

                updateItems(view)

                val title = view.findViewById<TextView>(R.id.title)
                title.text = String.format(getResources().getString(R.string.trial_title), days)
            }
            SECOND_FIRST -> {
                val button_item = view.findViewById<TextView>(R.id.btn_item)
                // Type 1 relabels the shared button as a buy action with a light gray outline and
                // gives the wrapper a white background. Type 0 keeps the button text from the
                // layout and wires it to close.
                button_item.text = getResources().getString(R.string.trial_active_buy_button)
                button_item.background = getResources().getDrawable(R.drawable.btn_lite_gray_stroke)
                button_item.setOnClickListener {
                    buyButtonTapped?.invoke()
                }
                updateItems(view)

                val wrapper = view.findViewById<View>(R.id.wrapper)
                wrapper.setBackgroundColor(getResources().getColor(R.color.white))

                val title = view.findViewById<TextView>(R.id.title)
                title.text = String.format(getResources().getString(R.string.trial_title), days)
            }
            THIRD_WAVE -> {
                val button_close = view.findViewById<TextView>(R.id.btn_close)
                button_close.setOnClickListener {
                    closeButtonTapped?.invoke()
                }
                val button_active = view.findViewById<TextView>(R.id.btn_active)
                button_active.setOnClickListener {
                    activeButtonTapped?.invoke()
                }

            }
            FOURTH_SQUARE -> {
                val button_active = view.findViewById<TextView>(R.id.btn_active)
                button_active.setOnClickListener {
                    activeButtonTapped?.invoke()
                }
                val button_buy = view.findViewById<TextView>(R.id.btn_buy)
                button_buy.setOnClickListener {
                    buyButtonTapped?.invoke()
                }
            }
        }
    }

    /**
     * A null lookup means the current layout has no loader or content. In that case visibility is
     * left as it is.
     */
    private fun showLoading(){
        val content = view.findViewById<View>(R.id.content_trial)
        val loader = view.findViewById<View>(R.id.loader)

        if (content != null && loader != null) {
            if (load) {
                content.visibility = View.INVISIBLE
                loader.visibility = View.VISIBLE
            } else {
                content.visibility = View.VISIBLE
                loader.visibility = View.INVISIBLE
            }
        }

    }

    private fun updateItems(view: View){
        updatePhoneItem(view)
        updatePhotoItem(view)
        updateProfile(view)
    }

    private fun updateProfile(view: View){
        val profile_check = view.findViewById<ImageView>(R.id.profile_check)
        val profile_text = view.findViewById<TextView>(R.id.profile_text)
        val profile = view.findViewById<ImageView>(R.id.profile)

        // The label is formatted with the threshold, so changing profileThreshold changes both the
        // test and the number shown.
        profile_text.setText(getResources().getString(R.string.trial_profil, profileThreshold))
        if (this.profile >= profileThreshold) {
            profile_check.visibility = View.VISIBLE
            profile_check.background = getResources().getDrawable(R.drawable.ic_trial_check_green_selected)
            profile_text.setTextColor(getResources().getColor(R.color.white))
            profile.background = getResources().getDrawable(R.drawable.bg_trial_profile_green)
            // The empty listener replaces the one set while the row was open, so a completed row
            // stops calling profileButtonTapped. The same pattern is used in the photo and phone
            // rows.
            profile.setOnClickListener { }
        } else {
            profile_check.visibility = View.GONE
            profile_check.background = null
            profile_text.setTextColor(getResources().getColor(R.color.text_color_black))
            profile.background = getResources().getDrawable(R.drawable.bg_trial_profile)
            profile.setOnClickListener {
                profileButtonTapped?.invoke()
            }
        }
    }

    private fun updatePhotoItem(view: View){

        val photo_check = view.findViewById<ImageView>(R.id.photo_check)
        val photo_text = view.findViewById<TextView>(R.id.photo_text)
        val photo = view.findViewById<ImageView>(R.id.photo)

        when(this.photo) {
            1 -> {
                photo_check.visibility = View.VISIBLE
                photo_check.background = getResources().getDrawable(R.drawable.ic_trial_check_green_selected)
                photo_text.text = getResources().getString(R.string.trial_photo)
                photo_text.setTextColor(getResources().getColor(R.color.white))
                photo.background = getResources().getDrawable(R.drawable.bg_trial_profile_photo_green)
                photo.setOnClickListener { }

            }
            2 -> {
                photo_check.visibility = View.GONE
                photo_check.background = null
                photo_text.setTextColor(getResources().getColor(R.color.text_color_black))
                photo_text.text = getResources().getString(R.string.trial_photo)
                photo.background = getResources().getDrawable(R.drawable.bg_trial_profile_photo)
                photo.setOnClickListener {
                    photoButtonTapped?.invoke()
                }
            }
            // While uploading, the row shows a progress icon and the loading text and calls no
            // callback, so taps are ignored.
            3 -> {
                photo_check.visibility = View.VISIBLE
                photo_check.background = getResources().getDrawable(R.drawable.ic_trial_photo_progress)
                photo_text.setTextColor(getResources().getColor(R.color.text_color_black))
                photo_text.text = getResources().getString(R.string.trial_photo_load)
                photo.background = getResources().getDrawable(R.drawable.bg_trial_profile_photo_progress)
                photo.setOnClickListener { }
            }
        }
    }

    /**
     * Public entry point after changing the public fields, which have no custom setters. It
     * re-evaluates the type, rebinds the current view, then invalidates and requests layout. When
     * updateTypeView re-inflated the child, the view is bound twice with the same values.
     */
    fun refreshLayout() {
        updateTypeView()
        updateTypeUI(type, days, view)
        invalidate()
        requestLayout()
    }

    private fun updatePhoneItem(view: View){
        val phone_check = view.findViewById<ImageView>(R.id.phone_check)
        val phone_text = view.findViewById<TextView>(R.id.phone_text)
        val phone = view.findViewById<ImageView>(R.id.phone)
        if (this.phone) {
            phone_check.visibility = View.VISIBLE
            phone_check.background = getResources().getDrawable(R.drawable.ic_trial_check_green_selected)
            phone_text.setTextColor(getResources().getColor(R.color.white))
            phone.background = getResources().getDrawable(R.drawable.bg_trial_phone_green)
            phone.setOnClickListener { }
        } else {
            phone_check.visibility = View.GONE
            phone_check.background = null
            phone_text.setTextColor(getResources().getColor(R.color.text_color_black))
            phone.background = getResources().getDrawable(R.drawable.bg_trial_phone)
            phone.setOnClickListener {
                phoneButtonTapped?.invoke()
            }
        }
    }
    /**
     * Records constraints in set that tie all four edges of view to the matching edges of
     * parentView, by their ids.
     */
    private fun match(set: ConstraintSet, view: View, parentView: View) {

        set.connect(view.id, ConstraintSet.TOP, parentView.id, ConstraintSet.TOP)
        set.connect(view.id, ConstraintSet.START, parentView.id, ConstraintSet.START)
        set.connect(view.id, ConstraintSet.END, parentView.id, ConstraintSet.END)
        set.connect(view.id, ConstraintSet.BOTTOM, parentView.id, ConstraintSet.BOTTOM)

    }

    /**
     * Types 0 and 1 inflate trial_item. In updateTypeView, type 2 is the active partner of 0 and
     * type 3 is the active partner of 1.
     */
    companion object {
        // Values of the trial_type attribute
        private const val FIRST_ZERO = 0
        private const val SECOND_FIRST = 1
        private const val THIRD_WAVE = 2
        private const val FOURTH_SQUARE = 3
    }
}
