/*
 * Keeps the views of one order item row in step with three inputs: an OrderItemPresentation, a
 * click handler and a ProgressBar. Each setter stores its value, sets one bit in mDirtyFlags and
 * asks for a rebind. executeBindings later takes and clears those bits under the object's lock,
 * reads only the presentation data that the set bits need, and pushes it into the views through
 * binding adapters. Bit 0x8 is set only by invalidateAll, which the constructor calls, so the
 * first pass fills every view and also runs the one binding that depends on no variable.
 */
package com.weltalix.prinomex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.weltalix.prinomex.R;

public class OrderItemsListViewHolderContentLayoutBindingImpl extends OrderItemsListViewHolderContentLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts are mapped, so mapBindings resolves only this layout's own views.
        sIncludes = null;
        // Views that have an id but no binding expression are found by id and placed in slots 15
        // to 20 of the bindings array; the bound views fill slots 0 to 14, giving 21 slots in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.section_container, 15);
        sViewsWithIds.put(R.id.struct, 16);
        sViewsWithIds.put(R.id.order_item_photo_container, 17);
        sViewsWithIds.put(R.id.order_items_progressbar, 18);
        sViewsWithIds.put(R.id.product_break, 19);
        sViewsWithIds.put(R.id.more_menu, 20);
    }
    /**
     * Root LinearLayout from slot 0, kept only so its tag can be cleared; it is not exposed like
     * the other views.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public OrderItemsListViewHolderContentLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 21 must cover the highest slot used, 20; a smaller size would leave
        // later views unmapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private OrderItemsListViewHolderContentLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which is why
        // onFieldChange always returns false; each cast must match the view actually found at that
        // slot, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (android.widget.ProgressBar) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (android.widget.RelativeLayout) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (View) bindings[16]
            );
        // Clears the tag each bound view carried so mapBindings could locate it; the id-only views
        // from sViewsWithIds need no clearing.
        this.isExclusive.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.orderItemBilledAmount.setTag(null);
        this.orderItemBonusBadge.setTag(null);
        this.orderItemCode.setTag(null);
        this.orderItemInOffer.setTag(null);
        this.orderItemName.setTag(null);
        this.orderItemPhoto.setTag(null);
        this.orderItemSellingPrice.setTag(null);
        this.orderItemSubtitle.setTag(null);
        this.orderItemTablePrice.setTag(null);
        this.orderItemTotalPrice.setTag(null);
        this.sectionName.setTag(null);
        this.sectionTotal.setTag(null);
        this.shippingValue.setTag(null);
        // Stores this binding on the root view's tag so the root can be mapped back to this
        // binding.
        setRootTag(root);
        // Marks the full-refresh bit so the first pass fills every view, even if no variable is
        // ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because every mask tested in executeBindings (0xf, 0xa,
                // 0xb, 0xe, 0x8) includes 0x8, so any earlier bits are already covered.
                mDirtyFlags = 0x8L;
        }
        // Only schedules a pass; the views change later, when executeBindings runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first pass, and again after any setter until the
            // next pass clears the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches a numeric variable id to its typed setter and returns false for any other id, so
     * the caller knows the value was not accepted; a value of the wrong type throws
     * ClassCastException in the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (30 == variableId) {
            setProgressBar((android.widget.ProgressBar) variable);
        }
        else if (22 == variableId) {
            setOrderItemPresentation((com.weltalix.prinomex.framework.presentation.presentation.OrderItemPresentation) variable);
        }
        else if (23 == variableId) {
            setOrderItemViewHolderClickHandler((com.weltalix.prinomex.framework.presentation.commons.OrderItemViewHolderClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 appears only in masks 0xf and 0xb, so a new progress bar reloads just the photo: the
     * pass reads orderItemData, product and gallery product, then calls loadImage.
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
     * Bit 0x2 is in masks 0xa, 0xb and 0xe, so a new presentation refreshes every text, both
     * badges, the offer banner and the photo; null is accepted and leaves every derived text null
     * and the frozen-price flag false.
     */
    public void setOrderItemPresentation(@Nullable com.weltalix.prinomex.framework.presentation.presentation.OrderItemPresentation OrderItemPresentation) {
        this.mOrderItemPresentation = OrderItemPresentation;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    /**
     * Bit 0x4 is only in 0xe: setting just the handler gives dirtyFlags 0x4, and 0x4 & 0xe = 0x4,
     * so only the bonus badge and the offer banner are rebound with the new handler.
     */
    public void setOrderItemViewHolderClickHandler(@Nullable com.weltalix.prinomex.framework.presentation.commons.OrderItemViewHolderClickHandler OrderItemViewHolderClickHandler) {
        this.mOrderItemViewHolderClickHandler = OrderItemViewHolderClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared in one locked step, so a setter that runs during the
        // pass sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every derived value starts as null or false, and that is what the views receive when the
        // presentation or any link in its chain is null.
        java.lang.String orderItemPresentationFormattedSectionTotalValue = null;
        // The three variables are read once into locals, so the whole pass uses one consistent set
        // even if a setter runs meanwhile.
        android.widget.ProgressBar progressBar = mProgressBar;
        java.lang.String orderItemPresentationFormattedShippingValue = null;
        java.lang.String orderItemPresentationFormattedBilledAmount = null;
        java.lang.String orderItemPresentationOrderItemDataProductDescription = null;
        boolean orderItemPresentationOrderItemDataOrderItemHasFrozenPrice = false;
        java.lang.String orderItemPresentationOrderItemDataProductGalleryProduct = null;
        java.lang.String orderItemPresentationFormattedOrderItemTotalValue = null;
        com.weltalix.prinomex.framework.presentation.presentation.OrderItemPresentation orderItemPresentation = mOrderItemPresentation;
        com.weltalix.prinomex.framework.presentation.commons.OrderItemViewHolderClickHandler orderItemViewHolderClickHandler = mOrderItemViewHolderClickHandler;
        com.weltalix.prinomex.domain.model.Product orderItemPresentationOrderItemDataProduct = null;
        java.lang.String orderItemPresentationOrderItemDataProductSubtitle = null;
        com.weltalix.prinomex.domain.model.OrderItem orderItemPresentationOrderItemDataOrderItem = null;
        com.weltalix.prinomex.domain.model.OrderItemData orderItemPresentationOrderItemData = null;
        java.lang.String orderItemPresentationOrderItemDataSectionName = null;
        java.lang.String orderItemPresentationFormattedOrderItemCod = null;

        if ((dirtyFlags & 0xfL) != 0) {

            // The formatted strings feed only views refreshed under 0xa, so they are read only
            // when the presentation changed or on a full refresh.
            if ((dirtyFlags & 0xaL) != 0) {

                    if (orderItemPresentation != null) {
                        // read orderItemPresentation.formattedSectionTotalValue
                        orderItemPresentationFormattedSectionTotalValue = orderItemPresentation.getFormattedSectionTotalValue();
                        // read orderItemPresentation.formattedShippingValue
                        orderItemPresentationFormattedShippingValue = orderItemPresentation.getFormattedShippingValue();
                        // read orderItemPresentation.formattedBilledAmount
                        orderItemPresentationFormattedBilledAmount = orderItemPresentation.getFormattedBilledAmount();
                        // read orderItemPresentation.formattedOrderItemTotalValue
                        orderItemPresentationFormattedOrderItemTotalValue = orderItemPresentation.getFormattedOrderItemTotalValue();
                        // read orderItemPresentation.formattedOrderItemCod
                        orderItemPresentationFormattedOrderItemCod = orderItemPresentation.getFormattedOrderItemCod();
                    }
            }

                // orderItemData feeds every later branch, so it is read whenever any bit is set.
                if (orderItemPresentation != null) {
                    // read orderItemPresentation.orderItemData
                    orderItemPresentationOrderItemData = orderItemPresentation.getOrderItemData();
                }
            // The product is needed both for the photo (0x1) and for the 0xa views, hence the
            // wider mask 0xb.
            if ((dirtyFlags & 0xbL) != 0) {

                    if (orderItemPresentationOrderItemData != null) {
                        // read orderItemPresentation.orderItemData.product
                        orderItemPresentationOrderItemDataProduct = orderItemPresentationOrderItemData.getProduct();
                    }
                // Description and subtitle are shown only under 0xa, so a change to the progress
                // bar alone skips reading them.
                if ((dirtyFlags & 0xaL) != 0) {

                        if (orderItemPresentationOrderItemDataProduct != null) {
                            // read orderItemPresentation.orderItemData.product.description
                            orderItemPresentationOrderItemDataProductDescription = orderItemPresentationOrderItemDataProduct.getDescription();
                            // read orderItemPresentation.orderItemData.product.subtitle
                            orderItemPresentationOrderItemDataProductSubtitle = orderItemPresentationOrderItemDataProduct.getSubtitle();
                        }
                }
                    // The gallery product is read for any bit in 0xb because loadImage runs for
                    // that same mask.
                    if (orderItemPresentationOrderItemDataProduct != null) {
                        // read orderItemPresentation.orderItemData.product.galleryProduct
                        orderItemPresentationOrderItemDataProductGalleryProduct = orderItemPresentationOrderItemDataProduct.getGalleryProduct();
                    }
            }
            // The order item drives the bonus badge and the offer banner, which also depend on the
            // click handler, so a handler change (0x4) reads it too.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (orderItemPresentationOrderItemData != null) {
                        // read orderItemPresentation.orderItemData.orderItem
                        orderItemPresentationOrderItemDataOrderItem = orderItemPresentationOrderItemData.getOrderItem();
                    }
                // hasFrozenPrice is used only under 0xa, so it stays false for a pass triggered by
                // the handler alone.
                if ((dirtyFlags & 0xaL) != 0) {

                        if (orderItemPresentationOrderItemDataOrderItem != null) {
                            // read orderItemPresentation.orderItemData.orderItem.hasFrozenPrice
                            orderItemPresentationOrderItemDataOrderItemHasFrozenPrice = orderItemPresentationOrderItemDataOrderItem.getHasFrozenPrice();
                        }
                }
            }
            if ((dirtyFlags & 0xaL) != 0) {

                    if (orderItemPresentationOrderItemData != null) {
                        // read orderItemPresentation.orderItemData.sectionName
                        orderItemPresentationOrderItemDataSectionName = orderItemPresentationOrderItemData.getSectionName();
                    }
            }
        }
        // Runs on a presentation change or a full refresh: after the constructor, dirtyFlags is
        // 0x8, and 0x8 & 0xa = 0x8, so this block runs.
        if ((dirtyFlags & 0xaL) != 0) {
            com.weltalix.prinomex.framework.presentation.commons.ProductViewBindAdapters.setIconToIsExclusive(this.isExclusive, orderItemPresentationOrderItemDataProduct);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderItemBilledAmount, orderItemPresentationFormattedBilledAmount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderItemCode, orderItemPresentationFormattedOrderItemCod);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderItemName, orderItemPresentationOrderItemDataProductDescription);
            com.weltalix.prinomex.framework.presentation.shoppingCartFragment.ShoppingCartBindingAdapters.sellingPriceText(this.orderItemSellingPrice, orderItemPresentationOrderItemData);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderItemSubtitle, orderItemPresentationOrderItemDataProductSubtitle);
            // Runs after setText on the same view, so it sees the view already holding the new
            // subtitle.
            com.weltalix.prinomex.framework.presentation.commons.ProductViewBindAdapters.checkSubtitleIsEmpty(this.orderItemSubtitle, orderItemPresentationOrderItemDataProductSubtitle);
            // Three adapters act on orderItemTablePrice in turn: the click behaviour, then the
            // frozen-price image, then the price text.
            com.weltalix.prinomex.framework.presentation.commons.ProductViewBindAdapters.onClickToShowFrozenExtraInformationWithOrderItem(this.orderItemTablePrice, orderItemPresentation);
            com.weltalix.prinomex.framework.presentation.commons.ProductViewBindAdapters.setFrozenPriceImage(this.orderItemTablePrice, orderItemPresentationOrderItemDataOrderItemHasFrozenPrice);
            com.weltalix.prinomex.framework.presentation.shoppingCartFragment.ShoppingCartBindingAdapters.priceTableText(this.orderItemTablePrice, orderItemPresentationOrderItemData);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderItemTotalPrice, orderItemPresentationFormattedOrderItemTotalValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sectionName, orderItemPresentationOrderItemDataSectionName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sectionTotal, orderItemPresentationFormattedSectionTotalValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shippingValue, orderItemPresentationFormattedShippingValue);
        }
        // Runs on bits 0x2, 0x4 or 0x8; both adapters receive the same order item and handler, and
        // either of these may be null.
        if ((dirtyFlags & 0xeL) != 0) {
            com.weltalix.prinomex.framework.presentation.shoppingCartFragment.ShoppingCartBindingAdapters.onItemSubsidized(this.orderItemBonusBadge, orderItemPresentationOrderItemDataOrderItem, orderItemViewHolderClickHandler);
            com.weltalix.prinomex.framework.presentation.shoppingCartFragment.ShoppingCartBindingAdapters.showOfferBanner(this.orderItemInOffer, orderItemPresentationOrderItemDataOrderItem, orderItemViewHolderClickHandler);
        }
        // Only a full refresh reaches this block, because this binding depends on no variable and
        // never needs to be repeated after a setter.
        if ((dirtyFlags & 0x8L) != 0) {

            {
                // The constant 1 is passed unchanged on every full refresh.
                com.weltalix.prinomex.framework.presentation.commons.ProductViewBindAdapters.changeProductStatusBadge(orderItemInOffer, 1);
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {

                // Runs on bits 0x1, 0x2 or 0x8; the view mode argument is always null here.
                com.weltalix.prinomex.framework.presentation.commons.CommonBindAdapters.loadImage(this.orderItemPhoto, orderItemPresentationOrderItemDataProductGalleryProduct, progressBar, (com.weltalix.prinomex.sealedClasses.ViewModeType) null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): progressBar
        flag 1 (0x2L): orderItemPresentation
        flag 2 (0x4L): orderItemViewHolderClickHandler
        flag 3 (0x8L): null
    flag mapping end*/
}
