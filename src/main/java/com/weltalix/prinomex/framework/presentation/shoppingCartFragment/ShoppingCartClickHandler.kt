/*
 * Routes order-item click events from the shared view-holder interface to the shopping cart
 * fragment. Edit, delete and offer taps go straight to fragment methods. The two detail-dialog
 * overloads instead build helper objects: one runs a product-detail lookup over the fragment's
 * lifecycle scope, and the other opens an image viewer through safeRun.
 */
package com.weltalix.prinomex.framework.presentation.shoppingCartFragment

import androidx.lifecycle.lifecycleScope

import com.weltalix.prinomex.domain.model.OrderItem
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.framework.presentation.commons.OrderItemViewHolderClickHandler
import com.weltalix.prinomex.framework.presentation.presentation.OrderItemPresentation
import com.weltalix.prinomex.utils.LoggerUtil
import com.weltalix.prinomex.utils.ShowProductDetailUtil
import com.weltalix.prinomex.utils.extensions.safeRun

class ShoppingCartClickHandler(private val fragment: ShoppingCartFragment) :
    OrderItemViewHolderClickHandler {

    override fun editItem(orderItem: OrderItemPresentation) {
        fragment.onEditItem(orderItem)
    }

    override fun deleteItem(orderItem: OrderItemPresentation) {
        fragment.onDeleteItem(orderItem)
    }

    override fun openShowMoreInformationDialog(
        orderItemId: String
    ) {
        // Each tap builds a fresh helper over the fragment's lifecycle scope, and passes the same
        // id both to show and to the handler.
        ShowProductDetailUtil(fragment.lifecycleScope).show(
            orderItemId,
            OpenShowMoreInformationDialogHandler(
                fragment,
                orderItemId
            )
        )
    }

    override fun openOfferRedirectView(orderItem: OrderItem) {
        fragment.onOfferRedirect(orderItem)
    }

    /**
     * Overload for a full Product; inclusionTypeCode is passed unchanged to the image-viewer
     * action.
     */
    override fun openShowMoreInformationDialog(product: Product, inclusionTypeCode: Int) {
        if (product != null) {
            // A detached fragment has no context, so in that case nothing is opened or logged.
            if (fragment.context != null) {
                safeRun(
                    OpenImageViewerProductDialogAction(
                        fragment,
                        product,
                        inclusionTypeCode
                    )
                )
                LoggerUtil.printlnInDebug("--- showProductPhotos")
            }
        }
    }
}
