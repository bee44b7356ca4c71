/*
 * Loads one product by id for the item-amount dialog by handing the id straight to the product
 * repository's suspending lookup, with no checks of its own.
 */
package com.weltalix.prinomex.presenter

import com.weltalix.prinomex.model.Product
import com.weltalix.prinomex.model.repository.ProductRepository
import com.weltalix.prinomex.presenter.presenterInterfaces.EditItemAmountDialogPresenterInterface

class EditItemAmountDialogPresenter
constructor(private val productRepository: ProductRepository) :
    EditItemAmountDialogPresenterInterface {

    override suspend fun getProductAsync(itemId: String): Product {
        return productRepository.getByIdAsync(itemId)
    }
}
