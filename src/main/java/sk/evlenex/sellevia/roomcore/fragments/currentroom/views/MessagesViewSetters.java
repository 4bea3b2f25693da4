/*
 * Binds one chat message to a MessageViewholder and builds the styled text it shows. URLs become a
 * link icon plus a clickable span, nick tags get rounded bold highlights, and messages that
 * mention or reply to the logged-in nick are bolded. handleMessage drives the steps in this order:
 * plain fields, URL rewriting, tag styling, background choice, then the final text. A
 * SpannableStringBuilderWrapper carries a single builder through these steps, and each step
 * creates that builder from the raw message text only if it is still null. Separate public helpers
 * fill a room's entry pop-up layout and a sex-alert text whose tail links to a help page.
 */
package sk.evlenex.sellevia.roomcore.fragments.currentroom.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.Patterns;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.android.material.snackbar.Snackbar;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import sk.evlenex.sellevia.roomcore.R;
import sk.evlenex.sellevia.roomcore.adapter.LinkClickable;
import sk.evlenex.sellevia.roomcore.adapter.NickTagPositionHolder;
import sk.evlenex.sellevia.roomcore.adapter.viewholder.MessageViewholder;
import sk.evlenex.sellevia.roomcore.fragments.currentroom.VerticalImageSpan;
import sk.evlenex.sellevia.roomcore.logs.LogManager;
import sk.evlenex.sellevia.roomcore.model.ChatUser;
import sk.evlenex.sellevia.roomcore.model.EntryPopUpAlertRoom;
import sk.evlenex.sellevia.roomcore.model.Message;
import sk.evlenex.sellevia.roomcore.model.SpannableStringBuilderWrapper;
import sk.evlenex.sellevia.roomcore.model.UrlWrapper;
import sk.evlenex.sellevia.roomcore.util.IconHelper;
import sk.evlenex.sellevia.roomcore.util.UtilMessageComparator;
import sk.evlenex.sellevia.roomcore.view.RoundedBackgroundSpan;

import static com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade;

public class MessagesViewSetters {
    /**
     * Drawable that Glide shows in the link-preview image view while the preview image loads.
     */
    private Drawable linkPlaceholder;

    public MessagesViewSetters(Drawable linkPlaceholder) {
        this.linkPlaceholder = linkPlaceholder;
    }

    /**
     * setUIText first puts the raw message text on the holder. That text is replaced only if a
     * later step created a spannable builder.
     */
    public void handleMessage(MessageViewholder holder, Message message, String loginNick, Context context, LinkClickable linkClickable) {
        setUIText(holder, message, context);
        holder.setVisibilityChatbotMessage(false);
        holder.enableChatbotTypeWrapper(false, false);

        SpannableStringBuilderWrapper spannableStringBuilderWrapper = new SpannableStringBuilderWrapper();
        // URLs are rewritten before tags are styled, so makeRoundedBackgroundTag searches for nick
        // tags in the text after the URL swap, not in the raw message.
        spannableStringBuilderWrapper = handleUrlInMessage(holder, message, spannableStringBuilderWrapper, context, linkClickable);

        holder.setOpacity(message.getOpacity());
        holder.setAvatarClickable(true, null);

        if (message.isTag()) {
            // superUser is passed as false, so a tag changes colour here only when its nick
            // matches loginNick.
            spannableStringBuilderWrapper = makeRoundedBackgroundTag(spannableStringBuilderWrapper, message, false, loginNick, context);
            holder.setSignedUserTagMessage(spannableStringBuilderWrapper.isSignedUser());
            if (spannableStringBuilderWrapper.isSignedUser()) {
                spannableStringBuilderWrapper = makeBoldMessage(spannableStringBuilderWrapper);
                holder.setColorMessageBackground(context.getResources().getDrawable(R.drawable.bg_tag_rect), context.getResources().getDrawable(R.drawable.bg_tag));
            } else {
                holder.setBackgroundNormal();
            }
        } else {
            holder.setBackgroundNormal();
        }

        // Runs after the tag branch, so a message sent by the logged-in user gets the reply-me
        // background even if that branch set the tag background.
        if (message.getSender() != null)
            if (loginNick.equals(message.getSender().getNick())) {
                holder.setColorMessageBackground(context.getResources().getDrawable(R.drawable.bg_tag_rect_reply_me), context.getResources().getDrawable(R.drawable.bg_reply_me));
            }

        // When the replied-to message was written by the logged-in user, the whole text is bolded.
        // If no earlier step made a builder, one is created from the raw message so the bold span
        // has text to cover.
        if (message.getReplyTo() != null && message.getReplyTo().getSender() != null)
            if (loginNick.equals(message.getReplyTo().getSender().getNick())) {
                if (spannableStringBuilderWrapper.getSpannableStringBuilder() == null)
                    spannableStringBuilderWrapper.setSpannableStringBuilder(new SpannableStringBuilder(message.getMessage()));
                spannableStringBuilderWrapper = makeBoldMessage(spannableStringBuilderWrapper);
            }


        // When a builder exists, messageWithoutTags stores its string. That string already holds
        // the "@nick" replacements and the two spaces inserted before each URL. Otherwise it
        // stores the raw message unchanged.
        if (spannableStringBuilderWrapper.getSpannableStringBuilder() != null) {
            SpannableStringBuilder spann = spannableStringBuilderWrapper.getSpannableStringBuilder();
            holder.setMessage(spann);
            message.setMessageWithoutTags(spann.toString());
        } else {
            message.setMessageWithoutTags(message.getMessage());
        }

        // Messages from super users also get Linkify.ALL and the custom movement method, so links
        // Linkify detects in the shown text become tappable.
        if (UtilMessageComparator.isSuperUser(message.getSender().getIdUser())) {
            holder.getmMessageView().setMovementMethod(CustomLinkMovementMethod.getInstance(context, linkClickable));
            Linkify.addLinks(holder.getmMessageView(), Linkify.ALL);
        }

    }


