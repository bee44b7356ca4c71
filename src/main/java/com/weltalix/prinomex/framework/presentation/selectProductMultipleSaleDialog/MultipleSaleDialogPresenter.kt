/*
 * Acts as a thin, stateless presenter for the multiple-sale dialog that forwards to two injected
 * collaborators. FinancierUtils computes the next quantity from an amount, sale multiple and
 * stock. LoadMultipleSalePresentationBusiness builds the presentation that the dialog binds.
 */
package com.weltalix.prinomex.framework.presentation.selectProductMultipleSaleDialog

import com.weltalix.prinomex.business.FinancierUtils
import com.weltalix.prinomex.business.corebusiness.LoadMultipleSalePresentationBusiness
import com.weltalix.prinomex.domain.model.MultipleSalePresentation
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.sealedClasses.MultipleSaleType

class MultipleSaleDialogPresenter(
    private val financierUtils: FinancierUtils,
    private val loadMultipleSalePresentationBusiness: LoadMultipleSalePresentationBusiness
) {

    /**
     * Passes MultipleSaleType.Next, so this asks for the upward quantity; the dialog hides its
     * next button when this returns 0.
     */
    fun nextAmount(amount: Int, multiple: Int, productStock: Int): Int =
        financierUtils.getAmountMultiple(
            MultipleSaleType.Next,
            amount,
            multiple,
            productStock
        )

    suspend fun loadMultipleSalePresentation(
        product: Product,
        amount: Int,
    ): MultipleSalePresentation {
        return loadMultipleSalePresentationBusiness.execute(
            product,
            amount,
        )
    }
}
