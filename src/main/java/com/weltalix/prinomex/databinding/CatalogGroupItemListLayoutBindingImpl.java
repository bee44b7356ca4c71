/*
 * Concrete binding for the catalog group item. It maps the inflated views into an index array and
 * keeps a bit set of dirty variables. On each rebind it passes the category's image URL to
 * CommonBindAdapters.loadImage and puts the category's description into the text view. Each setter
 * stores its value, sets its bit under the object's lock and requests a rebind. executeBindings
 * later takes and clears the bits in one step and updates only the views whose inputs changed, so
 * setters can be called in any order.
 */
package com.weltalix.prinomex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.weltalix.prinomex.R;

public class CatalogGroupItemListLayoutBindingImpl extends CatalogGroupItemListLayoutBinding  {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views that have no binding expression to their slots 3 to 6 in the bindings
     * array; slots 0 to 2 are the root and the two bound views, which are found through the tags
     * cleared in the constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.group_image_container, 3);
        sViewsWithIds.put(R.id.shopping_cart_indicator, 4);
        sViewsWithIds.put(R.id.catalog_group_progressbar, 5);
        sViewsWithIds.put(R.id.linear_layout_name_group, 6);
    }

    public CatalogGroupItemListLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns 7 slots, one per view; the private
        // constructor then casts each slot to its field type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CatalogGroupItemListLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order differs from the parameter order: slot 1 is the image and slot 2 the
        // description text. The 0 means no observable local fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Clears the tags that mapBindings used to find these views; from here on they are reached
        // through the fields.
        this.cardViewGroup.setTag(null);
        this.imageViewGroup.setTag(null);
        this.textViewGroupDescription.setTag(null);
        // Marks the root with this binding so that bind or DataBindingUtil.getBinding can return
        // this instance for the view.
        setRootTag(root);
        // Schedules the first full bind; without it the views stay empty until some setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses assignment rather than OR: bit 0x8 is inside both masks tested in
                // executeBindings (0xf and 0xc), so it forces every view update whatever other
                // bits were pending.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Lets generic code set a variable by id; the ids are the same ones each setter passes to
        // notifyPropertyChanged.
        boolean variableSet = true;
        if (30 == variableId) {
            // The cast throws ClassCastException if the value has the wrong type; null passes
            // through.
            setProgressBar((android.widget.ProgressBar) variable);
        }
        else if (16 == variableId) {
            setListType((com.weltalix.prinomex.sealedClasses.ViewModeType) variable);
        }
        else if (3 == variableId) {
            setCategory((com.weltalix.prinomex.business.interfaces.ProductCategory) variable);
        }
        else {
            // An unknown id returns false rather than throwing.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProgressBar(@Nullable android.widget.ProgressBar ProgressBar) {
        // The field is written before the bit is set, so a rebind that sees the bit also reads the
        // new value; storing a value equal to the old one still marks it dirty.
        this.mProgressBar = ProgressBar;
        synchronized(this) {
            // Bit 0x1 is only in mask 0xf, so a progress bar change reloads the image but leaves
            // the description text untouched.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        // requestRebind schedules executeBindings rather than running it at once, so several
        // setter calls in a row can lead to a single pass.
        super.requestRebind();
    }
    @Override
    public void setListType(@Nullable com.weltalix.prinomex.sealedClasses.ViewModeType ListType) {
        this.mListType = ListType;
        synchronized(this) {
            // Like 0x1, bit 0x2 only reaches the image load.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setCategory(@Nullable com.weltalix.prinomex.business.interfaces.ProductCategory Category) {
        this.mCategory = Category;
        synchronized(this) {
            // Bit 0x4 is in both masks, so a new category updates both the image and the
            // description.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Example: after setCategory alone, dirtyFlags is 0x4; both 0x4 & 0xf and 0x4 & 0xc are
        // non-zero, so the image and the text both update. After setListType alone it is 0x2, and
        // 0x2 & 0xc is 0, so only loadImage runs.
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step, so a setter that runs during this
            // pass sets a fresh bit and requests another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.widget.ProgressBar progressBar = mProgressBar;
        com.weltalix.prinomex.sealedClasses.ViewModeType listType = mListType;
        com.weltalix.prinomex.business.interfaces.ProductCategory category = mCategory;
        java.lang.String categoryCategoryImageUrl = null;
        java.lang.String categoryCategoryDescription = null;

        if ((dirtyFlags & 0xfL) != 0) {

                // A null category leaves the URL null, and loadImage is still called with that
                // null.
                if (category != null) {
                    // read category.categoryImageUrl
                    categoryCategoryImageUrl = category.getCategoryImageUrl();
                }

                // The description is read only when the category bit or the full-invalidate bit is
                // set; with a null category it stays null and setText receives null.
                if ((dirtyFlags & 0xcL) != 0 && category != null) {
                    // read category.categoryDescription
                    categoryCategoryDescription = category.getCategoryDescription();
                }
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // Runs on any dirty bit and passes the progress bar and list type along with the URL.
            com.weltalix.prinomex.framework.presentation.commons.CommonBindAdapters.loadImage(this.imageViewGroup, categoryCategoryImageUrl, progressBar, listType);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewGroupDescription, categoryCategoryDescription);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): progressBar
        flag 1 (0x2L): listType
        flag 2 (0x4L): category
        flag 3 (0x8L): null
    flag mapping end*/
}
