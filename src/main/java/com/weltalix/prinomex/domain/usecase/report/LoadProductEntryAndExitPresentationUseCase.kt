/*
 * Builds report rows for the products of one group from raw entry-and-exit data. It filters
 * products by groupId, then keeps only the entry/exit records and cart item ids that belong to
 * those products. Each product is then mapped to a presentation with a status label, a colour and
 * two visibility flags. A null raw data object or a missing list gives an empty result, and rows
 * come back sorted by their status string.
 */
package com.weltalix.prinomex.domain.usecase.report

import android.view.View
import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.domain.model.ProductEntryAndExit
import com.weltalix.prinomex.domain.model.ProductEntryAndExitPresentation
import com.weltalix.prinomex.domain.model.ProductEntryAndExitRawData
import com.weltalix.prinomex.utils.extensions.nonNullable

class LoadProductEntryAndExitPresentationUseCase(private val globalValueUtils: GlobalValueUtils) {

    fun execute(
        productEntryAndExitRawData: ProductEntryAndExitRawData?,
        groupId: String
    ): List<ProductEntryAndExitPresentation> {

        val filteredProductList = getFilteredProductList(
            groupId = groupId,
            productEntryAndExitRawData = productEntryAndExitRawData
        )
        // These ids drive both later filters, so records and cart ids of other groups never reach
        // the presentation step.
        val filteredProductIds = filteredProductList.map { it.productId }

        val filteredProductEntryAndExitList = getFilteredEntryAndExitList(
            filteredProductIdsList = filteredProductIds,
            productEntryAndExitRawData = productEntryAndExitRawData
        )

        val filteredOrderItemsIds = getFilteredOrderItemsIds(
            filteredProductIdsList = filteredProductIds,
            productEntryAndExitRawData = productEntryAndExitRawData
        )

        return getProductEntryAndExitPresentationList(
            filteredProductList = filteredProductList,
            filteredProductEntryAndExitList = filteredProductEntryAndExitList,
            orderItemsIdsList = filteredOrderItemsIds
        ).sortedBy { it.status }
    }

    private fun getProductEntryAndExitPresentationList(
        filteredProductList: List<Product>,
        filteredProductEntryAndExitList: List<ProductEntryAndExit>,
        orderItemsIdsList: List<String>
    ): List<ProductEntryAndExitPresentation> {
        val productEntryAndExitPresentationList = ArrayList<ProductEntryAndExitPresentation>()
        filteredProductList.forEach {
            // This takes the first record with the same productId. A product with no record gets
            // null, which is passed on as is.
            val productEntryAndExit = filteredProductEntryAndExitList.find { entityAndExit ->
                entityAndExit.productId == it.productId
            }
            productEntryAndExitPresentationList.add(
                getProductEntryAndExitPresentation(it, productEntryAndExit, orderItemsIdsList)
            )
        }
        return productEntryAndExitPresentationList
    }

    private fun getProductEntryAndExitPresentation(
        product: Product,
        productEntryAndExit: ProductEntryAndExit?,
        orderItemsIdsList: List<String>
    ): ProductEntryAndExitPresentation {
        // Only the exact status "C" gives the arrived-today label and the positive colour. Every
        // other value, including whatever nonNullable yields for a missing record, gets the
        // out-of-stock label and the negative colour.
        val status = productEntryAndExit?.status.nonNullable()
        val formattedStatus: String
        val colorStatus: Int
        if (status == "C") {
            formattedStatus = "Chegou Hoje"
            colorStatus = R.color.positive_color
        } else {
            formattedStatus = "Acabou estoque"
            colorStatus = R.color.negative_color
        }
        return ProductEntryAndExitPresentation(
            product = product,
            status = status,
            formattedStatusLabel = formattedStatus,
            colorStatus = colorStatus,
            buttonBuyVisibility = getButtonBuyVisibility(status),
            addedInCartVisibility = getAddedInOpenCartVisibility(
                productId = product.productId,
                orderItemsIdsList = orderItemsIdsList
            )
        )
    }

    private fun getButtonBuyVisibility(
        status: String
    ): Int {
        // The buy button needs both status "C" and globalValueUtils.menuActivityIsRunning. For
        // example, status "C" with that flag false gives GONE.
        return if (status == "C" && globalValueUtils.menuActivityIsRunning) View.VISIBLE else View.GONE
    }

    private fun getFilteredProductList(
        groupId: String,
        productEntryAndExitRawData: ProductEntryAndExitRawData?
    ): List<Product> {
        return productEntryAndExitRawData?.productList?.filter {
            it.groupId == groupId
        } ?: emptyList()
    }

    private fun getFilteredEntryAndExitList(
        filteredProductIdsList: List<String>,
        productEntryAndExitRawData: ProductEntryAndExitRawData?
    ): List<ProductEntryAndExit> {
        // This keeps records whose productId is among the group's ids. Each record scans the whole
        // id list, so the cost grows with records times ids.
        return productEntryAndExitRawData?.productEntryAndExitList?.filter { entryAndExit ->
            filteredProductIdsList.any { productId -> productId == entryAndExit.productId }
        } ?: emptyList()
    }

    private fun getAddedInOpenCartVisibility(
        productId: String,
        orderItemsIdsList: List<String>
    ): Int {
        // VISIBLE when the product id appears among the filtered cart ids, which were already
        // narrowed to this group's products.
        return if (orderItemsIdsList.any { it == productId }) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun getFilteredOrderItemsIds(
        filteredProductIdsList: List<String>,
        productEntryAndExitRawData: ProductEntryAndExitRawData?
    ): List<String> {
        // Cart entries are order item ids compared directly with product ids, so an item counts as
        // in the cart when its id equals a product id of the group.
        return productEntryAndExitRawData?.orderItemsIdsInCart?.filter { orderItemId ->
            filteredProductIdsList.any { productId -> productId == orderItemId }
        } ?: emptyList()
    }
}
