/*
 * Binds the rp_current layout to typed final fields: a RelativeLayout root holding a toolbar, a
 * list, a text input, image buttons, buttons and several containers. The inflate methods build the
 * tree and hand its root to bind. Bind looks up 23 required children by id in a fixed order, then
 * builds the object or throws naming the first id that was missing. None of the children is the
 * root itself, so the root is reachable only through getRoot.
 */
package sk.sellevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.evlenex.sellevia.view.EditTextForcedAction;
import sk.evlenex.sellevia.view.ListViewExtended;
import sk.sellevia.R;

/**
 * Instances come only from bind because the constructor is private. Every field is final and
 * assigned once, so the object never changes after construction.
 */
public final class RpCurrentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView abHeaderIcon;

  @NonNull
  public final ImageView abHeaderProfile;

  @NonNull
  public final TextView abProfileInfo;

  @NonNull
  public final TextView abProfileTitle;

  /**
   * Typed as plain View, so bind accepts a view of any class under this id.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final LinearLayout bottomRow;

  /**
   * Bound from the platform id android.R.id.empty rather than an id of this app.
   */
  @NonNull
  public final TextView empty;

  @NonNull
  public final RelativeLayout headerWraper;

  @NonNull
  public final ProgressBar progressChat;

  @NonNull
  public final LinearLayout rpArchivBar;

  @NonNull
  public final ImageButton rpAttachPhoto;

  @NonNull
  public final ImageView rpCurrentBack;

  @NonNull
  public final Button rpDelArchive;

  @NonNull
  public final TextView rpLettersCounter;

  /**
   * A class from the sk.evlenex.sellevia.view package. The layout element under rp_list must be
   * that class or a subclass, or bind fails with a cast error.
   */
  @NonNull
  public final ListViewExtended rpList;

  /**
   * Also from that view package; a plain EditText under rp_new_text would fail the cast in bind.
   */
  @NonNull
  public final EditTextForcedAction rpNewText;

  @NonNull
  public final ImageButton rpSend;

  @NonNull
  public final ImageButton rpSmileButton;

  @NonNull
  public final Button rpWriteNew;

  @NonNull
  public final LinearLayout rpWritePanel;

  @NonNull
  public final LinearLayout smilesSpace;

  /**
   * The androidx appcompat Toolbar, not android.widget.Toolbar; the layout element must match this
   * class for bind to succeed.
   */
  @NonNull
  public final Toolbar toolbarRpCurrent;

  @NonNull
  public final ImageView userStatusIcon;

  /**
   * Takes the root plus the 23 children in field order, and bind is its only caller, so every
   * argument has already been checked for null.
   */
  private RpCurrentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView abHeaderIcon,
      @NonNull ImageView abHeaderProfile, @NonNull TextView abProfileInfo,
      @NonNull TextView abProfileTitle, @NonNull View bottomDivider,
      @NonNull LinearLayout bottomRow, @NonNull TextView empty,
      @NonNull RelativeLayout headerWraper, @NonNull ProgressBar progressChat,
      @NonNull LinearLayout rpArchivBar, @NonNull ImageButton rpAttachPhoto,
      @NonNull ImageView rpCurrentBack, @NonNull Button rpDelArchive,
      @NonNull TextView rpLettersCounter, @NonNull ListViewExtended rpList,
      @NonNull EditTextForcedAction rpNewText, @NonNull ImageButton rpSend,
      @NonNull ImageButton rpSmileButton, @NonNull Button rpWriteNew,
      @NonNull LinearLayout rpWritePanel, @NonNull LinearLayout smilesSpace,
      @NonNull Toolbar toolbarRpCurrent, @NonNull ImageView userStatusIcon) {
    this.rootView = rootView;
    this.abHeaderIcon = abHeaderIcon;
    this.abHeaderProfile = abHeaderProfile;
    this.abProfileInfo = abProfileInfo;
    this.abProfileTitle = abProfileTitle;
    this.bottomDivider = bottomDivider;
    this.bottomRow = bottomRow;
    this.empty = empty;
    this.headerWraper = headerWraper;
    this.progressChat = progressChat;
    this.rpArchivBar = rpArchivBar;
    this.rpAttachPhoto = rpAttachPhoto;
    this.rpCurrentBack = rpCurrentBack;
    this.rpDelArchive = rpDelArchive;
    this.rpLettersCounter = rpLettersCounter;
    this.rpList = rpList;
    this.rpNewText = rpNewText;
    this.rpSend = rpSend;
    this.rpSmileButton = rpSmileButton;
    this.rpWriteNew = rpWriteNew;
    this.rpWritePanel = rpWritePanel;
    this.smilesSpace = smilesSpace;
    this.toolbarRpCurrent = toolbarRpCurrent;
    this.userStatusIcon = userStatusIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RpCurrentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout parameters from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RpCurrentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout parameters from parent while still
    // returning the inflated root. Attaching, if asked for, happens in the next step.
    View root = inflater.inflate(R.layout.rp_current, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RpCurrentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break leaves id set to the view that was missing. For
    // example, if bottom_row and rp_send are both absent, the loop stops at bottom_row and only
    // that id is reported.
    missingId: {
      id = R.id.ab_header_icon;
      ImageView abHeaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (abHeaderIcon == null) {
        break missingId;
      }

      id = R.id.ab_header_profile;
      ImageView abHeaderProfile = ViewBindings.findChildViewById(rootView, id);
      if (abHeaderProfile == null) {
        break missingId;
      }

      id = R.id.ab_profile_info;
      TextView abProfileInfo = ViewBindings.findChildViewById(rootView, id);
      if (abProfileInfo == null) {
        break missingId;
      }

      id = R.id.ab_profile_title;
      TextView abProfileTitle = ViewBindings.findChildViewById(rootView, id);
      if (abProfileTitle == null) {
        break missingId;
      }

      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.bottom_row;
      LinearLayout bottomRow = ViewBindings.findChildViewById(rootView, id);
      if (bottomRow == null) {
        break missingId;
      }

      // android.R.id.empty belongs to the platform package, so if it is missing the message names
      // it under android rather than under this app.
      id = android.R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.header_wraper;
      RelativeLayout headerWraper = ViewBindings.findChildViewById(rootView, id);
      if (headerWraper == null) {
        break missingId;
      }

      id = R.id.progress_chat;
      ProgressBar progressChat = ViewBindings.findChildViewById(rootView, id);
      if (progressChat == null) {
        break missingId;
      }

      id = R.id.rp_archiv_bar;
      LinearLayout rpArchivBar = ViewBindings.findChildViewById(rootView, id);
      if (rpArchivBar == null) {
        break missingId;
      }

      id = R.id.rp_attach_photo;
      ImageButton rpAttachPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rpAttachPhoto == null) {
        break missingId;
      }

      id = R.id.rp_current_back;
      ImageView rpCurrentBack = ViewBindings.findChildViewById(rootView, id);
      if (rpCurrentBack == null) {
        break missingId;
      }

      id = R.id.rp_del_archive;
      Button rpDelArchive = ViewBindings.findChildViewById(rootView, id);
      if (rpDelArchive == null) {
        break missingId;
      }

      id = R.id.rp_letters_counter;
      TextView rpLettersCounter = ViewBindings.findChildViewById(rootView, id);
      if (rpLettersCounter == null) {
        break missingId;
      }

      id = R.id.rp_list;
      // The generic lookup casts at this assignment. A view under rp_list that is not a
      // ListViewExtended therefore throws ClassCastException here instead of breaking out of the
      // block.
      ListViewExtended rpList = ViewBindings.findChildViewById(rootView, id);
      if (rpList == null) {
        break missingId;
      }

      id = R.id.rp_new_text;
      EditTextForcedAction rpNewText = ViewBindings.findChildViewById(rootView, id);
      if (rpNewText == null) {
        break missingId;
      }

      id = R.id.rp_send;
      ImageButton rpSend = ViewBindings.findChildViewById(rootView, id);
      if (rpSend == null) {
        break missingId;
      }

      id = R.id.rp_smile_button;
      ImageButton rpSmileButton = ViewBindings.findChildViewById(rootView, id);
      if (rpSmileButton == null) {
        break missingId;
      }

      id = R.id.rp_write_new;
      Button rpWriteNew = ViewBindings.findChildViewById(rootView, id);
      if (rpWriteNew == null) {
        break missingId;
      }

      id = R.id.rp_write_panel;
      LinearLayout rpWritePanel = ViewBindings.findChildViewById(rootView, id);
      if (rpWritePanel == null) {
        break missingId;
      }

      id = R.id.smiles_space;
      LinearLayout smilesSpace = ViewBindings.findChildViewById(rootView, id);
      if (smilesSpace == null) {
        break missingId;
      }

      id = R.id.toolbar_rp_current;
      Toolbar toolbarRpCurrent = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRpCurrent == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means none of the 23 lookups returned null.
      id = R.id.user_status_icon;
      ImageView userStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (userStatusIcon == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters. Swapping two of the same type,
      // such as the ImageView ones, would still compile but bind the wrong views to the fields.
      return new RpCurrentBinding((RelativeLayout) rootView, abHeaderIcon, abHeaderProfile,
          abProfileInfo, abProfileTitle, bottomDivider, bottomRow, empty, headerWraper,
          progressChat, rpArchivBar, rpAttachPhoto, rpCurrentBack, rpDelArchive, rpLettersCounter,
          rpList, rpNewText, rpSend, rpSmileButton, rpWriteNew, rpWritePanel, smilesSpace,
          toolbarRpCurrent, userStatusIcon);
    }
    // The name comes from the id stored just before the failed lookup, so only that one view is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Bind never returns null; a missing view always ends it with this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
