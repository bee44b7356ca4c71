/*
 * Moves a sale quantity to the previous or next allowed multiple by calling
 * FinancierUtils.getAmountMultiple with the matching MultipleSaleType. The amount, multiple and
 * stock values are passed on unchanged, so that utility's own rules decide both the rounding and
 * any stock limit.
 */
package com.weltalix.prinomex.presenter

import com.weltalix.prinomex.enums.MultipleSaleType
import com.weltalix.prinomex.presenter.presenterInterfaces.MultipleSaleDialogPresenterInterface
import com.weltalix.prinomex.utils.FinancierUtils

class MultipleSaleDialogPresenter
constructor
(
    private val financierUtils: FinancierUtils
) : MultipleSaleDialogPresenterInterface
{

    override fun previousAmount(amount: Int, multiple: Int, productStock: Int): Int =
        financierUtils.getAmountMultiple(
            MultipleSaleType.PREVIOUS,
            amount,
            multiple,
            productStock
        )

    override fun nextAmount(amount: Int, multiple: Int, productStock: Int): Int =
        financierUtils.getAmountMultiple(
            MultipleSaleType.NEXT,
            amount,
            multiple,
            productStock
        )

    override fun selectAmount(amount: Int): Int
    {
        return 0
    }

}
