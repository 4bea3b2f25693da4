/*
 * Resolves this module's data-binding variable ids to names from a fixed table of 48 entries, ids
 * 0 to 47 with no gaps. The table sits in a nested holder class filled by a static block, and
 * convertBrIdToString is its only reader. Both getDataBinder overloads and getLayoutId give the
 * same empty answer for any input.
 */
package sk.evlenex.sellevia.registration;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The registration module has no data-binding layouts of its own: every layout is left to the
 * mappers returned by collectDependencies. Only its BR names are resolved here.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Returns null for any view and layout id, whatever the component.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    return null;
  }

  /**
   * The multi-root form also returns null, so no layout with several root views is bound here
   * either.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  /**
   * Returns 0 for any tag, null included, so this class maps no tag to a layout id.
   */
  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids outside 0–47 return null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 fits the two mappers added; the base adapters mapper comes first, then the core
    // module's.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new sk.evlenex.sellevia.android.core.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class: its table is built when it is first used, which is the first convertBrIdToString
   * call, not when the outer mapper loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(48);

    static {
      // Id 0 is "_all", the data-binding name for a change of every property at once.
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
}
