/*
 * Binds one product row in a manual offer list on top of the shared product holder. Both setItem
 * overloads let the base class bind first and then run initData, so binding from a Product or from
 * ProductData wires the row the same way. initData sets the click listeners, shows the subgroup
 * name on the main thread only for the first product of its group, and refreshes the offer's
 * minimum-products activator in an IO coroutine.
 */
package com.weltalix.prinomex.view.viewholder

import android.os.Handler
import android.os.Looper
import android.view.View
import com.weltalix.prinomex.extensions.setMinimumProductsToActivateAnOfferActivator
import com.weltalix.prinomex.model.Product
import com.weltalix.prinomex.model.ProductData
import com.weltalix.prinomex.utils.CoroutineExceptionHandlers
import com.weltalix.prinomex.utils.interfaces.click_handlers.OfferManualViewHolderClickHandlers
import com.weltalix.prinomex.view.product.BaseProductView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OfferManualViewHolder(
    itemView: View,
    private val clickHandlersManual: OfferManualViewHolderClickHandlers,
    private val openProductDetailsDialog: (product: Product) -> Unit,
    private val coroutineScope: CoroutineScope,
    hasSuggestedProductsAsync: (productId: String) -> Deferred<Boolean>,
    getImageProductClickListener: (productId: String) -> View.OnClickListener,
    private val offerId: String,
    private val getGroupName: (groupId: String) -> String,
    private val isFirstInsideGroup: (productId: String) -> Boolean,
    productHasFrozenPrice: (productId: String) -> Deferred<Boolean>
) :
    BaseProductViewHolderWithProductData(
        itemView as BaseProductView,
        hasSuggestedProductsAsync,
        coroutineScope,
        clickHandlersManual,
        offerId,
        getImageProductClickListener,
        productHasFrozenPrice
    ) {
    /**
     * The same itemView passed to the base class is kept here typed as BaseProductView; a view of
     * any other type fails with ClassCastException at construction.
     */
    private val productView = itemView as BaseProductView

    override fun setItem(productData: ProductData) {
        super.setItem(productData)
        initData(productData.product)
    }
    override fun setItem(product: Product) {
        super.setItem(product)
        initData(product)
    }

    private fun initData(product: Product) {
        initListener(product)
        setGroupName(product)
        // Runs off the main thread on Dispatchers.IO, and failures inside the refresh go to the
        // shared exception handler instead of staying uncaught in the scope.
        coroutineScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler) {
            refreshMinimumProductsToActivateAnOfferActivator(product, offerId)
        }
    }

    private fun setGroupName(product: Product) {
        // Evaluated on the calling thread before the post, so the posted block only reads the
        // result.
        val isFirstOfGroup = isFirstInsideGroup(product.productId)
        Handler(Looper.getMainLooper()).post {
            productView.subSectionNameView?.apply {
                val groupName = getGroupName(product.subgroupId)
                // Only the first product of a group shows the group name
                if (isFirstOfGroup) text = groupName
                // Both branches set visibility because holders are reused: a row that showed a
                // group name before is hidden again when its new product is not first in its
                // group.
                visibility = if(isFirstOfGroup) View.VISIBLE else View.GONE
            }
        }
    }

    private fun initListener(product: Product) {
        productView.productDescriptionView?.setOnClickListener { openProductDetailsDialog(product) }
        productView.productImageView.setOnClickListener { clickHandlersManual.showProductPhotos(product) }
    }

    private suspend fun refreshMinimumProductsToActivateAnOfferActivator(
        product: Product,
        offerId: String
    ) {
        productView.itemOfferMinimumToActivate?.setMinimumProductsToActivateAnOfferActivator(
            product,
            offerId
        )
    }

    fun setAmountContainerVisibility(visibility: Int) {
        productView.productAmountContainerView?.visibility = visibility
    }

    /**
     * sectionName is a string resource id resolved through the context, not display text.
     */
    fun setSectionName(sectionName: Int) {
        productView.sectionName?.text = context.getString(sectionName)
    }
}
