/*
 * Refreshes a list of ProductData against the cart of the currently selected order, writing the
 * results onto the same objects. executeAsync is the entry point and calls update. update loads
 * the order items for every product in the list in one call and splits them by their subsidized
 * flag. processProductDataToRefresh then works out, for each product, its cart amounts, discount,
 * price table, selling price and total. A flag makes any call that arrives while an update is
 * running return its list unchanged.
 */
package com.weltalix.prinomex.usecases.product_data

import com.weltalix.prinomex.extensions.getDiscountAsync
import com.weltalix.prinomex.extensions.safeMultiply
import com.weltalix.prinomex.model.OrderInProgress
import com.weltalix.prinomex.model.OrderItem
import com.weltalix.prinomex.model.ProductData
import com.weltalix.prinomex.model.repository.BonusProductRepository
import com.weltalix.prinomex.model.repository.CustomerOfferRepository
import com.weltalix.prinomex.model.repository.OfferActivatorProductRepository
import com.weltalix.prinomex.model.repository.OfferRepository
import com.weltalix.prinomex.model.repository.OrderItemRepository
import com.weltalix.prinomex.model.repository.SimilarProductRepository
import com.weltalix.prinomex.utils.FinancierUtils
import com.weltalix.prinomex.utils.GlobalValueUtils

class UpdateProductDataMutableValueUseCase(
    private val financierUtils: FinancierUtils,
    private val orderItemRepository: OrderItemRepository,
    globalValueUtils: GlobalValueUtils,
    similarProductRepository: SimilarProductRepository,
    offerActivatorProductRepository: OfferActivatorProductRepository,
    offerRepository: OfferRepository,
    customerOfferRepository: CustomerOfferRepository,
    bonusProductRepository: BonusProductRepository
) : BaseLoadProductDataUseCase(
    financierUtils,
    globalValueUtils,
    similarProductRepository,
    offerActivatorProductRepository,
    offerRepository,
    customerOfferRepository,
    bonusProductRepository
) {
    /**
     * False while update runs. A call that starts before the flag is reset is not queued or
     * merged; it simply skips recomputation.
     */
    private var canModifyProductDataList = true

    suspend fun executeAsync(
        productDataToRefresh: List<ProductData>,
        externalOfferId: String
    ): List<ProductData> {
        // The caller gets back its own list with whatever values it already held, not refreshed
        // ones.
        if (!canModifyProductDataList) {
            return productDataToRefresh
        }

        // The flag is reset once update finishes, whether it returns normally or throws.
        canModifyProductDataList = false
        try {
            update(productDataToRefresh, externalOfferId)
        } finally {
            canModifyProductDataList = true
        }

        return productDataToRefresh
    }

    @Synchronized
    private suspend fun processProductDataToRefresh(
        productDataToRefresh: List<ProductData>,
        itemsInCartSubsidizedList: List<OrderItem>,
        itemsInCartNonSubsidizedList: List<OrderItem>,
        externalOfferId: String
    ) = productDataToRefresh.forEach { productData ->
        val amountInCart =
            getAmountInCart(
                itemsInCartNonSubsidizedList,
                productData.product,
                externalOfferId
            )
        // Non-subsidized items feed amountInCart and subsidized items feed subsidizedAmount, both
        // matched by product and externalOfferId. The trailing true is passed only for the
        // subsidized count.
        val subsidizedAmount = getAmountInCart(
            itemsInCartSubsidizedList,
            productData.product,
            externalOfferId,
            true
        )

        // The discount depends on escalatedId and frozenPrice. For a frozen price the stored price
        // table is kept as is; otherwise the base-class payment-condition adjustment is applied.
        val discount =
            productData.product.getDiscountAsync(productData.escalatedId, productData.frozenPrice)
        val priceTableWithPaymentCondition = if (productData.frozenPrice) {
            productData.priceTable
        } else {
            getPriceTableWithPaymentCondition(productData.priceTable)
        }

        val sellingPrice =
            financierUtils.calculateSellingPrice(priceTableWithPaymentCondition, discount)
        // The total uses only the non-subsidized amount, so subsidized units add nothing to
        // totalInCart.
        val totalInCart = amountInCart.safeMultiply(sellingPrice)

        // All six fields are written on the caller's own instances, which is why executeAsync can
        // return the input list itself.
        productData.apply {
            this.amountInCart = amountInCart
            this.priceTableWithPaymentCondition = priceTableWithPaymentCondition
            this.sellingPrice = sellingPrice
            this.totalInCart = totalInCart
            this.subsidizedAmount = subsidizedAmount
            this.discount = discount
        }
    }

    private suspend fun update(
        productDataToRefresh: List<ProductData>,
        externalOfferId: String
    ) {
        // A selected order must exist at this point. Products are looked up by productId in that
        // order in a single repository call.
        val orderId = OrderInProgress.selectedOrderIdNonNullable
        val itemsInCart = orderItemRepository.getItemsFromOrderItemsIdsAsync(
            productDataToRefresh.map { it.product.productId },
            orderId
        )

        // Each item lands in exactly one of the two lists, so no item is counted twice across
        // amountInCart and subsidizedAmount.
        val itemsInCartSubsidizedList = itemsInCart.filter { it.subsidized }
        val itemsInCartNonSubsidizedList = itemsInCart.filter { !it.subsidized }


        processProductDataToRefresh(
            productDataToRefresh,
            itemsInCartSubsidizedList,
            itemsInCartNonSubsidizedList,
            externalOfferId
        )
    }
}
