/*
 * Gives the edit dialog its product by asking the repository for the item id together with the
 * subsidiary id from GlobalValueUtils.
 */
package com.weltalix.prinomex.framework.presentation.editItemAmountDialog

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.domain.repository.ProductRepository

class EditItemAmountDialogPresenter(private val productRepository: ProductRepository,
                                    private val globalValueUtils: GlobalValueUtils) {
    suspend fun getProductAsync(itemId: String): Product = productRepository.getByIdAsync(itemId, globalValueUtils.getSafeSubsidiaryId())
}
