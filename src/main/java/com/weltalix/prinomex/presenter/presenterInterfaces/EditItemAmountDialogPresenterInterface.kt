/*
 * Declares a suspend product lookup by item id with a nullable result.
 */
package com.weltalix.prinomex.presenter.presenterInterfaces

import com.weltalix.prinomex.model.Product

interface EditItemAmountDialogPresenterInterface {
    suspend fun getProductAsync(itemId: String): Product?
}
