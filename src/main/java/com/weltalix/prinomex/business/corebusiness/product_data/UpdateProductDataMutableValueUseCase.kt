/*
 * Refreshes the cart-related values of product data that is already displayed. executeAsync hands
 * off to update. update reads the selected order's items for the given products in a single
 * repository call and splits them by their subsidized flag. Each product's data is then
 * recalculated from those two lists and written back in place, so callers see the new values
 * through the same ProductPresentation objects. A selected order id must exist in OrderInProgress
 * before any call.
 */
package com.weltalix.prinomex.business.corebusiness.product_data

import com.weltalix.prinomex.business.FinancierUtils
import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.corebusiness.offer.validator.activator.LoadValidOfferActivatorUseCase
import com.weltalix.prinomex.data.extensions.getDiscountAsync
import com.weltalix.prinomex.data.extensions.safeMultiply
import com.weltalix.prinomex.data.repository.OrderItemRepositoryImpl
import com.weltalix.prinomex.data.repository.SimilarProductRepositoryImpl
import com.weltalix.prinomex.domain.model.OrderInProgress
import com.weltalix.prinomex.domain.model.OrderItem
import com.weltalix.prinomex.domain.model.ProductData
import com.weltalix.prinomex.domain.usecase.orderItem.SelectInclusionTypeCodeUseCase
import com.weltalix.prinomex.framework.presentation.presentation.ProductPresentation

class UpdateProductDataMutableValueUseCase(
    private val financierUtils: FinancierUtils,
    private val orderItemRepository: OrderItemRepositoryImpl,
    globalValueUtils: GlobalValueUtils,
    similarProductRepository: SimilarProductRepositoryImpl,
    loadValidOfferActivatorUseCase: LoadValidOfferActivatorUseCase,
    selectPriceTableProductBusiness: SelectPriceTableProductBusiness,
    selectInclusionTypeCodeUseCase: SelectInclusionTypeCodeUseCase
): BaseLoadProductDataUseCase(
    financierUtils, globalValueUtils, similarProductRepository,
    loadValidOfferActivatorUseCase, selectPriceTableProductBusiness, selectInclusionTypeCodeUseCase) {

    private var canModifyProductDataList = true

    /**
     * The list returned is the same one passed in. Its elements' product data has been updated in
     * place by this point.
     */
    suspend fun executeAsync(productPresentationListToRefresh: List<ProductPresentation>, externalOfferId: String): List<ProductPresentation> {

        update(productPresentationListToRefresh, externalOfferId)

        return productPresentationListToRefresh
    }

    suspend fun update(productPresentationListToRefresh: List<ProductPresentation>, externalOfferId: String) {
        val orderId = OrderInProgress.selectedOrderIdNonNullable
        val productsIds = productPresentationListToRefresh.map {
            it.productData.product.productId
        }
        // All product ids are fetched in one call, and every product in the loop below reuses the
        // result instead of querying per product.
        val orderItemsList = orderItemRepository.getItemsFromOrderItemsIdsAsync(productsIds, orderId)
        // Each item falls into exactly one of these two lists, so subsidized and regular
        // quantities are counted separately.
        val itemsInCartSubsidizedList = orderItemsList.filter { it.subsidized }
        val itemsInCartNonSubsidizedList = orderItemsList.filter { !it.subsidized }

        processProductDataToRefresh(
            productPresentationListToRefresh,
            itemsInCartSubsidizedList,
            itemsInCartNonSubsidizedList,
            externalOfferId
        )
    }

    suspend fun processProductDataToRefresh(
        productPresentationListToRefresh: List<ProductPresentation>,
        itemsInCartSubsidizedList: List<OrderItem>,
        itemsInCartNonSubsidizedList: List<OrderItem>,
        externalOfferId: String
    ) {
        // Products are refreshed one after another, and each suspending call finishes before the
        // next starts. An empty list does nothing.
        productPresentationListToRefresh.forEach { productPresentationToRefresh ->
            processProductDataToRefresh(
                productPresentationToRefresh.productData,
                itemsInCartSubsidizedList,
                itemsInCartNonSubsidizedList,
                externalOfferId
            )
        }
    }

    suspend fun processProductDataToRefresh(
        productDataToRefresh: ProductData,
        itemsInCartSubsidizedList: List<OrderItem>,
        itemsInCartNonSubsidizedList: List<OrderItem>,
        externalOfferId: String
    ) {

        // The inherited helper counts the non-subsidized items here. Below, it counts the
        // subsidized items, with the extra true argument.
        val newAmountInCart =
            getAmountInCart(itemsInCartNonSubsidizedList, productDataToRefresh.product, externalOfferId)

        val newSubsidizedItemAmount =
            getAmountInCart(itemsInCartSubsidizedList, productDataToRefresh.product, externalOfferId, true)

        val newDiscount =
            productDataToRefresh.product.getDiscountAsync(productDataToRefresh.escalatedId, productDataToRefresh.frozenPrice)

        // A frozen price keeps the stored price table as it is. Otherwise the payment condition is
        // applied to it again. The frozen flag is also passed to the discount lookup above.
        val newPriceTableWithPaymentCondition =
            if (productDataToRefresh.frozenPrice)
                productDataToRefresh.priceTable
            else
                getPriceTableWithPaymentCondition(
                    productDataToRefresh.priceTable
                )

        val newSellingPrice = financierUtils.calculateSellingPrice(
            newPriceTableWithPaymentCondition,
            newDiscount
        )

        // totalInCart reads amountInCart, which is assigned just before it, so it multiplies the
        // new quantity by the new price. For example, 3 units at a selling price of 10 give 30.
        // Moving that line above the amountInCart assignment would use the old quantity.
        productDataToRefresh.apply {
            amountInCart = newAmountInCart
            priceTableWithPaymentCondition = newPriceTableWithPaymentCondition
            sellingPrice = newSellingPrice
            totalInCart = amountInCart.safeMultiply(newSellingPrice)
            subsidizedAmount = newSubsidizedItemAmount
            discount = newDiscount
        }
    }

}
