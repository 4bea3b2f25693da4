/*
 * Builds the quoted-reply line shown above a chat message as one spannable text: a tinted reply
 * icon, the quoted author's name in bold, then the quoted text, all in italic. handleReplyTo is
 * the entry point. It wires a tap that folds and unfolds the line and picks a color by comparing
 * myNick first with the message author and then with the quoted author. It expands stored URL
 * ranges in the quoted text and lets MessagesViewSetters style it, then calls
 * setReplyToMessageColor for the background and icon tint. That same three-way comparison is
 * repeated in setReplyToMessageColor and setReplyBackgroundColor, so a change to which case
 * applies must be made in all three places.
 */
package sk.evlenex.sellevia.roomcore.fragments.currentroom.views;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import sk.evlenex.sellevia.common_api.GATracker;
import sk.evlenex.sellevia.roomcore.R;
import sk.evlenex.sellevia.roomcore.adapter.viewholder.MessageViewholder;
import sk.evlenex.sellevia.roomcore.fragments.currentroom.VerticalImageSpan;
import sk.evlenex.sellevia.roomcore.model.Message;
import sk.evlenex.sellevia.roomcore.model.SpannableStringBuilderWrapper;
import sk.evlenex.sellevia.roomcore.model.UrlWrapper;
import sk.evlenex.sellevia.roomcore.util.UtilMessageComparator;

public class ReplyMessagesSetter {

    /**
     * Adds rounded tag styling to the reply text builder before its text is read; set once by the
     * constructor.
     */
    private MessagesViewSetters messagesViewSetters;

    public ReplyMessagesSetter(MessagesViewSetters messagesViewSetters) {
        this.messagesViewSetters = messagesViewSetters;
    }

    /**
     * The own-message check comes first, so a reply to yourself takes the first branch. When that
     * check fails, getReplyTo() is dereferenced, so the message must have a reply object;
     * handleReplyTo only calls this after checking that.
     */
    public void setReplyToMessageColor(final Message messageItem, final MessageViewholder viewholder, String myNick, Context context) {
        if (myNick.equals(messageItem.getUsername())) {//valdinka je moja
            viewholder.getReplyTo().setBackgroundColor(context.getResources().getColor(R.color.reply_to_bg));
            setTextViewDrawableColor(viewholder.getReplyTo(), R.color.reply_to);
            setReplyBackgroundColor(messageItem, viewholder, myNick, context);
        } else if (myNick.equals(messageItem.getReplyTo().getUsername())) {//mna si napisal
            viewholder.getReplyTo().setBackgroundColor(context.getResources().getColor(R.color.my_reply_to_bg));
            setTextViewDrawableColor(viewholder.getReplyTo(), sk.evlenex.sellevia.pokecui.R.color.primary);
            setReplyBackgroundColor(messageItem, viewholder, myNick, context);
        } else {//nie som ja
            // In this branch compound drawables are not tinted and setReplyBackgroundColor is not
            // called, so the message bubble background is left as it was.
            viewholder.getReplyTo().setTextColor(context.getResources().getColor(R.color.text_gray_dark_info));
            viewholder.getReplyTo().setBackgroundColor(context.getResources().getColor(R.color.text_gray_reply));
        }
    }