    /**
     * Rewrites every URL in the message into the shared builder and fills the preview card.
     * Returns the same wrapper it was given.
     */
    private SpannableStringBuilderWrapper handleUrlInMessage(MessageViewholder holder, Message message, SpannableStringBuilderWrapper spannableStringBuilderWrapper, Context context, LinkClickable linkClickable) {
        if (message.isUrl()) {
            // The preview-parse flag makes UtilMessageComparator.isUrl run at most once per
            // message object, before the URL wrapper list is read.
            if (!message.isPreviewParse()) {
                UtilMessageComparator.isUrl(message);
                message.setPreviewParse(true);
            }
            // The preview card starts hidden and is shown only if some wrapper asks for a preview.
            // Because of this, a recycled holder does not keep an old card.
            holder.enablePreviewUrl(false);
            // walk backwards so earlier positions stay valid after each replacement
            for (int i = message.getUrlWrapper().size() - 1; i >= 0; i--) {
                UrlWrapper src = message.getUrlWrapper().get(i);
                if(src.isPreview()){
                    // The loop runs from the last wrapper to the first, so when several wrappers
                    // want a preview, the lowest-index one fills the card last and its data stays
                    // on screen.
                    holder.enablePreviewUrl(src.isPreview());
                    fillPreviewUrl(holder, src, context, linkClickable);
                }
                swapLinkToUrl(spannableStringBuilderWrapper, message, src, holder, context, linkClickable);
            }

        } else {
            holder.enablePreviewUrl(false);
        }


        return spannableStringBuilderWrapper;
    }

    /**
     * Fills the preview card's text, image and click handler from a single URL wrapper.
     */
    private void fillPreviewUrl(MessageViewholder holder, UrlWrapper urlWrapper, Context context, LinkClickable linkClickable){
        // If either the domain or the title is missing, only the text placeholder is switched on.
        // The domain and title views are not set in that case.
        if(urlWrapper.getDomain() == null || urlWrapper.getTitle() == null){
            holder.enableUrlTextPlaceholder(true);
        }else{
            holder.enableUrlTextPlaceholder(false);
            holder.getPreviewUrlDomain().setText(urlWrapper.getDomain());
            holder.getPreviewUrlTitle().setText(urlWrapper.getTitle());
        }
        Glide.with(context).load(urlWrapper.getImage())
                .placeholder(linkPlaceholder)
                .transition(withCrossFade())
                .centerCrop()
                .into(holder.getPreviewPhotoUrl());

        // The click listener is replaced on every bind. A failure while opening the URL is logged
        // and reported to the user with a short toast instead of being thrown.
        holder.getPreviewUrl().setOnClickListener(v -> {
            try {
                linkClickable.clickOnUrl(urlWrapper.getUrl());
            }catch (Exception e){
                LogManager.e(MessagesViewSetters.class.getName(), "Failed to open link", e);
                Toast.makeText(context, "Nepodarilo sa otvoriť odkaz", Toast.LENGTH_SHORT).show();
            }

        });

    }

