/*
 * Resolves this module's six data-binding layouts: given a layout resource id and an inflated
 * view, it checks the view's root tag and builds the matching generated binding class. A static
 * SparseIntArray turns R.layout ids into small local indexes for the switch. Two nested holder
 * classes give the reverse tag-to-layout table and a local property-id-to-name table. Layouts and
 * ids not found here yield null or 0, and collectDependencies names the other mappers that can
 * answer instead.
 */
package sk.evlenex.sellevia.blocking.presentation;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import sk.evlenex.sellevia.blocking.presentation.databinding.BlockedUsersBindingImpl;
import sk.evlenex.sellevia.blocking.presentation.databinding.BlockedUsersErrorPlaceholderBindingImpl;
import sk.evlenex.sellevia.blocking.presentation.databinding.BlockedUsersListItemBindingImpl;
import sk.evlenex.sellevia.blocking.presentation.databinding.BlockedUsersPlaceholderWithTextBindingImpl;
import sk.evlenex.sellevia.blocking.presentation.databinding.SearchBlockUserFragmentBindingImpl;
import sk.evlenex.sellevia.blocking.presentation.databinding.SearchUsersPlaceholderBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indexes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
   * mean the layout is not from this module.
   */
  private static final int LAYOUT_BLOCKEDUSERS = 1;

  private static final int LAYOUT_BLOCKEDUSERSERRORPLACEHOLDER = 2;

  private static final int LAYOUT_BLOCKEDUSERSLISTITEM = 3;

  private static final int LAYOUT_BLOCKEDUSERSPLACEHOLDERWITHTEXT = 4;

  private static final int LAYOUT_SEARCHBLOCKUSERFRAGMENT = 5;

  private static final int LAYOUT_SEARCHUSERSPLACEHOLDER = 6;

  /**
   * Sized for the six layouts and filled once, in the static block below, when the class is
   * loaded.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(sk.evlenex.sellevia.blocking.presentation.R.layout.blocked_users, LAYOUT_BLOCKEDUSERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sk.evlenex.sellevia.blocking.presentation.R.layout.blocked_users_error_placeholder, LAYOUT_BLOCKEDUSERSERRORPLACEHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sk.evlenex.sellevia.blocking.presentation.R.layout.blocked_users_list_item, LAYOUT_BLOCKEDUSERSLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sk.evlenex.sellevia.blocking.presentation.R.layout.blocked_users_placeholder_with_text, LAYOUT_BLOCKEDUSERSPLACEHOLDERWITHTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sk.evlenex.sellevia.blocking.presentation.R.layout.search_block_user_fragment, LAYOUT_SEARCHBLOCKUSERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sk.evlenex.sellevia.blocking.presentation.R.layout.search_users_placeholder, LAYOUT_SEARCHUSERSPLACEHOLDER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.blocked_users maps to 1 and reaches the LAYOUT_BLOCKEDUSERS case. Any
    // foreign layout id gives 0, skips the block and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root tag is what confirms the view came from the expected layout file; a missing tag
      // throws instead of falling back to null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_BLOCKEDUSERS: {
          // A tag that differs from the expected string throws rather than building a binding over
          // the wrong view hierarchy; the same pattern repeats in each case below.
          if ("layout/blocked_users_0".equals(tag)) {
            return new BlockedUsersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for blocked_users is invalid. Received: " + tag);
        }
        case  LAYOUT_BLOCKEDUSERSERRORPLACEHOLDER: {
          if ("layout/blocked_users_error_placeholder_0".equals(tag)) {
            return new BlockedUsersErrorPlaceholderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for blocked_users_error_placeholder is invalid. Received: " + tag);
        }
        case  LAYOUT_BLOCKEDUSERSLISTITEM: {
          if ("layout/blocked_users_list_item_0".equals(tag)) {
            return new BlockedUsersListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for blocked_users_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_BLOCKEDUSERSPLACEHOLDERWITHTEXT: {
          if ("layout/blocked_users_placeholder_with_text_0".equals(tag)) {
            return new BlockedUsersPlaceholderWithTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for blocked_users_placeholder_with_text is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHBLOCKUSERFRAGMENT: {
          if ("layout/search_block_user_fragment_0".equals(tag)) {
            return new SearchBlockUserFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_block_user_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHUSERSPLACEHOLDER: {
          if ("layout/search_users_placeholder_0".equals(tag)) {
            return new SearchUsersPlaceholderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_users_placeholder is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only the first view's tag is checked. No case here builds a binding from several roots, so
    // every path that does not throw returns null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Reverse of the tag check: a tag such as "layout/blocked_users_0" gives
    // R.layout.blocked_users, while a null or unknown tag gives 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Reads the ten-entry local table below; an id with no entry returns null, as SparseArray.get
    // does for absent keys.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Lists the androidx base adapters mapper and the core module's mapper so layouts and ids from
    // those libraries are resolved there. The capacity of 2 matches the two entries.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new sk.evlenex.sellevia.android.core.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested static class is initialized only on first access, so this table is built only when a
   * property id is first converted to a name.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(10);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "clickHandler");
      sKeys.put(2, "description");
      sKeys.put(3, "subtitleText");
      sKeys.put(4, "titleText");
      sKeys.put(5, "tryAgainAction");
      sKeys.put(6, "user");
      sKeys.put(7, "userData");
      sKeys.put(8, "usersAdapter");
      sKeys.put(9, "viewModel");
    }
  }

  /**
   * Keys are the same tag strings tested in getDataBinder, each paired with its R.layout id. The
   * two lookups agree only while both are edited together.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/blocked_users_0", sk.evlenex.sellevia.blocking.presentation.R.layout.blocked_users);
      sKeys.put("layout/blocked_users_error_placeholder_0", sk.evlenex.sellevia.blocking.presentation.R.layout.blocked_users_error_placeholder);
      sKeys.put("layout/blocked_users_list_item_0", sk.evlenex.sellevia.blocking.presentation.R.layout.blocked_users_list_item);
      sKeys.put("layout/blocked_users_placeholder_with_text_0", sk.evlenex.sellevia.blocking.presentation.R.layout.blocked_users_placeholder_with_text);
      sKeys.put("layout/search_block_user_fragment_0", sk.evlenex.sellevia.blocking.presentation.R.layout.search_block_user_fragment);
      sKeys.put("layout/search_users_placeholder_0", sk.evlenex.sellevia.blocking.presentation.R.layout.search_users_placeholder);
    }
  }
}
