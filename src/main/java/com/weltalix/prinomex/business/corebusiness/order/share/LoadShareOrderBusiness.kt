/*
 * Builds an OrderShare for one order by finding the order's client, loading the order's items, and
 * totalling non-subsidized and subsidized items separately. execute resolves the client from the
 * supplied list and then hands off to onShareOrder. onShareOrder loads item presentations through
 * getOrderItems and sums table and selling prices weighted by billed amount. FinancierUtils turns
 * each pair of sums into a percentage, while shareTypes and baseFragment are passed through
 * unchanged.
 */
package com.weltalix.prinomex.business.corebusiness.order.share

import com.weltalix.prinomex.business.FinancierUtils
import com.weltalix.prinomex.business.corebusiness.orderItem.LoadOrderItemDataUseCase
import com.weltalix.prinomex.business.corebusiness.orderItem.LoadOrderItemPresentationUseCase
import com.weltalix.prinomex.domain.model.Client
import com.weltalix.prinomex.domain.model.Order
import com.weltalix.prinomex.domain.repository.OrderItemRepository
import com.weltalix.prinomex.exception.ClientNotFoundException
import com.weltalix.prinomex.framework.OrderShare
import com.weltalix.prinomex.framework.presentation.baseFragment.BaseFragment
import com.weltalix.prinomex.framework.presentation.presentation.OrderItemPresentation

class LoadShareOrderBusiness(
    private val loadOrderItemPresentationUseCase: LoadOrderItemPresentationUseCase,
    private val loadOrderItemDataUseCase: LoadOrderItemDataUseCase,
    private val orderItemRepository: OrderItemRepository,
    private val financierUtils: FinancierUtils
) {
    suspend fun execute(
        order: Order,
        clientList: List<Client>,
        shareTypes: List<Map<Int, Boolean>>,
        baseFragment: BaseFragment
    ): OrderShare {

        // The first client whose clientId matches is used. If none matches,
        // ClientNotFoundException is thrown before any order items are loaded.
        val client = clientList.find { it.clientId == order.clientId }
            ?: throw ClientNotFoundException()

        return onShareOrder(
            order,
            client,
            shareTypes,
            baseFragment
        )
    }

    private suspend fun getOrderItems(order: Order): List<OrderItemPresentation> {
        // Inside with, getAllOrderItemsByOrderIdAsync is called on the repository. Its result
        // passes through the data use case and then the presentation use case, so the caller
        // receives presentation objects.
        return with(orderItemRepository) {
            loadOrderItemPresentationUseCase.execute(
                loadOrderItemDataUseCase.execute(
                    getAllOrderItemsByOrderIdAsync(order),
                )
            )
        }
    }

    private suspend fun onShareOrder(
            order: Order,
            client: Client,
            shareTypes: List<Map<Int, Boolean>>,
            baseFragment: BaseFragment
    ): OrderShare  = with(order){
        val orderItems = getOrderItems(order)
        // Each presentation is unwrapped to its order item for the arithmetic, while the unwrapped
        // orderItems list is still what goes into the OrderShare.
        val orderItemsT =  orderItems.map { it.orderItemData.orderItem }
        val sellingOrdersList = orderItemsT.filter { !it.subsidized }
        val subsidizedList = orderItemsT.filter { it.subsidized }
        // Each sum multiplies a unit price by billedAmount. For example, a table price of 10.0
        // with billedAmount 3 adds 30.0, and an empty list sums to 0.0.
        val itemsTablePriceWithPaymentCondition =
            sellingOrdersList.sumByDouble { list ->
                list.tablePriceWithPaymentCondition.times(list.billedAmount)
            }
        val totalSellingPrice =
            sellingOrdersList.sumByDouble { list ->
                list.sellingPrice.times(list.billedAmount)
            }
        val subsidizedTablePriceWithPaymentCondition =
            subsidizedList.sumByDouble { list ->
                list.tablePriceWithPaymentCondition.times(list.billedAmount)
            }
        val totalSubsidized =
            subsidizedList.sumByDouble { list ->
                list.sellingPrice.times(list.billedAmount)
            }
        val totalPercentageItems = financierUtils.getPercentageTotal(
            itemsTablePriceWithPaymentCondition,
            totalSellingPrice
        )
        val totalPercentageItemsSubsidized = financierUtils.getPercentageTotal(
            subsidizedTablePriceWithPaymentCondition,
            totalSubsidized
        )


        // Because this runs inside with(order), paymentFormDescription and
        // paymentConditionDescription are read from the order. totalDiscount covers non-subsidized
        // items only, for example 30.0 table minus 24.0 selling gives 6.0.
        OrderShare(
            order = order,
            shareTypes = shareTypes,
            baseFragment = baseFragment,
            client = client,
            paymentFormDescription = paymentFormDescription,
            paymentConditionDescription = paymentConditionDescription,
            totalItemSellingPrice = totalSellingPrice,
            totalDiscount = itemsTablePriceWithPaymentCondition - totalSellingPrice,
            totalSubsidizedValue = totalSubsidized,
            orderItemPresentationList = orderItems,
            percentageTotalDiscountSellingItems = totalPercentageItems,
            percentageTotalDiscountSubsidizedItems = totalPercentageItemsSubsidized
        )
    }




}
