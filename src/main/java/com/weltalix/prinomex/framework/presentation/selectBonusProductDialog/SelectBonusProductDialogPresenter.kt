/*
 * Feeds the bonus-product dialog with product data and writes amount changes into the order in
 * progress. Loading by id runs in a fixed chain where each step consumes the previous result:
 * repository products for the current subsidiary, then product data, then presentation objects.
 * Amount changes run on an IO coroutine, and the returned Job lets callers wait for or cancel the
 * change.
 */
package com.weltalix.prinomex.framework.presentation.selectBonusProductDialog

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.corebusiness.product_data.LoadProductDataUseCase
import com.weltalix.prinomex.business.corebusiness.product_data.LoadProductPresentationUseCase
import com.weltalix.prinomex.data.extensions.getEscalatedIdAsync
import com.weltalix.prinomex.domain.model.OrderInProgress
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.domain.repository.ProductRepository
import com.weltalix.prinomex.framework.presentation.presentation.ProductPresentation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SelectBonusProductDialogPresenter(
    private val productRepository: ProductRepository,
    private val loadProductDataUseCase: LoadProductDataUseCase,
    private val loadProductPresentationUseCase: LoadProductPresentationUseCase,
    private val globalValueUtils: GlobalValueUtils
) {
    suspend fun getProductListByIdListAsync(productIdList: List<String>): List<ProductPresentation> {
        // Ids are resolved only within the subsidiary reported by globalValueUtils at call time.
        val products =
            productRepository.getSafeListByProductIdsAsync(productIdList, globalValueUtils.getSafeSubsidiaryId())
        val productData = loadProductDataUseCase.executeAsync(products)
        return loadProductPresentationUseCase.execute(productData)
    }

    fun changeProductAmountAsync(
        product: Product,
        newAmount: Int,
        offerId: String,
        inclusionTypeCode: Int
    ): Job {
        // Each call makes its own scope, which is not tied to any lifecycle. The returned Job
        // finishes only after the inner change job has been joined.
        return CoroutineScope(Dispatchers.IO).launch {
            OrderInProgress.changeItemAmountAsync(
                itemId = product.productId,
                newAmount = newAmount,
                offerId = offerId,
                escalatedId = product.getEscalatedIdAsync(),
                inclusionTypeCode = inclusionTypeCode,
            ).join()
        }
    }
}
