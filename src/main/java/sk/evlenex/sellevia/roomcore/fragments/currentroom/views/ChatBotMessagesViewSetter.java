/*
 * Binds a chatbot message into a MessageViewholder. handleMessage sets the holder's fixed chatbot
 * look. setUIText then parses the raw message text into a ChatBotMessageWrapper and copies its
 * nick, text, avatar, info line and action button onto the holder. From the wrapper it picks one
 * of three layouts (an image banner, a URL preview card, or neither), and clicks on the banner or
 * preview go to the LinkClickable. swapLinkToUrl turns a URL at the start of the text into a link
 * icon with a clickable span.
 */
package sk.evlenex.sellevia.roomcore.fragments.currentroom.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import sk.evlenex.sellevia.roomcore.R;
import sk.evlenex.sellevia.roomcore.adapter.LinkClickable;
import sk.evlenex.sellevia.roomcore.adapter.viewholder.MessageViewholder;
import sk.evlenex.sellevia.roomcore.fragments.currentroom.VerticalImageSpan;
import sk.evlenex.sellevia.roomcore.logs.LogManager;
import sk.evlenex.sellevia.roomcore.model.ChatBotMessageWrapper;
import sk.evlenex.sellevia.roomcore.model.Message;
import sk.evlenex.sellevia.roomcore.model.SpannableStringBuilderWrapper;
import sk.evlenex.sellevia.roomcore.util.IconHelper;
import sk.evlenex.sellevia.roomcore.util.UtilMessageComparator;

public class ChatBotMessagesViewSetter {




    /**
     * Drawable that Glide shows in the URL preview image until the image from getUrlImage has
     * loaded; it is set once by the constructor and used for every bind.
     */
    private Drawable linkPlaceholder;

    public ChatBotMessagesViewSetter(Drawable linkPlaceholder) {
        this.linkPlaceholder = linkPlaceholder;
    }

    /**
     * Resets the reply colours, background, signed-user tag and generic URL preview on the holder
     * before the chatbot content is filled in, so the holder starts from the same state for every
     * chatbot message.
     */
    public void handleMessage(MessageViewholder messageViewholder, Message message, String senderUsername, Context context, LinkClickable linkClickable){
            messageViewholder.disableUsernameClickListener();
            messageViewholder.getReplyTo().setTextColor(context.getResources().getColor(R.color.text_gray_dark_info));
            messageViewholder.getReplyTo().setBackgroundColor(context.getResources().getColor(R.color.text_gray_reply));
            messageViewholder.setBackgroundNormal();
            messageViewholder.setSignedUserTagMessage(false);
            messageViewholder.enablePreviewUrl(false);
        setUIText(messageViewholder,message,context, linkClickable);
    }



