/*
 * Maps layout resource ids and view tags to binding classes for this module, so that the Android
 * data binding library can build a binding object for an inflated view. A static table turns each
 * known layout id into a small local code from 1 to 28. getDataBinder switches on that code,
 * checks the root view's tag against the expected "layout/<name>_0" string, and constructs the
 * matching binding class. getLayoutId runs the reverse path from tag to layout id, and
 * convertBrIdToString turns a numeric binding variable id into its name. collectDependencies hands
 * the library two further mappers, and every table is filled once in a static initializer and only
 * read by the methods here.
 */
package sk.evlenex.sellevia.homepage.module;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import sk.evlenex.sellevia.homepage.module.databinding.AdsBigItemBindingImpl;
import sk.evlenex.sellevia.homepage.module.databinding.BannerItemBindingImpl;
import sk.evlenex.sellevia.homepage.module.databinding.CampaignItemBindingImpl;
import sk.evlenex.sellevia.homepage.module.databinding.EmailItemBindingImpl;
import sk.evlenex.sellevia.homepage.module.databinding.FriendsItemBindingImpl;
import sk.evlenex.sellevia.homepage.module.databinding.HomePageFragmentBindingImpl;
import sk.evlenex.sellevia.homepage.module.databinding.HpErrorPlaceholderBindingImpl;
import sk.evlenex.sellevia.homepage.module.databinding.HpErrorTokenPlaceholderBindingImpl;
import sk.evlenex.sellevia.homepage.module.databinding.HpPlusTrialActivateBindingImpl;
import sk.evlenex.sellevia.homepage.module.databinding.ItemSingleMagazineBindingImpl;
import sk.evlenex.sellevia.homepage.module.databinding.ItemSingleRoomBindingImpl;
import sk.evlenex.sellevia.homepage.module.databinding.ItemSingleUserBindingImpl;
import sk.evlenex.sellevia.homepage.module.databinding.MagazinesItemBindingImpl;
import sk.evlenex.sellevia.homepage.module.databinding.MeetingItemBindingImpl;
import sk.evlenex.sellevia.homepage.module.databinding.ObkecItemBindingImpl;
import sk.evlenex.sellevia.homepage.module.databinding.PlusTrialItemBindingImpl;
import sk.evlenex.sellevia.homepage.module.databinding.SelleviaGroupItemBindingImpl;
import sk.evlenex.sellevia.homepage.module.databinding.SelleviaMagazineItemBindingImpl;
import sk.evlenex.sellevia.homepage.module.databinding.ProfileCompletionItemBindingImpl;
import sk.evlenex.sellevia.homepage.module.databinding.PromoItemBindingImpl;
import sk.evlenex.sellevia.homepage.module.databinding.RoomsItemBindingImpl;
import sk.evlenex.sellevia.homepage.module.databinding.UserAvatarBindingImpl;
import sk.evlenex.sellevia.homepage.module.databinding.UserMoreBindingImpl;
import sk.evlenex.sellevia.homepage.module.databinding.UsersItemBindingImpl;
import sk.evlenex.sellevia.homepage.module.databinding.VerifyPhoneItemBindingImpl;
import sk.evlenex.sellevia.homepage.module.databinding.VisitorAvatarBindingImpl;
import sk.evlenex.sellevia.homepage.module.databinding.VisitorsItemBindingImpl;
import sk.evlenex.sellevia.homepage.module.databinding.WelcomeItemBindingImpl;

