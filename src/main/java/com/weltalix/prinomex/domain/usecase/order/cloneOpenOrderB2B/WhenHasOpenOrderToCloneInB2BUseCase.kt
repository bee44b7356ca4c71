/*
 * Imports an open B2B order into the order currently in progress, as one use case driven by
 * execute. For each item of the stored open order it loads the product, derives table, selling and
 * discount prices through FinancierUtils, builds an OrderItem and inserts it. After the loop it
 * recalculates the order, sends a status update for the import to the remote side and stores the
 * returned flag on the open order. The order field is shared state that execute sets at the start
 * and that orderItem reads when it builds each item.
 */
package com.weltalix.prinomex.domain.usecase.order.cloneOpenOrderB2B

import com.weltalix.prinomex.business.DateUtils
import com.weltalix.prinomex.business.FinancierUtils
import com.weltalix.prinomex.business.corebusiness.order.RecalculateOrderBusiness
import com.weltalix.prinomex.business.extensions.nonNullable
import com.weltalix.prinomex.data.extensions.selectedClientIdNotNullOrThrow
import com.weltalix.prinomex.data.extensions.selectedCompanyIdNotNullOrThrow
import com.weltalix.prinomex.data.extensions.getPriceTableProductByCurrentClientNullableAsync
import com.weltalix.prinomex.data.remote.request.order.RequestStatusCloneOpenOrderToB2B
import com.weltalix.prinomex.data.remote.response.dto.order.cloneb2b.ResponseCloneOrderItemB2BDTO
import com.weltalix.prinomex.data.remote.response.dto.order.cloneb2b.ResponseStatusOrderB2B
import com.weltalix.prinomex.domain.model.OpenOrderToCloneB2B
import com.weltalix.prinomex.domain.model.Order
import com.weltalix.prinomex.domain.model.OrderInProgress
import com.weltalix.prinomex.domain.model.OrderItem
import com.weltalix.prinomex.domain.model.PriceTableProduct
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.domain.repository.GlobalValueRepository
import com.weltalix.prinomex.domain.repository.OrderItemRepository
import com.weltalix.prinomex.domain.repository.OrderRepository
import com.weltalix.prinomex.domain.repository.ProductRepository
import com.weltalix.prinomex.exception.ProductNotFoundException
import com.weltalix.prinomex.sealedClasses.InclusionTypeCode
import com.weltalix.prinomex.utils.LoggerUtil.printlnInDebug
import com.weltalix.prinomex.utils.extensions.nonNullable

