/*
 * Presenter for a product catalog screen that turns filter labels chosen in the UI into product
 * lists, finds the subgroups needed for section headers and passes quantity changes on to
 * OrderInProgress. Product lists come from one of two paths. With no list in hand, it queries
 * ProductRepository by filter types and page. With a list already loaded, it filters that list in
 * memory, either by search text or by the chosen filters. The same Context-based label mapping
 * feeds both paths, and the class itself holds no mutable state beyond its three injected
 * repositories.
 */
package com.weltalix.prinomex.presenter

import android.content.Context
import com.weltalix.prinomex.R
import com.weltalix.prinomex.enums.ProductFilterType
import com.weltalix.prinomex.extensions.getDiscountAsync
import com.weltalix.prinomex.extensions.hasOfferAsync
import com.weltalix.prinomex.extensions.hasStockAsync
import com.weltalix.prinomex.extensions.thisProductIsWithinTheRestrictedMixAsync
import com.weltalix.prinomex.model.OrderInProgress
import com.weltalix.prinomex.model.Product
import com.weltalix.prinomex.model.SubGroup
import com.weltalix.prinomex.model.repository.PriceTableProductRepository
import com.weltalix.prinomex.model.repository.ProductRepository
import com.weltalix.prinomex.model.repository.SubGroupRepository
import com.weltalix.prinomex.presenter.presenterInterfaces.CatalogProductFragmentPresenterInterface
import kotlinx.coroutines.Job

