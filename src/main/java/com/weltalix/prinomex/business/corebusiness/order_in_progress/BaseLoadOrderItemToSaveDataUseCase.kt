/*
 * Gathers the steps that build the data needed to save an order item, for subclasses to reuse.
 * Rule checks go to CheckBusinessRulesBusiness, prices to FinancierUtils, offer choice and amount
 * correction to two use cases, and saved-item lookups to the order item repository. Some results
 * feed other steps: the same-product quantity is an input to both offer selection and amount
 * correction. The selected offer id then keys the saved-item lookups.
 */
package com.weltalix.prinomex.business.corebusiness.order_in_progress

import com.weltalix.prinomex.business.FinancierUtils
import com.weltalix.prinomex.business.corebusiness.CheckBusinessRulesBusiness
import com.weltalix.prinomex.business.corebusiness.offer.ModifyItemWithMultipleOffersUseCase
import com.weltalix.prinomex.data.repository.AppParamsRepositoryImpl
import com.weltalix.prinomex.data.repository.OrderItemRepositoryImpl
import com.weltalix.prinomex.domain.model.CorrectNewAmountAndHasItemWithOthersOffersInCartToSubtract
import com.weltalix.prinomex.domain.model.Order
import com.weltalix.prinomex.domain.model.OrderInProgress
import com.weltalix.prinomex.domain.model.OrderItem
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.utils.extensions.isNullOrEmptyOrBlank

/**
 * Open, with protected members, so subclasses can call these steps. Its only state is the injected
 * collaborators, and the two repositories are exposed so subclasses can use them directly.
 */
