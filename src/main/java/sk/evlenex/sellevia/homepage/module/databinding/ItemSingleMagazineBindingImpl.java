/*
 * Binds a magazine card to a Magazine and a MagazinesItemViewModel. Setting the magazine marks bit
 * 0x2, and the next executeBindings copies its image, category and title into the views. Setting
 * the view model marks bit 0x1, which no binding block reads. The view model is used only when one
 * of the two click callbacks fires and forwards the current magazine to it. No observable fields
 * are watched, so updates arrive only through the setters and invalidateAll.
 */
package sk.evlenex.sellevia.homepage.module.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import sk.evlenex.sellevia.homepage.module.BR;
import sk.evlenex.sellevia.homepage.module.R;

public class ItemSingleMagazineBindingImpl extends ItemSingleMagazineBinding implements sk.evlenex.sellevia.homepage.module.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the guideline is found by id, into slot 5. Slots 0 to 4 hold tagged views whose
        // tags the constructor clears.
        sViewsWithIds.put(R.id.guideline, 5);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback29;
    /**
     * mCallback29 (source 1) goes on the card root and mCallback30 (source 2) on the inner
     * ConstraintLayout.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback30;

    public ItemSingleMagazineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the card root, the inner layout, the image, two texts and the guideline.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemSingleMagazineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.imageView2.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.textView7.setTag(null);
        this.textView8.setTag(null);
        setRootTag(root);
        // listeners
        mCallback29 = new sk.evlenex.sellevia.homepage.module.generated.callback.OnClickListener(this, 1);
        mCallback30 = new sk.evlenex.sellevia.homepage.module.generated.callback.OnClickListener(this, 2);
        // Called after both callbacks exist, so the first pass, driven by bit 0x4, attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 passes both the 0x6 mask and the 0x4 mask. A full invalidate therefore
                // rebinds the texts and the image and reattaches the listeners.
                mDirtyFlags = 0x4L;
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
        // Unknown ids leave variableSet false, so the caller knows the value was ignored.
        if (BR.magazinesViewModel == variableId) {
            setMagazinesViewModel((sk.evlenex.sellevia.homepage.module.viewmodel.items.MagazinesItemViewModel) variable);
        }
        else if (BR.magazine == variableId) {
            setMagazine((sk.evlenex.sellevia.homepage.module.model.magazines.Magazine) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 matches neither 0x6 nor 0x4, so changing only the view model rebinds no views. The
     * new value is picked up at the next click.
     */
    public void setMagazinesViewModel(@Nullable sk.evlenex.sellevia.homepage.module.viewmodel.items.MagazinesItemViewModel MagazinesViewModel) {
        this.mMagazinesViewModel = MagazinesViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.magazinesViewModel);
        super.requestRebind();
    }
    /**
     * Bit 0x2 passes 0x6, so a new magazine refreshes the image and both texts. A null magazine
     * sends null to all three adapters.
     */
    public void setMagazine(@Nullable sk.evlenex.sellevia.homepage.module.model.magazines.Magazine Magazine) {
        this.mMagazine = Magazine;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.magazine);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so every notification returns false and triggers no
        // rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so bits set during the pass schedule another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        sk.evlenex.sellevia.homepage.module.viewmodel.items.MagazinesItemViewModel magazinesViewModel = mMagazinesViewModel;
        java.lang.String magazineImage = null;
        java.lang.String magazineCategory = null;
        sk.evlenex.sellevia.homepage.module.model.magazines.Magazine magazine = mMagazine;
        java.lang.String magazineTitle = null;

        // 0x6 means a new magazine or a full invalidate.
        if ((dirtyFlags & 0x6L) != 0) {



                if (magazine != null) {
                    // read magazine.category
                    magazineCategory = magazine.getCategory();
                    // read magazine.image
                    magazineImage = magazine.getImage();
                    // read magazine.title
                    magazineTitle = magazine.getTitle();
                }
        }
        // Same mask as the read block, so the three values written here are the ones just read.
        if ((dirtyFlags & 0x6L) != 0) {

            sk.evlenex.sellevia.homepage.module.util.UtilViewBindingKt.loadImageUrl(this.imageView2, magazineImage, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView7, magazineCategory);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView8, magazineTitle);
        }
        // Listeners are set only on a full invalidate. Later magazine changes keep the same
        // callback objects, which read mMagazine at click time.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback29);
            this.mboundView1.setOnClickListener(mCallback30);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Both sources run the same code. A tap on either the card or the inner layout reports the
        // magazine bound at the moment of the tap.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // magazinesViewModel != null
                boolean magazinesViewModelJavaLangObjectNull = false;
                // magazine
                sk.evlenex.sellevia.homepage.module.model.magazines.Magazine magazine = mMagazine;
                // magazinesViewModel
                sk.evlenex.sellevia.homepage.module.viewmodel.items.MagazinesItemViewModel magazinesViewModel = mMagazinesViewModel;



                // The view model is read once into a local. A null view model turns the click into
                // a no-op, while a null magazine is still passed to onMagazineClicked.
                magazinesViewModelJavaLangObjectNull = (magazinesViewModel) != (null);
                if (magazinesViewModelJavaLangObjectNull) {



                    magazinesViewModel.onMagazineClicked(magazine);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // magazinesViewModel != null
                boolean magazinesViewModelJavaLangObjectNull = false;
                // magazine
                sk.evlenex.sellevia.homepage.module.model.magazines.Magazine magazine = mMagazine;
                // magazinesViewModel
                sk.evlenex.sellevia.homepage.module.viewmodel.items.MagazinesItemViewModel magazinesViewModel = mMagazinesViewModel;



                magazinesViewModelJavaLangObjectNull = (magazinesViewModel) != (null);
                if (magazinesViewModelJavaLangObjectNull) {



                    magazinesViewModel.onMagazineClicked(magazine);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): magazinesViewModel
        flag 1 (0x2L): magazine
        flag 2 (0x4L): null
    flag mapping end*/
}
