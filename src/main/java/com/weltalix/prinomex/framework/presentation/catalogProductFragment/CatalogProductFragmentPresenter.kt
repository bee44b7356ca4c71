/*
 * Turns the catalog screen's filter and search state into product lists and forwards order
 * quantity changes to OrderInProgress. Selected filters arrive as localized labels, and
 * checkFilterType maps each one to a ProductFilterType. When no product list is handed in, those
 * types go to a repository query. When a list is handed in, they drive in-memory filtering of it
 * instead. The lucky flag is applied on top of both paths, and the other methods fetch
 * suggestions, section subgroups and offer-validated products, some scoped by the client and
 * subsidiary ids in GlobalValueUtils.
 */
package com.weltalix.prinomex.framework.presentation.catalogProductFragment

import android.content.Context

import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.corebusiness.offer.validator.LoadValidProductWithOfferUseCase
import com.weltalix.prinomex.business.corebusiness.product_data.LoadProductDataUseCase
import com.weltalix.prinomex.business.corebusiness.product_data.LoadProductPresentationUseCase
import com.weltalix.prinomex.data.extensions.filterByIsExclusive
import com.weltalix.prinomex.data.extensions.getDiscountAsync
import com.weltalix.prinomex.data.extensions.hasOfferAsync
import com.weltalix.prinomex.data.extensions.hasStockAsync
import com.weltalix.prinomex.data.extensions.thisProductIsWithinTheRestrictedMixAsync
import com.weltalix.prinomex.data.repository.ProductRepositoryImpl
import com.weltalix.prinomex.data.repository.SubGroupRepositoryImpl
import com.weltalix.prinomex.domain.model.OrderInProgress
import com.weltalix.prinomex.domain.model.OrderItemChangeData
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.domain.model.SubGroup
import com.weltalix.prinomex.domain.usecase.catalogProduct.ButtonLuckyVisibilityUseCase
import com.weltalix.prinomex.framework.presentation.presentation.ProductPresentation
import com.weltalix.prinomex.sealedClasses.InclusionTypeCode
import com.weltalix.prinomex.sealedClasses.ProductFilterType
import com.weltalix.prinomex.utils.LoggerUtil

/**
 * Declares no mutable state of its own, so every result comes from the injected repositories and
 * use cases or from OrderInProgress.
 */
