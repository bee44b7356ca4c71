/*
 * Binds a ProductCategory to a subgroup list item by putting its description into the text view.
 * setCategory stores the category, raises bit 0x1 and asks for a rebind. executeBindings takes and
 * clears the bits under the lock and sets the text whenever bit 0x1 or the full-refresh bit 0x2 is
 * up.
 */
package com.weltalix.prinomex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.weltalix.prinomex.R;

public class CatalogSubgroupItemListIsStoreVisionLayoutBindingImpl extends CatalogSubgroupItemListIsStoreVisionLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Three views that have only ids take slots 2 to 4. Slots 0 and 1 hold the bound root and
        // the text view.
        sViewsWithIds.put(R.id.group_image_container, 2);
        sViewsWithIds.put(R.id.linear_layout_name_group, 3);
        sViewsWithIds.put(R.id.shopping_cart_indicator, 4);
    }

    public CatalogSubgroupItemListIsStoreVisionLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 5-slot array from the root's view tree, which the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CatalogSubgroupItemListIsStoreVisionLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        // Clears the binding markers of the two views that take part in binding. setRootTag then
        // links this binding to the root.
        this.cardViewGroup.setTag(null);
        this.textViewGroupDescription.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone matches mask 0x3 in executeBindings, so a full refresh rebinds the
                // text even if no category has been set.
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
        // Any other id returns false. A value that is not a ProductCategory fails the cast.
        if (3 == variableId) {
            setCategory((com.weltalix.prinomex.business.interfaces.ProductCategory) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCategory(@Nullable com.weltalix.prinomex.business.interfaces.ProductCategory Category) {
        this.mCategory = Category;
        synchronized(this) {
            // Bit 0x1 also falls within mask 0x3, so a new category always rewrites the
            // description text.
            mDirtyFlags |= 0x1L;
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
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a setter that runs during the pass
        // keeps its bit for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.weltalix.prinomex.business.interfaces.ProductCategory category = mCategory;
        java.lang.String categoryCategoryDescription = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null category the description stays null, and the text view is given
                // null.
                if (category != null) {
                    // read category.categoryDescription
                    categoryCategoryDescription = category.getCategoryDescription();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewGroupDescription, categoryCategoryDescription);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): category
        flag 1 (0x2L): null
    flag mapping end*/
}
