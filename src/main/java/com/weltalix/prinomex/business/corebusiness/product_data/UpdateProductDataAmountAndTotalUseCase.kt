/*
 * Sets a product's cart amount and recomputes its cart total from that amount and the selling
 * price, either on bare product data or on the data inside a presentation.
 */
package com.weltalix.prinomex.business.corebusiness.product_data

import com.weltalix.prinomex.business.FinancierUtils
import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.corebusiness.offer.validator.activator.LoadValidOfferActivatorUseCase
import com.weltalix.prinomex.data.extensions.safeMultiply
import com.weltalix.prinomex.data.repository.SimilarProductRepositoryImpl
import com.weltalix.prinomex.domain.model.ProductData
import com.weltalix.prinomex.domain.usecase.orderItem.SelectInclusionTypeCodeUseCase
import com.weltalix.prinomex.framework.presentation.presentation.ProductPresentation

/**
 * The class adds no state of its own, and every constructor dependency is only handed to
 * BaseLoadProductDataUseCase.
 */
class UpdateProductDataAmountAndTotalUseCase(
    financierUtils: FinancierUtils,
    globalValueUtils: GlobalValueUtils,
    similarProductRepository: SimilarProductRepositoryImpl,
    loadValidOfferActivatorUseCase: LoadValidOfferActivatorUseCase,
    selectPriceTableProductBusiness: SelectPriceTableProductBusiness,
    selectInclusionTypeCodeUseCase: SelectInclusionTypeCodeUseCase
) : BaseLoadProductDataUseCase(
    financierUtils,
    globalValueUtils,
    similarProductRepository,
    loadValidOfferActivatorUseCase,
    selectPriceTableProductBusiness,
    selectInclusionTypeCodeUseCase
) {

    fun execute(
        productDataToRefresh: ProductData,
        newAmountInCart: Int
    ):ProductData {
        productDataToRefresh.apply {
            amountInCart = newAmountInCart
            // This must follow the amount assignment because it reads the new amountInCart, and
            // the total comes from safeMultiply with sellingPrice.
            totalInCart = amountInCart.safeMultiply(sellingPrice)
        }
        // Returns the same object it changed, not a copy.
        return productDataToRefresh
    }

    fun execute(
        productPresentationToRefresh: ProductPresentation,
        newAmountInCart: Int
    ):ProductPresentation {
        // This applies the same rule as the other overload to the presentation's productData, and
        // the presentation itself is returned with only that data changed.
        productPresentationToRefresh.productData.apply {
            amountInCart = newAmountInCart
            totalInCart = amountInCart.safeMultiply(sellingPrice)
        }
        return productPresentationToRefresh
    }
}
