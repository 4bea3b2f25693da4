/*
 * Shows a one-line info message in the report_info layout. The root LinearLayout is visible only
 * when the message is non-null and non-empty, and the title text is set to the message.
 * setItemInfoMessage sets flag 0 under a lock and asks for a rebind. executeBindings copies and
 * clears the mask, then uses flags 2 and 3 to decide whether the message's length must be read
 * before it writes the visibility and the text.
 */
package sk.evlenex.sellevia.report.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import sk.evlenex.sellevia.report.BR;

public class ReportInfoBindingImpl extends ReportInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has no includes and no id-only views, so mapBindings only fills the two
        // tagged slots: the root (0) and the title (1).
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ReportInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ReportInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields, so onFieldChange is never given a slot to handle.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        if (BR.itemInfoMessage == variableId) {
            setItemInfoMessage((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets flag 0 (0x1), which the 0x3 mask picks up on the next executeBindings pass.
     */
    public void setItemInfoMessage(@Nullable String ItemInfoMessage) {
        this.mItemInfoMessage = ItemInfoMessage;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.itemInfoMessage);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemInfoMessage = mItemInfoMessage;
        boolean itemInfoMessageJavaLangObjectNull = false;
        boolean itemInfoMessageLengthInt0 = false;
        boolean itemInfoMessageJavaLangObjectNullItemInfoMessageLengthInt0BooleanFalse = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // read itemInfoMessage != null
                itemInfoMessageJavaLangObjectNull = (itemInfoMessage) != (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(itemInfoMessageJavaLangObjectNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        // the length is only read when itemInfoMessage is not null
        if ((dirtyFlags & 0x8L) != 0) {

                // read itemInfoMessage.length() > 0
                itemInfoMessageLengthInt0 = (itemInfoMessage != null ? itemInfoMessage.length() : 0) > 0;
        }

        // Example: an empty string sets 0x8 and has length 0, so the result is false; a
        // two-character message has length 2, so it is true.
        if ((dirtyFlags & 0x3L) != 0) {

                // read itemInfoMessage != null ? itemInfoMessage.length() > 0 : false
                itemInfoMessageJavaLangObjectNullItemInfoMessageLengthInt0BooleanFalse = ((itemInfoMessageJavaLangObjectNull) ? (itemInfoMessageLengthInt0) : (false));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The root is hidden for a null or empty message, yet the title is still given that
            // null or empty text.
            sk.evlenex.sellevia.android.core.databinding.adapter.ViewExtensionKt.isVisible(this.mboundView0, itemInfoMessageJavaLangObjectNullItemInfoMessageLengthInt0BooleanFalse);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemInfoMessage);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemInfoMessage
        flag 1 (0x2L): null
        flag 2 (0x4L): itemInfoMessage != null ? itemInfoMessage.length() > 0 : false
        flag 3 (0x8L): itemInfoMessage != null ? itemInfoMessage.length() > 0 : false
    flag mapping end*/
}
