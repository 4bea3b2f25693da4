/*
 * Holds the views of one chat message row and exposes setters that fill them. The constructor
 * looks up each view by id and keeps the callbacks for tagging, nick clicks, the user card and
 * closing the keyboard; a lookup that finds no view yields null, which is why many setters check
 * for null first. Taps on the avatar, username or message go through onClick, whose path depends
 * on avatarClickable and avatarLink; setUsernameClickListener and disableUsernameClickListener
 * replace the username's listener. setChatUser has to run before setUsername or an avatar tap,
 * since both read chatUser.
 */
package sk.evlenex.sellevia.roomcore.adapter.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import sk.evlenex.sellevia.roomcore.R;
import sk.evlenex.sellevia.roomcore.adapter.LinkClickable;
import sk.evlenex.sellevia.roomcore.adapter.Tagable;
import sk.evlenex.sellevia.roomcore.adapter.UserClickable;
import sk.evlenex.sellevia.roomcore.fragments.currentroom.CloseKeyboard;
import sk.evlenex.sellevia.roomcore.fragments.user.SettableUserCardFragment;
import sk.evlenex.sellevia.roomcore.model.ChatBotMessageWrapper;
import sk.evlenex.sellevia.roomcore.model.ChatUser;
import sk.evlenex.sellevia.roomcore.model.UserFull;
import sk.evlenex.sellevia.roomcore.util.ColorUtil;
import sk.evlenex.sellevia.roomcore.view.RoundedBackgroundSpan;

public class MessageViewholder extends RecyclerView.ViewHolder implements  View.OnClickListener {
    private String debugTag = MessageViewholder.class.getName();
    private TextView mUsernameView;
    private TextView mMessageView;
    private ImageView imageView;
    /**
     * Set through setChatUser; read by onClick to build the user card and by setUsername for the
     * group check.
     */
    private ChatUser chatUser;
    private TextView infoStatus;
    private TextView timeStatus;
    private LinearLayout contentWrapper;
    private ConstraintLayout messageWrapper;
    private View bgTag;
    private View bgTagRect;
    private View previewUrl;
    private ImageView previewPhotoUrl;
    private TextView previewUrlTitle;
    private TextView previewUrlDomain;
    private View previewUrlPlaceholder;
    private Group groupUrlText;
    private String idMessage;
    private TextView replyTo;
    /**
     * Receives the shown nick when the username is tapped through onClick.
     */
    private Tagable tagable;
    /**
     * Receives a UserFull built from chatUser when the avatar is tapped.
     */
    private SettableUserCardFragment settableUserCardFragment;
    private boolean chatBotMessage = false;
    /**
     * When false, onClick does nothing at all.
     */
    private boolean avatarClickable = true;
    /**
     * An empty link sends taps to the user card and tagging path; a non-empty one sends them to
     * linkClickable instead.
     */
    private String avatarLink = "";
    private LinkClickable linkClickable;
    private TextView chatBotActionLabel;
    private ConstraintLayout chatActionButton;
    private UserClickable userClickable;
    private MaterialCardView bannerWrapper;
    private ImageView bannerImage;
    private View itemLoaderHolder;

    private CloseKeyboard closeKeyboard;

