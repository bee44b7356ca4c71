/*
 * Declares a suspending non-null product lookup by EAN and a cart amount for a nullable product
 * id.
 */
package com.weltalix.prinomex.presenter.presenterInterfaces

import com.weltalix.prinomex.model.Product

interface ProductFromBarCodeDialogPresenterInterface {
    suspend fun getProductByEanAsync(ean: String) : Product
    suspend fun getAllAmountInCartByItemIdAsync(productId: String?): Int
}
