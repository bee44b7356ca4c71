/*
 * Declares synchronous amount steppers bounded by a sale multiple and stock, plus an amount
 * selector.
 */
package com.weltalix.prinomex.presenter.presenterInterfaces

interface MultipleSaleDialogPresenterInterface {
    fun nextAmount(amount: Int, multiple: Int, productStock: Int): Int
    fun previousAmount(amount: Int, multiple: Int, productStock: Int): Int
    fun selectAmount(amount: Int): Int
}
