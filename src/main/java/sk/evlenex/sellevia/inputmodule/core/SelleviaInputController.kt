/*
 * Runs a chat input bar: a multi-token autocomplete field, a send button, an emoji button and a
 * reply-to preview, and passes sends and picked suggestions to an InputListener. The constructor
 * looks up every view from rootView, builds a MultiTokenAdapter with this controller as its query
 * listener, and installs the text, click, item and editor-action listeners. Callers register each
 * token through addTokenAdapter, which feeds both the adapter and the tokenizer, before
 * updateTokenAdapterItems or insertToInput can find anything for that token. Reply state lives in
 * enableReplyToMessage and replyToMessage; addReplyToMessage sets it, and it is cleared after
 * every send or when the reply is removed.
 */
package sk.evlenex.sellevia.inputmodule.core

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.MultiAutoCompleteTextView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import sk.evlenex.sellevia.inputmodule.R
import sk.evlenex.sellevia.inputmodule.Utils
import sk.evlenex.sellevia.inputmodule.core.adapter.TokenAdapter
import sk.evlenex.sellevia.inputmodule.core.model.ReplyToMessage
import sk.evlenex.sellevia.inputmodule.core.model.TokenizedSearchItem
import sk.evlenex.sellevia.inputmodule.core.style.TokenStyle

