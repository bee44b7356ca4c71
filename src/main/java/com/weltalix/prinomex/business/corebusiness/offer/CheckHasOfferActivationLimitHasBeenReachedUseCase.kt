/*
 * Finds which offers linked to items of the currently selected order have reached their activation
 * limit, and returns their offer IDs without duplicates. Both entry points clear a shared list,
 * load the order's item-offer links, and fetch each relevant offer for the subsidiary and its
 * record in the current order. They then pass the client's activation count from other orders to
 * isMaxOfferActivation. Results build up in instance fields, so calls on the same instance share
 * listOfferLimitActivation and hasOfferLimitActivation.
 */
package com.weltalix.prinomex.business.corebusiness.offer

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.data.extensions.isMaxOfferActivation
import com.weltalix.prinomex.domain.model.Offer
import com.weltalix.prinomex.domain.model.OfferInOrder
import com.weltalix.prinomex.domain.model.OrderInProgress
import com.weltalix.prinomex.domain.model.OrderItemOffer
import com.weltalix.prinomex.domain.model.ProductData
import com.weltalix.prinomex.domain.repository.OfferInOrderRepository
import com.weltalix.prinomex.domain.repository.OfferItemOfferRepository
import com.weltalix.prinomex.domain.repository.OfferRepository
import com.weltalix.prinomex.domain.usecase.offer.LoadActivationsInOtherOrdersUseCase
import com.weltalix.prinomex.utils.LoggerUtil.printlnInDebug

class CheckHasOfferActivationLimitHasBeenReachedUseCase(
    private val offerInOrderRepository: OfferInOrderRepository,
    private val offerRepository: OfferRepository,
    private val loadActivationsInOtherOrdersUseCase: LoadActivationsInOtherOrdersUseCase,
    private val offerItemOfferRepository: OfferItemOfferRepository,
    private val globalValueUtils: GlobalValueUtils
) {
    /**
     * Holds the result for the last offer evaluated and is never reset by execute or execute2, so
     * it keeps its earlier value when no offer gets evaluated.
     */
    var hasOfferLimitActivation: Boolean = false
    /**
     * Collects limited offer IDs during one call and may hold duplicates, which distinct() removes
     * on return.
     */
    var listOfferLimitActivation: MutableList<String> = mutableListOf()

    suspend fun execute(productIdList: List<String>): List<String> {
        // Clearing first keeps IDs from an earlier call out of this result.
        listOfferLimitActivation.clear()
        return getOfferActivationStatus(productIdList)
    }

    private suspend fun getOfferActivationStatus(productIdList: List<String>): List<String> {
        // Returns the freshly cleared list, so an empty input gives an empty result.
        if (productIdList.isEmpty()) return listOfferLimitActivation.distinct()
        // The order's item-offer links are queried again for every product, and each product ID is
        // matched against orderItemId.
        productIdList.forEach { productId ->
            val offerIdsForProduct =
                getOrderItemOffer().filter { productId == it.orderItemId }.map { it.offerId }
            printlnInDebug("--changeIconOfferOff - offerId = $offerIdsForProduct")
            if (offerIdsForProduct.isNotEmpty()) {
                // Only the first linked offer is checked per product, so for a product linked to
                // offers A and B only A is evaluated.
                val offer = offerRepository.getOfferWithMinimalValidateAsync(
                    offerId = offerIdsForProduct.first(),
                    subsidiaryId = globalValueUtils.subsidiaryId
                )
                val offerInOrder = getOfferInOrderAsync(offerIdsForProduct.first())
                // When either lookup returns null the product adds nothing and
                // hasOfferLimitActivation keeps its previous value.
                if (offerInOrder != null && offer != null) {
                    hasOfferLimitActivation =
                        offerInOrder.isMaxOfferActivation(
                            offer,
                            getActivationsThisClientInOtherOrders(
                                offer
                            )
                        )
                    if (hasOfferLimitActivation) listOfferLimitActivation.add(offer.offerId)
                    printlnInDebug("--changeIconOfferOff - productId = $productId")
                    printlnInDebug("--changeIconOfferOff - hasOfferActivation = $hasOfferLimitActivation")
                    printlnInDebug("--changeIconOfferOff - listOfferLimitActivation = $listOfferLimitActivation")
                }
            }
        }
        return listOfferLimitActivation.distinct()
    }

    suspend fun execute2(productData: List<ProductData>): List<String> {
        listOfferLimitActivation.clear()
        return getOfferActivationStatus2(productData)
    }

    private suspend fun getOfferActivationStatus2(productData: List<ProductData>): List<String> {
        // Loads the links once and reuses them for the filter and for every product.
        val orderItemOffer = getOrderItemOffer()
        // Keep only products with at least one offer already present in the current order
        productData.filter { it.offersIdsList.any { offerId -> orderItemOffer.any { offerItem -> offerItem.offerId == offerId } } }
            .forEach { productData ->
                val offerIds = orderItemOffer.map { it.offerId }
                // This check passes whenever it is reached, because the filter keeps only products
                // matching at least one link.
                if (offerIds.isNotEmpty()) {
                    printlnInDebug("--changeIconOfferOff -  offerId: $offerIds")
                    offerIds.forEach { offerId ->
                        val offer = offerRepository.getOfferWithMinimalValidateAsync(
                            offerId = offerId,
                            subsidiaryId = globalValueUtils.subsidiaryId
                        )
                        // An offer with no record in the current order is skipped, as is one whose
                        // lookup returned null.
                        getOfferInOrderAsync(offerId)?.let { offerInOrder ->
                            if (offer != null) {
                                hasOfferLimitActivation = offerInOrder.isMaxOfferActivation(
                                    offer,
                                    getActivationsThisClientInOtherOrders(offer)
                                )
                                if (hasOfferLimitActivation) {
                                    listOfferLimitActivation.add(offer.offerId)
                                }
                                printlnInDebug("--changeIconOfferOff - prdduct = ${productData.product.productId}")
                                printlnInDebug("--changeIconOfferOff - hasOfferActivation = $hasOfferLimitActivation")
                                printlnInDebug("--changeIconOfferOff - listOfferLimitActivation = $listOfferLimitActivation")
                            }
                        }
                    }
                }
            }
        printlnInDebug("--getOfferActivationStatus2 - limitActivation: ${listOfferLimitActivation.distinct()} ")
        return listOfferLimitActivation.distinct()
    }

    /**
     * Uses an empty order ID when no order is selected, and getSafeSubsidiaryId rather than the
     * subsidiaryId used for the offer lookups.
     */
    private suspend fun getOrderItemOffer(): List<OrderItemOffer> {
        return offerItemOfferRepository
            .getByOrderItemOffer(
                orderId = OrderInProgress.selectedOrder?.orderId ?: "",
                subsidiaryId = globalValueUtils.getSafeSubsidiaryId()
            )
    }

    private suspend fun getOfferInOrderAsync(offerId: String): OfferInOrder? =
        offerInOrderRepository.getOfferIdForCurrentOrderAsync(
            offerId = offerId
        )

    /**
     * Gives the count that isMaxOfferActivation weighs, together with the in-order record, against
     * the offer.
     */
    private suspend fun getActivationsThisClientInOtherOrders(offer: Offer): Int =
        loadActivationsInOtherOrdersUseCase.getActivationsThisClientInOtherOrders(
            offer
        )
}
