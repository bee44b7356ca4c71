/*
 * Builds one ProductPresentation per ProductData, pairing localized display strings (selling unit,
 * code, multiple sale, cart total, barcode) with the visibility flags from
 * ProductPresentationVisibilityUseCase. That use case gets the same offer id. Results keep the
 * input order.
 */
package com.weltalix.prinomex.business.corebusiness.product_data

import com.weltalix.prinomex.R
import com.weltalix.prinomex.domain.model.ProductData
import com.weltalix.prinomex.framework.App
import com.weltalix.prinomex.framework.presentation.presentation.ProductPresentation
import com.weltalix.prinomex.utils.extensions.safeRun
import org.koin.core.KoinComponent

class LoadProductPresentationUseCase(private val productPresentationVisibilityUseCase: ProductPresentationVisibilityUseCase) :
    KoinComponent {
    /**
     * currentOfferId defaults to empty and is used here only to pass to the visibility use case,
     * which compares it with the product's offer ids.
     */
    fun execute(
        productDataList: List<ProductData>,
        currentOfferId: String = ""
    ): List<ProductPresentation> {
        val productPresentationList = mutableListOf<ProductPresentation>()
        productDataList.forEach { productData ->
            safeRun {
                // requireNotNull throws IllegalArgumentException when App.context is null; this
                // happens for each product inside safeRun.
                val context = requireNotNull(App.context)

                val sellingUnit =
                    context.getString(R.string.product_selling_unit, productData.product.unit)
                val codTextFinal =
                    context.getString(R.string.product_cod_label, productData.product.productId)

                val multiple =
                    context.getString(
                        R.string.multiple_sale_product,
                        productData.product.multipleSale
                    )

                // The cart total is quantity times unit price; for example, amountInCart 3 and
                // sellingPrice 2.5 give 7.5 before the resource format is applied.
                val totalValue =
                    context.getString(
                        R.string.simple_monetary_format,
                        productData.amountInCart * productData.sellingPrice
                    )

                val barcode =
                    context.getString(R.string.barcode_product, productData.product.barcode)

                val productVisibilityPresentation =
                    productPresentationVisibilityUseCase.execute(productData, currentOfferId)

                val productPresentation = ProductPresentation(
                    productData = productData,
                    formattedProductSellingUnit = sellingUnit,
                    formattedProductCod = codTextFinal,
                    formattedProductMultipleSale = multiple,
                    formattedProductTotalValue = totalValue,
                    formattedProductBarcode = barcode,
                    productVisibilityPresentation = productVisibilityPresentation
                )

                // Adding is the last step, so a product is listed only after all its strings and
                // its visibility have been built.
                productPresentationList.add(productPresentation)
            }
        }
        return productPresentationList
    }

}
