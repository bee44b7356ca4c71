/*
 * Binds a product row on a manual offer screen. It marks the first product of each subgroup and
 * fills the binding variables. Then it runs the base product binding, wires description and image
 * taps, and refreshes the offer's minimum-products indicator in a coroutine. The subgroup name and
 * the first-in-group check come from functions supplied by the caller, keyed by subgroup id and by
 * product id.
 */
package com.weltalix.prinomex.framework.presentation.viewholder

import android.view.View

import com.weltalix.prinomex.databinding.BaseProductViewLayoutBinding
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.extensions.setMinimumProductsToActivateAnOfferActivator
import com.weltalix.prinomex.framework.presentation.offerManualFragment.OfferManualViewHolderClickHandlers
import com.weltalix.prinomex.framework.presentation.presentation.ProductPresentation
import com.weltalix.prinomex.sealedClasses.ViewModeType
import com.weltalix.prinomex.utils.extensions.safeRun

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OfferManualViewHolder(
    itemBinding: BaseProductViewLayoutBinding,
    private val clickHandlersManual: OfferManualViewHolderClickHandlers,
    private val openProductDetailsDialog: (ProductPresentation) -> Unit,
    coroutineScope: CoroutineScope,
    internal val offerId: String,
    private val getGroupName: (String) -> String,
    private val isFirstInsideGroup: (String) -> Boolean
) : BaseProductViewHolder(itemBinding, coroutineScope, clickHandlersManual, offerId) {

    /**
     * The subsection name is set on the presentation before the presentation is assigned to the
     * binding, so the layout can read it. Binding variables are set before super.setItem, and
     * initData runs last.
     */
    override fun setItem(productPresentation: ProductPresentation) {
        setGroupName(productPresentation)
        itemBinding.listType = ViewModeType.List
        itemBinding.productPresentation = productPresentation
        itemBinding.progressBar = itemBinding.progressbar
        super.setItem(productPresentation)
        initData(productPresentation)
    }

    private fun initData(productPresentation: ProductPresentation) {
        initListener(productPresentation)
        // The indicator refresh runs on the IO dispatcher with an exception handler. Pending
        // bindings are then flushed back on the main thread.
        coroutineScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            refreshMinimumProductsToActivateAnOfferActivator(productPresentation.productData.product, offerId)
            withContext(Dispatchers.Main) {
                itemBinding.executePendingBindings()
            }
        }
    }

    private fun setGroupName(productPresentation: ProductPresentation) = safeRun {
        val isFirstInsideGroup = isFirstInsideGroup(productPresentation.productData.product.productId)
        val groupName = getGroupName(productPresentation.productData.product.subgroupId)
        productPresentation.productData.subSectionName = groupName
        // Only the first product of a subgroup shows the subsection header. Other rows set it to
        // GONE, so a recycled row does not keep a header from an earlier item.
        itemBinding.subsection.visibility = if (isFirstInsideGroup) View.VISIBLE else View.GONE
    }

    private fun initListener(productPresentation: ProductPresentation) {
        itemBinding.description.setOnClickListener {
            openProductDetailsDialog(productPresentation)
        }

        itemBinding.productImage.setOnClickListener {
            clickHandlersManual.showProductPhotos(productPresentation.productData.product)
        }
    }

    private suspend fun refreshMinimumProductsToActivateAnOfferActivator(product: Product, offerId: String) {
        itemBinding.itemOfferMinimumToActivate.setMinimumProductsToActivateAnOfferActivator(product, offerId)
    }

    /**
     * Lets callers show or hide the amount container with a value such as View.VISIBLE or
     * View.GONE.
     */
    fun setAmountContainerVisibility(visibility: Int) {
        itemBinding.catalogProductAmountContainer.visibility = visibility
    }
}