    private void setUIText(MessageViewholder holder, Message message, Context context, LinkClickable linkClickable) {

        ChatBotMessageWrapper chatBotMessageModel = new ChatBotMessageWrapper();
        holder.setChatUser(message.getSender());
        // Fills the empty wrapper from the raw message string; every later getter on
        // chatBotMessageModel reads values parsed here.
        UtilMessageComparator.chatBotMessage(message.getMessage(), chatBotMessageModel);
        holder.setMessage(chatBotMessageModel.getMessageText());
        holder.setUsername(chatBotMessageModel.getNick(), context);
        holder.setIdMessage(message.getId());
        // A missing photo URL becomes an empty string before it reaches IconHelper, and the icon
        // is set only when the holder has an image view.
        String userPhoto = (chatBotMessageModel.getProfilePhotoUrl() == null) ? "" : chatBotMessageModel.getProfilePhotoUrl();
        if (holder.getImageView() != null)
            IconHelper.setIconSex(userPhoto, holder.getImageView(), 0, context);

        holder.setInfoText(chatBotMessageModel.getAslText());
        holder.setVisibilityChatbotMessage(true);
        holder.setAvatarClickable(chatBotMessageModel.isClickableAvatar(), linkClickable);
        holder.setChatActionButton(chatBotMessageModel, linkClickable);

        // ak je banner zobrazíme banner a nastavíme listener na klikanie
        if (chatBotMessageModel.isBanner()) {
            // The two flags show the banner wrapper and hide the preview wrapper; the preview
            // branch passes the reverse and the last branch hides both, so at most one of the two
            // is visible per message.
            holder.enableChatbotTypeWrapper(true,false);

            // Glide shows the placeholder drawable while loading, cross-fades to the banner, and
            // shows the error drawable if the load fails.
            Glide.with(context).load(chatBotMessageModel.getBannerUrl()).placeholder(context.getResources().getDrawable(R.drawable.bg_chatbot_banner_placeholder)).transition(DrawableTransitionOptions.withCrossFade()).error(R.drawable.bg_chatbot_banner_error)
                    .into(holder.getBannerView());

            holder.getBannerView().setOnClickListener(view -> linkClickable.clickOnUrl(chatBotMessageModel.getBannerClickUrl()));
        // ak je url preview tak zobrazíme url preview a nastavíme listener na klikanie
        } else if (chatBotMessageModel.isUrlPreview()) {
            holder.enableChatbotTypeWrapper(false,true);
            // Domain and title are shown only when both are present; if either is null the text
            // placeholder is shown instead, while the preview image below still loads.
            if (chatBotMessageModel.getUrlDomain() != null && chatBotMessageModel.getUrlTitle() != null) {
                holder.enableUrlTextPlaceholder(false);
                String urlDomain = chatBotMessageModel.getUrlDomain();
                holder.getPreviewUrlDomain().setText(urlDomain);
                holder.getPreviewUrlTitle().setText(chatBotMessageModel.getUrlTitle());
                holder.getPreviewUrlTitle().setVisibility(View.VISIBLE);
            } else {
                holder.enableUrlTextPlaceholder(true);
            }

            Glide.with(context).load( chatBotMessageModel.getUrlImage()).placeholder(linkPlaceholder).transition(DrawableTransitionOptions.withCrossFade()).centerCrop().into(holder.getPreviewPhotoUrl());
            // Exceptions thrown while opening the preview URL are logged and answered with a short
            // toast, so they do not escape the click handler.
            holder.getPreviewUrl().setOnClickListener(((v) ->{
                try {
                 linkClickable.clickOnUrl(chatBotMessageModel.getUrl());
                } catch (Exception e) {
                    LogManager.e(MessagesViewSetters.class.getName(), "Failed to open link", e);
                    Toast.makeText(context, "Nepodarilo sa otvori\u0165 odkaz", Toast.LENGTH_SHORT).show();
                }
            }));
        } else {
            holder.enableChatbotTypeWrapper(false,false);
        }

    }

    /**
     * Turns a URL at the start of the message text into a link icon that opens the URL when
     * tapped. On first use the builder is built from message.getMessage() and stored in the
     * wrapper, so later calls edit the same text.
     */
    private void swapLinkToUrl(SpannableStringBuilderWrapper replyMessageToScreen, Message message, String url, MessageViewholder holder, Context context, LinkClickable linkClickable) {
        SpannableStringBuilder ssb;
        if (replyMessageToScreen.getSpannableStringBuilder() == null) {
            ssb = new SpannableStringBuilder();
            ssb.append(message.getMessage());
            replyMessageToScreen.setSpannableStringBuilder(ssb);
        }else {
            ssb = replyMessageToScreen.getSpannableStringBuilder();
        }
        String replaceSpace = "  "+url;
        // Replaces the first url.length() characters with two spaces plus the URL, so the text
        // must already start with the URL; for url "a.io" and text "a.io hi" the result is "  a.io
        // hi".
        ssb.replace(0,url.length(),replaceSpace);
        String replaceUrl = url;
        Drawable linkIcon = context.getResources().getDrawable(sk.evlenex.sellevia.pokecui.R.drawable.link_icon);
        linkIcon.setBounds(0, 0, linkIcon.getIntrinsicWidth(), linkIcon.getIntrinsicHeight());
        VerticalImageSpan imageSpan = new VerticalImageSpan(linkIcon);

        // For that four-character URL the icon span covers indices 0 to 4, and the clickable span
        // set below covers 0 to 5, one character further.
        ssb.setSpan(imageSpan, 0, replaceUrl.length()+1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                linkClickable.clickOnUrl(url);
            }
        };

        ssb.setSpan(clickableSpan, 0, replaceUrl.length() +2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // The custom movement method is what lets the TextView deliver taps to the ClickableSpan,
        // and it also reports URLSpan taps to linkClickable.
        holder.getmMessageView().setMovementMethod(CustomLinkMovementMethod.getInstance(context, linkClickable));
    }

}
