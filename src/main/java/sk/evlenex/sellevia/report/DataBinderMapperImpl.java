/*
 * Maps this module's data-binding layouts to their binding classes. getDataBinder first turns a
 * layout resource id into a small private code through INTERNAL_LAYOUT_ID_LOOKUP. It then checks
 * that the root view's tag is the expected "layout/<name>_0" string and only then builds the
 * matching BindingImpl. getLayoutId goes the other way, from a tag to a resource id, and
 * convertBrIdToString turns a variable id into its name. collectDependencies names the
 * base-adapters and core mappers, so layouts this mapper does not own can be resolved by them.
 */
package sk.evlenex.sellevia.report;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import sk.evlenex.sellevia.report.databinding.AlbumItemLayoutBindingImpl;
import sk.evlenex.sellevia.report.databinding.ChoicesViewBindingImpl;
import sk.evlenex.sellevia.report.databinding.ConfirmDialogBindingImpl;
import sk.evlenex.sellevia.report.databinding.MessageItemLayoutBindingImpl;
import sk.evlenex.sellevia.report.databinding.ProfileItemLayoutBindingImpl;
import sk.evlenex.sellevia.report.databinding.ReportErrorPlaceholderBindingImpl;
import sk.evlenex.sellevia.report.databinding.ReportFragmentBindingImpl;
import sk.evlenex.sellevia.report.databinding.ReportInfoBindingImpl;
import sk.evlenex.sellevia.report.databinding.TitleViewBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means the layout
   * does not belong to this module.
   */
  private static final int LAYOUT_ALBUMITEMLAYOUT = 1;

  private static final int LAYOUT_CHOICESVIEW = 2;

  private static final int LAYOUT_CONFIRMDIALOG = 3;

  private static final int LAYOUT_MESSAGEITEMLAYOUT = 4;

  private static final int LAYOUT_PROFILEITEMLAYOUT = 5;

  private static final int LAYOUT_REPORTERRORPLACEHOLDER = 6;

  private static final int LAYOUT_REPORTFRAGMENT = 7;

  private static final int LAYOUT_REPORTINFO = 8;

  private static final int LAYOUT_TITLEVIEW = 9;

  /**
   * Capacity 9 only presizes the array for the nine entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.album_item_layout, LAYOUT_ALBUMITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.choices_view, LAYOUT_CHOICESVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.confirm_dialog, LAYOUT_CONFIRMDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_item_layout, LAYOUT_MESSAGEITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_item_layout, LAYOUT_PROFILEITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.report_error_placeholder, LAYOUT_REPORTERRORPLACEHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.report_fragment, LAYOUT_REPORTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.report_info, LAYOUT_REPORTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.title_view, LAYOUT_TITLEVIEW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.confirm_dialog gives 3 (LAYOUT_CONFIRMDIALOG), while a layout id from
    // another module gives 0 and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag identifies which layout the view was inflated from; without a tag no match is
      // possible, so this throws instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ALBUMITEMLAYOUT: {
          // Only the _0 tag is accepted; equals is called on the literal, so a null-safe,
          // non-String tag simply fails the comparison.
          if ("layout/album_item_layout_0".equals(tag)) {
            return new AlbumItemLayoutBindingImpl(component, view);
          }
          // A tag naming a different layout means the view and the requested id disagree, so this
          // throws IllegalArgumentException and quotes the tag received.
          throw new IllegalArgumentException("The tag for album_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CHOICESVIEW: {
          if ("layout/choices_view_0".equals(tag)) {
            return new ChoicesViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for choices_view is invalid. Received: " + tag);
        }
        case  LAYOUT_CONFIRMDIALOG: {
          if ("layout/confirm_dialog_0".equals(tag)) {
            return new ConfirmDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for confirm_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_MESSAGEITEMLAYOUT: {
          if ("layout/message_item_layout_0".equals(tag)) {
            return new MessageItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for message_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PROFILEITEMLAYOUT: {
          if ("layout/profile_item_layout_0".equals(tag)) {
            return new ProfileItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for profile_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_REPORTERRORPLACEHOLDER: {
          if ("layout/report_error_placeholder_0".equals(tag)) {
            return new ReportErrorPlaceholderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for report_error_placeholder is invalid. Received: " + tag);
        }
        case  LAYOUT_REPORTFRAGMENT: {
          if ("layout/report_fragment_0".equals(tag)) {
            return new ReportFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for report_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_REPORTINFO: {
          if ("layout/report_info_0".equals(tag)) {
            return new ReportInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for report_info is invalid. Received: " + tag);
        }
        case  LAYOUT_TITLEVIEW: {
          if ("layout/title_view_0".equals(tag)) {
            return new TitleViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for title_view is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for a layout id absent from the lookup, because every registered code above
    // either returns a binding or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Multi-root variant: a null or empty array yields null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so for a registered layout whose first view carries a tag this
      // still returns null; only views[0]'s tag is examined, and a missing tag throws.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same value as an unknown tag, meaning no layout.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/report_info_0" yields R.layout.report_info, but "layout/report_info_1" is
    // not a key and yields 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get answers null for an absent key, so an id outside 0 to 14 returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two dependency mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new sk.evlenex.sellevia.android.core.DataBinderMapperImpl());
    return result;
  }

  /**
   * Id-to-name table of 15 entries, ids 0 to 14; as a nested class it is initialised only on the
   * first convertBrIdToString call.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(15);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "adapter");
      sKeys.put(2, "aslPhotoUrl");
      sKeys.put(3, "aslSex");
      sKeys.put(4, "aslSubtitle");
      sKeys.put(5, "aslTitle");
      sKeys.put(6, "cancelAction");
      sKeys.put(7, "choiceListener");
      sKeys.put(8, "choicesList");
      sKeys.put(9, "itemInfoMessage");
      sKeys.put(10, "itemMessage");
      sKeys.put(11, "itemTitle");
      sKeys.put(12, "retryAction");
      sKeys.put(13, "user");
      sKeys.put(14, "viewModel");
    }
  }

  /**
   * Tag-to-layout table, initialised on the first getLayoutId call with a non-null tag; its keys
   * are the same tag strings that getDataBinder accepts.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/album_item_layout_0", R.layout.album_item_layout);
      sKeys.put("layout/choices_view_0", R.layout.choices_view);
      sKeys.put("layout/confirm_dialog_0", R.layout.confirm_dialog);
      sKeys.put("layout/message_item_layout_0", R.layout.message_item_layout);
      sKeys.put("layout/profile_item_layout_0", R.layout.profile_item_layout);
      sKeys.put("layout/report_error_placeholder_0", R.layout.report_error_placeholder);
      sKeys.put("layout/report_fragment_0", R.layout.report_fragment);
      sKeys.put("layout/report_info_0", R.layout.report_info);
      sKeys.put("layout/title_view_0", R.layout.title_view);
    }
  }
}
