package com.weltalix.prinomex.business.corebusiness.product_data

import android.app.Application
import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.extensions.getFormatValue
import com.weltalix.prinomex.framework.App
import com.weltalix.prinomex.framework.presentation.presentation.ProductPresentation
import org.koin.core.KoinComponent

class UpdateMutableValueInProductPresentationUseCase(
    private val updateProductDataMutableValueUseCase: UpdateProductDataMutableValueUseCase,
    private val productPresentationVisibilityUseCase: ProductPresentationVisibilityUseCase
) : KoinComponent {

    private var canModifyProductDataList = true

    suspend fun executeAsync(
        productPresentationToRefresh: List<ProductPresentation>,
        externalOfferId: String
    ): List<ProductPresentation> {
        // The list's items are changed in place, so the list returned is the same one that was
        // passed in.
        update(productPresentationToRefresh, externalOfferId)
        return productPresentationToRefresh
    }

    suspend fun update(
        productPresentationListToRefresh: List<ProductPresentation>,
        externalOfferId: String
    ) {
        // The product data is refreshed first, because the formatting and visibility steps below
        // read the new totalInCart and prices.
        updateProductDataMutableValueUseCase.executeAsync(
            productPresentationListToRefresh,
            externalOfferId
        )

        val context: Application? = App.context
        // When App.context is null, the data has still been updated above, but the formatted total
        // and the price visibility are left as they were.
        context?.let { context ->
            productPresentationListToRefresh.onEach {
                context.getString(
                    R.string.simple_monetary_format,
                    it.productData.totalInCart
                ).also { formattedTotal ->
                    it.formattedProductTotalValue = formattedTotal
                }
                // This assignment runs after the string-resource one, so this value is the one
                // kept.
                it.formattedProductTotalValue = it.productData.totalInCart.getFormatValue()
                it.productVisibilityPresentation.tablePrice = productPresentationVisibilityUseCase.getVisibilityTablePrice(
                    it.productData
                )
                it.productVisibilityPresentation.sellingPrice = productPresentationVisibilityUseCase.getVisibilitySellingPrice(
                    it.productData
                )
            }
        }

    }
}
