/*
 * Sets a product's cart quantity and recomputes its cart total from the selling price already
 * stored on it. The same ProductData instance is changed and returned. Only amountInCart and
 * totalInCart change, and the price itself is not recalculated here.
 */
package com.weltalix.prinomex.usecases.product_data

import com.weltalix.prinomex.extensions.safeMultiply
import com.weltalix.prinomex.model.ProductData
import com.weltalix.prinomex.model.repository.BonusProductRepository
import com.weltalix.prinomex.model.repository.CustomerOfferRepository
import com.weltalix.prinomex.model.repository.OfferActivatorProductRepository
import com.weltalix.prinomex.model.repository.OfferRepository
import com.weltalix.prinomex.model.repository.SimilarProductRepository
import com.weltalix.prinomex.utils.FinancierUtils
import com.weltalix.prinomex.utils.GlobalValueUtils

class UpdateProductDataAmountAndTotalUseCase(
    financierUtils: FinancierUtils,
    globalValueUtils: GlobalValueUtils,
    similarProductRepository: SimilarProductRepository,
    offerActivatorProductRepository: OfferActivatorProductRepository,
    offerRepository: OfferRepository,
    customerOfferRepository: CustomerOfferRepository,
    bonusProductRepository: BonusProductRepository
) : BaseLoadProductDataUseCase(
    financierUtils,
    globalValueUtils,
    similarProductRepository,
    offerActivatorProductRepository,
    offerRepository,
    customerOfferRepository,
    bonusProductRepository
) {

    fun execute(productDataToRefresh: ProductData, newAmountInCart: Int): ProductData {
        productDataToRefresh.amountInCart = newAmountInCart
        // The amount is assigned first, so safeMultiply reads the new count together with the
        // stored sellingPrice.
        productDataToRefresh.totalInCart = productDataToRefresh.amountInCart.safeMultiply(
            productDataToRefresh.sellingPrice
        )

        return productDataToRefresh
    }
}
