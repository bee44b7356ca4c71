/*
 * Prepares the message shown when an entered amount is not a valid sale multiple for a product. It
 * reads the product's stock once and asks financierUtils for the previous and the next multiple,
 * using the same amount, multiple and stock for both. Both results go into the presentation as
 * strings, next to a title and a description.
 */
package com.weltalix.prinomex.business.corebusiness

import android.app.Application
import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.FinancierUtils
import com.weltalix.prinomex.data.extensions.getStockAsync
import com.weltalix.prinomex.domain.model.MultipleSalePresentation
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.framework.App
import com.weltalix.prinomex.sealedClasses.MultipleSaleType

class LoadMultipleSalePresentationBusiness(
    private val financierUtils: FinancierUtils,
) {

    private val context: Application = App.context!!

    suspend fun execute(product: Product, amount: Int): MultipleSalePresentation {
        // Stock is read once and shared by both calls, so the two suggestions rest on the same
        // value.
        val stock = product.getStockAsync()
        val previousMultiple = financierUtils.getAmountMultiple(
            MultipleSaleType.Previous,
            amount,
            product.multipleSale,
            stock,
        )
        val nextMultiple = financierUtils.getAmountMultiple(
            MultipleSaleType.Next,
            amount,
            product.multipleSale,
            stock,
        )
        return MultipleSalePresentation(
            titleMultipleSale = context.getString(
                R.string.title_invalid_multiple_sale,
                product.multipleSale
            ),
            previousAmountText = context.getString(
                R.string.description_invalid_multiple_sale,
                amount
            ),
            multipleMinus = previousMultiple.toString(),
            multiplePlus = nextMultiple.toString()
        )
    }
}
