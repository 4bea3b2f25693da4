/*
 * Implements the album row binding with a bitmask of dirty flags. Each setter ORs in its own bit
 * and requests a rebind. executeBindings then takes and clears the mask under a lock, and pushes
 * only the affected values to the views. The photo depends on both the URL and the sex value, and
 * the title and subtitle each depend on one string. No observable fields are tracked, so changes
 * only arrive through the setters or setVariable.
 */
package sk.evlenex.sellevia.report.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import sk.evlenex.sellevia.report.BR;
import sk.evlenex.sellevia.report.R;

public class AlbumItemLayoutBindingImpl extends AlbumItemLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids of views that have no binding expressions to their slots (4 to 7) in the bindings
     * array. Slots 0 to 3, the root and the three bound views, are found by mapBindings through
     * their binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.photoWrapperBackground, 4);
        sViewsWithIds.put(R.id.photoWrapper, 5);
        sViewsWithIds.put(R.id.barrier3, 6);
        sViewsWithIds.put(R.id.top_divider, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public AlbumItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight is the slot count and must exceed the largest index used, which is 7 for the top
        // divider.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private AlbumItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order is fixed by the mapping. Slot 1 is the photo, slot 2 the title and slot 3
        // the subtitle, so title and subtitle are not in parameter order.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tags only served to locate views during mapping. Clearing them leaves each view's
        // tag free for other use.
        this.mboundView0.setTag(null);
        this.photo.setTag(null);
        this.subtitle.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first binding pass fills all views even if no setter is
        // ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is flag 4. That flag is part of every mask in executeBindings (0x1c, 0x12
                // and 0x11), so a full invalidation reruns all three bindings.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The result tells the caller whether the id belongs to this layout. Unknown ids return
        // false and leave the state alone. A value of the wrong type throws ClassCastException at
        // the cast.
        boolean variableSet = true;
            if (BR.aslTitle == variableId) {
                setAslTitle((String) variable);
            }
            else if (BR.aslSubtitle == variableId) {
                setAslSubtitle((String) variable);
            }
            else if (BR.aslSex == variableId) {
                setAslSex((Integer) variable);
            }
            else if (BR.aslPhotoUrl == variableId) {
                setAslPhotoUrl((String) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setAslTitle(@Nullable String AslTitle) {
        this.mAslTitle = AslTitle;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.aslTitle);
        super.requestRebind();
    }
    @Override
    public void setAslSubtitle(@Nullable String AslSubtitle) {
        this.mAslSubtitle = AslSubtitle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.aslSubtitle);
        super.requestRebind();
    }
    @Override
    public void setAslSex(@Nullable Integer AslSex) {
        this.mAslSex = AslSex;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.aslSex);
        super.requestRebind();
    }
    @Override
    public void setAslPhotoUrl(@Nullable String AslPhotoUrl) {
        this.mAslPhotoUrl = AslPhotoUrl;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.aslPhotoUrl);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and resets the mask under the lock. A setter that runs during this pass sets a
        // new bit for the next pass instead of having its change cleared.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String aslTitle = mAslTitle;
        java.lang.String aslSubtitle = mAslSubtitle;
        java.lang.Integer aslSex = mAslSex;
        java.lang.String aslPhotoUrl = mAslPhotoUrl;

        // 0x1c covers sex (0x4), photo URL (0x8) and full invalidation (0x10), so changing either
        // value reloads the photo with both current values.
        if ((dirtyFlags & 0x1cL) != 0) {
            // safeUnbox turns a null sex into 0 before the call.
            sk.evlenex.sellevia.report.util.ViewExtensionsKt.loadPhotoUrl(this.photo, aslPhotoUrl, androidx.databinding.ViewDataBinding.safeUnbox(aslSex));
        }
        if ((dirtyFlags & 0x12L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, aslSubtitle);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, aslTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): aslTitle
        flag 1 (0x2L): aslSubtitle
        flag 2 (0x4L): aslSex
        flag 3 (0x8L): aslPhotoUrl
        flag 4 (0x10L): null
    flag mapping end*/
}
