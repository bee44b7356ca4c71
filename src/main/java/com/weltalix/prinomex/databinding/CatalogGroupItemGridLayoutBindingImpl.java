/*
 * Binds one catalog group item in the grid layout: a category supplies an image URL and a
 * description, and the list type and progress bar are passed along with the URL to the image
 * loader. Each of the three setters ORs its own bit into mDirtyFlags and schedules a rebind.
 * executeBindings uses masks so that the image load reruns on any change, while the description is
 * rewritten only when the category changes or everything is invalidated. The constructor maps and
 * types the views before invalidateAll triggers the first pass.
 */
package com.weltalix.prinomex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.weltalix.prinomex.R;

public class CatalogGroupItemGridLayoutBindingImpl extends CatalogGroupItemGridLayoutBinding  {

    /**
     * Null here means the layout has no included layouts to map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These four views are found by id and land in slots 3 to 6; slots 0 to 2 come from views that
     * carry binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image_container, 3);
        sViewsWithIds.put(R.id.catalog_group_progressbar, 4);
        sViewsWithIds.put(R.id.shopping_cart_indicator, 5);
        sViewsWithIds.put(R.id.linear_layout_name_group, 6);
    }

    /**
     * Fills a 7-slot array: 0 is the card root, 1 the image, 2 the description, 3 the image
     * container, 4 the progress bar, 5 the cart indicator and 6 the name group.
     */
    public CatalogGroupItemGridLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CatalogGroupItemGridLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match the superclass parameter order, which differs from slot order (slot
        // 4 comes before slot 3 here). The 0 for local fields means no observable fields are
        // tracked.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Clears only the binding tags that mapBindings used; the id-only views in slots 3 to 6
        // are not touched.
        this.cardViewGroup.setTag(null);
        this.imageViewGroup.setTag(null);
        this.textViewGroupDescription.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x8, which lies in both masks, so the next pass
                // loads the image and writes the description.
                mDirtyFlags = 0x8L;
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
        // Ids 30, 16 and 3 are routed to the progress bar, list type and category setters; other
        // ids return false. A value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (30 == variableId) {
            setProgressBar((android.widget.ProgressBar) variable);
        }
        else if (16 == variableId) {
            setListType((com.weltalix.prinomex.sealedClasses.ViewModeType) variable);
        }
        else if (3 == variableId) {
            setCategory((com.weltalix.prinomex.business.interfaces.ProductCategory) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1. The bound progress bar goes to loadImage and is separate from the layout's
     * catalogGroupProgressbar field.
     */
    public void setProgressBar(@Nullable android.widget.ProgressBar ProgressBar) {
        this.mProgressBar = ProgressBar;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    /**
     * Sets bit 0x2, which triggers an image reload but no description write.
     */
    public void setListType(@Nullable com.weltalix.prinomex.sealedClasses.ViewModeType ListType) {
        this.mListType = ListType;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    /**
     * Sets bit 0x4, the only setter bit inside 0xc, so only a new category rewrites the
     * description.
     */
    public void setCategory(@Nullable com.weltalix.prinomex.business.interfaces.ProductCategory Category) {
        this.mCategory = Category;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes a snapshot of the flags and clears them under the lock, so a setter that runs
        // mid-pass schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // progressBar
        android.widget.ProgressBar progressBar = mProgressBar;
        // listType
        com.weltalix.prinomex.sealedClasses.ViewModeType listType = mListType;
        // category
        com.weltalix.prinomex.business.interfaces.ProductCategory category = mCategory;
        // category.categoryDescription
        java.lang.String categoryCategoryDescription = null;
        // category.categoryMediumImageUrl
        java.lang.String categoryCategoryMediumImageUrl = null;

        // Worked example: if only setProgressBar ran, dirtyFlags is 0x1. 0x1 & 0xf = 0x1, so the
        // image is reloaded; 0x1 & 0xc = 0, so the description keeps its old text.
        if ((dirtyFlags & 0xfL) != 0) {



                // With a null category the URL stays null and loadImage still runs with the
                // current progress bar and list type.
                if (category != null) {
                    // read category.categoryMediumImageUrl
                    categoryCategoryMediumImageUrl = category.getCategoryMediumImageUrl();
                }
            // 0xc is category (0x4) plus invalidate-all (0x8), so the description getter runs only
            // in those cases.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (category != null) {
                        // read category.categoryDescription
                        categoryCategoryDescription = category.getCategoryDescription();
                    }
            }
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // Receives the bound progressBar variable rather than the catalogGroupProgressbar view
            // field; either argument may be null.
            com.weltalix.prinomex.framework.presentation.commons.CommonBindAdapters.loadImage(this.imageViewGroup, categoryCategoryMediumImageUrl, progressBar, listType);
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
