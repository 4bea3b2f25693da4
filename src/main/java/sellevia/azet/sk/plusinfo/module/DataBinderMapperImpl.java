/*
 * Connects this module's one bound layout, coupon_code_layout, to its binding class for the
 * data-binding library. getDataBinder turns the platform layout id into a local number through
 * INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag and builds CouponCodeLayoutBindingImpl,
 * while getLayoutId maps that same tag back to the layout resource id. convertBrIdToString names
 * variable ids from its own small table, and collectDependencies returns the mappers of two
 * further modules.
 */
package sellevia.azet.sk.plusinfo.module;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import sellevia.azet.sk.plusinfo.module.databinding.CouponCodeLayoutBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because a lookup miss in INTERNAL_LAYOUT_ID_LOOKUP yields 0.
   */
  private static final int LAYOUT_COUPONCODELAYOUT = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.coupon_code_layout, LAYOUT_COUPONCODELAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // SparseIntArray.get returns 0 for an unknown key, so any layout other than coupon_code_layout
    // skips this block and gets null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_COUPONCODELAYOUT: {
          // A known layout whose root tag is anything but this exact string throws instead of
          // returning null.
          if ("layout/coupon_code_layout_0".equals(tag)) {
            return new CouponCodeLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for coupon_code_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Returning early here keeps views[0] below from failing on a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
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
    // SparseArray.get returns null for ids not put below, so only 0, 1 and 2 get names; for
    // example, 2 gives viewModel.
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

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "user");
      sKeys.put(2, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/coupon_code_layout_0", R.layout.coupon_code_layout);
    }
  }
}
