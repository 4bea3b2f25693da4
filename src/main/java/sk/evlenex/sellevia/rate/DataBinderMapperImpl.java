/*
 * Tells the data-binding runtime which binding class to create for this module's three layouts. A
 * layout resource id is first turned into a local code through INTERNAL_LAYOUT_ID_LOOKUP. The root
 * view's tag must then equal the expected "layout/..._0" string before the matching Impl is built.
 * Unknown layouts return null, and collectDependencies lists the other mappers the runtime can
 * consult for them. getLayoutId and convertBrIdToString answer the reverse lookups from the two
 * inner tables.
 */
package sk.evlenex.sellevia.rate;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import sk.evlenex.sellevia.rate.databinding.RateDialogBindingImpl;
import sk.evlenex.sellevia.rate.databinding.RateMessageBindingImpl;
import sk.evlenex.sellevia.rate.databinding.RateSuccessBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 has to
   * mean "not this module's layout".
   */
  private static final int LAYOUT_RATEDIALOG = 1;

  private static final int LAYOUT_RATEMESSAGE = 2;

  private static final int LAYOUT_RATESUCCESS = 3;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rate_dialog, LAYOUT_RATEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rate_message, LAYOUT_RATEMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rate_success, LAYOUT_RATESUCCESS);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.rate_message gives 2, while any foreign layout id gives 0 and skips
    // straight to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag on the root view identifies which layout variant was inflated; without it no
      // binding can be chosen, so this throws.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_RATEDIALOG: {
          // Only the exact tag string is accepted; any other tag on a known layout throws rather
          // than binding the wrong class.
          if ("layout/rate_dialog_0".equals(tag)) {
            return new RateDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rate_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_RATEMESSAGE: {
          if ("layout/rate_message_0".equals(tag)) {
            return new RateMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rate_message is invalid. Received: " + tag);
        }
        case  LAYOUT_RATESUCCESS: {
          if ("layout/rate_success_0".equals(tag)) {
            return new RateSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rate_success is invalid. Received: " + tag);
        }
      }
    }
    // A null result lets the runtime try the mappers from collectDependencies.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Handles a layout that inflates to several root views. For this module's layouts it never
    // builds a binding: at most it throws when the first view has no tag, and otherwise it returns
    // null.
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
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new sk.evlenex.sellevia.android.core.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds four id-to-name pairs, sized exactly for them and filled once when the class is loaded.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "actions");
      sKeys.put(2, "user");
      sKeys.put(3, "viewmodel");
    }
  }

  /**
   * Keys are the same tag strings that getDataBinder checks, so the two tables must change
   * together.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/rate_dialog_0", R.layout.rate_dialog);
      sKeys.put("layout/rate_message_0", R.layout.rate_message);
      sKeys.put("layout/rate_success_0", R.layout.rate_success);
    }
  }
}
