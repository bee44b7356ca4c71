/*
 * Declares a bottom "more information" view's presenter, covering price history, billed product
 * type, credit limit and promotion or offer type. Two of its methods report their numbers through
 * callbacks rather than return values, and getLimitAsync's extra order amount defaults to 0.0.
 */
package com.weltalix.prinomex.presenter.presenterInterfaces

import com.weltalix.prinomex.enums.PromotionOrOfferProductType
import com.weltalix.prinomex.model.ClientFortnightData
import com.weltalix.prinomex.model.Product

interface BottomViewMoreInformationPresenterInterface {
    /**
     * Gives both prices to the getValues callback instead of returning them.
     */
    suspend fun getLatestOrderPriceClientAsync(getValues: (frozenPrice: Double, biggestSellingPriceSinceBeginningOfYear: Double) -> Unit)

    suspend fun getBilledTypeProductAsync(productId: String): ClientFortnightData?

    suspend fun getLimitAsync(newTotalOrderItemWithoutOldTotalOrderItem: Double = 0.0, insertValuesAsync: (creditLimit: Double, locked: Double, creditLimitFromLimitedClientApproved: Double) -> Unit)
    suspend fun getTypeProductAsync(product: Product): PromotionOrOfferProductType
}
