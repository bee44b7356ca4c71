/*
 * Handles clicks on order item rows, reaching the fragment through the adapter initializer.
 * Details for an item open either as suggested products in the catalog list or as a product image
 * dialog. Offer redirects do nothing, and edit and delete only show a not-available message, so
 * items cannot be changed from this list.
 */
package com.weltalix.prinomex.framework.presentation.orderItemListFragment

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.weltalix.prinomex.domain.model.OrderItem
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.framework.presentation.commons.OrderItemViewHolderClickHandler
import com.weltalix.prinomex.framework.presentation.imageViewerProductDialog.ImageViewerProductDialog
import com.weltalix.prinomex.framework.presentation.mainActivity.MainActivityDirections
import com.weltalix.prinomex.framework.presentation.presentation.OrderItemPresentation
import com.weltalix.prinomex.utils.LoggerUtil
import com.weltalix.prinomex.utils.ShowProductDetailUtil
import com.weltalix.prinomex.utils.extensions.safeRun

class OrderItemListClickHandler(private val initializer: OrderItemListAdapterInitializer) : OrderItemViewHolderClickHandler {

    override fun openShowMoreInformationDialog(orderItemId: String) {
        // The lambda turns the received product list into an array for the global catalog list
        // route and passes null or false for the remaining arguments.
        ShowProductDetailUtil(initializer.fragment.lifecycleScope)
            .show(orderItemId, { suggestedProductList ->
                safeRun {
                    val action = MainActivityDirections.actionGlobalCatalogProductListFragment(
                        suggestedProductList.toTypedArray(),
                        null,
                        false,
                        null
                    )
                    initializer.fragment.findNavController().navigate(action)
                }
            }, false)
    }

    override fun openShowMoreInformationDialog(product: Product, inclusionTypeCode: Int) {
        // Checking the context first keeps the dialog from being built while the fragment is
        // detached, where requireContext would throw.
        if (product != null && initializer.fragment.context != null) {
            safeRun {
                ImageViewerProductDialog(
                    context = initializer.fragment.requireContext(),
                    lifecycleScope = initializer.fragment.lifecycleScope,
                    product = product,
                    inclusionTypeCode = inclusionTypeCode
                ).show()
            }
            LoggerUtil.printlnInDebug("--- showProductPhotos")
        }
    }

    override fun openOfferRedirectView(orderItem: OrderItem) {
    }

    override fun editItem(orderItem: OrderItemPresentation) {
        initializer.fragment.showActionNotAvailableMessage()
    }

    override fun deleteItem(orderItem: OrderItemPresentation) {
        initializer.fragment.showActionNotAvailableMessage()
    }

}
