/*
 * Builds the title, the description and two suggested amounts for an invalid multiple sale
 * message. FinancierUtils is asked twice, once with Previous and once with Next, for amounts near
 * the requested one. Each lookup uses the requested amount, the product's multipleSale and its
 * current stock, and both results are returned as strings.
 */
package com.weltalix.prinomex.business.corebusiness

import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.FinancierUtils
import com.weltalix.prinomex.data.extensions.getStockAsync
import com.weltalix.prinomex.domain.model.MultipleSalePresentation
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.framework.App
import com.weltalix.prinomex.sealedClasses.MultipleSaleType

class LoadMultipleSalePresentationUseCase(
    private val financierUtils: FinancierUtils
) {

    private val context = App.context!!

    suspend fun execute(
        product: Product,
        amount: Int
    ): MultipleSalePresentation {
        // Stock is read once and shared by both lookups, so the previous and next amounts are
        // computed against the same stock value.
        val stock = product.getStockAsync()
        val previousAmount = financierUtils.getAmountMultiple(
            MultipleSaleType.Previous,
            amount,
            product.multipleSale,
            stock
        )
        val nextAmount = financierUtils.getAmountMultiple(
            MultipleSaleType.Next,
            amount,
            product.multipleSale,
            stock
        )

        // The title names the product's multiple, while the description names the amount that was
        // requested.
        val title = context.getString(R.string.title_invalid_multiple_sale, product.multipleSale)
        val description = context.getString(
            R.string.description_invalid_multiple_sale,
            amount
        )

        return MultipleSalePresentation(
            title,
            description,
            previousAmount.toString(),
            nextAmount.toString()
        )
    }
}
