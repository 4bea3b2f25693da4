/*
 * Resolves layouts, tags and binding ids for this module within the data binding library's chain
 * of mappers. Both getDataBinder methods consult a layout table that is empty, so they return null
 * for every layout id and leave binding creation to the mappers listed by collectDependencies.
 * getLayoutId answers from a second table that is also empty. convertBrIdToString turns the ids
 * declared in BR back into their names.
 */
package sk.sellevia;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Empty and never filled here, and SparseIntArray.get returns 0 for an absent key, which is why
   * the callers test for a value above 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // With the empty table this test is false for any layoutId, so the tag check is skipped and
    // null is returned.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, which would otherwise throw.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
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
    // A null tag maps to 0, the same value as a tag missing from the table, so callers cannot tell
    // the two cases apart.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxes the stored Integer only when one is found, so while InnerLayoutIdLookup is empty
    // getLayoutId returns 0 for any string.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an unknown key, so 41 yields viewModel while 48 or -1
    // yields null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Builds nine new mapper instances on every call, and the capacity of 9 matches the number of
    // add calls below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new sellevia.azet.sk.plusinfo.module.DataBinderMapperImpl());
    result.add(new sk.evlenex.sellevia.android.core.DataBinderMapperImpl());
    result.add(new sk.evlenex.sellevia.blocking.presentation.DataBinderMapperImpl());
    result.add(new sk.evlenex.sellevia.homepage.module.DataBinderMapperImpl());
    result.add(new sk.evlenex.sellevia.rate.DataBinderMapperImpl());
    result.add(new sk.evlenex.sellevia.registration.DataBinderMapperImpl());
    result.add(new sk.evlenex.sellevia.report.DataBinderMapperImpl());
    result.add(new sk.evlenex.sellevia.roomcore.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keeping the table in a nested class means its static block runs on first access to sKeys, not
   * when DataBinderMapperImpl itself loads.
   */
  private static class InnerBrLookup {
    /**
     * Sized for the 48 entries put below, keys 0 to 47, one for each BR constant of the same name.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(48);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "actions");
      sKeys.put(2, "adapter");
      sKeys.put(3, "aslPhotoUrl");
      sKeys.put(4, "aslSex");
      sKeys.put(5, "aslSubtitle");
      sKeys.put(6, "aslTitle");
      sKeys.put(7, "bannerViewModel");
      sKeys.put(8, "baseViewModel");
      sKeys.put(9, "cancelAction");
      sKeys.put(10, "choiceListener");
      sKeys.put(11, "choicesList");
      sKeys.put(12, "clickHandler");
      sKeys.put(13, "currentUser");
      sKeys.put(14, "description");
      sKeys.put(15, "emailViewModel");
      sKeys.put(16, "friendsViewModel");
      sKeys.put(17, "hpViewModel");
      sKeys.put(18, "itemInfoMessage");
      sKeys.put(19, "itemMessage");
      sKeys.put(20, "itemTitle");
      sKeys.put(21, "lastVotedUserId");
      sKeys.put(22, "magazine");
      sKeys.put(23, "magazinesAdapter");
      sKeys.put(24, "magazinesViewModel");
      sKeys.put(25, "meetingViewModel");
      sKeys.put(26, "selleviaGroupViewmodel");
      sKeys.put(27, "retryAction");
      sKeys.put(28, "room");
      sKeys.put(29, "roomViewModel");
      sKeys.put(30, "roomsAdapter");
      sKeys.put(31, "roomsViewModel");
      sKeys.put(32, "shimmerAdapter");
      sKeys.put(33, "subtitleText");
      sKeys.put(34, "titleText");
      sKeys.put(35, "tryAgainAction");
      sKeys.put(36, "user");
      sKeys.put(37, "userData");
      sKeys.put(38, "userItem");
      sKeys.put(39, "usersAdapter");
      sKeys.put(40, "usersViewModel");
      sKeys.put(41, "viewModel");
      sKeys.put(42, "viewmodel");
      sKeys.put(43, "visitorsAdapter");
      sKeys.put(44, "visitorsViewModel");
      sKeys.put(45, "voteCountExceeded");
      sKeys.put(46, "webClient");
      sKeys.put(47, "welcomeViewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Capacity 0 and no entries, so getLayoutId finds nothing in it.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
