package com.weltalix.prinomex.business.offer

import com.weltalix.prinomex.domain.model.Order
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * coroutineScope does not return until every child finishes; the explicit joins only make that
 * wait visible.
 */
internal suspend fun OfferUtils.onExecuteProcessOffer(order: Order) = coroutineScope {
    val internalJobList = mutableListOf<Job>()
    val orderItemList = orderItemRepository.getItemsWithOfferInCartAsync()

    // Each offer id appears once, so the three id-based lookups below never query the same offer
    // twice.
    val offersIdActivatorsInOrderList =
        orderItemList
            .map { it.offerId }
            .distinct()

    // The four lookups are independent and run concurrently on IO; each is awaited before any
    // offer is handled.
    val activatorsInOrderListDeferred = async(Dispatchers.IO) {
        activatorRepository.retrieveAllActivatorsWithOfferId(offersIdActivatorsInOrderList)
    }

    val offersWithActivatorsInOrderListDeferred = async(Dispatchers.IO) {
        offerRepository
            .getAllOfferByOfferIdAsync(offersIdActivatorsInOrderList)
    }

    val bonusProductListDeferred = async(Dispatchers.IO) {
        offerRepository
            .getAllBonusProductsWithOfferIdAsync(offersIdActivatorsInOrderList)
    }

    val offerInOrderListDeferred = async(Dispatchers.IO) {
        offerRepository.getAllOffersInCartAsync()
    }

    val activatorsInOrderList = activatorsInOrderListDeferred.await()
    val bonusProductList = bonusProductListDeferred.await()
    val offerInOrderList = offerInOrderListDeferred.await()
    val offersWithActivatorsInOrderList = offersWithActivatorsInOrderListDeferred.await()

    // One job per offer; all of them are joined at the end
    offersWithActivatorsInOrderList.forEach { offer ->
        internalJobList.add(
            launch(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler) {
                // Activators, bonus products and order items are narrowed to this offer;
                // offerInOrderList is passed whole.
                val offerRelatedItems = getRelatedItemsList(
                    offer = offer,
                    activatorsInOrderList = activatorsInOrderList.filter { activator -> activator.offerId == offer.id },
                    bonusProductList = bonusProductList.filter { bonusProducts -> bonusProducts.offerId == offer.id },
                    offerInOrderList = offerInOrderList,
                    orderItemList = orderItemList.filter { orderItem -> orderItem.offerId == offer.id }
                )

                // An offer that cannot be overridden for this order is removed from the order
                // instead of being processed.
                if (!checkOfferCanBeOverridden(offerRelatedItems, order)) {
                    excludeOffersFromOrderUseCase(
                        input = OfferDto(offerRelatedItems.offer.id)
                    )
                } else {
                    // Any bonus product already in the cart makes the offer be excluded first,
                    // then processed again.
                    if (offerBusiness.offersInCartHaveAtLeastOneBonusProduct())
                        excludeOffersFromOrderUseCase(
                            input = OfferDto(offerRelatedItems.offer.id)
                        )
                    processOfferUseCase.invoke(
                        order,
                        offerRelatedItems
                    )
                }
            }
        )
    }

    // Runs alongside the per-offer jobs, not after them, so empty offers are deleted concurrently
    // with processing.
    internalJobList += async(Dispatchers.IO) {
        orderRepository.deleteEmptyOffer()
    }

    internalJobList.forEach {
        it.join()
    }
}