class WhenHasOpenOrderToCloneInB2BUseCase(
    private val orderItemRepository: OrderItemRepository,
    private val productRepository: ProductRepository,
    private val recalculateOrderBusiness: RecalculateOrderBusiness,
    private val financierUtils: FinancierUtils,
    private val orderRepository: OrderRepository,
    private val globalValueRepository: GlobalValueRepository,
) {

    /**
     * Set only from OrderInProgress.selectedOrder inside execute, so a selected order must exist
     * before the first call, or before any later call if the previous order should not be reused.
     */
    private lateinit var order: Order

    /**
     * Copies the open B2B order's items into the current order, recalculates it, reports the
     * import status and returns the result of updateAlreadyImportTag, or 0 when no open B2B order
     * with this id is stored.
     */
    suspend fun execute(
        orderId: String,
    ): Int {
        printlnInDebug("--- WhenHasOpenOrderToCloneInB2BUseCase -- running for $orderId")
        // When no order is selected the field keeps whatever an earlier execute call on this
        // instance assigned.
        OrderInProgress.selectedOrder?.let {
            order = it
        }

        // Client and company ids are read before the open order lookup, so they are fetched even
        // when the lookup then returns 0.
        val globalValue = globalValueRepository.getFirstAsync()
        val clientId = globalValue.selectedClientIdNotNullOrThrow()
        val selectedCompanyId = globalValue.selectedCompanyIdNotNullOrThrow()
        // Returning here skips item insertion, recalculation and the status request entirely.
        val clientDTO: OpenOrderToCloneB2B = orderRepository.getOpenOrderToCloneInB2B(orderId) ?: return 0

        printlnInDebug("--- WhenHasOpenOrderToCloneInB2BUseCase -- looping ${clientDTO}")

        // A null items list inserts nothing, yet the order is still recalculated and the status
        // request still sent.
        clientDTO.items?.forEach { responseCloneOrderItemB2BDTO ->
            printlnInDebug("--- WhenHasOpenOrderToCloneInB2BUseCase -- productAsync, loading")
            printlnInDebug("--- WhenHasOpenOrderToCloneInB2BUseCase -- productAsync, productId: ${responseCloneOrderItemB2BDTO.productId}, subsidiary: ${order.subsidiaryId}")
            // A null productId is looked up as an empty string; only ProductNotFoundException is
            // caught, so that item is skipped and any other exception ends the whole import.
            val productAsync = try {
                productRepository.getByIdAsync(
                    responseCloneOrderItemB2BDTO.productId ?: "",
                    order.subsidiaryId
                ).also {
                    printlnInDebug("--- WhenHasOpenOrderToCloneInB2BUseCase -- productAsync, loaded")
                }
            } catch (e: ProductNotFoundException) {
                e.printStackTrace()
                printlnInDebug("--- WhenHasOpenOrderToCloneInB2BUseCase -- productAsync, NOT LOADED")
                null
            }

            productAsync?.let {
                printlnInDebug("--- WhenHasOpenOrderToCloneInB2BUseCase -- getTotalDiscountValue, loading")
                // Read once per item inside the loop, before this item is inserted, and passed
                // into the new item as its total discount value.
                val getTotalDiscountValue = orderItemRepository.getTotalDiscountsAsync(order.orderId)
                    .also {
                    printlnInDebug("--- WhenHasOpenOrderToCloneInB2BUseCase -- getTotalDiscountValue, loaded")
                }
                printlnInDebug("--- WhenHasOpenOrderToCloneInB2BUseCase -- tablePrice, loading")
                // The table price is derived from the item's B2B unit price, not from the product
                // loaded above.
                val tablePrice =
                    financierUtils.getPriceTableWithSelectedPaymentCondition(
                        responseCloneOrderItemB2BDTO.pricePerUnit.nonNullable()
                    ).also {
                        printlnInDebug("--- WhenHasOpenOrderToCloneInB2BUseCase -- tablePrice, loaded")
                    }
                printlnInDebug("--- WhenHasOpenOrderToCloneInB2BUseCase -- sellingPrice, loading")
                // The selling price uses the unadjusted table price, while the price table and
                // discount value below use the frozen price check.
                val sellingPrice = financierUtils.calculateSellingPrice(
                    tablePrice,
                    responseCloneOrderItemB2BDTO.discount.nonNullable()
                ).also {
                    printlnInDebug("--- WhenHasOpenOrderToCloneInB2BUseCase -- sellingPrice, loaded")
                }
                // A frozen price in the client's price table overrides the payment condition adjustment
                val priceTableProduct: PriceTableProduct? =
                    productAsync.getPriceTableProductByCurrentClientNullableAsync()
                val tablePriceWithPaymentCondition =
                    financierUtils.getPriceTableWithSelectedPaymentConditionVerifyFrozenPriceAsync(
                        tablePrice,
                        priceTableProduct?.frozenPrice.nonNullable()
                    )
                // The discount value compares the frozen-price-adjusted table price with the B2B
                // unit price of the item.
                val orderItem = orderItem(
                    responseCloneOrderItemB2BDTO,
                    sellingPrice,
                    tablePriceWithPaymentCondition,
                    financierUtils.getDiscountValue(
                        tablePriceWithPaymentCondition,
                        responseCloneOrderItemB2BDTO.pricePerUnit.nonNullable()
                    ),
                    getTotalDiscountValue,
                    productAsync
                )

                // Items are inserted one at a time, so a failure later in the loop leaves the
                // items already inserted in place.
                orderItemRepository.insertAsync(orderItem)
            }
        }

        printlnInDebug("--- WhenHasOpenOrderToCloneInB2BUseCase -- loop done")
        // Runs after every insert so the recalculated totals include the imported items.
        recalculateOrderBusiness.execute(order)
        printlnInDebug("---order WhenHasOpenOrderToCloneInB2BUseCase = $order")
        // The flag is false when the status response is null or its status is null.
        clientDTO.alreadyImport =
            requestStatus(clientId, orderId, listOf(selectedCompanyId))
        printlnInDebug("--- WhenHasOpenOrderToCloneInB2BUseCase -- imported $orderId")
        return orderRepository.updateAlreadyImportTag(clientDTO)
    }

    /**
     * Fields are passed by position, so their order must match the OrderItem constructor; null
     * amount, total price and discount become zero, a null productId becomes an empty string, and
     * the other fields get fixed literals or the DateUtils time values at creation.
     */
    private fun orderItem(
        it: ResponseCloneOrderItemB2BDTO,
        sellingPrice: Double,
        priceTable: Double,
        discountValue: Double,
        getTotalDiscountValue: Double,
        productAsync: Product
    ) = OrderItem(
        it.productId ?: "",
        order.orderId,
        order.subsidiaryId,
        it.amount ?: 0,
        sellingPrice,
        it.totalItemPrice ?: 0.0,
        priceTable,
        it.discount ?: 0.0,
        discountValue,
        getTotalDiscountValue,
        productAsync.barcode,
        false,
        DateUtils.timeStamp,
        false,
        false,
        "",
        false,
        0.0,
        DateUtils.dateTime,
        0,
        false,
        false,
        InclusionTypeCode.Default.code
    )

    /**
     * Reports the import of orderId for the client to the remote side; execute passes a list
     * holding only the selected company id.
     */
    internal suspend fun requestStatus(
        clientId: String,
        orderId: String,
        subsidiary: List<String>
    ): Boolean {

        val clientIdParam = RequestStatusCloneOpenOrderToB2B(
            clientId,
            orderId,
            subsidiary
        )

        val responseStatusB2B: ResponseStatusOrderB2B? =
            orderRepository.updateStatusOrderB2BAsync(clientIdParam)

        // A null response and a null status both mean false, so callers cannot tell a failed
        // request from a negative status.
        return responseStatusB2B?.status ?: false

    }
}
