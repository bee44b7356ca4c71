package com.weltalix.prinomex.framework.presentation.catalogProductFragment

import com.weltalix.prinomex.data.repository.ProductRepositoryImpl
import com.weltalix.prinomex.domain.model.Product
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class CatalogProductFragmentViewModel(
    private val productRepository: ProductRepositoryImpl,
    private val globalValueUtils: GlobalValueUtils
) {
    /**
     * Runs the lookup on the IO dispatcher inside the given scope and suspends until it finishes.
     * If that scope is cancelled first, await throws instead of returning a list.
     */
    suspend fun filterListMagic(lifecycleScope: CoroutineScope,groupId: String, subgroupId: String):List<String> {
        return lifecycleScope
            .async(Dispatchers.IO) {
                productRepository.getListFilterListMagic(

                    groupId,
                    subgroupId,
                    globalValueUtils.getSafeSubsidiaryId(),
                    globalValueUtils.getClientId()
                )
            }
            .await()
    }


    /**
     * Unlike filterListMagic, this does not switch dispatcher, so it runs wherever the caller's
     * coroutine runs.
     */
    suspend fun filterProductCatalogInListMagic(filter:String,subgroupId: String):List<Product>{
      return productRepository.filterProductCatalogInListMagic(

            filter,
            subgroupId,
            globalValueUtils.getSafeSubsidiaryId(),
            globalValueUtils.getClientId()
        )

    }

    /**
     * Orders products by addDate, oldest first. compareValues puts a null addDate before any
     * non-null one.
     */
    class SortedByAddDate : Comparator<Product> {
        override fun compare(p0: Product, p1: Product): Int {
            return compareValues(p0.addDate, p1.addDate)
        }

    }
}
