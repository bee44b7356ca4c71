/*
 * Filters offers down to the ones usable for the current client. getOnlyValidOffers first keeps
 * activator and bonus entries whose products appear in the supplied stock lists. It then keeps
 * offers that have at least one surviving entry of each kind, matched by offerId, and sorts them
 * by newest start date first. The public helpers apply further independent filters: a date window,
 * an activation threshold and points, membership in customer offers, non-empty bonus product ids
 * and the restricted mix. The class keeps no state beyond reading the current date on each access.
 */
package com.weltalix.prinomex.business.corebusiness.offer.validator

import com.weltalix.prinomex.business.DateUtils
import com.weltalix.prinomex.domain.model.AllDataToValidOffer
import com.weltalix.prinomex.domain.model.CustomerOffer
import com.weltalix.prinomex.domain.model.Offer
import com.weltalix.prinomex.domain.model.OfferActivatorProduct
import com.weltalix.prinomex.domain.model.OfferBonusProduct
import com.weltalix.prinomex.domain.model.ProductStock
import com.weltalix.prinomex.utils.extensions.isNotNullOrNotEmptyOrNotBlank
import com.weltalix.prinomex.utils.extensions.safeConvertToInt

class ValidatorLoadOfferUseCase {

    /**
     * Activator and bonus lists are validated first because offer validity depends on their
     * filtered results, and each pass is a nested any-scan, so cost grows with the product of the
     * list sizes.
     */
    fun getOnlyValidOffers(allDataToValidOffer: AllDataToValidOffer): List<Offer> {

        val validOfferActivatorsProduct =
            getValidOfferActivatorProductList(
                allDataToValidOffer.offerActivatorProductsNonValidateList,
                allDataToValidOffer.productStockOfOfferActivatorList
            )
        val validOfferBonusProduct =
            getValidOffersBonusProductList(
                allDataToValidOffer.offerBonusProductsNonValidateList,
                allDataToValidOffer.productStockOfOfferBonusList
            )

        return orderByDescendingStartDate(
            getValidOfferList(
                allDataToValidOffer.offersForCurrentClientList,
                validOfferActivatorsProduct,
                validOfferBonusProduct
            )
        )
    }

    private fun getValidOfferActivatorProductList(
        offerActivatorProductsNonValidateList: List<OfferActivatorProduct>,
        productStockActivatorList: List<ProductStock>
    ): List<OfferActivatorProduct> {
        // For activators only the presence of a matching stock row matters, and the stock quantity
        // is not checked.
        return offerActivatorProductsNonValidateList.filter { offerActivatorProduct ->
            productStockActivatorList.any { productStockActivator ->
                offerActivatorProduct.productId == productStockActivator.productId
            }
        }
    }

    fun getValidOffersBonusProductList(
        offerBonusProductsNonValidateList: List<OfferBonusProduct>,
        productStockBonusList: List<ProductStock>
    ): List<OfferBonusProduct> {
        return offerBonusProductsNonValidateList.filter { offerBonus ->
            productStockBonusList.any { productStockBonus ->
                offerBonus.rewardProduct
                // A bonus entry needs both a matching stock row and enough stock: with stock 5,
                // rewardProduct 3 passes and rewardProduct 6 fails.
                productStockBonus.productId == offerBonus.productId &&
                        productStockBonus.stock.safeConvertToInt() >= offerBonus.rewardProduct
            }
        }
    }

    private fun getValidOfferList(
        offersForCurrentClientList: List<Offer>,
        validOfferActivators: List<OfferActivatorProduct>,
        validOfferBonus: List<OfferBonusProduct>
    ): List<Offer> {
        // An offer with surviving activators but no surviving bonus entry, or the reverse, is
        // dropped.
        return offersForCurrentClientList.filter { offer ->
            validOfferActivators.any { offerActivator -> offer.offerId == offerActivator.offerId } &&
                    validOfferBonus.any { offerBonus -> offer.offerId == offerBonus.offerId }
        }
    }

    private fun orderByDescendingStartDate(offers: List<Offer>): List<Offer> {
        // sortedByDescending is stable, so offers with equal start dates keep their filtered
        // order.
        return offers.sortedByDescending { offer -> offer.startDate }
    }


    /**
     * The checks run in the order period, activation, points, and evaluation stops at the first
     * failure.
     */
    fun getOfferWithValidPeriodAndIsValidToActivateAndIsValidOfferPoint(offers: List<Offer>): List<Offer> =
        offers.filter { isValidOfferPeriod(it) && isValidToActivate(it) && isValidOfferAmountPoint(it) }

    /**
     * Both bounds are inclusive, so an offer that starts and ends on the current date still
     * counts.
     */
    fun isValidOfferPeriod(offer: Offer): Boolean =
        offer.startDate <= currentDate && offer.finalDate >= currentDate

    fun isValidOfferAmountPoint(offer: Offer): Boolean =
        offer.amountPoints > 0

    /**
     * Either a positive amount or a positive value is enough, and both being zero or negative
     * rejects the offer.
     */
    fun isValidToActivate(offer: Offer): Boolean =
        (isValidAmountToActivate(offer)) || isValidValueToActivate(offer)

    private fun isValidAmountToActivate(offer: Offer): Boolean =
        offer.amountToActivate > 0

    private fun isValidValueToActivate(offer: Offer): Boolean =
        offer.valueToActivate > 0

    fun getOfferByHasExistsInCustomerOffersList(
        offers: List<Offer>,
        customerOffersFromOfferIds: List<CustomerOffer>
    ): List<Offer> {
        val offerIdsToThisClient =
            customerOffersFromOfferIds.map { customerOffer -> customerOffer.offerId }
        return getOfferByHasExistsInCustomerOffersIds(offers, offerIdsToThisClient)
    }

    private fun getOfferByHasExistsInCustomerOffersIds(
        offers: List<Offer>,
        offersIdsToValidate: List<String>
    ): List<Offer> =
        offers.filter { offer ->
            offersIdsToValidate.any { idsToValidate -> idsToValidate == offer.offerId }
        }

    /**
     * The date is re-read on every access, so each period check compares against the date at the
     * moment of the call.
     */
    private val currentDate: Int
        get() = DateUtils.date.toInt()

    private fun hasValueInClientIdOrSubsidiaryId(
        clientId: String,
        subsidiaryId: String
    ) = clientId.isNotNullOrNotEmptyOrNotBlank() || subsidiaryId.isNotNullOrNotEmptyOrNotBlank()

    fun getOfferBonusProductOnlyProductIdNotEmpty(
        bonusProductsNonValidateList: List<OfferBonusProduct>
    ): List<OfferBonusProduct> =
        bonusProductsNonValidateList.filter { bonusProduct ->
            bonusProduct.productId.isNotEmpty()
        }

    /**
     * When the client has no restricted mix, the input list is returned unfiltered; otherwise an
     * empty id list removes every bonus product.
     */
    fun getOfferBonusProductOnlyInRestrictMixList(
        bonusProductsNonValidateList: List<OfferBonusProduct>,
        productIdsInRestrictedMixList: List<String>,
        thisClientHasRestrictedMix: Boolean
    ): List<OfferBonusProduct> =
        if (thisClientHasRestrictedMix) {
            bonusProductsNonValidateList.filter { bonusProduct ->
                productIdsInRestrictedMixList.any { productId ->
                    productId == bonusProduct.productId
                }
            }
        } else {
            bonusProductsNonValidateList
        }
}
