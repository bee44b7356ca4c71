/*
 * Declares the bonus-product dialog operations. An amount change is launched as a Job that may be
 * null, and the product lookup by id list suspends.
 */
package com.weltalix.prinomex.presenter.presenterInterfaces

import com.weltalix.prinomex.model.Product
import kotlinx.coroutines.Job

interface SelectBonusProductDialogPresenterInterface {
    fun changeProductAmountAsync(product: Product, newAmount: Int, offerId: String): Job?
    suspend fun getProductListByIdListAsync(productIdList: List<String>): List<Product>
}
