/*
 * Pushes four variables into the profile row. Title and subtitle text go to two TextViews, while
 * the photo URL and the sex value together feed loadPhotoUrl on the photo ImageView. Each setter
 * stores its value, ORs its own bit into mDirtyFlags under the lock, fires a property change and
 * requests a rebind. executeBindings swaps the flags out under the lock and uses masks, so a view
 * is touched only when one of its inputs or the full-rebind bit is set.
 */
package sk.evlenex.sellevia.report.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import sk.evlenex.sellevia.report.BR;

public class ProfileItemLayoutBindingImpl extends ProfileItemLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(sk.evlenex.sellevia.report.R.id.photoWrapperBackground, 4);
        sViewsWithIds.put(sk.evlenex.sellevia.report.R.id.photoWrapper, 5);
        sViewsWithIds.put(sk.evlenex.sellevia.report.R.id.barrier3, 6);
        // Views with no binding expression are found by id and take slots 4 to 7. The bound views
        // use slots 0 (root LinearLayout), 1 (photo), 2 (title) and 3 (subtitle).
        sViewsWithIds.put(sk.evlenex.sellevia.report.R.id.top_divider, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    // 0x1: title, 0x2: subtitle, 0x4: sex, 0x8: photo url, 0x10: full rebind requested
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ProfileItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ProfileItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match the superclass constructor: barrier3 from slot 6, photo 1,
        // photoWrapper 5, photoWrapperBackground 4, subtitle 3, title 2, topDivider 7.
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
        this.mboundView0.setTag(null);
        this.photo.setTag(null);
        this.subtitle.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Runs last, after every field is set, so the first scheduled pass sees 0x10 and fills
        // every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x10 instead of ORing, replacing the all-ones starting value with only
                // the full-rebind bit. Every mask in executeBindings includes that bit.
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
        boolean variableSet = true;
        if (BR.aslTitle == variableId) {
            setAslTitle((java.lang.String) variable);
        }
        else if (BR.aslSubtitle == variableId) {
            setAslSubtitle((java.lang.String) variable);
        }
        else if (BR.aslSex == variableId) {
            // A non-Integer sex value throws ClassCastException at this cast. Ids not listed here
            // return false.
            setAslSex((java.lang.Integer) variable);
        }
        else if (BR.aslPhotoUrl == variableId) {
            setAslPhotoUrl((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAslTitle(@Nullable java.lang.String AslTitle) {
        this.mAslTitle = AslTitle;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.aslTitle);
        super.requestRebind();
    }

    public void setAslSubtitle(@Nullable java.lang.String AslSubtitle) {
        this.mAslSubtitle = AslSubtitle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.aslSubtitle);
        super.requestRebind();
    }

    /**
     * Changing only the sex still repeats the photo call, because bit 0x4 is part of the photo
     * mask 0x1c.
     */
    public void setAslSex(@Nullable java.lang.Integer AslSex) {
        this.mAslSex = AslSex;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.aslSex);
        super.requestRebind();
    }

    public void setAslPhotoUrl(@Nullable java.lang.String AslPhotoUrl) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing in one synchronized block means a setter called during this
            // pass sets a fresh bit and triggers another rebind, so the change is not lost.
            mDirtyFlags = 0;
        }
        java.lang.String aslTitle = mAslTitle;
        java.lang.String aslSubtitle = mAslSubtitle;
        java.lang.Integer aslSex = mAslSex;
        java.lang.String aslPhotoUrl = mAslPhotoUrl;

        int convertedAslSex = 0;
        // 0x1c combines sex 0x4, photo URL 0x8 and full rebind 0x10. safeUnbox turns a null sex
        // into 0, so loadPhotoUrl always gets an int. The initial 0 is never passed on, because
        // the same mask guards the call below.
        if ((dirtyFlags & 0x1cL) != 0) {
            convertedAslSex = androidx.databinding.ViewDataBinding.safeUnbox(aslSex);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // URL and sex are passed together, so a change in either repeats the call with the
            // current values of both. For example, flags 0x8 give 0x8 & 0x1c = 0x8, which is
            // nonzero.
            sk.evlenex.sellevia.report.util.ViewExtensionsKt.loadPhotoUrl(this.photo, aslPhotoUrl, convertedAslSex);
        }
        // 0x12 is the subtitle bit plus full rebind. With flags 0x4 alone, 0x4 & 0x12 is 0 and the
        // subtitle is left unchanged. The title below uses 0x11 in the same way.
        if ((dirtyFlags & 0x12L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, aslSubtitle);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, aslTitle);
        }
    }
}