    /**
     * Applies SRC_IN to each non-null compound drawable, so every drawn pixel takes the given
     * color while the drawable's alpha shape stays. The reply icon built in setReplyMessageText
     * sits inside an image span, not in the compound drawables, so this does not tint it.
     */
    private void setTextViewDrawableColor(TextView textView, @ColorRes int color) {
        for (Drawable drawable : textView.getCompoundDrawables()) {
            if (drawable != null) {
                drawable.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(textView.getContext(), color), PorterDuff.Mode.SRC_IN));
            }
        }
    }

    /**
     * The builder is created from the raw message text on the first URL of a message and then
     * reused, so every replacement for that message edits the same text. Each call replaces
     * [start, end) with a space plus the URL. The replacement can be longer or shorter than the
     * range, which shifts every later offset. Example: "ab X" with range 3–4 and URL "u1" becomes
     * "ab  u1", and only positions from 3 onward move.
     */
    private void swapLinkToUrl(SpannableStringBuilderWrapper sWrapper, Message messageItem, UrlWrapper urlWrapper, MessageViewholder viewholder, Context context) {//nahraď odkaz url
        SpannableStringBuilder sBuilder;
        if (sWrapper.getSpannableStringBuilder() == null) {
            sBuilder = new SpannableStringBuilder();
            sBuilder.append(messageItem.getMessage());
            sWrapper.setSpannableStringBuilder(sBuilder);
        } else {
            sBuilder = sWrapper.getSpannableStringBuilder();
        }
        sBuilder.replace(urlWrapper.getStartPosition(), urlWrapper.getEndPosition(), " " + urlWrapper.getUrl());
    }

    /**
     * Binds the reply line of one message row. It hides the line when there is no message or no
     * reply object.
     */
    public void handleReplyTo(Message messageItem, final MessageViewholder viewholder, GATracker tracker, String myNick, Context context) {//valdinka

        final TextView replyTo = viewholder.getReplyTo();
        if (replyTo != null) {
            final Context listenerContext = context;
            // Each bind replaces the listener on the view. A tap folds the line when it spans more
            // than one line and unfolds it otherwise, logging a tracker event either way.
            replyTo.setOnClickListener(view -> {
                if (replyTo.getLineCount() > 1) {//selapsuj
                    tracker.trackAction(listenerContext.getString(R.string.ga_category_rooms_sklo),
                            listenerContext.getString(R.string.ga_action_pack),
                            "");
                    replyTo.setSingleLine(true);

                } else {
                    tracker.trackAction(listenerContext.getString(R.string.ga_category_rooms_sklo),
                            listenerContext.getString(R.string.ga_action_unpack), "");
                    replyTo.setSingleLine(false);
                }
            });


            if (messageItem != null && messageItem.getReplyTo() != null) {
                // Every bind starts unfolded, because a recycled view may still be single-line
                // from an earlier tap.
                replyTo.setSingleLine(false);
                // colRet is used for both the text and the icon tint in setReplyMessageText.
                int colRet;
                if (myNick.equals(messageItem.getUsername())) {//valdinka je moja
                    colRet = context.getResources().getColor(R.color.reply_to);
                } else if (myNick.equals(messageItem.getReplyTo().getUsername())) {
                    colRet = context.getResources().getColor(R.color.mainColor);
                } else {
                    colRet = context.getResources().getColor(R.color.text_gray_dark_info);
                }
                replyTo.setVisibility(View.VISIBLE);
                //handle reply to linkify
                UrlWrapper urlWrapper = null;
                // The wrapper's builder starts out null and is filled only by swapLinkToUrl. When
                // no URL was swapped, the builder must come from makeRoundedBackgroundTag, because
                // a non-null builder is dereferenced in the setText call that follows.
                SpannableStringBuilderWrapper spannableBuilderWrapper = new SpannableStringBuilderWrapper();
                if (messageItem.getReplyTo().getMessage() != null) {
                    if (messageItem.getReplyTo().isUrl()) {

                        // The loop below reads getUrlWrapper() again after this call, so any
                        // ranges the call adds are swapped in.
                        if (messageItem.getReplyTo().getUrlWrapper().size() == 0)
                            UtilMessageComparator.isUrl(messageItem.getReplyTo());

                        // replace from the last url so earlier positions stay valid
                        for (int i = messageItem.getReplyTo().getUrlWrapper().size() - 1; i >= 0; i--) {

                            urlWrapper = messageItem.getReplyTo().getUrlWrapper().get(i);
                            swapLinkToUrl(spannableBuilderWrapper, messageItem.getReplyTo(), urlWrapper, viewholder, context);
                        }

                    }
                    messagesViewSetters.makeRoundedBackgroundTag(spannableBuilderWrapper, messageItem.getReplyTo(), false, myNick, context);
                    // toString() drops any spans on the builder, so only plain text reaches
                    // setReplyMessageText, which applies its own spans.
                    replyTo.setText(setReplyMessageText(messageItem.getReplyTo().getUsername(), spannableBuilderWrapper.getSpannableStringBuilder().toString(), colRet, context));

                } else {//vymazana sprava
                    // A null message is shown as deleted. The placeholder is shown without a
                    // username and is not stored in the reply object.
                    replyTo.setText(setReplyMessageText("", context.getString(R.string.delete_message), colRet, context));
                }
                // getReplyTo() is known to be non-null here, which setReplyToMessageColor needs
                // for its second check.
                setReplyToMessageColor(messageItem, viewholder, myNick, context);
            } else {
                // The click listener set above stays attached even while the line is hidden.
                replyTo.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The text layout is two spaces, the username, two spaces, then the message. Example: "ann"
     * and "hi" give "  ann  hi", length 9. The icon covers index 0, the color covers 2–9, bold
     * covers 2–5 and italic covers 0–9. With an empty username the bold span becomes the empty
     * range 2–2.
     */
    private Spannable setReplyMessageText(String username, String message, int color, Context context) {
        Drawable d = context.getResources().getDrawable(R.drawable.ic_reply_message_small);
        // An image span draws its drawable using its bounds, so the bounds are set to the
        // intrinsic size before wrapping.
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        d.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));


        VerticalImageSpan span = new VerticalImageSpan(d);

        SpannableString spannableText = new SpannableString("  " + username + "  " + message);
        spannableText.setSpan(span, 0, 1, 0);
        spannableText.setSpan(new ForegroundColorSpan(color), 2, 2 + username.length() + 2 + message.length(), 0);
        spannableText.setSpan(new StyleSpan(Typeface.BOLD), 2, 2 + username.length(), 0);
        spannableText.setSpan(new StyleSpan(Typeface.ITALIC), 0, 2 + username.length() + 2 + message.length(), 0);

        return spannableText;
    }

    /**
     * Sets the bubble drawables only for the two cases involving the current user. It is called
     * only from those two branches of setReplyToMessageColor. The tag flag is set only when the
     * current user wrote the message.
     */
    private void setReplyBackgroundColor(Message messageItem, MessageViewholder viewholder, String myNick, Context context) {
        if (myNick.equals(messageItem.getUsername())) {
            viewholder.setColorMessageBackground(context.getResources().getDrawable(R.drawable.bg_tag_rect_reply_me),
                    context.getResources().getDrawable(R.drawable.bg_reply_me));
        } else if (myNick.equals(messageItem.getReplyTo().getUsername())) {//mna si napisal
            viewholder.setColorMessageBackground(context.getResources().getDrawable(R.drawable.bg_tag_rect),
                    context.getResources().getDrawable(R.drawable.bg_tag));
        }
        if (myNick.equals(messageItem.getUsername()))
            viewholder.setSignedUserTagMessage(true);

    }

}