    public MessageViewholder(View itemView, Tagable tagable, UserClickable userClickable, SettableUserCardFragment settableUserCardFragment, CloseKeyboard closeKeyboard) {
        super(itemView);
        mUsernameView = (TextView) itemView.findViewById(R.id.username);
        mMessageView = (TextView) itemView.findViewById(R.id.message);
        imageView = (ImageView) itemView.findViewById(R.id.iconUser);
        infoStatus = (TextView) itemView.findViewById(R.id.infoStatus);
        timeStatus = (TextView) itemView.findViewById(R.id.time);
        contentWrapper = itemView.findViewById(R.id.ContentWrapper);
        messageWrapper = itemView.findViewById(R.id.messageWrapper);
        bgTag = itemView.findViewById(R.id.bgTag);
        bgTagRect = itemView.findViewById(R.id.bgTagRect);
        previewUrl = itemView.findViewById(R.id.url_preview);
        previewPhotoUrl = itemView.findViewById(R.id.url_photo);
        previewUrlTitle = itemView.findViewById(R.id.url_title);
        previewUrlDomain = itemView.findViewById(R.id.url_domain);
        previewUrlPlaceholder = itemView.findViewById(R.id.url_text_placeholder);
        groupUrlText = itemView.findViewById(R.id.groupUrlText);
        replyTo = itemView.findViewById(R.id.replyTo);
        chatBotActionLabel = itemView.findViewById(R.id.chatBotActionLabal);
        chatActionButton = itemView.findViewById(R.id.chatActionButton);
        bannerWrapper = itemView.findViewById(R.id.chatbot_image_card);
        bannerImage = itemView.findViewById(R.id.chatbot_banner_image);
        this.tagable = tagable;
        this.userClickable = userClickable;
        this.settableUserCardFragment = settableUserCardFragment;

        // Listeners are attached only when all three views exist; contentWrapper does not get this
        // listener in the constructor.
        if(this.imageView != null && this.mUsernameView != null && this.mMessageView != null) {
            this.imageView.setOnClickListener(this);
            this.mUsernameView.setOnClickListener(this);
            this.mMessageView.setOnClickListener(this);
        }
        itemLoaderHolder = itemView.findViewById(R.id.item_loader_holder);

        this.closeKeyboard = closeKeyboard;
    }


    @Override
    public void onClick(View view) {

        // Card and tag handling runs only when taps are enabled and no avatar link is set; the
        // link branch below needs a non-empty link, so at most one of the two runs per tap.
        if(avatarClickable && avatarLink.isEmpty()) {

            if (view == imageView) {
                // A null chatUser, or any error from the card callback, is caught and logged here.
                try {
                    UserFull userFull = new UserFull();
                    userFull.setSex(this.chatUser.getSex());
                    userFull.setNick(this.chatUser.getNick());
                    userFull.setPhoto(this.chatUser.getProfilePhotoUrl());
                    userFull.setIdUser(this.chatUser.getIdUser());
                    userFull.setSkin(chatUser.getSkin());
                    this.settableUserCardFragment.setUserCard(userFull);
                } catch (Exception e) {
                    Log.e(debugTag, "error user full", e);
                }
            }

            // The keyboard is closed on every tap in this branch, whichever view was hit, before
            // any tagging.
            closeKeyboard.closeKeyboard();

            // Tagging passes the nick text currently shown; a highlighted nick gives its plain
            // characters through toString.
            if (view == mUsernameView || view == contentWrapper) {
                try {
                    tagable.addTagToTextMessage(mUsernameView.getText().toString());
                } catch (Exception e) {
                    Log.e(debugTag, "error add tag to text", e);
                }
            }

        }

        // A null linkClickable makes a tap with a link set do nothing.
        if(avatarClickable && !avatarLink.isEmpty() && linkClickable != null)
            linkClickable.clickOnUrl(avatarLink);

    }

    /**
     * Unlike setSignedUserTagMessage, there is no null check, so the layout must contain both
     * bgTag and bgTagRect; bgTag takes tag_background and bgTagRect the message background.
     */
    public void setColorMessageBackground(Drawable background, Drawable tag_background) {
        bgTagRect.setVisibility(View.VISIBLE);
        bgTag.setVisibility(View.VISIBLE);
        bgTag.setBackground(tag_background);
        bgTagRect.setBackground(background);
    }

    public void setSignedUserTagMessage(boolean enabled) {
        if(bgTagRect != null && bgTag != null) {
            if(enabled){
                bgTagRect.setVisibility(View.VISIBLE);
                bgTag.setVisibility(View.VISIBLE);
            } else {
                bgTagRect.setVisibility(View.GONE);
                bgTag.setVisibility(View.GONE);
            }
        }
    }

    /**
     * chatUser must be set first, as getGroups is read without a null check; a user whose groups
     * contain 14 gets the highlighted nick.
     */
    public void setUsername(String username, Context context) {
        if(mUsernameView == null) {
            return;
        }

        if(this.chatUser.getGroups().contains(14)){
            createHighLightNick(username, context);
        } else {
            mUsernameView.setText(username);
        }
    }

