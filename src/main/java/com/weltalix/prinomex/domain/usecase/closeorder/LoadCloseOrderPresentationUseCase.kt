/*
 * Builds the display strings for the close-order screen from a CloseOrderData.
 * createOrderPresentation formats each amount through app string resources and FinancierUtils, and
 * gets the delivery date from ClientRepository. refreshOrderPresentation builds a fresh
 * presentation and copies its fields onto an existing instance, so anything holding that instance
 * sees the new values. Both functions suspend, so they must be called from a coroutine.
 */
package com.weltalix.prinomex.domain.usecase.closeorder

import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.FinancierUtils
import com.weltalix.prinomex.domain.model.CloseOrderData
import com.weltalix.prinomex.domain.model.CloseOrderPresentation
import com.weltalix.prinomex.domain.repository.ClientRepository
import com.weltalix.prinomex.framework.App
import com.weltalix.prinomex.framework.extensions.getStringNonNullable
import com.weltalix.prinomex.utils.extensions.nonNullable

class LoadCloseOrderPresentationUseCase(
    private val financierUtils: FinancierUtils,
    private val clientRepository: ClientRepository,
) {

    /**
     * Updates the given presentation in place instead of returning a new one, so callers keep
     * their existing reference.
     */
    suspend fun refreshOrderPresentation(
        closeOrderPresentation: CloseOrderPresentation,
        closeOrderData: CloseOrderData
    ) {
        // Inside apply the unqualified names on the right resolve to the freshly built
        // presentation, while the targets are the passed-in object.
        createOrderPresentation(closeOrderData).apply {
            closeOrderPresentation.clientBusinessName = clientBusinessName
            closeOrderPresentation.clientFantasyName = clientFantasyName
            closeOrderPresentation.orderNumber = orderNumber
            closeOrderPresentation.formattedItemsTotalPrice = formattedItemsTotalPrice
            closeOrderPresentation.formattedShippingValue = formattedShippingValue
            closeOrderPresentation.formattedDiscountValue = formattedDiscountValue
            closeOrderPresentation.formattedOrderBillingValue = formattedOrderBillingValue
            closeOrderPresentation.formattedTotalSubsidizedValue = formattedTotalSubsidizedValue
            closeOrderPresentation.formattedTotalDiscountValue = formattedTotalDiscountValue
            closeOrderPresentation.formattedDeliverOrderDate = formattedDeliverOrderDate
            closeOrderPresentation.hasBillingObservation = hasBillingObservation
            // The constructor call in createOrderPresentation never receives closeOrderData, so it
            // is attached here from the argument.
            closeOrderPresentation.closeOrderData = closeOrderData
        }
    }

    suspend fun createOrderPresentation(closeOrderData: CloseOrderData): CloseOrderPresentation {
        // The client label combines the client ID and the business name through one format
        // resource.
        val clientName = App.context.getStringNonNullable(
            R.string.close_order_bottomsheet_client_name,
            closeOrderData.client.clientId,
            closeOrderData.client.businessName
        )

        val clientFantasyName = closeOrderData.client.fantasyName
        // When no order is selected, a resource message stands in for the order number.
        val orderNumber = closeOrderData.order?.orderId ?: App.context.getStringNonNullable(R.string.no_has_order_in_progress)

        val totalPriceFormatted = App.context.getStringNonNullable(
            R.string.simple_monetary_format,
            closeOrderData.totalItemSellingPrice
        )

        // Shipping formatting is delegated and receives the nullable order together with the
        // stored shipping value.
        val shipValue = financierUtils.getFormattedShippingPrice(
            closeOrderData.order,
            closeOrderData.shippingValue
        )

        // This and the two subsidized strings below share one format: an amount, a percentage and
        // the percent symbol taken from closeOrderData.
        val totalDiscountFormatted = App.context.getStringNonNullable(
            R.string.lbl_price_with_discount,
            closeOrderData.totalDiscount,
            closeOrderData.percentageTotalDiscount,
            closeOrderData.symbolPercent
        )

        // The amount to be billed uses the plain price format with no percentage.
        val totalToBeBilled = App.context.getStringNonNullable(
            R.string.lbl_price, closeOrderData.totalOrder
        )

        val formattedTotalSubsidizedValue = App.context.getStringNonNullable(
            R.string.lbl_price_with_discount,
            closeOrderData.sellingPriceOfSubsidizedItems,
            closeOrderData.percentageOfSubsidizedItems,
            closeOrderData.symbolPercent
        )

        val formattedTotalDiscountValue = App.context.getStringNonNullable(
            R.string.lbl_price_with_discount,
            closeOrderData.subsidizedTotal,
            closeOrderData.percentageTotalItemSubsidizedWithPercentageTotalDiscount,
            closeOrderData.symbolPercent
        )


        // The delivery date is read from the client repository rather than from closeOrderData.
        val days =
            clientRepository.getClientOpenOrderDeliveryDateAsync()

        // The flag is null when there is no order, and nonNullable turns it into a plain Boolean
        // for the presentation.
        val hasBillingObservation = closeOrderData.order?.hasBillingObservation.nonNullable()

        return CloseOrderPresentation(
            clientFantasyName,
            formattedItemsTotalPrice = totalPriceFormatted,
            formattedShippingValue = shipValue,
            formattedDiscountValue = totalDiscountFormatted,
            formattedOrderBillingValue = totalToBeBilled,
            orderNumber = orderNumber,
            clientBusinessName = clientName,
            formattedTotalSubsidizedValue = formattedTotalSubsidizedValue,
            formattedTotalDiscountValue = formattedTotalDiscountValue,
            formattedDeliverOrderDate = days,
            hasBillingObservation = hasBillingObservation
        )
    }
}
