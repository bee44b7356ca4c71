/*
 * Turns the catalog screen's filter choices, search text and paging into product lists, and sends
 * quantity changes either to the customer's saved list or to the order in progress. With an empty
 * product bundle, products come from the repository, either as a list-magic query or as a query
 * built from the selected filter labels. With a bundle, the bundle itself is searched or filtered.
 * Filter labels are matched against localized strings, and any label that matches none of them is
 * stored as the list-magic name, which later list-magic queries read. A few entry points block
 * their caller with runBlocking while the repository work runs on the IO dispatcher.
 */
package com.weltalix.prinomex.framework.presentation.catalogProductFragment

import android.content.Context
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.FinancierUtils
import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.corebusiness.offer.CheckHasOfferActivationLimitHasBeenReachedUseCase
import com.weltalix.prinomex.business.corebusiness.product_data.LoadProductDataUseCase
import com.weltalix.prinomex.business.corebusiness.product_data.LoadProductPresentationUseCase
import com.weltalix.prinomex.data.extensions.filterByIsExclusive
import com.weltalix.prinomex.data.extensions.getDiscountAsync
import com.weltalix.prinomex.data.extensions.getProductListOnlyNoProductExceptionAsync
import com.weltalix.prinomex.data.extensions.getStockAsync
import com.weltalix.prinomex.data.extensions.hasOfferAsync
import com.weltalix.prinomex.data.extensions.hasStockAsync
import com.weltalix.prinomex.data.extensions.thisProductIsWithinTheRestrictedMixAsync
import com.weltalix.prinomex.data.extensions.toArrayList
import com.weltalix.prinomex.data.repository.ProductRepositoryImpl
import com.weltalix.prinomex.data.repository.SubGroupRepositoryImpl
import com.weltalix.prinomex.domain.model.MyProductList
import com.weltalix.prinomex.domain.model.OrderInProgress
import com.weltalix.prinomex.domain.model.OrderItemChangeData
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.domain.model.ProductData
import com.weltalix.prinomex.domain.model.SpecialProduct
import com.weltalix.prinomex.domain.model.SubGroup
import com.weltalix.prinomex.domain.repository.OrderItemRepository
import com.weltalix.prinomex.domain.usecase.catalogProduct.ButtonLuckyVisibilityUseCase
import com.weltalix.prinomex.domain.usecase.myProductList.MyProductListUseCase
import com.weltalix.prinomex.domain.usecase.special.SpecialUseCase
import com.weltalix.prinomex.framework.presentation.presentation.ProductPresentation
import com.weltalix.prinomex.sealedClasses.InclusionTypeCode
import com.weltalix.prinomex.sealedClasses.MultipleSaleType
import com.weltalix.prinomex.sealedClasses.ProductFilterType
import com.weltalix.prinomex.utils.LoggerUtil
import com.weltalix.prinomex.utils.enums.TypeFilter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class CatalogProductFragmentViewModel(
    private val productRepository: ProductRepositoryImpl,
    private val orderItemRepository: OrderItemRepository,
    private val subGroupRepository: SubGroupRepositoryImpl,
    private val loadProductDataUseCase: LoadProductDataUseCase,
    private val loadProductPresentationUseCase: LoadProductPresentationUseCase,
    private val globalValueUtils: GlobalValueUtils,
    private val buttonLuckyVisibilityUseCase: ButtonLuckyVisibilityUseCase,
    private val checkHasOfferActivationLimitHasBeenReachedUseCase: CheckHasOfferActivationLimitHasBeenReachedUseCase,
    private val specialUseCase: SpecialUseCase,
    private val myProductListUseCase: MyProductListUseCase,
    private val financierUtils: FinancierUtils
) : ViewModel() {

    /**
     * Holds the catalog's current presentations; filterListMagic reads its value at call time, so
     * it is null until saveProducts has posted once.
     */
    private val _productsLiveData = MutableLiveData<List<ProductPresentation>>()
    val productsLiveData: LiveData<List<ProductPresentation>> = _productsLiveData
    /**
     * Shared between setListMagic, checkFilterType (which overwrites it with any unrecognised
     * label) and every list-magic query in loadListAndFilterAsync, so the last writer decides
     * which list is queried.
     */
    private var listMagicName: String = ""

    /**
     * postValue lets this be called off the main thread; observers receive the list on a later
     * main-thread pass, and rapid calls may deliver only the last list.
     */
    fun saveProducts(list: List<ProductPresentation>) {
        _productsLiveData.postValue(list.toArrayList())
    }

    fun convertListToCart() = myProductListUseCase.convertToCart()

    fun setListMagic(value: String) {
        this.listMagicName = value
    }

    /**
     * Saved list entries are scoped to the safe subsidiary id and the current client id from
     * globalValueUtils.
     */
    suspend fun allItemsInMyListAsync(): List<MyProductList> {
        return myProductListUseCase.getMyProductListByCustomer(
            globalValueUtils.getSafeSubsidiaryId(),
            globalValueUtils.getClientId()
        )
    }

    /**
     * Blocks the calling thread until filterListMagicCoroutine returns the repository's list-magic
     * filter names for this group and subgroup.
     */
    fun filterListMagic(
        lifecycleScope: CoroutineScope,
        groupId: String,
        subgroupId: String
    ): List<String> {
        return runBlocking {
            filterListMagicCoroutine(lifecycleScope, productsLiveData.value, groupId, subgroupId)
        }
    }


    /**
     * Runs the repository query on the IO dispatcher and blocks the caller until it finishes, so
     * non-suspending branches of loadListAndFilterAsync can use the result directly.
     */
    private fun filterProductCatalogInListMagic(
        listMagicName: String,
        subgroupId: String
    ): List<Product> {
        return runBlocking {
            return@runBlocking CoroutineScope(Dispatchers.IO).async {
                filterProductCatalogInListMagicInner(
                    listMagicName,
                    subgroupId
                )
            }.await()
        }
    }

    suspend fun loadMyProductsAsync(productIds: List<String>): List<Product> {
        return productRepository.getSafeListByProductIdsAsync(
            productIds,
            globalValueUtils.getSafeSubsidiaryId()
        )
    }

    fun removeProductFromMyList(productPresentation: ProductPresentation) =
        myProductListUseCase.removeProduct(productPresentation)

    /**
     * Picks the sale step from the requested amount: up to secondaryMultipleSale the step is
     * multipleSale, above it the step is secondaryMultipleSale. For example, with multipleSale 6,
     * secondaryMultipleSale 24 and newAmount 12, it passes 12 - 6 = 6, step 6 and the stock to
     * getAmountMultiple with MultipleSaleType.Previous. With newAmount 48 it passes 24 and step
     * 24.
     */
    suspend fun getFixedAmountByStock(newAmount: Int, product: Product): Int {
        val newAmountFixed: Int
        val stock = product.getStockAsync(globalValueUtils.getSubsidiaryId())
        when {
            newAmount <= product.secondaryMultipleSale -> {
                newAmountFixed = financierUtils.getAmountMultiple(
                    MultipleSaleType.Previous,
                    newAmount - product.multipleSale,
                    product.multipleSale,
                    stock
                )
            }
            else -> {
                newAmountFixed = financierUtils.getAmountMultiple(
                    MultipleSaleType.Previous,
                    newAmount - product.secondaryMultipleSale,
                    product.secondaryMultipleSale,
                    stock
                )
            }
        }
        return newAmountFixed
    }

    /**
     * Saved-list products are updated through myProductListUseCase in a new IO coroutine. All
     * other products go to OrderInProgress with a change record built from the presentation's
     * product data. The returned Job lets the caller wait for either path.
     */
    fun changeItemAmountAsync(
        newAmount: Int,
        productPresentation: ProductPresentation,
        externalOfferId: String,
        inclusionTypeCode: Int,
        isEditingSave: Boolean,
        isMyListProduct: Boolean
    ): Job {
        LoggerUtil.printlnInDebug("--- CatalogProductFragmentPresenter - -> newAmount: $newAmount, product: $productPresentation")
        if (isMyListProduct) {
            return CoroutineScope(Dispatchers.IO).launch {
                myProductListUseCase.setAmount(productPresentation, newAmount, isEditingSave)
            }
        }

        return OrderInProgress.changeItemAmountAsync(
            OrderItemChangeData(
                productPresentation.productData.product,
                productPresentation.productData.offersIdsList,
                newAmount,
                productPresentation.productData.limit,
                productPresentation.productData.stock,
                productPresentation.productData.frozenPrice,
                productPresentation.productData.priceTable,
                productPresentation.productData.escalatedId,
                productPresentation.productData.escalatedActivatorId,
                externalOfferId,
                productPresentation.productData.product.subsidized,
                inclusionTypeCode
            ),
            isEditingSave
        )
    }

    /**
     * Turns the selected labels into filter types, adds Lucky when requested, logs them, and
     * passes them with paging, subsidiary, client and store-vision flag to the repository's
     * intersection query.
     */
    private suspend fun listByFiltersAsync(
        context: Context,
        subgroupId: String,
        itemsSelect: List<String>,
        searchValue: String,
        pageStart: Int,
        pageSize: Int,
        showItemIsLucky: Boolean,
        isStoreVision: Boolean
    ): List<Product> {
        checkFilterTypeAsync(context, itemsSelect, showItemIsLucky).let {
            var typeList = ""
            it.forEach { productFilterType ->
                typeList += "productFilterType = $productFilterType \n"
            }
            LoggerUtil.printlnInDebug("CatalogProductFragmentPresenter - typeList = $typeList")
            return productRepository.listByFiltersIntersectionAsync(
                subgroupId,
                it,
                searchValue,
                pageStart,
                pageSize,
                globalValueUtils.getSafeSubsidiaryId(),
                globalValueUtils.getClientId(),
                isStoreVision
            )
        }
    }

    /**
     * Keeps the order of itemsSelect, with Lucky appended last when showItemIsLucky is true. As a
     * side effect, unrecognised labels update listMagicName.
     */
    private fun checkFilterTypeAsync(
        context: Context,
        itemsSelect: List<String>,
        showItemIsLucky: Boolean
    ): ArrayList<ProductFilterType> {
        val arrayList = arrayListOf<ProductFilterType>()
        itemsSelect.forEach { itemSelect ->
            arrayList.add(checkFilterType(context, itemSelect))
        }
        addLuckyFilter(arrayList, showItemIsLucky)
        return arrayList
    }

    /**
     * Labels are compared with localized resource strings, so they must come from the same
     * resources. The first matching branch wins. Both the "all" label and the bar-code value map
     * to Spotlight.
     */
    private fun checkFilterType(context: Context, itemSelect: String): ProductFilterType =
        when (itemSelect) {
            context.getString(R.string.product_filter_on_sale) -> ProductFilterType.WithDiscount
            context.getString(R.string.product_filter_sold_recently) -> ProductFilterType.SoldRecently
            context.getString(R.string.product_filter_in_stock) -> ProductFilterType.WithStock
            context.getString(R.string.product_filter_in_offer) -> ProductFilterType.InOffer
            context.getString(R.string.product_filter_im_lucky) -> ProductFilterType.Lucky
            context.getString(R.string.product_filter_my_mix) -> ProductFilterType.MyMix
            context.getString(R.string.product_filter_new) -> ProductFilterType.New
            context.getString(R.string.product_filter_exclusive) -> ProductFilterType.Exclusive
            context.getString(R.string.strategic_product) -> ProductFilterType.Strategic
            context.getString(R.string.product_filter_suggestion_order) -> ProductFilterType.OrderSuggestion
            context.getString(R.string.all_o) -> ProductFilterType.Spotlight
            TypeFilter.BAR_CODE.value -> ProductFilterType.Spotlight
            else -> {
                // Any label that matches no known filter is taken as a list-magic name; storing it
                // here is what lets the ListMagic branch of loadListAndFilterAsync query the right
                // list.
                listMagicName = itemSelect
                ProductFilterType.ListMagic
            }

        }


    private fun addLuckyFilter(
        checkFilterType: ArrayList<ProductFilterType>,
        showItemIsLucky: Boolean
    ) {
        if (showItemIsLucky) {
            checkFilterType.add(ProductFilterType.Lucky)
        }
    }

    /**
     * Suggestions go repository, then product data scoped by magicListId, then presentations, the
     * same two steps getProductPresentation applies.
     */
    suspend fun getSuggestedProductListAsync(
        productId: String,
        magicListId: String
    ): List<ProductPresentation> {
        val loadProductDataUseCaseTemp = loadProductDataUseCase
        val loadProductPresentationUseCaseTemp = loadProductPresentationUseCase
        return productRepository.getSuggestedProductListAsync(productId)
            .let { products ->
                loadProductDataUseCaseTemp.executeAsync(products, magicListId)
            }
            .let { productDataList ->
                loadProductPresentationUseCaseTemp.execute(productDataList)
            }
    }

    private suspend fun getProductPresentation(
        products: List<Product>,
        magicListId: String
    ): List<ProductPresentation> {
        return loadProductDataUseCase.executeAsync(products, magicListId).let { productDataList ->
            loadProductPresentationUseCase.execute(productDataList)
        }
    }

    private suspend fun getSpecialByProductId(productId: String) =
        specialUseCase.getSpecialByProductId(productId)


    private suspend fun getTrackBySpecialId(specialId: String) =
        specialUseCase.getTrackBySpecialId(specialId)

    /**
     * Resolves special, then its track, then the special product. It returns null if no special or
     * no track exists for the product.
     */
    private suspend fun getSpecialProductDataByProductId(productId: String): SpecialProduct? {
        getSpecialByProductId(productId)?.let { special ->
            getTrackBySpecialId(special.code)?.let { track ->
                return specialUseCase.getSpecialProductByProductId(
                    special.code, track.trackCode, productId
                )
            }
        }
        return null
    }


    /**
     * Keeps only products whose special product is flagged "S". Products with no special, track or
     * special product are dropped, and input order is kept.
     */
    private suspend fun filterStrategic(productListBundle: List<Product>): List<Product> {
        val strategic = ArrayList<Product>()
        productListBundle.forEach { product ->
            getSpecialProductDataByProductId(product.productId)?.let { specialProduct ->
                if (specialProduct.strategicProduct == "S") {
                    strategic.add(product)
                }
            }
        }
        return strategic
    }


    /**
     * Three modes. With an empty bundle, products come from the repository. With a non-empty
     * bundle and search text, the bundle is searched. Otherwise the bundle is filtered by each
     * selected label. In every mode, hasLucky then keeps only lucky products.
     */
    suspend fun loadListAndFilterAsync(
        context: Context,
        hasLucky: Boolean,
        searchValue: String,
        subgroupId: String,
        itemsSelectedList: List<String>,
        productListBundle: ArrayList<Product>,
        pageStart: Int,
        pageSize: Int,
        isStoreVision: Boolean,
        magicListId: String
    ): List<Product> = if (productListBundle.isEmpty()) {
        // In the list-magic subgroup the list-magic result is returned as is. Any other subgroup
        // is answered by the paged filter query.
        filterProductCatalogInListMagic(listMagicName, subgroupId).let { productFilterList ->
            if (subgroupId == TypeFilter.LISTA_MAGICA.value) {
                productFilterList
            } else {
                listByFiltersAsync(
                    context,
                    subgroupId,
                    itemsSelectedList,
                    searchValue,
                    pageStart,
                    pageSize,
                    hasLucky,
                    isStoreVision
                )
            }
        }
    } else if (searchValue.isNotEmpty()) {
        // Description, brand and subtitle match ignoring case, while productId and barcode must
        // match case-sensitively; any one field matching keeps the product.
        productListBundle.filter { product ->
            with(product) {
                description.contains(searchValue, true) || productId.contains(searchValue)
                        || brand.contains(searchValue, true) || subtitle.contains(
                    searchValue,
                    true
                ) || barcode.contains(
                    searchValue
                )
            }
        }
    } else {
        // Builds the union of every selected filter's results. A product matching two filters is
        // added twice here and deduplicated afterwards.
        arrayListOf<Product>().also { productList ->
            itemsSelectedList.forEach { item ->
                productList.addAll(when (checkFilterType(context, item)) {
                    // checkFilterType has just set listMagicName to this label, so the query uses
                    // it. Outside the list-magic subgroup the result only restricts the bundle,
                    // keeping bundle order.
                    ProductFilterType.ListMagic -> filterProductCatalogInListMagic(
                        listMagicName, subgroupId
                    ).let { itemList ->
                        if (subgroupId != TypeFilter.LISTA_MAGICA.value) {
                            productListBundle.filter { product ->
                                itemList.any { it.productId == product.productId }
                            }
                        } else itemList
                    }
                    // A product counts as discounted with a positive discount or when the
                    // repository marks it as escalated.
                    ProductFilterType.WithDiscount -> productListBundle.filter { product ->
                        product.getDiscountAsync() > 0.0 || isEscalatedProductAsync(product)
                    }
                    ProductFilterType.New -> {
                        Log.e("SubGrupo", "$subgroupId")
                        if (subgroupId == TypeFilter.LISTA_MAGICA.value)
                            filterProductCatalogInListMagic(
                                TypeFilter.LANCAMENTOS.value,
                                subgroupId
                            )
                        else
                            productListBundle.sortedWith(ProductSortedByComparator())
                                .dropLast(if (productListBundle.size - 30 > 0) productListBundle.size - 30 else 0)
                    }
                    ProductFilterType.Lucky -> productListBundle.filter { it.lucky }
                    ProductFilterType.WithStock -> productListBundle.filter { it.hasStockAsync() }
                    ProductFilterType.MyMix -> productListBundle.filter { product ->
                        product.thisProductIsWithinTheRestrictedMixAsync()
                    }
                    ProductFilterType.Exclusive -> productListBundle.filterByIsExclusive()
                    ProductFilterType.Spotlight -> productListBundle
                    ProductFilterType.Strategic -> filterStrategic(productListBundle)
                    ProductFilterType.InOffer -> productListBundle.filter { product ->
                        product.hasOfferAsync()
                    }
                    // Keeps bundle products among the last sold ids whose presentation reports 1
                    // to 60 days since the last sale (inclusive). A count of 0 is excluded.
                    ProductFilterType.SoldRecently -> {
                        orderItemRepository.getLastSoldProductIds().let { listIdSoldRecently ->
                            getProductPresentation(productListBundle.filter { product ->
                                listIdSoldRecently.any { product.productId == it }
                            }, magicListId).filter { productPresentation ->
                                productPresentation.productData.lastSoldDaysCount in 1..60
                            }.map { product ->
                                product.productData.product
                            }
                        }
                    }
                    // Ignores the bundle; the globally stored order suggestions are restricted to
                    // the current subgroup.
                    ProductFilterType.OrderSuggestion ->
                        globalValueUtils.getOrderSuggestionProductsAsync()
                            .map { it.product }
                            .filter { product ->
                                product.subgroupId == subgroupId
                            }
                })
            }
        }.distinctBy { it.productId }
    }.let {
        if (hasLucky) {
            it.filter { product ->
                product.lucky
            }
        } else {
            it
        }
    }

    /**
     * Procura subgrupos da lista e recria todos somente se o adapter tiver até 15 produtos;
     * caso contrário, busca apenas os subgrupos que ainda não estão na lista atual
     */
    suspend fun loadSubGroupListForShowSectionsAsync(
        newProducts: List<Product>,
        currentSubGroupList: List<SubGroup>,
        showItemSections: Boolean,
        adapterProductSize: Int
    ): List<SubGroup> {
        if (showItemSections) {
            // distinct ensures each subgroup id is requested at most once, even when many new
            // products share it.
            val newSubGroupIdList = newProducts.map { it.subgroupId }.distinct()
            val filteredSubGroupIdList = mutableListOf<String>()

            if (adapterProductSize > 15) {
                newSubGroupIdList.forEach { subGroupId ->
                    if (currentSubGroupList.none { it.subGroupId == subGroupId }) {
                        filteredSubGroupIdList.add(subGroupId)
                    }
                }
            } else {
                filteredSubGroupIdList.addAll(newSubGroupIdList)
            }
            // An empty id list still reaches the repository; with sections off no query is made at
            // all.
            return subGroupRepository.getBySubgroupIdsAsync(filteredSubGroupIdList)
        }
        return emptyList()
    }

    fun getVisibilityButtonClearFilters(
        filters: List<String>,
        getItemsInSpinner: () -> List<String>
    ) = buttonLuckyVisibilityUseCase.execute(filters, getItemsInSpinner)

    /**
     * Only the Default code is rewritten: Default in store vision becomes FromStoreVision, and any
     * other code is returned unchanged.
     */
    fun getCurrentInclusionTypeCode(inclusionTypeCodeParams: Int, isStoreVision: Boolean): Int {
        var inclusionTypeCode = inclusionTypeCodeParams

        if (inclusionTypeCode == InclusionTypeCode.Default.code) {
            inclusionTypeCode = if (isStoreVision) {
                InclusionTypeCode.FromStoreVision.code
            } else {
                InclusionTypeCode.Default.code
            }
        }

        return inclusionTypeCode
    }

    suspend fun getOfferActivationLimitList(productIdList: List<String>) =
        checkHasOfferActivationLimitHasBeenReachedUseCase.execute(productIdList)

    suspend fun getOfferActivationLimit(productData: List<ProductData>) =
        checkHasOfferActivationLimitHasBeenReachedUseCase.execute2(productData)

    suspend fun getListProductOfSubGroupAsync(subGroupId: String) =
        productRepository.getListProductOfSubGroupAsync(subGroupId)

    private suspend fun isEscalatedProductAsync(product: Product) =
        productRepository.isEscalatedProductAsync(product.productId)


    /**
     * Returns false early when there are no specials. Otherwise it looks for at least one subgroup
     * product whose supplier belongs to a special and which has special product data.
     */
    suspend fun hasStrategicProducts(subgroupId: String, magicListId: String): Boolean {
        val specials = specialUseCase.getSpecials()
        if (specials.isEmpty()) {
            return false
        }
        return productRepository
            .getListProductOfSubGroupAsync(subgroupId)
            .filter {
                specials
                    .map { special -> special.supplier }
                    .contains(it.supplier)
            }.filter { product ->
                specialUseCase.getSpecialProductDataByProductId(product.productId) != null
            }.getProductListOnlyNoProductExceptionAsync().let {
                // Such a product counts only when it is not yet in the cart, is flagged strategic
                // "S" and has stock above zero.
                loadProductDataUseCase.executeAsync(it, magicListId).filter { productData ->
                    (productData.amountInCart == 0 && productData.isStrategic == "S")
                            && productData.stock > 0
                }
            }.isNotEmpty()
    }

    /**
     * The repository call runs on IO inside lifecycleScope, so its lifetime follows the caller's
     * scope; the result is the list of filter names.
     */
    suspend fun filterListMagicCoroutine(lifecycleScope: CoroutineScope, productList: List<ProductPresentation>?, groupId: String, subgroupId: String):List<String> {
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
     * Queries list-magic products for the given filter name and subgroup, scoped to the safe
     * subsidiary and client ids.
     */
    suspend fun filterProductCatalogInListMagicInner(filter:String,subgroupId: String):List<Product>{
      return productRepository.filterProductCatalogInListMagic(

            filter,
            subgroupId,
            globalValueUtils.getSafeSubsidiaryId(),
            globalValueUtils.getClientId()
        )

    }

    /**
     * Orders products by ascending addDate using compareValues.
     */
    class SortedByAddDate : Comparator<Product> {
        override fun compare(p0: Product, p1: Product): Int {
            return compareValues(p0.addDate, p1.addDate)
        }

    }
}