open class CatalogProductFragmentPresenter(
    private val productRepository: ProductRepository,
    private val priceTableProductRepository: PriceTableProductRepository,
    private val subGroupRepository: SubGroupRepository
) : CatalogProductFragmentPresenterInterface {

    override fun changeItemAmountAsync(
        currentAmount: Int,
        product: Product,
        escalatedId: String?,
        offerId: String
    ): Job {
        // Maps the UI arguments onto the order call: offerId goes in as typeName and the nullable
        // escalatedId as subtitle, and the returned Job lets the caller wait for or cancel the
        // change.
        return OrderInProgress.changeItemAmountAsync(
            productId = product.productId,
            quantity = currentAmount,
            typeName = offerId,
            subtitle = escalatedId
        )
    }

    override suspend fun listByFiltersAsync(
        context: Context,
        subgroupId: String,
        itemsSelect: List<String>,
        searchValue: String,
        pageStart: Int,
        pageSize: Int
    ): List<Product> {
        // Labels become filter types first; the repository then gets those types with the
        // subgroup, the search text and the paging values.
        val filterList = checkFilterTypeAsync(context, itemsSelect)
        return productRepository.listByFiltersIntersectionAsync(
            subgroupId,
            filterList,
            searchValue,
            pageStart,
            pageSize
        )
    }

    /**
     * Runs without suspending and keeps the order of itemsSelect, one type per label, so duplicate
     * labels give duplicate types and an empty input gives an empty list.
     */
    private fun checkFilterTypeAsync(
        context: Context,
        itemsSelect: List<String>
    ): ArrayList<ProductFilterType> {
        val filterList = arrayListOf<ProductFilterType>()
        itemsSelect.map {
            filterList.add(checkFilterType(context, it))
        }
        return filterList
    }

    /**
     * Each branch reads a localized string, so matching follows the current resources; branches
     * are tried top to bottom and a label that matches none becomes SPOTLIGHT.
     */
    private fun checkFilterType(context: Context, itemSelect: String): ProductFilterType {
        return when (itemSelect) {
            context.getString(R.string.product_filter_on_sale) -> ProductFilterType.WITH_DISCOUNT
            context.getString(R.string.product_filter_in_stock) -> ProductFilterType.WITH_STOCK
            context.getString(R.string.product_filter_in_offer) -> ProductFilterType.IN_OFFER
            context.getString(R.string.product_filter_im_lucky) -> ProductFilterType.IM_LUCKY
            context.getString(R.string.product_filter_my_mix) -> ProductFilterType.MY_MIX
            context.getString(R.string.product_filter_new) -> ProductFilterType.NEW
            else -> ProductFilterType.SPOTLIGHT
        }
    }

    /**
     * The result is the value of run, and the labelled returns below exit it early.
     */
    suspend fun loadListAndFilterAsync(
        context: Context,
        hasLucky: Boolean,
        searchValue: String,
        subgroupId: String,
        itemsSelectedList: List<String>,
        productListBundle: ArrayList<Product>,
        pageStart: Int,
        pageSize: Int
    ) = run {

        // Cases are tried in order: an empty bundle goes to the paged repository query, a
        // non-empty search text filters the bundle and ignores itemsSelectedList, and otherwise
        // the selected filters run on the bundle. In the search case description, brand and
        // subtitle match ignoring case, while productId must match case exactly.
        val filterList: List<Product> = when {
            //ProductListBundle não existe. O usuario ainda nao fez nenhum filtro
            productListBundle.isEmpty() -> listByFiltersAsync(
                context, subgroupId,
                itemsSelectedList, searchValue, pageStart, pageSize
            )
            // A lista de produtos ja existe. Aplica apenas os filtros em cima da lista, nunca faz outra request pra api para fazer a filtragem
            //Se a searchValue for maior que 0 nao aplica os filtros.
            searchValue.isNotEmpty() -> {
                //Nesse caso eu vejo se eu vou pegar o valor de busca na description, no productID, na Brand ou se eu vou pegar dentro do subtitle
                productListBundle.filter { item ->
                    item.description.contains(
                        searchValue, true
                    ) || item.productId.contains(
                        searchValue
                    ) ||
                            item.brand.contains(searchValue, true) ||
                            item.subtitle.contains(searchValue, true)
                }
            }
            productListBundle.isEmpty() -> productListBundle
            else -> {
                //A intenção é sempre fazer a filtragem na lista existente
                val tempFilterList = arrayListOf<Product>()
                // Each selected label adds every product its filter keeps, so the outcome is a
                // union: with WITH_STOCK giving [A, B] and IN_OFFER giving [B, C], tempFilterList
                // holds [A, B, B, C]. With no labels selected it stays empty, and a SPOTLIGHT
                // label adds the whole bundle.
                itemsSelectedList.map { itemSelect ->
                    tempFilterList.addAll(
                        when (checkFilterType(context, itemSelect)) {
                            ProductFilterType.WITH_DISCOUNT -> {
                                // A discount of zero does not count; only values above zero keep
                                // the product.
                                productListBundle.filter { it.getDiscountAsync() > 0 }
                            }
                            ProductFilterType.WITH_STOCK -> {
                                productListBundle.filter { it.hasStockAsync() }
                            }
                            ProductFilterType.IN_OFFER -> {
                                productListBundle.filter { it.hasOfferAsync() }
                            }
                            ProductFilterType.IM_LUCKY -> {
                                productListBundle.filter { it.lucky }
                            }
                            ProductFilterType.MY_MIX -> {
                                // The check is negated, so this keeps products for which the
                                // restricted-mix check is false.
                                productListBundle.filter { it.thisProductIsWithinTheRestrictedMixAsync().not() }
                            }
                            ProductFilterType.NEW -> {
                                val list = productListBundle.sortedBy { i -> i.addDate }
                                // Keeps the newest entries: the list is sorted oldest first, so
                                // dropping from the start removes the oldest. For 100 products, 100
                                // - 30 = 70 > 30, so 70 are dropped and the 30 newest remain; for
                                // 60 or fewer products nothing is dropped.
                                val itemsThatIWantToExclude =
                                    if (list.size - 30 > 30) list.size - 30 else 0
                                list.drop(itemsThatIWantToExclude)
                            }
                            else -> productListBundle
                        }
                    )
                }
                // Drops repeats by productId while keeping first-seen order, because add returns
                // false for an id already in the set, so the example above ends as [A, B, C].
                val setProducts = mutableSetOf<String>()
                val result = arrayListOf<Product>()
                tempFilterList.map { product ->
                    if (setProducts.add(product.productId)) result.add(product)
                }
                result
            }
        }

        // Runs after every branch, including the repository query; when hasLucky is false nothing
        // is removed, so this filter only ever narrows the list to lucky products.
        if (hasLucky) {
            return@run filterList.filter {
                it.lucky == hasLucky
            }
        }

        return@run filterList


    }

    override suspend fun productHasSimilarProductsAsync(productId: String): Boolean {
        return productRepository.hasSuggestedProductsCountAsync(productId)
    }

    override suspend fun checkProductHasFrozenPrice(productId: String): Boolean {
        return priceTableProductRepository.productHasFrozenPrice(productId)
    }

    suspend fun loadSubGroupListForShowSectionsAsync(
        newProducts: List<Product>,
        currentSubGroupList: List<SubGroup>,
        showItemSections: Boolean,
        adapterProductSize: Int
    ): List<SubGroup> {
        // With sections turned off no subgroups are fetched and the caller gets an empty list.
        if (showItemSections.not()) return listOf()
        // distinct keeps one id per subgroup however many products share it.
        val allSubgroupIds = newProducts.map {
            it.subgroupId
        }.distinct()
        val subGroupToFetchIds = arrayListOf<String>()

        // Above 30 products in the adapter, subgroups already in currentSubGroupList are skipped:
        // with new ids [S1, S2] and S1 present, only S2 is fetched. At 30 or fewer, every distinct
        // id is fetched, even ones already known.
        if (adapterProductSize > 30) {
            allSubgroupIds.map { sbgId ->
                if (currentSubGroupList.firstOrNull { it.subGroupId == sbgId } == null) {
                    subGroupToFetchIds.add(sbgId)
                }
            }
        } else {
            subGroupToFetchIds.addAll(allSubgroupIds)
        }

        // The repository gets only ids, so the order and content of the returned list depend on
        // it.
        return subGroupRepository.getBySubgroupIdsAsync(subGroupToFetchIds)
    }

    /**
     * Passes the subgroup id through unchanged; which products count as important and not added is
     * decided by the repository.
     */
    override suspend fun checkImportantProductNotAddedAsync(currentlySelectedSubgroup: String): List<Product> {
        return productRepository.checkImportantProductNotAddedAsync(
            currentlySelectedSubgroup
        )
    }

    /**
     * Returns whatever list the repository gives for this product id, with no filtering here.
     */
    override suspend fun getSuggestedProductListAsync(productId: String): List<Product> {
        return productRepository.getSuggestedProductListAsync(
            productId
        )
    }
}
