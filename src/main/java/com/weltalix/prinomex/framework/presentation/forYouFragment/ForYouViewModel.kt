/*
 * Supplies the For You screen with data: suspend functions pass straight through to the product,
 * list and link repositories and the presentation use cases, while plain helpers reshape the link
 * records between those calls. Records from allItemsMagicListAsync go through
 * getFilteredItemsMagicList, whose result yields the list ids and product ids for the two loaders.
 * getOrderedProductList then puts the loaded products back into id order. Only injected
 * dependencies are held, so each helper builds a new list and leaves its input untouched.
 */
package com.weltalix.prinomex.framework.presentation.forYouFragment

import androidx.lifecycle.viewModelScope
import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.corebusiness.product_data.LoadProductDataUseCase
import com.weltalix.prinomex.business.corebusiness.product_data.LoadProductPresentationUseCase
import com.weltalix.prinomex.business.corebusiness.product_data.UpdateMutableValueInProductPresentationUseCase
import com.weltalix.prinomex.data.repository.ForYouProductListRepositoryImpl
import com.weltalix.prinomex.data.repository.ProductForYouProductListRepositoryImpl
import com.weltalix.prinomex.data.repository.ProductRepositoryImpl
import com.weltalix.prinomex.domain.model.ForYouProductList
import com.weltalix.prinomex.domain.model.OrderInProgress
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.domain.model.ProductForYouProductList
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.presentation.commons.BaseViewModel
import com.weltalix.prinomex.framework.presentation.presentation.ProductPresentation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import com.weltalix.prinomex.sealedClasses.InclusionTypeCode
import kotlinx.coroutines.launch

class ForYouViewModel(
    private val productRepository: ProductRepositoryImpl,
    private val forYouProductListRepository: ForYouProductListRepositoryImpl,
    private val productForYouProductList: ProductForYouProductListRepositoryImpl,
    private val loadProductDataUseCase: LoadProductDataUseCase,
    private val loadProductPresentationUseCase: LoadProductPresentationUseCase,
    private val globalValueUtils: GlobalValueUtils,
    private val updateMutableValueInProductPresentationUseCase: UpdateMutableValueInProductPresentationUseCase
) : BaseViewModel() {

    suspend fun allItemsMagicListAsync(): List<ProductForYouProductList> {
        return productForYouProductList.allItemsMagicListAsync()
    }

    fun changeProductQtdAsync(
        product: Product,
        amount: Int,
        escalatedId: String?
    ): Job {
        // Quantity changes go through the shared OrderInProgress object, tagged with the MagicList
        // inclusion code; the Job is returned so the caller can wait on or cancel it.
        return OrderInProgress.changeItemAmountAsync(
            itemId = product.productId, newAmount = amount,
            escalatedId = escalatedId, inclusionTypeCode = InclusionTypeCode.MagicList.code
        )
    }

    suspend fun loadProductsForYouAsync(productsIds: List<String>): List<Product> {
        // Products are looked up under globalValueUtils.safeSubsidiaryId as well as the given ids.
        return productRepository.getSafeListByProductIdsAsync(
            productsIds,
            globalValueUtils.safeSubsidiaryId
        )
    }

    suspend fun loadForYouProductListAsync(forYouProductListIds: List<String>): List<ForYouProductList> {
        return forYouProductListRepository.getByForYouProductListIds(forYouProductListIds)
    }

    suspend fun getSuggestedProductListAsync(productId: String): List<Product> {
        return productRepository.getSuggestedProductListAsync(productId)
    }

    suspend fun loadProductPresentationAsync(productList: List<Product>): List<ProductPresentation> {
        // Raw product data is loaded first and then turned into presentations, because the second
        // step consumes the first step's output.
        return loadProductPresentationUseCase.execute(loadProductDataUseCase.executeAsync(productList))
    }

    // Keeps at most sectionLimit items per list and each product only once
    fun getFilteredItemsMagicList(allItemsMagicList: List<ProductForYouProductList>): List<ProductForYouProductList> {
        val filtersList: MutableList<ProductForYouProductList> = mutableListOf()
        val sectionLimit = 2

        // Items are taken in input order, so earlier ones win; e.g.
        // (L1,P1),(L1,P2),(L1,P3),(L2,P1),(L2,P4) keeps (L1,P1),(L1,P2),(L2,P4), since L1 is full
        // by P3 and P1 is already taken. Each step rescans filtersList, so cost grows with the
        // square of the input size.
        for (itemForYou in allItemsMagicList) {
            val countListId =
                filtersList.filter { it.forYouProductListId == itemForYou.forYouProductListId }.size
            val hasLimitInList = countListId < sectionLimit
            val notExistsThisProductInList =
                filtersList.firstOrNull { it.productId == itemForYou.productId } == null

            if (hasLimitInList && notExistsThisProductInList) {
                filtersList.add(itemForYou)
            }
        }
        return filtersList
    }

    fun getMagicListIdsDistinctById(filtersItemsMagicList: List<ProductForYouProductList>): List<String> {
        // distinct keeps first occurrences, so list ids come out in the order their first kept
        // item appeared.
        return filtersItemsMagicList.map { it.forYouProductListId }.distinct()
    }

    fun getProductsIds(filtersItemsMagicList: List<ProductForYouProductList>): List<String> {
        // There is no distinct here; ids are unique only when the input came from
        // getFilteredItemsMagicList.
        return filtersItemsMagicList.map { it.productId }
    }

    fun getSectionsNameList(filteredMagicList: List<ForYouProductList>): List<String> {
        // Lists sharing a description collapse into one name, so this can return fewer names than
        // lists.
        return filteredMagicList.map { it.description }.distinct()
    }

    fun getOrderedProductList(
        productIds: List<String>,
        unorderedProductList: List<Product>
    ): List<Product> {
        val orderedProducts = mutableListOf<Product>()

        // Output follows productIds: ids with no loaded product are dropped, and a repeated id
        // adds the same product again.
        productIds.forEach { productId ->
            val forOneProduct = unorderedProductList.firstOrNull { it.productId == productId }
            forOneProduct?.let { orderedProducts.add(it) }
        }
        return orderedProducts
    }

    fun updateProductPresentationList(
        productPresentationList: List<ProductPresentation>,
        externalOfferId: String = ""
    ) {
        // Fire-and-forget on the IO dispatcher: nothing is returned, failures go to the shared
        // exception handler, and the work stops when viewModelScope is cancelled as the ViewModel
        // is cleared.
        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            updateMutableValueInProductPresentationUseCase.executeAsync(
                productPresentationList,
                externalOfferId
            )
        }
    }
}