    private void createHighLightNick(String nick, Context context) {
        // A null or empty nick leaves the view's previous text in place, which on a recycled row
        // is the last bound nick.
        if(nick != null && nick.length() > 0) {
            SpannableString spannableString = new SpannableString(nick);
            RoundedBackgroundSpan roundedBackgroundSpan = new RoundedBackgroundSpan();
            roundedBackgroundSpan.setContext(context);
            roundedBackgroundSpan.setColors(sk.evlenex.sellevia.pokecui.R.color.white, sk.evlenex.sellevia.roomcore.R.color.highligth_nick);
            // The span covers the whole nick; EXCLUSIVE_EXCLUSIVE keeps it from spreading onto
            // text inserted at either end.
            spannableString.setSpan(roundedBackgroundSpan, 0, nick.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            this.mUsernameView.setText(spannableString);
        }
    }

    /**
     * Replaces the constructor's listener, so username taps go to userClickable with this user
     * instead of onClick's tagging path.
     */
    public void setUsernameClickListener(ChatUser chatUser) {
         if(mUsernameView == null) { return;}
        mUsernameView.setOnClickListener(v -> {
            userClickable.onUserNickClicked(chatUser);
        });
    }

    public void disableUsernameClickListener() {
        if(mUsernameView == null) {return;}
        // An empty listener rather than null keeps the view clickable, but taps do nothing and no
        // longer reach onClick.
        mUsernameView.setOnClickListener(v -> {});
    }

    public void setMessage(String message) {
        if(mMessageView == null) {
            return;
        }
        mMessageView.setText(message);
    }

    public void setMessage(SpannableStringBuilder message) {
        if(mMessageView == null) {
            return;
        }
        mMessageView.setText(message);
    }

    public void setInfoText(String info){
        if(infoStatus == null) {
            return;
        }
        infoStatus.setText(info);
    }

    public void setTimeText(String time) {
        if(timeStatus == null ) {
            return;
        }
        // An 8-character time loses its last 3 characters, e.g. "12:34:56" becomes "12:34"; other
        // lengths are shown as given, and a null time throws.
        if(time.length() == 8) {
            this.timeStatus.setText(time.substring(0, time.length() - 3));
        } else {
            this.timeStatus.setText(time);
        }
    }

    public TextView getmMessageView() {
        return mMessageView;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public TextView getmUsernameView() {
        return mUsernameView;
    }

    public View getPreviewUrl() {
        return previewUrl;
    }

    public ImageView getPreviewPhotoUrl() {
        return previewPhotoUrl;
    }

    public TextView getPreviewUrlTitle() {
        return previewUrlTitle;
    }

    public TextView getPreviewUrlDomain() {
        return previewUrlDomain;
    }

    public View getItemLoaderHolder() { return itemLoaderHolder;}

    /**
     * Resets the colour that setChatActionButton may have put on messageWrapper for a chatbot
     * message.
     */
    public void setBackgroundNormal() {
        if(messageWrapper != null) {
            messageWrapper.setBackgroundColor(Color.WHITE);
        }
    }

    public void setChatUser(ChatUser chatUser) {
        this.chatUser = chatUser;
    }

    public void setIdMessage(String idMessage) {
        this.idMessage = idMessage;
    }

    /**
     * Does nothing when the layout has no preview view.
     */
    public void enablePreviewUrl(boolean enable) {
        if(enable && previewUrl != null) {
            previewUrl.setVisibility(View.VISIBLE);
        } else if(previewUrl != null){
            previewUrl.setVisibility(View.GONE);
        }
    }

    /**
     * The placeholder and the title/domain group are shown alternately, never both.
     */
    public void enableUrlTextPlaceholder(boolean enable) {
        if(enable) {
            this.groupUrlText.setVisibility(View.GONE);
            this.previewUrlPlaceholder.setVisibility(View.VISIBLE);
        } else {
            if(groupUrlText != null)
                this.groupUrlText.setVisibility(View.VISIBLE);
            this.previewUrlPlaceholder.setVisibility(View.GONE);
        }
    }

    public TextView getReplyTo() {
        return replyTo;
    }

    /**
     * Swaps the TextView that getReplyTo returns and that enableChatbotTypeWrapper hides; the view
     * inside the layout is not changed.
     */
    public void setReplyTo(TextView replyTo) {
        this.replyTo = replyTo;
    }

    //region Chatbot

    public void setVisibilityChatbotMessage(boolean visible){
        // A chatbot row shows the action button and hides the time, and chatBotMessage records the
        // choice for isChatBotMessage; timeStatus is used without a null check, so the layout must
        // have it.
        if(visible) {
            if(chatActionButton != null)
                this.chatActionButton.setVisibility(View.VISIBLE);
            timeStatus.setVisibility(View.GONE);
            chatBotMessage = true;
        } else {
            chatBotMessage = false;
            if(chatActionButton != null)
                this.chatActionButton.setVisibility(View.GONE);
            timeStatus.setVisibility(View.VISIBLE);
        }
    }

    public void setChatActionButton(ChatBotMessageWrapper chatBotMessageWrapper, LinkClickable linkClickable){
        // A button is drawn only for a non-empty button text; otherwise it is hidden and the
        // message colours are left as they were. Each colour comes from a wrapper string through
        // ColorUtil.
        if(chatBotMessageWrapper.getButtonText() != null && !chatBotMessageWrapper.getButtonText().isEmpty()) {
            chatActionButton.setVisibility(View.VISIBLE);

            //Message:
            mMessageView.setTextColor(ColorUtil.getColorFromString(chatBotMessageWrapper.getMessageTextColor()));
            messageWrapper.setBackgroundColor(ColorUtil.getColorFromString(chatBotMessageWrapper.getBackgroundColor()));

            //Button:
            chatBotActionLabel.setText(chatBotMessageWrapper.getButtonText());
            chatBotActionLabel.setTextColor(ColorUtil.getColorFromString(chatBotMessageWrapper.getButtonTextColor()));
            chatBotActionLabel.setBackgroundColor(ColorUtil.getColorFromString(chatBotMessageWrapper.getButtonBackgroundColor()));

            // mutate() gives this button its own drawable state, so the stroke and fill set here
            // do not spread to other views sharing that background; the background must be a
            // GradientDrawable or the cast throws.
            GradientDrawable shape =  (GradientDrawable) chatActionButton.getBackground().mutate();
            // Stroke width is 1 pixel.
            shape.setStroke(1, ColorUtil.getColorFromString(chatBotMessageWrapper.getButtonBorderColor()));
            shape.setColor(ColorUtil.getColorFromString(chatBotMessageWrapper.getButtonBackgroundColor()));

            // Taps open the button URL through the linkClickable passed here, not the one stored
            // by setAvatarClickable.
            chatActionButton.setOnClickListener(view -> linkClickable.clickOnUrl(chatBotMessageWrapper.getButtonUrl()));
        }  else {
            chatActionButton.setVisibility(View.GONE);
        }
    }

    public boolean isChatBotMessage(){
        return chatBotMessage;
    }

    public void setAvatarClickable(boolean clickable, LinkClickable linkClickable) {
        // The linkClickable stored here is used only by onClick to open avatarLink.
        this.avatarClickable = clickable;
        this.linkClickable = linkClickable;
    }

    public void enableChatbotTypeWrapper(boolean renderBanner, boolean isNormalUrl) {
        // renderBanner takes priority over isNormalUrl: the banner shows alone, else a normal URL
        // shows only the preview, else the text content shows; replyTo is hidden in the first two
        // cases and left as it was in the third.
        if(renderBanner) {
            bannerWrapper.setVisibility(View.VISIBLE);
            contentWrapper.setVisibility(View.GONE);
            previewUrl.setVisibility(View.GONE);
            replyTo.setVisibility(View.GONE);
        } else if(isNormalUrl) {
            bannerWrapper.setVisibility(View.GONE);
            contentWrapper.setVisibility(View.GONE);
            previewUrl.setVisibility(View.VISIBLE);
            replyTo.setVisibility(View.GONE);
        } else {
            bannerWrapper.setVisibility(View.GONE);
            contentWrapper.setVisibility(View.VISIBLE);
            previewUrl.setVisibility(View.GONE);
        }
    }

    public ImageView getBannerView() { return bannerImage;}
    //endregion

    public void setOpacity(float v) {
        // Applies to the whole message wrapper; alpha runs from 0 for invisible to 1 for opaque.
        messageWrapper.setAlpha(v);
    }
}