class SelleviaInputController(
        private val rootView: View,
        private val inputListener: InputListener,
    ) : MultiTokenAdapter.SearchQueryListener {

    /**
     * The overload that takes a ReplyToMessage is called only while a reply is attached; otherwise
     * the two-argument sendClicked is used.
     */
    interface InputListener {
        fun sendClicked(v: View, text: CharSequence)
        fun onItemSelected(selectedItem: TokenizedSearchItem<*>)
        fun sendClicked(v: View, text: CharSequence, replyToMessage: ReplyToMessage)
    }
    private val inputText: ListenableMultiTokenAutoCompleteTextView =
        rootView.findViewById(R.id.inputEditText)
    private val sendButton: ImageView = rootView.findViewById(R.id.inputSendButton)
    private val emojiButton: ImageButton = rootView.findViewById(R.id.inputEmojiButton)
    private val replyRemoveButton: ImageButton = rootView.findViewById(R.id.inputRemoveReplyButton)
    private val replyViewGroup: Group = rootView.findViewById(R.id.inputReplyToGroup)
    private val inputReplyNick: TextView = rootView.findViewById(R.id.inputReplyNick)
    private val inputReplyMessage: TextView = rootView.findViewById(R.id.inputReplyMessage)
    private val tokenizer: MultiTokenizer = MultiTokenizer.mention(rootView.context)
    private var lastQuery: CharSequence? = null
    private lateinit var adapter: MultiTokenAdapter
    /**
     * Kept so onFilterItemSelected can report onPopupDismissed after a suggestion is picked.
     */
    private var popupAppearanceListener: ListenableMultiTokenAutoCompleteTextView.OnPopupAppearanceListener? =
        null
    /**
     * Changed only by onEmojiClicked and starts false, so the first emoji click shows the keyboard
     * whatever its real state is.
     */
    private var keyboardShown: Boolean = false
    /**
     * Filled in init from a string resource and used as the prefix of the reply nick line.
     */
    private var replayTo: String
    private var enableReplyToMessage = false
    /**
     * Read only while enableReplyToMessage is true, and that flag is set only by
     * addReplyToMessage, which also assigns this field.
     */
    private lateinit var replyToMessage: ReplyToMessage

    /**
     * Main-looper handler used to post the delayed refocus in onReplyRemoveClicked.
     */
    val handler: Handler = Handler(Looper.getMainLooper())

    init {
        inputText.setTokenizer(tokenizer)
        sendButton.setOnClickListener { v -> onSendClicked(v) }
        replyRemoveButton.setOnClickListener { onReplyRemoveClicked(it) }
        // Passing this makes the adapter report query changes through onQueryChanged.
        adapter = MultiTokenAdapter(
            rootView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            this
        )
        inputText.setAdapter(adapter)
        inputText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // The send button stays enabled only while the text holds at least one
                // non-whitespace character.
                toggleSendButton(!s.isNullOrBlank())
            }
        })
        replayTo = rootView.context.getString(R.string.input_reply_to)

        // ItemClick on Username inside Dropdown AutoComplete
        inputText.setOnItemClickListener { parent, view, position, id ->
            onFilterItemSelected(parent, view, position, id)
            // After a suggestion is chosen, a space goes in at the cursor and the cursor moves
            // past it. For example, a cursor at 6 gets a space at index 6 and then sits at 7.
            // Passing false to setText stops the filter from reopening the dropdown.
            val cursor = inputText.selectionEnd
            inputText.setText(SpannableStringBuilder(inputText.text).insert(cursor, " "), false)
            inputText.setSelection(cursor + 1)
        }
        // Every editor action is consumed. The send action only triggers a send when the field has
        // non-blank text.
        inputText.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                if (inputText.text.isNotBlank()) {
                    onSendClicked(sendButton)
                }
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener true
        }
        emojiButton.setOnClickListener { onEmojiClicked() }

        // With a density of 2 this gives 10 * 2 * 2 = 40 px, so a 1080 px wide screen gets a 1040
        // px dropdown.
        val correctionValue = 10 * rootView.resources.displayMetrics.density * 2 // twice the margins (10dp each)
        inputText.dropDownWidth =
            rootView.resources.displayMetrics.widthPixels - correctionValue.toInt()
        toggleSendButton(inputText.text.isNotEmpty())
    }

    fun addReplyToMessage(replyToMessage: ReplyToMessage) {
        enableReplyToMessage = true
        this.replyToMessage = replyToMessage
        replyViewGroup.visibility = View.VISIBLE
        inputReplyNick.text = "$replayTo ${replyToMessage.username}"
        inputReplyMessage.text = replyToMessage.textMessage
    }

    /**
     * Hides the preview and turns off the reply. If the field had focus, it asks for focus again
     * 40 ms later through the main-looper handler.
     */
    private fun onReplyRemoveClicked(v: View) {
        enableReplyToMessage = false
        if (inputText.hasFocus()) {
            handler.postDelayed({
                inputText.requestFocus()
                inputText.requestFocusFromTouch()
            }, 40)
        }
        replyViewGroup.visibility = View.GONE
    }

    /**
     * Sends with or without the reply depending on the flag, then always drops the reply. The text
     * is not cleared here; callers use clearInput for that.
     */
    private fun onSendClicked(v: View) {
        if (enableReplyToMessage) {
            inputListener.sendClicked(v, getInputText(), replyToMessage)
        } else {
            inputListener.sendClicked(v, getInputText())
        }
        enableReplyToMessage = false
        replyViewGroup.visibility = View.GONE
    }

    fun clearInput() {
        inputText.setText("", false)
    }

    /**
     * Adds the token to both the suggestion adapter and the tokenizer. A style is applied only
     * when one is given.
     */
    fun <T> addTokenAdapter(tokenAdapter: TokenAdapter<T>, tokenStyle: TokenStyle? = null) {
        adapter.addTagAdapter(tokenAdapter)
        tokenizer.addToken(tokenAdapter.token)

        tokenStyle?.let { setStyleForToken(tokenAdapter.token, tokenStyle)  }
    }

    fun <T> updateTokenAdapterItems(token: Char, newData: List<T>, clearOldData: Boolean = true) {
        // Returns silently when no adapter was registered for this token character.
        val tokenAdapter = adapter.getAdapterByToken<T>(token) ?: return
        tokenAdapter.updateItems(newData, clearOldData)
    }

    fun setStyleForToken(token: Char, tokenStyle: TokenStyle) {
        tokenizer.addTokenStyle(token, tokenStyle)
    }

    fun <T> insertToInput(token: Char, model: T) {
        val tokenAdapter = adapter.getAdapterByToken<T>(token) ?: return
        val selectedItem: TokenizedSearchItem<*> =
            tokenAdapter.buildTokenizedItem(model) ?: return
        // The item's string form is styled by the tokenizer, then appended with a trailing space.
        // The cursor moves to the end before the listener is told about the item.
        val string = tokenizer.applyStyle(selectedItem.toString())
        appendText(inputText, string, " ")
        placeCursorToEnd(inputText)
        inputListener.onItemSelected(selectedItem)
    }

    fun setPopupAppearanceListener(listener: ListenableMultiTokenAutoCompleteTextView.OnPopupAppearanceListener) {
        popupAppearanceListener = listener
        inputText.setOnPopupAppearanceListener(listener)
    }
    private fun onEmojiClicked() {
        val context = inputText.context
        if (keyboardShown) {
            Utils.hideSoftKeyboard(context, inputText)
        } else {
            Utils.showSoftKeyboard(context, inputText)
        }
        keyboardShown = !keyboardShown
    }

    private fun onFilterItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        // The position indexes the adapter's current list of suggestions, which is the one the
        // dropdown showed.
        val selected: TokenizedSearchItem<*> = adapter.getItem(position)
        inputListener.onItemSelected(selected)
        popupAppearanceListener?.onPopupDismissed()
    }

    private fun toggleSendButton(isValidInput: Boolean) {
        sendButton.isEnabled = isValidInput
        // A disabled button is dimmed to 40% opacity.
        sendButton.alpha = if(isValidInput) 1f else 0.4f
    }

    override fun onQueryChanged(query: CharSequence?) {
        lastQuery = query
    }

    fun getInputView(): ListenableMultiTokenAutoCompleteTextView = inputText

    fun getEmojiView(): ImageButton = emojiButton

    fun toggleEmojiButtonVisibility(isVisible: Boolean) {
        // Both lengths come from the same dimension. Start padding always uses it, while end
        // padding switches to padding_input_end when the emoji button is shown.
        val emojiButtonLength = inputText.resources.getDimension(R.dimen.padding_input_horizontal_default)
        val paddingLength = inputText.resources.getDimension(R.dimen.padding_input_horizontal_default)

        val paddingStart = emojiButtonLength
        var paddingEnd = paddingLength

        if (isVisible) {
            emojiButton.visibility = View.VISIBLE
            paddingEnd = inputText.resources.getDimension(R.dimen.padding_input_end)
        } else if (!isVisible) {
            emojiButton.visibility = View.GONE
        }

        inputText.setPadding(paddingStart.toInt(), inputText.paddingTop, paddingEnd.toInt(), inputText.paddingBottom)
    }

    private fun placeCursorToEnd(view: MultiAutoCompleteTextView) {
        view.setSelection(view.text.length)
    }

    private fun appendText(
        view: MultiAutoCompleteTextView,
        newText: CharSequence,
        trailing: CharSequence? = null
    ) {
        // append changes the field's own Editable in place and returns it. setText with false then
        // puts the text back without filtering.
        var textToAppend = view.text.append(newText)
        if (trailing != null) {
            textToAppend = textToAppend.append(trailing)
        }
        // Set the text without triggering the autocomplete filter
        view.setText(textToAppend, false)
    }

    /**
     * Each narrow no-break space (U+202F) becomes a plain space in the returned text.
     */
    fun getInputText(): String = inputText.text.toString().replace("\u202F", " ")
}
