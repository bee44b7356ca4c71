/*
 * Loads an offer's products into the fragment: it prepares the offer product lists, fetches their
 * subgroups, builds presentation items, then shows the first page of both lists and the header on
 * the main thread. Each step reads fragment state that the one before it writes, so the order
 * matters.
 */
package com.weltalix.prinomex.framework.presentation.offerManualFragment

import com.weltalix.prinomex.data.extensions.getStartElementsInPagination
import com.weltalix.prinomex.utils.extensions.nonNullable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class OnViewCreatedLoadCoroutine(private val fragment: OfferManualFragment) {
    suspend fun loadOfferProducts() = with(fragment) {

        setDataInOfferProductListWithActivatorsAndSubsidizedProductListAsync()
        // Read after the call above, so the ids reflect any change it makes to offerProductsList.
        val productIds = offerProductsList.map { it.productId }
        subGroupList.clear()
        subGroupList.addAll(presenter.getSubGroupOfOfferProductsAsync(productIds))

        val productDataList = loadProductDataUseCase.executeAsync(
            offerProductsList,
            offer?.offerId.nonNullable()
        )

        // Refilled on each load, so it stays in step with offerProductsList.
        allProductsPresentationList.clear()
        allProductsPresentationList.addAll(
            loadProductPresentation.execute(
                productDataList,
                offer?.offerId.nonNullable()
            )
        )

        // Both pages come from the same pagination helper over lists filled in the same load, so
        // they are added to the recycler view together.
        val productPage = offerProductsList.getStartElementsInPagination()
        val productPresentationPage = allProductsPresentationList.getStartElementsInPagination()

        withContext(Dispatchers.Main) {
            addInRecyclerView(productPage, productPresentationPage)
            showOfferHeader()
        }
    }


}