open class CatalogProductFragmentPresenter(
    private val productRepository: ProductRepositoryImpl,
    private val subGroupRepository: SubGroupRepositoryImpl,
    private val loadProductDataUseCase: LoadProductDataUseCase,
    private val loadProductPresentationUseCase: LoadProductPresentationUseCase,
    private val loadValidProductWithOfferUseCase: LoadValidProductWithOfferUseCase,
    private val globalValueUtils: GlobalValueUtils,
    private val buttonLuckyVisibilityUseCase: ButtonLuckyVisibilityUseCase,
) {

    /**
     * Copies product, offer ids, stock, frozen price, price table and escalated id from the
     * presentation's productData into one OrderItemChangeData. The caller supplies only the new
     * amount, the external offer id and the inclusion code, and the subsidized flag is read from
     * the product itself.
     */
    fun changeItemAmountAsync(newAmount: Int, productPresentation: ProductPresentation, externalOfferId: String, inclusionTypeCode: Int) =
        OrderInProgress.changeItemAmountAsync(
            OrderItemChangeData(
                productPresentation.productData.product,
                productPresentation.productData.offersIdsList,
                newAmount,
                productPresentation.productData.stock,
                productPresentation.productData.frozenPrice,
                productPresentation.productData.priceTable,
                productPresentation.productData.escalatedId,
                externalOfferId,
                productPresentation.productData.product.subsidized,
                inclusionTypeCode = inclusionTypeCode
            )
        )

    /**
     * Passes prebuilt change data straight through, with no field taken from a presentation.
     */
    fun changeItemAmountAsync(orderItemChangeData: OrderItemChangeData) =
        OrderInProgress.changeItemAmountAsync(orderItemChangeData)

    /**
     * Repository path of loadListAndFilterAsync: the selected labels become filter types, and the
     * query is paged by pageStart and pageSize.
     */
    private suspend fun listByFiltersAsync(
        context: Context, subgroupId: String, itemsSelect: List<String>, searchValue: String,
        pageStart: Int,
        pageSize: Int,
        hasLucky: Boolean,
        isStoreVision: Boolean
    ): List<Product> {

        val typeList = checkFilterTypeAsync(context, itemsSelect, hasLucky)

        // Builds one text line per filter type for the debug log only; it has no effect on the
        // query.
        var textToShow: String = ""

        typeList.forEach {
            val text = "productFilterType = $it \n"
            textToShow += text
        }
        LoggerUtil.printlnInDebug("CatalogProductFragmentPresenter - typeList = $textToShow")

        // safeSubsidiaryId and clientId are read from GlobalValueUtils on every call, so a change
        // there affects the next page loaded.
        return productRepository.listByFiltersIntersectionAsync(
            subgroupId,
            typeList,
            searchValue,
            pageStart,
            pageSize,
            globalValueUtils.safeSubsidiaryId,
            globalValueUtils.clientId,
            isStoreVision
        )

    }

    /**
     * Keeps the order of itemsSelect and appends Lucky last when hasLucky is set, so if the lucky
     * label was also selected, Lucky appears twice in the list.
     */
    private fun checkFilterTypeAsync(
        context: Context,
        itemsSelect: List<String>,
        hasLucky: Boolean
    ): ArrayList<ProductFilterType> {
        val productsFilterType = arrayListOf<ProductFilterType>()

        itemsSelect.map {
            productsFilterType.add(checkFilterType(context, it))
        }
        addLuckyFilter(productsFilterType, hasLucky)

        return productsFilterType
    }

    /**
     * Compares the label with localized resource strings, so it only matches labels produced in
     * the same locale. Any unmatched label becomes Spotlight, which on the in-memory path keeps
     * the whole list.
     */
    private fun checkFilterType(
        context: Context,
        itemSelect: String
    ) :ProductFilterType {

        return  when {
                itemSelect == context.getString(R.string.product_filter_on_sale)  ->
                    ProductFilterType.WithDiscount

                itemSelect == context.getString(R.string.product_filter_in_stock)  ->
                    ProductFilterType.WithStock

                itemSelect == context.getString(R.string.product_filter_in_offer)  ->
                    ProductFilterType.InOffer

                itemSelect == context.getString(R.string.product_filter_im_lucky)  ->
                    ProductFilterType.Lucky

                itemSelect == context.getString(R.string.product_filter_my_mix)  ->
                    ProductFilterType.MyMix

                itemSelect == context.getString(R.string.product_filter_new)  ->
                    ProductFilterType.New

                itemSelect == context.getString(R.string.product_filter_exclusive)  ->
                    ProductFilterType.Exclusive

                else ->
                    ProductFilterType.Spotlight
            }
    }

    private fun addLuckyFilter(
        productsFilterType: ArrayList<ProductFilterType>,
        hasLucky: Boolean
    ) {
        if (hasLucky) {
            productsFilterType.add(ProductFilterType.Lucky)
        }
    }

    /**
     * The order matters: raw suggestions are enriched with product data first, because
     * presentations are built from that data.
     */
    suspend fun getSuggestedProductListAsync(productId: String): List<ProductPresentation> {
        val list = productRepository.getSuggestedProductListAsync(productId)
        val products = loadProductDataUseCase.executeAsync(list)
        return loadProductPresentationUseCase.execute(products)
    }

    suspend fun checkImportantProductNotAddedAsync(currentlySelectedSubgroup: String): List<Product> {
        return productRepository.checkImportantProductNotAddedAsync(currentlySelectedSubgroup)
    }

    /**
     * Picks one source: a repository query when productListBundle is empty, a text search over the
     * bundle when searchValue is set, or otherwise the union of per-filter subsets of the bundle.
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
        isStoreVision: Boolean
    ): List<Product> {

        var productList =
            if (productListBundle.isEmpty()) {
                listByFiltersAsync(context, subgroupId, itemsSelectedList, searchValue, pageStart, pageSize, hasLucky, isStoreVision)
            } else if (searchValue.isNotEmpty()) {
                // Matches description, brand and subtitle ignoring case, but productId
                // case-sensitively. A null brand or subtitle counts as no match.
                productListBundle.filter {
                    it.description.contains(searchValue, ignoreCase = true)
                            || it.productId.contains(searchValue)
                            || it.brand?.contains(searchValue, ignoreCase = true) ?: false
                            || it.subtitle?.contains(searchValue, ignoreCase = true) ?: false
                }
            } else if (productListBundle.isEmpty())
                productListBundle
            else {

                val filteredProducts = arrayListOf<Product>()

                // Each selected filter contributes its own subset, so the result is an OR of the
                // filters. With no filter selected, this branch returns an empty list.
                itemsSelectedList.forEach {

                    val list =  when (checkFilterType(context, it)) {
                        ProductFilterType.Lucky -> productListBundle.filter { it.lucky }
                        ProductFilterType.InOffer ->  productListBundle.filter{ it.hasOfferAsync() }
                        ProductFilterType.MyMix -> productListBundle.filter { !it.thisProductIsWithinTheRestrictedMixAsync() }
                        ProductFilterType.New -> {
                            // sorted by add date, newest first; above 60 products only the first 30 are kept
                            val take = if (productListBundle.size - 30 > 30) productListBundle.size - 30 else 0
                            // For 100 products take is 70, leaving the 30 newest, and for 61 take
                            // is 31, also leaving 30. For 60 or fewer nothing is dropped, so every
                            // product is returned, newest first.
                            productListBundle.sortedByDescending { it.addDate }.dropLast(take)
                        }
                        ProductFilterType.WithDiscount -> productListBundle.filter { it.getDiscountAsync() > 0 }
                        ProductFilterType.WithStock -> productListBundle.filter { it.hasStockAsync() }
                        ProductFilterType.Exclusive -> productListBundle.filterByIsExclusive()
                        ProductFilterType.Spotlight -> productListBundle
                    }
                    filteredProducts.addAll(list)
                }
                // A product matched by several filters is kept once, at its first position in
                // filter order.
                filteredProducts.distinctBy { it.productId }
            }

        // Runs after every branch, so with hasLucky set only lucky products survive, even from a
        // search or a Spotlight selection.
        if (hasLucky) {
            productList = productList.filter {
                it.lucky == hasLucky
            }
        }
        return productList
    }

    /**
     * Returns the subgroups to show as section headers for newProducts, or an empty list when
     * sections are hidden.
     */
    suspend fun loadSubGroupListForShowSectionsAsync(
        newProducts: List<Product>,
        currentSubGroupList: List<SubGroup>,
        showItemSections: Boolean,
        adapterProductSize: Int
    ): List<SubGroup> {
        if (!showItemSections) return listOf()
        val subgroupIds = newProducts.map { it.subgroupId }.distinct()
        val newSubGroupIdsToAdd = arrayListOf<String>()

        // With more than 30 items in the adapter, subgroups already in currentSubGroupList are
        // skipped. At 30 or fewer, every subgroup id of newProducts is requested again; for
        // example, adapter size 20 with subgroups A and B already present still fetches A and B.
        if (adapterProductSize > 30) {
            subgroupIds.forEach { subgroupId ->
                val subGroupIsNew = currentSubGroupList.none { it.subGroupId == subgroupId }
                if (subGroupIsNew)
                    newSubGroupIdsToAdd.add(subgroupId)
            }
        } else {
            newSubGroupIdsToAdd.addAll(subgroupIds)
        }

        return subGroupRepository.getBySubgroupIdsAsync(newSubGroupIdsToAdd)

    }

    /**
     * Validation depends on the current client, the subsidiary and whether that client has a
     * restricted mix, all read from GlobalValueUtils on each call.
     */
    suspend fun getProductListWithOfferByListProductIdsAsync(productList: List<Product>): List<Product> =
        loadValidProductWithOfferUseCase.getOnlyValid(productList, globalValueUtils.clientId, globalValueUtils.safeSubsidiaryId, globalValueUtils.thisClientHasRestrictedMix)

    /**
     * The spinner items are passed as a lambda, so the use case decides whether and when to read
     * them.
     */
    fun getVisibilityButtonClearFilters(filters: List<String>, getItemsInSpinner: () -> List<String>) =
        buttonLuckyVisibilityUseCase.execute(filters, getItemsInSpinner)

    /**
     * A caller-supplied code other than Default always wins. Otherwise store vision picks the
     * code: Default with isStoreVision true yields FromStoreVision's code, and with false it stays
     * Default.
     */
    fun getCurrentInclusionTypeCode(inclusionTypeCodeParams: Int, isStoreVision: Boolean) =
        if (inclusionTypeCodeParams != InclusionTypeCode.Default.code) {
            inclusionTypeCodeParams
        } else {
            if (isStoreVision) InclusionTypeCode.FromStoreVision.code else InclusionTypeCode.Default.code
        }
}
