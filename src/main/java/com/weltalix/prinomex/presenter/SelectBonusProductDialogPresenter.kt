/*
 * Serves the bonus-product dialog. It fetches products by id and changes an item's amount in the
 * order being built. Amount changes run in the process-wide lifecycle scope on the IO dispatcher,
 * so closing the dialog does not cancel them.
 */
package com.weltalix.prinomex.presenter

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.weltalix.prinomex.extensions.getEscalatedIdAsync
import com.weltalix.prinomex.model.OrderInProgress
import com.weltalix.prinomex.model.Product
import com.weltalix.prinomex.model.repository.ProductRepository
import com.weltalix.prinomex.presenter.presenterInterfaces.SelectBonusProductDialogPresenterInterface
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SelectBonusProductDialogPresenter(private val productRepository: ProductRepository) :
    SelectBonusProductDialogPresenterInterface {

    override suspend fun getProductListByIdListAsync(productIdList: List<String>) =
        productRepository.getSafeListByProductIdsAsync(productIdList)

    override fun changeProductAmountAsync(product: Product, newAmount: Int, offerId: String): Job =
        ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO) {
            // The third argument is true, in the slot where the cart presenter passes its
            // subsidized flag. Joining makes the returned Job finish only after the change does.
            OrderInProgress.changeItemAmountAsync(
                product.productId,
                newAmount,
                true,
                offerId,
                product.getEscalatedIdAsync()
            ).join()
        }

}