open class BaseLoadOrderItemToSaveDataUseCase(
    private val financierUtils: FinancierUtils,
    protected val orderItemRepository: OrderItemRepositoryImpl,
    protected val appParamsRepository: AppParamsRepositoryImpl,
    private val checkBusinessRulesBusiness: CheckBusinessRulesBusiness,
    private val selectCurrentOfferToChangeItemUseCase: SelectCurrentOfferToChangeItemUseCase,
    private val modifyItemWithMultipleOffersUseCase: ModifyItemWithMultipleOffersUseCase,
) {

    protected fun checkUserAndClient() {
        checkBusinessRulesBusiness.checkUserAndClient()
    }

    /**
     * Reads the open order through OrderInProgress directly, not through an injected collaborator,
     * so the constructor cannot swap this source.
     */
    protected suspend fun getOpenOrderAsync(origin: String, clientId: String): Order {
        return OrderInProgress.getOpenOrderAsync(origin, clientId)
    }

    protected fun checkStock(newAmount: Int, stock: Int) {
        checkBusinessRulesBusiness.checkStock(newAmount, stock)
    }

    protected suspend fun getQuantityOfTheSameProductAndNonSubsidizedInCartAsync(
        offerIdList: List<String>,
        itemId: String
    ): Int {
        // The repository is queried only when more than one offer applies. For example, ["A"]
        // returns 0, while ["A", "B"] returns the repository's count for itemId.
        return if (offerIdList.size > 1) {
            orderItemRepository.quantityOfTheSameProductAndNonSubsidizedInCartAsync(
                itemId
            )
        } else
            0
    }

    protected suspend fun getSelectedOfferIdAsync(
        offerId: String,
        offerIdList: List<String>,
        product: Product,
        newAmount: Int,
        quantityOfTheSameProductAndNonSubsidizedInCart: Int,
        inclusionTypeCode: Int
    ): String {
        // If the selection use case returns null, this becomes an empty string, so callers always
        // receive a non-null id.
        return selectCurrentOfferToChangeItemUseCase.executeAsync(
            offerIdArgs = offerId,
            offerIdList = offerIdList,
            product = product,
            newAmount = newAmount,
            quantityOfTheSameProductAndNonSubsidizedInCart = quantityOfTheSameProductAndNonSubsidizedInCart,
            codeInclusionTypeCode = inclusionTypeCode
        ).orEmpty()
    }

    protected fun getPriceTableWithSelectedPaymentCondition(
        tablePrice: Double,
        hasFrozenPrice: Boolean
    ): Double {
        return financierUtils.getPriceTableWithSelectedPaymentCondition(
            tablePrice = tablePrice,
            hasFrozenPrice
        )
    }

    protected fun calculateSellingPrice(
        tablePriceWithPaymentCondition: Double,
        currentDiscount: Double
    ): Double {
        return financierUtils.calculateSellingPrice(
            tablePriceWithPaymentConditionPercentage = tablePriceWithPaymentCondition,
            discount = currentDiscount
        )
    }

    /**
     * Only applies the below-zero rule at present; any further amount checks belong here.
     */
    protected fun checkNewAmount(correctNewAmount: Int, savedAmountInCart: Int) {
        checkAmountBellowZero(
            correctNewAmount,
            savedAmountInCart
        )
    }

    private fun checkAmountBellowZero(correctNewAmount: Int, savedAmountInCart: Int) {
        // Named arguments map correctNewAmount to newAmount and savedAmountInCart to savedAmount.
        // The rule therefore gets each value in the right slot even though the caller's parameter
        // order differs.
        checkBusinessRulesBusiness.checkAmountBellowZero(
            savedAmount = savedAmountInCart,
            newAmount = correctNewAmount
        )
    }

    protected suspend fun checkCreditLimitAsync(
        sellingPrice: Double,
        correctNewAmount: Int,
        savedAmountInCart: Int
    ) {
        checkBusinessRulesBusiness.checkCreditLimitAsync(
            sellingPrice = sellingPrice,
            newAmount = correctNewAmount,
            savedAmount = savedAmountInCart
        )
    }

    protected fun checkIsMultipleAmount(
        product: Product,
        newAmount: Int,
        selectedOfferId: String,
        inclusionTypeCode: Int,
        thisNewAmountIsPartial: Boolean
    ) {
        checkBusinessRulesBusiness.checkIsMultipleAmount(
            product = product,
            newAmount = newAmount,
            offerId = selectedOfferId,
            inclusionTypeCode = inclusionTypeCode,
            thisNewAmountIsPartial = thisNewAmountIsPartial
        )
    }

    protected suspend fun getSavedOrderItemInCartAsync(
        itemId: String,
        orderId: String,
        subsidized: Boolean,
        selectedOfferId: String,
        subsidiaryId : String
    ): OrderItem? {
        return orderItemRepository.getByIdAndOrderIdAsync(
            orderItemId = itemId,
            orderId = orderId,
            subsidized = subsidized,
            offerId = selectedOfferId,
            subsidiaryId = subsidiaryId
        )
    }

    protected suspend fun getSavedItemWithoutOfferAsync(
        offerIdList: List<String>,
        selectedOfferId: String,
        itemId: String,
        orderId: String,
        subsidized: Boolean,
        subsidiaryId : String
    ): OrderItem? {
        // Looks up the offer-less saved item only when there are several offers and a non-blank
        // offer was selected. For example, size 2 with "X" does the lookup, while size 2 with ""
        // or size 1 returns null. The call omits offerId, so the repository's default for that
        // parameter applies.
        return if (offerIdList.size > 1 && !selectedOfferId.isNullOrEmptyOrBlank()) {
            orderItemRepository.getByIdAndOrderIdAsync(itemId, orderId, subsidized, subsidiaryId = subsidiaryId)
        } else {
            null
        }
    }

    protected suspend fun getCorrectNewAmountAndHasItemWithOthersOffersInCartToSubtractAsync(
        quantityOfTheSameProductAndNonSubsidizedInCart: Int,
        selectedOfferId: String,
        product: Product,
        thisNewAmountIsPartial: Boolean,
        newAmount: Int
    ): CorrectNewAmountAndHasItemWithOthersOffersInCartToSubtract {
        // Arguments are passed by position, so their order must stay in step with the parameter
        // order of the use case.
        return modifyItemWithMultipleOffersUseCase.getCorrectNewAmountAndHasItemWithOthersOffersInCartToSubtract(
            quantityOfTheSameProductAndNonSubsidizedInCart,
            selectedOfferId,
            product,
            thisNewAmountIsPartial,
            newAmount
        )
    }
}