/**
 * A null result from the lookups below means a layout id or tag is not one of this module's. It
 * does not signal an error, so callers can try the mappers returned by collectDependencies
 * instead.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, which leaves 0
   * to mean "not a layout of this module". Adding a layout takes four matching edits: the next
   * free number here, a put in the static block, a switch case in getDataBinder and a tag entry in
   * InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ADSBIGITEM = 1;

  private static final int LAYOUT_BANNERITEM = 2;

  private static final int LAYOUT_CAMPAIGNITEM = 3;

  private static final int LAYOUT_EMAILITEM = 4;

  private static final int LAYOUT_FRIENDSITEM = 5;

  private static final int LAYOUT_HOMEPAGEFRAGMENT = 6;

  private static final int LAYOUT_HPERRORPLACEHOLDER = 7;

  private static final int LAYOUT_HPERRORTOKENPLACEHOLDER = 8;

  private static final int LAYOUT_HPPLUSTRIALACTIVATE = 9;

  private static final int LAYOUT_ITEMSINGLEMAGAZINE = 10;

  private static final int LAYOUT_ITEMSINGLEROOM = 11;

  private static final int LAYOUT_ITEMSINGLEUSER = 12;

  private static final int LAYOUT_MAGAZINESITEM = 13;

  private static final int LAYOUT_MEETINGITEM = 14;

  private static final int LAYOUT_OBKECITEM = 15;

  private static final int LAYOUT_PLUSTRIALITEM = 16;

  /**
   * This constant and the next are paired with the group item and magazine item layouts only
   * through the static block and the switch, even though their spelling differs from the layout
   * names. Renaming one side means updating both places.
   */
  private static final int LAYOUT_POKECGROUPITEM = 17;

  private static final int LAYOUT_POKECMAGAZINEITEM = 18;

  private static final int LAYOUT_PROFILECOMPLETIONITEM = 19;

  private static final int LAYOUT_PROMOITEM = 20;

  private static final int LAYOUT_ROOMSITEM = 21;

  private static final int LAYOUT_USERAVATAR = 22;

  private static final int LAYOUT_USERMORE = 23;

  private static final int LAYOUT_USERSITEM = 24;

  private static final int LAYOUT_VERIFYPHONEITEM = 25;

  private static final int LAYOUT_VISITORAVATAR = 26;

  private static final int LAYOUT_VISITORSITEM = 27;

  private static final int LAYOUT_WELCOMEITEM = 28;

  /**
   * Keyed by R.layout ids and holding the local codes above. The initial capacity of 28 equals the
   * number of puts below, and the array still grows if more are added.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(28);

  static {
    // Each put links a resource id to its local code. For example, R.layout.ads_big_item maps to 1
    // and R.layout.welcome_item maps to 28. A duplicate key would silently overwrite the earlier
    // code.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ads_big_item, LAYOUT_ADSBIGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.banner_item, LAYOUT_BANNERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.campaign_item, LAYOUT_CAMPAIGNITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.email_item, LAYOUT_EMAILITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.friends_item, LAYOUT_FRIENDSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page_fragment, LAYOUT_HOMEPAGEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hp_error_placeholder, LAYOUT_HPERRORPLACEHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hp_error_token_placeholder, LAYOUT_HPERRORTOKENPLACEHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hp_plus_trial_activate, LAYOUT_HPPLUSTRIALACTIVATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_single_magazine, LAYOUT_ITEMSINGLEMAGAZINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_single_room, LAYOUT_ITEMSINGLEROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_single_user, LAYOUT_ITEMSINGLEUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.magazines_item, LAYOUT_MAGAZINESITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.meeting_item, LAYOUT_MEETINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.obkec_item, LAYOUT_OBKECITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.plus_trial_item, LAYOUT_PLUSTRIALITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sellevia_group_item, LAYOUT_POKECGROUPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sellevia_magazine_item, LAYOUT_POKECMAGAZINEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_completion_item, LAYOUT_PROFILECOMPLETIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.promo_item, LAYOUT_PROMOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rooms_item, LAYOUT_ROOMSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_avatar, LAYOUT_USERAVATAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_more, LAYOUT_USERMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.users_item, LAYOUT_USERSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.verify_phone_item, LAYOUT_VERIFYPHONEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.visitor_avatar, LAYOUT_VISITORAVATAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.visitors_item, LAYOUT_VISITORSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.welcome_item, LAYOUT_WELCOMEITEM);
  }

  /**
   * Builds the binding for a single root view in two checks: first the layout id must be known,
   * then the view's tag must name that same layout. Example: layoutId R.layout.banner_item looks
   * up code 2, selects case LAYOUT_BANNERITEM, and with tag "layout/banner_item_0" returns a new
   * BannerItemBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId, including 0, yields 0 here. That skips the whole block and reaches the
    // final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong to this module. Views of other
      // layouts are therefore never rejected for lacking a tag.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root view has no tag cannot be matched to any case, so the method
        // fails loudly rather than returning null.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ADSBIGITEM: {
          // The string literal is the receiver of equals, so a tag that is not a String simply
          // fails the match instead of throwing. The literal must be identical to the key for the
          // same layout in InnerLayoutIdLookup.
          if ("layout/ads_big_item_0".equals(tag)) {
            return new AdsBigItemBindingImpl(component, view);
          }
          // Reached when the layout id is known but the tag names a different layout or variant,
          // for example "layout/ads_big_item_1". The received tag is included in the message.
          throw new IllegalArgumentException("The tag for ads_big_item is invalid. Received: " + tag);
        }
        case  LAYOUT_BANNERITEM: {
          if ("layout/banner_item_0".equals(tag)) {
            return new BannerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for banner_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CAMPAIGNITEM: {
          if ("layout/campaign_item_0".equals(tag)) {
            return new CampaignItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for campaign_item is invalid. Received: " + tag);
        }
        case  LAYOUT_EMAILITEM: {
          if ("layout/email_item_0".equals(tag)) {
            return new EmailItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for email_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRIENDSITEM: {
          if ("layout/friends_item_0".equals(tag)) {
            return new FriendsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for friends_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEPAGEFRAGMENT: {
          if ("layout/home_page_fragment_0".equals(tag)) {
            return new HomePageFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_page_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_HPERRORPLACEHOLDER: {
          if ("layout/hp_error_placeholder_0".equals(tag)) {
            return new HpErrorPlaceholderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hp_error_placeholder is invalid. Received: " + tag);
        }
        case  LAYOUT_HPERRORTOKENPLACEHOLDER: {
          if ("layout/hp_error_token_placeholder_0".equals(tag)) {
            return new HpErrorTokenPlaceholderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hp_error_token_placeholder is invalid. Received: " + tag);
        }
        case  LAYOUT_HPPLUSTRIALACTIVATE: {
          if ("layout/hp_plus_trial_activate_0".equals(tag)) {
            return new HpPlusTrialActivateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hp_plus_trial_activate is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSINGLEMAGAZINE: {
          if ("layout/item_single_magazine_0".equals(tag)) {
            return new ItemSingleMagazineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_single_magazine is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSINGLEROOM: {
          if ("layout/item_single_room_0".equals(tag)) {
            return new ItemSingleRoomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_single_room is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSINGLEUSER: {
          if ("layout/item_single_user_0".equals(tag)) {
            return new ItemSingleUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_single_user is invalid. Received: " + tag);
        }
        case  LAYOUT_MAGAZINESITEM: {
          if ("layout/magazines_item_0".equals(tag)) {
            return new MagazinesItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for magazines_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MEETINGITEM: {
          if ("layout/meeting_item_0".equals(tag)) {
            return new MeetingItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for meeting_item is invalid. Received: " + tag);
        }
        case  LAYOUT_OBKECITEM: {
          if ("layout/obkec_item_0".equals(tag)) {
            return new ObkecItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for obkec_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PLUSTRIALITEM: {
          if ("layout/plus_trial_item_0".equals(tag)) {
            return new PlusTrialItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for plus_trial_item is invalid. Received: " + tag);
        }
        // The tag string and the binding class here follow the layout name, not the spelling of
        // the case constant.
        case  LAYOUT_POKECGROUPITEM: {
          if ("layout/sellevia_group_item_0".equals(tag)) {
            return new SelleviaGroupItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sellevia_group_item is invalid. Received: " + tag);
        }
        case  LAYOUT_POKECMAGAZINEITEM: {
          if ("layout/sellevia_magazine_item_0".equals(tag)) {
            return new SelleviaMagazineItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sellevia_magazine_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PROFILECOMPLETIONITEM: {
          if ("layout/profile_completion_item_0".equals(tag)) {
            return new ProfileCompletionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for profile_completion_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PROMOITEM: {
          if ("layout/promo_item_0".equals(tag)) {
            return new PromoItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for promo_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ROOMSITEM: {
          if ("layout/rooms_item_0".equals(tag)) {
            return new RoomsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rooms_item is invalid. Received: " + tag);
        }
        case  LAYOUT_USERAVATAR: {
          if ("layout/user_avatar_0".equals(tag)) {
            return new UserAvatarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_avatar is invalid. Received: " + tag);
        }
        case  LAYOUT_USERMORE: {
          if ("layout/user_more_0".equals(tag)) {
            return new UserMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_more is invalid. Received: " + tag);
        }
        case  LAYOUT_USERSITEM: {
          if ("layout/users_item_0".equals(tag)) {
            return new UsersItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for users_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VERIFYPHONEITEM: {
          if ("layout/verify_phone_item_0".equals(tag)) {
            return new VerifyPhoneItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for verify_phone_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VISITORAVATAR: {
          if ("layout/visitor_avatar_0".equals(tag)) {
            return new VisitorAvatarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for visitor_avatar is invalid. Received: " + tag);
        }
        case  LAYOUT_VISITORSITEM: {
          if ("layout/visitors_item_0".equals(tag)) {
            return new VisitorsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for visitors_item is invalid. Received: " + tag);
        }
        // This is the last case. Because the lookup only produces codes 1 to 28 and each code has
        // a case that returns or throws, a known layout never falls out of the switch.
        case  LAYOUT_WELCOMEITEM: {
          if ("layout/welcome_item_0".equals(tag)) {
            return new WelcomeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for welcome_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * Handles layouts whose binding spans several root views. Only the first view's tag is
   * inspected.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, which guarantees that views[0] below
    // exists.
    if(views == null || views.length == 0) {
      return null;
    }
    // This uses the same zero-means-unknown convention as the single-view method.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a known layout, the only effect is the exception on a missing tag. No layout of this
      // module has a case here, so a tagged first view still ends at the null return.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a view tag string to a layout resource id, with 0 meaning no match.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 directly, because HashMap.get would return null for it anyway, and 0
    // matches the unknown-id convention used elsewhere.
    if (tag == null) {
      return 0;
    }
    // The first access loads the InnerLayoutIdLookup class and runs its static block, so the table
    // is built lazily. Example: "layout/promo_item_0" gives R.layout.promo_item, while
    // "layout/promo_item_1" gives null and then 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check must come before unboxing, or a missing key would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id into its name using InnerBrLookup. An id outside 0 to 28 returns
   * null, since SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Example: localId 7 gives "hpViewModel", localId 0 gives "_all", and localId 29 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers the library should also consult, so that bindings and variables defined in
   * those modules can be resolved.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 fits the two entries exactly. A fresh list and fresh mapper instances are built
    // on every call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The base adapters mapper is added first and the core module's mapper second. Any caller that
    // walks the list in order sees them in that sequence.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new sk.evlenex.sellevia.android.core.DataBinderMapperImpl());
    return result;
  }

  /**
   * This nested holder keeps the variable-name table out of the outer class's static initializer.
   * The table is built only when convertBrIdToString first touches it.
   */
  private static class InnerBrLookup {
    /**
     * Holds 29 entries for ids 0 to 28. The ids must stay contiguous and match the numeric ids
     * that binding classes use for their variables, or names will be reported for the wrong
     * variable.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(29);

    static {
      // Id 0 is reserved for "_all" and is not a named variable. Every real variable starts at 1,
      // in alphabetical order of its name.
      sKeys.put(0, "_all");
      sKeys.put(1, "adapter");
      sKeys.put(2, "bannerViewModel");
      sKeys.put(3, "baseViewModel");
      sKeys.put(4, "currentUser");
      sKeys.put(5, "emailViewModel");
      sKeys.put(6, "friendsViewModel");
      sKeys.put(7, "hpViewModel");
      sKeys.put(8, "lastVotedUserId");
      sKeys.put(9, "magazine");
      sKeys.put(10, "magazinesAdapter");
      sKeys.put(11, "magazinesViewModel");
      sKeys.put(12, "meetingViewModel");
      sKeys.put(13, "selleviaGroupViewmodel");
      sKeys.put(14, "room");
      // Ids 14 to 17 show how the alphabetical ordering spaces closely related names: "room",
      // "roomViewModel", "roomsAdapter", "roomsViewModel".
      sKeys.put(15, "roomViewModel");
      sKeys.put(16, "roomsAdapter");
      sKeys.put(17, "roomsViewModel");
      sKeys.put(18, "shimmerAdapter");
      sKeys.put(19, "user");
      sKeys.put(20, "userItem");
      sKeys.put(21, "usersAdapter");
      sKeys.put(22, "usersViewModel");
      sKeys.put(23, "viewModel");
      sKeys.put(24, "visitorsAdapter");
      sKeys.put(25, "visitorsViewModel");
      sKeys.put(26, "voteCountExceeded");
      sKeys.put(27, "webClient");
      // Id 28 is the highest entry. Adding a variable means appending or renumbering here and
      // raising the capacity above.
      sKeys.put(28, "welcomeViewModel");
    }
  }

  /**
   * This holder is loaded only on the first getLayoutId call and maps each tag string back to its
   * R.layout id.
   */
  private static class InnerLayoutIdLookup {
    /**
     * This is the inverse of the tag checks in getDataBinder. Each key must equal, character for
     * character, the literal tested in the matching switch case, or getLayoutId and getDataBinder
     * will disagree about a layout.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(28);

    static {
      // Every key uses the "layout/<name>_0" form and has exactly one counterpart put in
      // INTERNAL_LAYOUT_ID_LOOKUP for the same resource id.
      sKeys.put("layout/ads_big_item_0", R.layout.ads_big_item);
      sKeys.put("layout/banner_item_0", R.layout.banner_item);
      sKeys.put("layout/campaign_item_0", R.layout.campaign_item);
      sKeys.put("layout/email_item_0", R.layout.email_item);
      sKeys.put("layout/friends_item_0", R.layout.friends_item);
      sKeys.put("layout/home_page_fragment_0", R.layout.home_page_fragment);
      sKeys.put("layout/hp_error_placeholder_0", R.layout.hp_error_placeholder);
      sKeys.put("layout/hp_error_token_placeholder_0", R.layout.hp_error_token_placeholder);
      sKeys.put("layout/hp_plus_trial_activate_0", R.layout.hp_plus_trial_activate);
      sKeys.put("layout/item_single_magazine_0", R.layout.item_single_magazine);
      sKeys.put("layout/item_single_room_0", R.layout.item_single_room);
      sKeys.put("layout/item_single_user_0", R.layout.item_single_user);
      sKeys.put("layout/magazines_item_0", R.layout.magazines_item);
      sKeys.put("layout/meeting_item_0", R.layout.meeting_item);
      sKeys.put("layout/obkec_item_0", R.layout.obkec_item);
      sKeys.put("layout/plus_trial_item_0", R.layout.plus_trial_item);
      sKeys.put("layout/sellevia_group_item_0", R.layout.sellevia_group_item);
      sKeys.put("layout/sellevia_magazine_item_0", R.layout.sellevia_magazine_item);
      sKeys.put("layout/profile_completion_item_0", R.layout.profile_completion_item);
      sKeys.put("layout/promo_item_0", R.layout.promo_item);
      sKeys.put("layout/rooms_item_0", R.layout.rooms_item);
      sKeys.put("layout/user_avatar_0", R.layout.user_avatar);
      sKeys.put("layout/user_more_0", R.layout.user_more);
      sKeys.put("layout/users_item_0", R.layout.users_item);
      sKeys.put("layout/verify_phone_item_0", R.layout.verify_phone_item);
      sKeys.put("layout/visitor_avatar_0", R.layout.visitor_avatar);
      sKeys.put("layout/visitors_item_0", R.layout.visitors_item);
      // This holds 28 entries, the same count as the layout codes. A layout present in one table
      // but not the other would resolve in one direction only.
      sKeys.put("layout/welcome_item_0", R.layout.welcome_item);
    }
  }
}
