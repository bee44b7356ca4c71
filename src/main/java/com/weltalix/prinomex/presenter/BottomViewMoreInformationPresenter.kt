/*
 * Supplies the figures a bottom information view shows for the current client and a product: its
 * credit limit values, its last and average order totals, the product's promotion or offer type,
 * its fortnight billing data and its selling price. Each method hands the work to a repository,
 * use case or utility. It then either returns the result or passes it to a callback supplied by
 * the caller.
 */
package com.weltalix.prinomex.presenter

import com.weltalix.prinomex.enums.PromotionOrOfferProductType
import com.weltalix.prinomex.extensions.getDiscountAsync
import com.weltalix.prinomex.extensions.getPriceTableProductByCurrentClientNullableAsync
import com.weltalix.prinomex.extensions.nonNullable
import com.weltalix.prinomex.model.ClientFortnightData
import com.weltalix.prinomex.model.Product
import com.weltalix.prinomex.model.repository.OrderRepository
import com.weltalix.prinomex.model.repository.ProductRepository
import com.weltalix.prinomex.presenter.presenterInterfaces.BottomViewMoreInformationPresenterInterface
import com.weltalix.prinomex.usecases.FortnightUseCase
import com.weltalix.prinomex.utils.CreditLimitUtils
import com.weltalix.prinomex.utils.FinancierUtils
import com.weltalix.prinomex.utils.GlobalValueUtils

class BottomViewMoreInformationPresenter(
        private val orderRepository: OrderRepository,
        private val financierUtils: FinancierUtils,
        private val productRepository: ProductRepository,
        private val fortnightUseCase: FortnightUseCase,
        private val creditLimitUtils: CreditLimitUtils,
        private val globalValueUtils: GlobalValueUtils
) : BottomViewMoreInformationPresenterInterface {

    override suspend fun getLimitAsync(
            newTotalOrderItemWithoutOldTotalOrderItem: Double,
            insertValuesAsync: (Double, Double, Double) -> Unit
    ) {
        // The three values reach the caller in the order creditLimitUtils gives them, and only
        // when that utility calls its lambda.
        creditLimitUtils.getLimitAsync(newTotalOrderItemWithoutOldTotalOrderItem) { availableCredit, usedLimit, openDebts ->
            insertValuesAsync(availableCredit, usedLimit, openDebts)
        }
    }

    override suspend fun getLatestOrderPriceClientAsync(getValues: (Double, Double) -> Unit) {
        // Both queries below use the client and subsidiary ids read once here, so the last total
        // and the average describe the same client and subsidiary.
        val clientId = globalValueUtils.getClientId()
        val subsidiaryId = globalValueUtils.getSafeSubsidiaryId()
        val latestTotalOrderClient = orderRepository.getLastTotalOrderAsync(
            clientId = clientId,
            subsidiaryId = subsidiaryId
        )
        val averageOrderTotal = orderRepository.getAverageOrderAsync(
            clientId = clientId,
            subsidiaryId = subsidiaryId
        )
        // The callback gets the last order total first and the average second, and runs only after
        // both awaited queries have finished.
        getValues(latestTotalOrderClient, averageOrderTotal)
    }

    override suspend fun getTypeProductAsync(product: Product): PromotionOrOfferProductType {
        return productRepository.getPromotionOrOfferProductTypeAsync( product )
    }

    override suspend fun getBilledTypeProductAsync(productId: String): ClientFortnightData {
        return fortnightUseCase.getBilletTypeProductDataAsync(productId)
    }

    /**
     * This is a member extension, so it can be called only where this presenter is in scope.
     */
    suspend fun Product.getSellingPrice(): Double {
        val priceTableProduct = getPriceTableProductByCurrentClientNullableAsync()
        // A product with no price-table entry for the current client counts as not frozen, so it
        // goes down the discount path.
        val isProductFrozen = priceTableProduct?.frozenPrice ?: false
        val appliedDiscount = getDiscountAsync(isProductFrozen)

        // The price-table price, adjusted for the selected payment condition, is the base that
        // calculateSellingPrice combines with the discount when the price is not frozen.
        val unitPriceWithRate =
            financierUtils.getPriceTableWithSelectedPaymentCondition(priceTableProduct?.price.nonNullable())

        // A frozen price is returned as-is from the price table
        return if (isProductFrozen) priceTableProduct?.price.nonNullable()
        else financierUtils.calculateSellingPrice(unitPriceWithRate, appliedDiscount)
    }
}
