/*
 * Supplies the offer list screen with filtered offers, activator data, the almost-there threshold
 * and per-offer price totals, mostly by delegating to repositories. Only loadByOfferType filters
 * locally, and the two discount methods pass totals to FinancierUtils. The price figures are meant
 * to be derived in order: fetch an offer's table-price and selling-price totals, derive the
 * discount value from them, then derive its percentage from that value and the table-price total.
 * No mutable state is kept between calls.
 */
package com.weltalix.prinomex.presenter

import com.weltalix.prinomex.enums.AppParamsTypeKeyId
import com.weltalix.prinomex.enums.OfferType
import com.weltalix.prinomex.model.Offer
import com.weltalix.prinomex.model.OfferActivatorProduct
import com.weltalix.prinomex.model.OfferInOrder
import com.weltalix.prinomex.model.Product
import com.weltalix.prinomex.model.repository.AppParamsRepository
import com.weltalix.prinomex.model.repository.OfferActivatorProductRepository
import com.weltalix.prinomex.model.repository.OfferInOrderRepository
import com.weltalix.prinomex.model.repository.OfferRepository
import com.weltalix.prinomex.model.repository.OrderItemRepository
import com.weltalix.prinomex.model.repository.ProductRepository
import com.weltalix.prinomex.presenter.presenterInterfaces.OfferFragmentPresenterInterface
import com.weltalix.prinomex.utils.FinancierUtils
import org.koin.core.KoinComponent

/**
 * repository and offerRepository are both OfferRepository instances; offers by category come from
 * the first, while progress, almost-there offers and activator group lists come from the second.
 */
class OfferFragmentPresenter(
    private val repository: OfferRepository,
    private val productRepository: ProductRepository,
    private val appParamsRepository: AppParamsRepository,
    private val activatorProductRepository: OfferActivatorProductRepository,
    private val offerRepository: OfferRepository,
    private val offerInOrderRepository: OfferInOrderRepository,
    private val orderItemRepository: OrderItemRepository,
    private val financierUtils: FinancierUtils
) : OfferFragmentPresenterInterface,
    KoinComponent {
    /**
     * BONUS_ALL matches offers of type BONUS_B or BONUS_Q; any other type string matches only
     * offers whose typeOffer equals it exactly. For example, BONUS_ALL over offers typed BONUS_B,
     * a third type and BONUS_Q keeps the first and the last. Input order is kept, and an empty
     * list gives an empty list.
     */
    override fun loadByOfferType(typeOffer: String, offerList: List<Offer>): List<Offer> {
        return offerList.filter {
            if(typeOffer == OfferType.BONUS_ALL.type){
                it.typeOffer == OfferType.BONUS_B.type || it.typeOffer == OfferType.BONUS_Q.type
            }else{
                it.typeOffer == typeOffer
            }
        }
    }

    override suspend fun loadProductsEscalatedOfferAsync(offerId: String): List<Product?> = productRepository.getOfferProductListAsync(offerId)

    override suspend fun getOfferActivationAlertThresholdAsync(): Double = appParamsRepository.getAppParamsByKeyIdAsync(
        AppParamsTypeKeyId.ALMOST_THERE_OFFER
    )!!.value.toDouble()

    override suspend fun getActivatorsListAsync(): List<OfferActivatorProduct> = activatorProductRepository.listAllFromSubsidiaryAsync()

    override suspend fun getOffersByCategoryGroupIDAsync(categoryGroupId: String): List<Offer> = repository.getOffersByCategoryGroupIDAsync(categoryGroupId)

    suspend fun getOfferInOrderAsync(offerId: String): OfferInOrder? {
        return offerInOrderRepository.getOfferIdForCurrentOrderAsync(offerId)
    }

    suspend fun calculateOfferProgressBarPercentageAsync(offer: Offer) : Double = offerRepository.calculateOfferProgressBarPercentageAsync(offer)

    /**
     * Returns the count of activator products for this offer already in the order, as computed by
     * OrderItemRepository.
     */
    suspend fun getAmountActivatorsInCartAsync(offerId: String) : Int = orderItemRepository.getAmountActivatorsProductsInOrderByOfferIdAsync(offerId)

    override suspend fun getAlmostThereOfferListFromCategoryAsync(groupId: String): List<Offer> = offerRepository.getOffersAlmostThereFromCategoryAsync(groupId)

    override suspend fun getOfferActivatorsGroupIdListAsync(offerId: String): List<String> = offerRepository.getOfferActivatorsGroupIdListAsync(offerId)

    override suspend fun getTotalTablePriceWithPaymentConditionOfferPerDiscountAsync(offerId: String): Double = orderItemRepository.getTotalTablePriceWithPaymentConditionByOfferIdAsync(offerId)

    override suspend fun getTotalSellingPriceOfferPerDiscountAsync(offerId: String): Double = orderItemRepository.getTotalSellingPriceInCurrentOfferByOfferIdAsync(offerId)

    /**
     * Expects the two totals returned by
     * getTotalTablePriceWithPaymentConditionOfferPerDiscountAsync and
     * getTotalSellingPriceOfferPerDiscountAsync, and lets FinancierUtils derive the discount
     * amount from them.
     */
    override fun getTotalDiscountValueOfferPerDiscount(tablePriceWithPaymentCondition: Double, sellingPrice: Double): Double {
         return financierUtils.getDiscountValue(tablePriceWithPaymentCondition, sellingPrice)
     }

    /**
     * getSafePercentage receives the table-price total first and the discount value second, the
     * reverse of this method's parameter order, so keep that argument order when changing the
     * call.
     */
    override fun getTotalDiscountPercentageOfferPerDiscount(
        totalDiscountValue: Double,
        tablePriceWithPaymentCondition: Double
    ): Double = financierUtils.getSafePercentage(tablePriceWithPaymentCondition, totalDiscountValue)

    override suspend fun getOfferActivatorsSubGroupIdListAsync(offerId: String): List<String> = offerRepository.getOfferActivatorsSubGroupIdListAsync(offerId)

    /**
     * Lists every offer linked to the current cart, with no filtering applied here.
     */
    override suspend fun getAllOffersInCurrentOrderAsync() : List<OfferInOrder> = offerInOrderRepository.getListInCartAsync()
}
