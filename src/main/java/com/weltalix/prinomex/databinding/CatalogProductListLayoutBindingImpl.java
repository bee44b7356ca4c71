/*
 * Concrete holder for catalog_product_list_layout that maps the inflated tree into an array in one
 * pass and hands the views to the parent constructor. It tracks no variables or observed fields,
 * so its dirty-flag cycle only marks a rebind as pending and then clears it. invalidateAll sets
 * the flag and schedules a rebind, executeBindings resets it, and hasPendingBindings reports it.
 */
package com.weltalix.prinomex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.weltalix.prinomex.R;

public class CatalogProductListLayoutBindingImpl extends CatalogProductListLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each layout id maps to its slot in the array that mapBindings fills. Slot 0 holds the
        // root, which is why 19 slots are requested for 18 ids.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.my_list_action_bar, 1);
        sViewsWithIds.put(R.id.materialTextView, 2);
        sViewsWithIds.put(R.id.my_list_in_progress, 3);
        sViewsWithIds.put(R.id.add_all_to_cart, 4);
        sViewsWithIds.put(R.id.type_opportunity_container_product_list, 5);
        sViewsWithIds.put(R.id.button_close_opportunity_product_list, 6);
        sViewsWithIds.put(R.id.text_type_opportunity_product_list, 7);
        sViewsWithIds.put(R.id.text_description_opportunity_product_list, 8);
        sViewsWithIds.put(R.id.text_back_brands_product, 9);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 10);
        sViewsWithIds.put(R.id.specialFilterBar, 11);
        sViewsWithIds.put(R.id.specialFilterEnable, 12);
        sViewsWithIds.put(R.id.container_catalog_group_list, 13);
        sViewsWithIds.put(R.id.offer_description, 14);
        sViewsWithIds.put(R.id.header_offer_container, 15);
        sViewsWithIds.put(R.id.msg_empty_list, 16);
        sViewsWithIds.put(R.id.recycler_view_catalog_list_product, 17);
        sViewsWithIds.put(R.id.suggestedMockView, 18);
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public CatalogProductListLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private CatalogProductListLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order. For example,
        // slot 4 (add_all_to_cart) comes first and becomes addAllToCart. The 0 means no observable
        // local fields.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.RelativeLayout) bindings[13]
            , (com.weltalix.prinomex.framework.presentation.commons.headerOffer.HeaderOfferView) bindings[15]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.TextView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.Switch) bindings[12]
            , (android.widget.FrameLayout) bindings[18]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[10]
            , (android.widget.Button) bindings[9]
            , (com.google.android.material.textview.MaterialTextView) bindings[8]
            , (com.google.android.material.textview.MaterialTextView) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag after mapping, and setRootTag then records this binding on the
        // root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Starts with a rebind pending, so the first pass always runs through executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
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
            // Ignores both arguments and reports true for any variable id.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, a rebind does nothing but clear the pending flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