    /**
     * Replaces the characters from the wrapper's start to its end position with two spaces
     * followed by the URL. The first space carries the icon, and the second space plus the URL
     * carry the click span. Example: "see x.com now" with start 4, end 9 and URL "x.com" becomes
     * "see   x.com now". The icon covers index 4 to 5, and the clickable span covers 5 to 11.
     * Every later character moves right by two, which is why callers must go from the last URL to
     * the first.
     */
    private void swapLinkToUrl(SpannableStringBuilderWrapper spannableStringBuilderWrapper,
                               Message message,
                               UrlWrapper src,
                               MessageViewholder holder,
                               Context context,
                               LinkClickable linkClickable) {
        SpannableStringBuilder spannableStringBuilder;
        // The builder is created lazily from the raw message. Once a wrapper is rewritten, later
        // wrappers in the same pass reuse the builder.
        if (spannableStringBuilderWrapper.getSpannableStringBuilder() == null) {
            spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append(message.getMessage());
            spannableStringBuilderWrapper.setSpannableStringBuilder(spannableStringBuilder);
        } else {
            spannableStringBuilder = spannableStringBuilderWrapper.getSpannableStringBuilder();
        }
        // the leading spaces leave room for the link icon
        spannableStringBuilder.replace(src.getStartPosition(), src.getEndPosition(), "  " + src.getUrl());

        // The drawable comes from the pokecui module's resources, not this module's R.
        Drawable d = context.getResources().getDrawable(sk.evlenex.sellevia.pokecui.R.drawable.link_icon);

        // An image span sizes itself from the drawable's bounds. Without setBounds the icon would
        // have zero size and not appear.
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        VerticalImageSpan icon = new VerticalImageSpan(d);

        // Covers only the first inserted space, so the icon takes the place of that one character.
        spannableStringBuilder.setSpan(icon, src.getStartPosition(), src.getStartPosition() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                linkClickable.clickOnUrl(src.getUrl());
            }
        }, src.getStartPosition() + 1, src.getStartPosition() + src.getUrl().length() + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // A ClickableSpan receives taps only when the TextView has a link-aware movement method,
        // so this is set for every swapped URL.
        holder.getmMessageView().setMovementMethod(CustomLinkMovementMethod.getInstance(context, linkClickable));


    }



    /**
     * Fills the sender, raw text, username, id, avatar, info line and time on the holder.
     */
    private void  setUIText(MessageViewholder holder, Message message, Context context) {
        ChatUser chatUser = message.getSender();
        holder.setChatUser(chatUser);
        holder.setMessage(message.getMessage());
        holder.setUsername(message.getUsername(), context);
        holder.setUsernameClickListener(message.getSender());

        holder.setIdMessage(message.getId());

        // A null photo URL is turned into an empty string before it is passed to IconHelper.
        String profilePhotoUrl = chatUser.getProfilePhotoUrl();
        if (profilePhotoUrl == null) {
            profilePhotoUrl = "";
        }

        if (holder.getImageView() != null)
            IconHelper.setIconSex(profilePhotoUrl, holder.getImageView(), chatUser.getSex(), context);

        String sex = "";

        // A sex value of 1 gives "M"; any other value gives "Ž".
        if (chatUser.getSex() == 1)
            sex = "M";
        else
            sex = "Ž";


        String age = chatUser.getAge();
        // An age of "0", or an age the user has not made public, is shown as "-". Example: sex 1,
        // age "0", no city gives the info text "M / - / ".
        if(age != null && age.equals("0")){
            age = "-";
        }
        if(!chatUser.isPublicAge()){
            age = "-";
        }
        sex += " / " + age + " / ";

        // The city's license plate is appended only when a city is set. Otherwise the info text
        // ends with " / ".
        if (chatUser.getCity() != null) {
            sex += chatUser.getCity().getLicensePlate();
        }

        holder.setInfoText(sex);
        holder.setTimeText("" + message.getTime());
    }


    /**
     * Shows the sex-alert string in sexView, with its tail coloured and tappable. The string must
     * be at least 19 characters long, or the span start becomes negative and setSpan throws.
     */
    public void prepareSexTextView(Context context, TextView sexView, View baseView) {
        SpannableStringBuilder some = new SpannableStringBuilder();

        String linkText = context.getResources().getString(R.string.sex_alert_text);
        SpannableString spannableText = new SpannableString(linkText);
        // the last 19 characters of the text form the link
        spannableText.setSpan(
                new ForegroundColorSpan(context.getResources().getColor(R.color.mainColor)), linkText.length() - 19,
                linkText.length(), 0);
        some.append(spannableText);


        // The click span covers the same last 19 characters as the colour span. A tap opens a
        // fixed help-page address with ACTION_VIEW.
        some.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NotNull View widget) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://chat.example/napoveda/vseobecne-obchodne-podmienky"));

                // When no installed activity can handle the intent, a Snackbar on baseView tells
                // the user instead of startActivity failing.
                if (i.resolveActivity(context.getPackageManager()) == null) {
                    Snackbar.make(baseView, context.getString(R.string.need_viewer), Snackbar.LENGTH_LONG).show();
                } else {
                    context.startActivity(i);
                }
            }
        }, linkText.length() - 19, linkText.length(), 0);

        sexView.setText(some);
        sexView.setClickable(true);
        sexView.setLinksClickable(true);
        // LinkMovementMethod is what sends taps to the ClickableSpan; setting it also makes the
        // view clickable.
        sexView.setMovementMethod(LinkMovementMethod.getInstance());

    }


    /**
     * Fills the entry pop-up layout found in view. If the room has pop-up data, the icon, title,
     * subtitle, image and description come from that data, with the room's own icon and title as
     * fallbacks. Without pop-up data, only the room's title and icon are used. The rule rows are
     * set in both cases.
     */
    public void prepareEntryPopUpView(Context context, View view, EntryPopUpAlertRoom entryPopUpAlertRoom) {
        ImageView entryIcon = view.findViewById(R.id.entry_icon);
        TextView entryTitle = view.findViewById(R.id.entry_title);
        TextView entryTitleDescription = view.findViewById(R.id.entry_title_description);
        View descriptionBackground = view.findViewById(R.id.description_background);
        ImageView entryDescriptionImage = view.findViewById(R.id.entry_description_image);
        TextView entryDescriptionText = view.findViewById(R.id.entry_description_text);
        View dividerLine = view.findViewById(R.id.dividerLine);
        View rules = view.findViewById(R.id.rules);
        View readOnly = view.findViewById(R.id.readonly_rule);
        View slowMode = view.findViewById(R.id.slowmode_rule);
        View moderate = view.findViewById(R.id.moderate_rule);


        if(entryPopUpAlertRoom.getEntryPopup() != null){

            // Icon order: the pop-up icon URL if non-empty, else the room's original icon if
            // non-empty, else the icon is hidden.
            if(entryPopUpAlertRoom.getEntryPopup().getIconUrl() != null && !entryPopUpAlertRoom.getEntryPopup().getIconUrl().isEmpty()){
                entryIcon.setVisibility(View.VISIBLE);
                Glide.with(context).load(entryPopUpAlertRoom.getEntryPopup().getIconUrl()).transition(withCrossFade())
                        .centerCrop()
                        .into(entryIcon);
            }else{
                if(entryPopUpAlertRoom.getOriginalRoomIcon() != null && !entryPopUpAlertRoom.getOriginalRoomIcon().isEmpty()){
                    entryIcon.setVisibility(View.VISIBLE);
                    Glide.with(context).load(entryPopUpAlertRoom.getOriginalRoomIcon()).transition(withCrossFade())
                            .centerCrop()
                            .into(entryIcon);
                }else{
                    entryIcon.setVisibility(View.GONE);
                }
            }

            // A null or empty pop-up title falls back to the room's original title.
            if(entryPopUpAlertRoom.getEntryPopup().getTitle() == null ||entryPopUpAlertRoom.getEntryPopup().getTitle().isEmpty()){
                entryTitle.setText(entryPopUpAlertRoom.getOriginalRoomTitle());
            }else{
                entryTitle.setText(entryPopUpAlertRoom.getEntryPopup().getTitle());
            }

            entryTitleDescription.setText(entryPopUpAlertRoom.getEntryPopup().getSubtitle());

            if(entryPopUpAlertRoom.getEntryPopup().getImgUrl() != null && !entryPopUpAlertRoom.getEntryPopup().getImgUrl().isEmpty()){
                entryDescriptionImage.setVisibility(View.VISIBLE);
                // FitCenter runs before RoundedCorners, so the corners are rounded on the scaled
                // image. RoundedCorners takes a radius in pixels.
                Glide.with(context)
                        .load(entryPopUpAlertRoom.getEntryPopup().getImgUrl())
                        .transition(withCrossFade())
                        .transform(new FitCenter(), new RoundedCorners(6))
                        .into(entryDescriptionImage);
            }else{
                entryDescriptionImage.setVisibility(View.GONE);
            }

            if(entryPopUpAlertRoom.getEntryPopup().getDescription() != null && !entryPopUpAlertRoom.getEntryPopup().getDescription().isEmpty()){
                entryDescriptionText.setVisibility(View.VISIBLE);
                entryDescriptionText.setText(entryPopUpAlertRoom.getEntryPopup().getDescription());
            }else{
                entryDescriptionText.setVisibility(View.GONE);
            }

            // The description block is hidden only when both the description text and the image
            // are missing. In that case, the divider shows only if at least one room rule applies.
            // When the block is visible, the divider is hidden.
            if((entryPopUpAlertRoom.getEntryPopup().getDescription() == null || entryPopUpAlertRoom.getEntryPopup().getDescription().isEmpty())
                    && (entryPopUpAlertRoom.getEntryPopup().getImgUrl() == null || entryPopUpAlertRoom.getEntryPopup().getImgUrl().isEmpty())){
                descriptionBackground.setVisibility(View.GONE);
                if(entryPopUpAlertRoom.isReadOnly() || entryPopUpAlertRoom.isModerate() || entryPopUpAlertRoom.isSlowMode()){
                    dividerLine.setVisibility(View.VISIBLE);
                }else{
                    dividerLine.setVisibility(View.GONE);
                }
            }else{
                descriptionBackground.setVisibility(View.VISIBLE);
                dividerLine.setVisibility(View.GONE);
            }

        }

        // Without pop-up data, the room icon is loaded without changing the icon's visibility. The
        // divider follows existRules.
        if(entryPopUpAlertRoom.getEntryPopup() == null){
            descriptionBackground.setVisibility(View.GONE);
            entryTitle.setText(entryPopUpAlertRoom.getOriginalRoomTitle());
            Glide.with(context).load(entryPopUpAlertRoom.getOriginalRoomIcon()).transition(withCrossFade())
                    .centerCrop()
                    .into(entryIcon);
            if(existRules(entryPopUpAlertRoom)){
                dividerLine.setVisibility(View.VISIBLE);
            }else{
                dividerLine.setVisibility(View.GONE);
            }

        }


        // The rules container and each rule row are set whether or not pop-up data exists. Each
        // row is shown only when its own flag is true.
        if(existRules(entryPopUpAlertRoom)){
            rules.setVisibility(View.VISIBLE);
        }else{
            rules.setVisibility(View.GONE);
        }

        if(entryPopUpAlertRoom.isReadOnly()){
            readOnly.setVisibility(View.VISIBLE);
        }else{
            readOnly.setVisibility(View.GONE);
        }

        if(entryPopUpAlertRoom.isModerate()){
            moderate.setVisibility(View.VISIBLE);
        }else{
            moderate.setVisibility(View.GONE);
        }

        if(entryPopUpAlertRoom.isSlowMode()){
            slowMode.setVisibility(View.VISIBLE);
        }else{
            slowMode.setVisibility(View.GONE);
        }


    }

    /**
     * True when the room is read-only, moderated or in slow mode.
     */
    private boolean existRules(EntryPopUpAlertRoom entryPopUpAlertRoom){
       return entryPopUpAlertRoom.isReadOnly() || entryPopUpAlertRoom.isModerate() || entryPopUpAlertRoom.isSlowMode();
    }

    /**
     * Finds nick tags in the builder's current text, or in the raw message if no builder exists
     * yet. Each tag is replaced by "@" plus the nick and given a rounded background span and a
     * bold span of the same length. Tags are handled from last to first so earlier positions stay
     * valid after each replacement. Example: nick "Eva" at start 6 gets spans from 6 to 10.
     */
    public SpannableStringBuilderWrapper makeRoundedBackgroundTag(SpannableStringBuilderWrapper spannableStringBuilderWrapper, Message message, boolean superUser, String loginNick, Context context) {
        SpannableStringBuilder spannableStringBuilder = spannableStringBuilderWrapper.getSpannableStringBuilder();
        String text;
        if (spannableStringBuilder == null) {
            spannableStringBuilder = new SpannableStringBuilder();
            text = message.getMessage();
            spannableStringBuilderWrapper.setSpannableStringBuilder(spannableStringBuilder);
            spannableStringBuilder.append(text);
        } else {
            text = spannableStringBuilder.toString();
        }

        List<NickTagPositionHolder> all = UtilMessageComparator.findAllNickTags(text);
        for (int i = all.size() - 1; i >= 0; i--) {
            NickTagPositionHolder current = all.get(i);
            final String nick = current.getNick();
            final int start = current.getStart();
            final int end = current.getEnd();

            spannableStringBuilder.replace(start, end, "@" + nick);
            StyleSpan b = new StyleSpan(android.graphics.Typeface.BOLD);
            RoundedBackgroundSpan nickSpan = new RoundedBackgroundSpan();
            nickSpan.setContext(context);
            // Super-user tags always get the white colour pair. Otherwise colours are set only
            // when the nick matches loginNick, ignoring case and surrounding whitespace. Any other
            // tag keeps the span's default colours.
            if (superUser) {
                nickSpan.setColors(sk.evlenex.sellevia.pokecui.R.color.white, sk.evlenex.sellevia.pokecui.R.color.white_opacity_80);
            } else {
                String checkedName = nick.trim().toLowerCase();
                String userName = loginNick.trim().toLowerCase();

                if (checkedName.equals(userName)) {
                    nickSpan.setColors(R.color.colorTextForMention, R.color.colorForMentionSignedUserTag);
                    // The signed-user flag stays set on the wrapper once any tag matches, and it
                    // makes the whole text bold below.
                    spannableStringBuilderWrapper.setSignedUser(true);
                }
            }
            spannableStringBuilder.setSpan(nickSpan, start, start + ("@" + nick).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(b, start, start + ("@" + nick).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (spannableStringBuilderWrapper.isSignedUser()) {
            StyleSpan b = new StyleSpan(android.graphics.Typeface.BOLD);
            spannableStringBuilder.setSpan(b, 0, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        spannableStringBuilderWrapper.setSpannableStringBuilder(spannableStringBuilder);
        return spannableStringBuilderWrapper;
    }

    /**
     * Bolds the whole current text. Callers hand it a builder that holds the message text.
     */
    public SpannableStringBuilderWrapper makeBoldMessage(SpannableStringBuilderWrapper spannableStringBuilderWrapper) {
        // A null builder is replaced with an empty one. The bold span then covers 0 to 0, and
        // nothing appears bold.
        if (spannableStringBuilderWrapper.getSpannableStringBuilder() == null) {
            spannableStringBuilderWrapper.setSpannableStringBuilder(new SpannableStringBuilder());
        }
        SpannableStringBuilder spannableStringBuilder = spannableStringBuilderWrapper.getSpannableStringBuilder();
        StyleSpan b = new StyleSpan(android.graphics.Typeface.BOLD);
        // The span ends at the current length and is exclusive at both ends, so text added later
        // is not bolded by it.
        spannableStringBuilder.setSpan(b, 0, spannableStringBuilder.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableStringBuilderWrapper;
    }

    /**
     * Swaps an attached URLSpan for a ClickableSpan with the same range and flags, so a tap goes
     * to linkClickable. The span must already be attached to strBuilder, or its start and end read
     * as -1.
     */
    public void makeLinkClickable(SpannableStringBuilder strBuilder, final URLSpan span, Context context, LinkClickable linkClickable) {
        // Start, end and flags are read before removeSpan, because a removed span has no position
        // left to read.
        int start = strBuilder.getSpanStart(span);
        int end = strBuilder.getSpanEnd(span);
        int flags = strBuilder.getSpanFlags(span);
        ClickableSpan clickable = new ClickableSpan() {
            public void onClick(View view) {
                linkClickable.clickOnUrl(span.getURL());
            }
        };
        strBuilder.setSpan(clickable, start, end, flags);
        strBuilder.removeSpan(span);
    }


    /**
     * Splits the input on whitespace and keeps each whole word in which Patterns.WEB_URL finds a
     * match anywhere. Punctuation attached to the word is kept: "see x.com, ok" gives ["x.com,"].
     * An empty leading token from leading whitespace never matches.
     */
    public List<String> extractUrls(String input) {
        List<String> result = new ArrayList<String>();
        String[] words = input.split("\\s+");
        Pattern pattern = Patterns.WEB_URL;

        for (String word : words) {
            if (pattern.matcher(word).find()) {
                result.add(word);
            }
        }
        return result;
    }


}
