/*
 * Implements the product repository over the local product DAO, the escalated-discount and
 * offer-activator repositories and one remote detail endpoint. Most methods forward to the DAO and
 * fill in the subsidiary, client, vendor or selected order from GlobalValueUtils and
 * OrderInProgress. listByFiltersIntersectionAsync builds raw SQL, splicing JOINs in after the FROM
 * clause and appending WHERE conditions, while keeping its bind arguments in placeholder order.
 * Id-list lookups are split into chunks sized to SQLite's variable limit and merged afterwards.
 * Promotion classification combines a product's escalated id, its own maximum discount and its
 * activator status.
 */
package com.weltalix.prinomex.data.repository

import androidx.sqlite.db.SimpleSQLiteQuery
import com.weltalix.prinomex.business.DateUtils
import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.data.extensions.getEscalatedIdAsync
import com.weltalix.prinomex.data.extensions.getProductListOnlyNoProductExceptionAsync
import com.weltalix.prinomex.data.extensions.orderingBySequential
import com.weltalix.prinomex.data.local.dao.ProductDao
import com.weltalix.prinomex.data.remote.NetworkServiceProvider
import com.weltalix.prinomex.data.remote.request.RequestDetailProduct
import com.weltalix.prinomex.domain.model.BrandOpportunity
import com.weltalix.prinomex.domain.model.Opportunity
import com.weltalix.prinomex.domain.model.OrderInProgress
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.domain.repository.EscalatedRepository
import com.weltalix.prinomex.domain.repository.ProductRepository
import com.weltalix.prinomex.exception.FailedShowDetailDialogException
import com.weltalix.prinomex.exception.ProductNotFoundException
import com.weltalix.prinomex.framework.SafeCrashlytics
import com.weltalix.prinomex.sealedClasses.ProductFilterType
import com.weltalix.prinomex.sealedClasses.ProductRatingType
import com.weltalix.prinomex.sealedClasses.PromotionOrOfferProductType
import com.weltalix.prinomex.utils.extensions.addFilterSeparatorToLikeQuery
import com.weltalix.prinomex.utils.extensions.isNullOrEmptyOrBlank
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.KoinComponent

/**
 * Dependencies arrive through the constructor. Methods that take no subsidiary or client argument
 * read them from globalValueUtils at call time, so their result follows whatever session values
 * are current.
 */
class ProductRepositoryImpl(
    private val orderItemRepository: OrderItemRepositoryImpl,
    private val networkServiceProviderModule: NetworkServiceProvider,
    private val productDao: ProductDao,
    private val globalValueUtils: GlobalValueUtils,
    private val offerActivatorProductRepository: OfferActivatorProductRepositoryImpl,
    private val escalatedRepository: EscalatedRepository
) : BaseRepositoryImpl(), ProductRepository, KoinComponent {
    override suspend fun updateAsync(groups: Array<Product>): Int = productDao.update(*groups)

    /**
     * Throws ProductNotFoundException carrying both ids when the nullable lookup finds no row, for
     * callers that require the product to exist.
     */
    override suspend fun getByIdAsync(productId: String, subsidiaryId: String): Product =
        getByIdNullableAsync(productId, subsidiaryId)
            ?: throw ProductNotFoundException(productId = productId, subsidiaryId = subsidiaryId)

    override suspend fun getByIdNullableAsync(productId: String, subsidiaryId: String): Product? =
        productDao.getById(productId, subsidiaryId)

    override suspend fun getByEanAsync(ean: String): Product? =
        productDao.getByEan(ean, globalValueUtils.safeSubsidiaryId)

    override suspend fun listByFiltersIntersectionAsync(
        subgroupId: String,
        typeList: List<ProductFilterType>,
        searchValue: String,
        pageStart: Int,
        pageSize: Int,
        subsidiaryId: String,
        clientId: String,
        isStoreVision: Boolean
    ): List<Product> {

        // The base query always has three placeholders, filled in order by subsidiaryId,
        // subgroupId and the processed search value. In store vision the subgroup condition reads
        // ProductStore.subGroupStoreId, which only resolves because the ProductStore join is
        // inserted below. The search matches anywhere inside productId, description and barcode
        // joined with hyphens.
        val query = StringBuilder(
            "SELECT DISTINCT Product.* FROM Product WHERE Product.subsidiaryId = ? " +
                    (if (isStoreVision) " AND ProductStore.subGroupStoreId " else " AND Product.subgroupId ") +
                    "LIKE '%' || ? || '%' " +
                    " AND TRIM(Product.productId)||'-'||TRIM(Product.description)||'-'||TRIM(barcode) LIKE '%' || ? || '%' "
        )
        // JOIN text always ends up before WHERE in the final SQL, so any join placeholder must
        // bind before the WHERE values. That is why the two lists are kept apart and concatenated
        // as joinArgs + whereArgs at the end.
        val joinArgs = mutableListOf<Any?>()
        val whereArgs = mutableListOf<Any?>(
            subsidiaryId,
            subgroupId,
            searchValue.addFilterSeparatorToLikeQuery()
        )

        // Os JOINs são inseridos na posição 39, logo após "SELECT DISTINCT Product.* FROM Product "
        if (isStoreVision) {
            // Every join is inserted at the same offset, so a join inserted later lands in front
            // of those inserted earlier. The store join goes in first and therefore ends up last
            // among the joins.
            query.insert(
                39,
                " INNER JOIN ProductStore ON Product.productId = ProductStore.productStoreId AND " +
                        "ProductStore.subsidiaryId = '${globalValueUtils.safeSubsidiaryId}' "
            )
        }

        // These flags defer the Discount, Exclusive and New conditions until after the loop. Each
        // condition is then appended once, even if its filter type appears more than once in
        // typeList.
        var filterConcatExclusive = false
        var filterConcatDiscount = false
        var filterConcatNew = false
        for (filterType in typeList) {
            when (filterType) {
                // Spotlight leaves the query unchanged.
                ProductFilterType.Spotlight -> {}
                ProductFilterType.Lucky -> {
                    query.append(" AND lucky = 1 ")
                }
                ProductFilterType.InOffer -> {
                    // Keeps only products that activate an offer of the current subsidiary whose
                    // start and final dates include today, and that is offered either to this
                    // client or to every client through clientId '*'. This join holds the only
                    // placeholder in any join text.
                    query.insert(
                        39,
                        " INNER JOIN OfferActivatorProduct " +
                                "ON Product.productId = OfferActivatorProduct.productId " +
                                "INNER JOIN Offer " +
                                "ON Offer.offerId = OfferActivatorProduct.offerId " +
                                "AND Offer.subsidiaryId = '${globalValueUtils.safeSubsidiaryId}' " +
                                "AND Offer.startDate <= '${DateUtils.getDate()}' " +
                                "AND Offer.finalDate >= '${DateUtils.getDate()}' " +
                                "AND EXISTS( " +
                                "SELECT 1 FROM CustomerOffer " +
                                "WHERE CustomerOffer.offerId = offerActivatorProduct.offerId " +
                                "AND CustomerOffer.subsidiaryId = offerActivatorProduct.subsidiaryId " +
                                "AND (" +
                                "CustomerOffer.clientId = ? " +
                                "OR CustomerOffer.clientId = '*')) "
                    )
                    // clientId goes at the front of joinArgs because its placeholder comes before
                    // every WHERE placeholder in the finished SQL.
                    joinArgs.add(0, clientId)
                }
                ProductFilterType.MyMix -> {
                    // O filtro de mix só é aplicado quando o cliente possui mix restrito
                    if (globalValueUtils.thisClientHasRestrictedMix) {
                        // The subquery reads the selected client from the GlobalValue table
                        // instead of taking clientId as a bind argument. The whole condition is
                        // skipped for clients without a restricted mix, so MyMix then filters
                        // nothing.
                        query.append(
                            " AND Product.productId IN (SELECT RestrictedMix. " +
                                    "productId FROM RestrictedMix INNER JOIN GlobalValue " +
                                    "ON RestrictedMix.clientId = selectedClientId " +
                                    "WHERE subsidiaryId = '${globalValueUtils.safeSubsidiaryId}') "
                        )
                    }
                }
                ProductFilterType.New -> {
                    filterConcatNew = true
                }
                ProductFilterType.WithDiscount -> {
                    filterConcatDiscount = true
                    // LEFT joins keep products without a valid escalated range. The discount
                    // condition added after the loop depends on this join. It uses
                    // Escalated.escalatedId IS NOT NULL, so it must only be appended when
                    // this join is present, which filterConcatDiscount ensures.
                    query.insert(
                        39,
                        " " +
                                "LEFT OUTER JOIN EscalatedProduct EscalatedProduct " +
                                "ON Product.subsidiaryId = EscalatedProduct.subsidiaryId " +
                                "AND Product.productId = EscalatedProduct.productId " +
                                "LEFT OUTER JOIN Escalated " +
                                "ON EscalatedProduct.subsidiaryId=Escalated.subsidiaryId " +
                                "AND EscalatedProduct.escalatedId = Escalated.escalatedId " +
                                "AND Escalated.validStartDate <= '${DateUtils.getDate()}' " +
                                "AND Escalated.validEndDate >= '${DateUtils.getDate()}' "
                    )
                }
                ProductFilterType.WithStock -> {
                    // The inner join drops products with no stock row. It also drops products
                    // whose stock is zero or smaller than their sale multiple. Example:
                    // multipleSale 6 with stock 4 is excluded, and stock 12 is kept.
                    query.insert(
                        39,
                        " " +
                                "INNER JOIN productStock ON Product.productId = productStock.productId " +
                                "AND Product.subsidiaryId = productStock.subsidiaryId " +
                                "AND productStock.stock >= Product.multipleSale " +
                                "AND productStock.stock > 0 "
                    )
                }
                ProductFilterType.Exclusive -> {
                    filterConcatExclusive = true
                }
            }
        }

        // A product counts as discounted if it has its own maximum discount or a matching
        // escalated promotion that is currently valid.
        if (filterConcatDiscount) {
            query.append(
                " AND (Product.maxDiscount > 0 " +
                        "OR Escalated.escalatedId IS NOT NULL) "
            )
        }

        if (filterConcatExclusive) {
            // Accepts both exclusive rating codes, so Exclusive covers exclusive products with and
            // without discount.
            query.append(
                " AND (rating = '${ProductRatingType.Exclusive.type}' " +
                        "OR rating = '${ProductRatingType.ExclusiveWithDiscount.type}') "
            )
        }

        if (filterConcatNew) {
            // SQLite's date() yields yyyy-mm-dd, and removing the hyphens turns it into an
            // eight-digit yyyymmdd string. The text comparison therefore selects products whose
            // addDate, in that form, falls within the last 45 days.
            query.append(" AND addDate >= REPLACE(date('now', '-45 days'),'-','') ")
        }

        // Paging is applied after ordering by sequential. Example: pageStart 40 and pageSize 20
        // return the 41st through 60th matching rows.
        query.append(" ORDER BY sequential LIMIT $pageSize OFFSET $pageStart ")
        // A null result from the DAO becomes an empty list.
        return productDao.getFilteredProducts(
            SimpleSQLiteQuery(query.toString(), (joinArgs + whereArgs).toTypedArray())
        ).orEmpty()
    }

    /**
     * Retorna o desconto do produto na faixa escalonada conforme a quantidade de itens no carrinho.
     * @param productId id do produto passado.
     * @param escalatedId id da promoção escalonada atual do pedido.
     * @param subsidiaryId filial atual da aplicação.
     */
    override suspend fun getDiscountInEscalatedRangeProductAsync(
        productId: String,
        escalatedId: String,
        subsidiaryId: String
    ): Double {
        // The cart count is taken over all items of the escalated promotion, not just this
        // product. The range lookup therefore uses the combined quantity.
        val amountProductInOrder =
            orderItemRepository.getAmountItemsEscalatedProductInCartAsync(subsidiaryId, escalatedId)
        // With no qualifying items in the cart there is no range to match, so 0.0 is returned
        // without querying the escalated repository.
        if (amountProductInOrder <= 0) {
            return 0.0
        }

        val date = DateUtils.getDate()
        // Today's date restricts the lookup to ranges in force. A null result, meaning no matching
        // range, also becomes 0.0.
        return escalatedRepository.getDiscountInEscalatedRangeProduct(
            subsidiaryId,
            productId,
            amountProductInOrder,
            date
        ) ?: 0.0
    }

    override suspend fun getOfferProductListAsync(offerId: String): List<Product> {
        val subsidiaryId = globalValueUtils.safeSubsidiaryId

        // Scoped to the session subsidiary. A null list from the DAO becomes empty.
        return productDao.getOfferProductList(offerId, subsidiaryId).orEmpty()
    }

    override suspend fun getSafeListByProductIdsAsync(
        productIdList: List<String>,
        subsidiaryId: String
    ): List<Product> {
        // Se ultrapassar o suporte de operações de Statements do SQLite,
        // será necessário quebrar as listas em sublistas e realizar uma operação por vez.
        val listsProductIds = getListsIdsByMaxVariableSQLiteSupport(productIdList)
        // Each chunk is queried on its own and the results are concatenated in chunk order.
        val products =
            getListByListsProductIdsAsync(listsProductIds = listsProductIds, subsidiaryId)

        // The flag is computed from the full, unsplit id list, so it is true only when splitting
        // took place, and it is passed on to orderingBySequential.
        val hasOrdering = hasExceededMaximumVariableSupportedBySQLite(productIdList)

        return products.orderingBySequential(hasOrdering)
    }

    /**
     * Recebe as listas de ids já limitadas pelo suporte de variáveis do SQLite
     * e consulta cada uma separadamente, juntando os resultados.
     */
    suspend fun getListByListsProductIdsAsync(
        listsProductIds: List<List<String>>,
        subsidiaryId: String = globalValueUtils.safeSubsidiaryId
    ): List<Product> {
        // Queries run one after another. An empty outer list yields an empty result without
        // touching the DAO.
        val list: MutableList<Product> = mutableListOf()
        for (productIds in listsProductIds) {
            list.addAll(getListByProductIdsAsync(productIdList = productIds, subsidiaryId))
        }
        return list
    }

    suspend fun getListByProductIdsAsync(
        productIdList: List<String>,
        subsidiaryId: String = globalValueUtils.safeSubsidiaryId
    ): List<Product> {
        // Every chunk passed in must already fit within SQLite's variable limit, because the DAO
        // receives the list as-is.
        val list = productDao.getByProductIds(productIdList, subsidiaryId).orEmpty()
        return list.getProductListOnlyNoProductExceptionAsync()
    }

    override suspend fun getSuggestedProductListAsync(productId: String): List<Product> {
        val subsidiaryId = globalValueUtils.safeSubsidiaryId
        // With no order selected, the DAO receives an empty string as the order id rather than
        // null.
        val orderId = OrderInProgress.selectedOrder?.orderId ?: ""
        val list = productDao.getSuggestedProductList(
            productId = productId,
            subsidiaryId = subsidiaryId,
            orderId = orderId
        ).orEmpty()
        return list.getProductListOnlyNoProductExceptionAsync()
    }

    override suspend fun checkImportantProductNotAddedAsync(currentlySelectedSubgroup: String): List<Product> {
        val orderId = OrderInProgress.selectedOrder?.orderId ?: ""
        val subsidiaryId = globalValueUtils.safeSubsidiaryId
        // Scoped to the selected order (or an empty id), the session subsidiary and the subgroup
        // currently shown.
        val list = productDao.checkImportantProductNotAddedAsync(
            orderId,
            subsidiaryId,
            currentlySelectedSubgroup
        ).orEmpty()
        return list.getProductListOnlyNoProductExceptionAsync()
    }

    override suspend fun getProductByProvider(provider: String): List<Product> =
        productDao.getProductByProvider(provider, globalValueUtils.safeSubsidiaryId)

    override suspend fun getProductByBrand(subsidiaryId: String, brand: String): List<Product> =
        productDao.getProductByBrand(subsidiaryId, brand)

    override suspend fun getProductExclusive(subsidiaryId: String, type: List<String>): List<Product> =
        productDao.getProductByRating(subsidiaryId, type)

    /**
     * The mix query is keyed by the vendor id, while the coverage and synergy queries below use
     * the client id.
     */
    override suspend fun getProductMix(opportunity: Opportunity): List<Product> =
        productDao.getProductMix(opportunity.opportunityId, opportunity.subsidiaryId, globalValueUtils.getVendorId())

    override suspend fun getProductCob(opportunity: Opportunity): List<Product> =
        productDao.getProductCob(opportunity.opportunityId, opportunity.subsidiaryId, globalValueUtils.clientId)

    override suspend fun getProductSynergy(opportunity: Opportunity, catalogProvider: String): List<Product> =
        productDao.getProductSynergy(opportunity.opportunityId, opportunity.subsidiaryId, globalValueUtils.clientId, catalogProvider)

    /**
     * Returns the brand entries of the opportunity evaluated against the vendor, the client and
     * the currently selected order.
     */
    override suspend fun getOpportunityItemCatalogProviderRepository(opportunity: Opportunity): List<BrandOpportunity> =
        productDao.getOpportunityItemCatalogProvider(
            opportunity.opportunityId,
            opportunity.subsidiaryId,
            globalValueUtils.getVendorId(),
            globalValueUtils.clientId,
            OrderInProgress.selectedOrderIdNonNullable
        )

    /**
     * Counts brands in the selected order for the session subsidiary.
     */
    override suspend fun getCurrentCountOfSoldSynergyBrands(): Int =
        productDao.getCountOfBrandsInOrder(OrderInProgress.selectedOrderIdNonNullable, globalValueUtils.safeSubsidiaryId)

    override suspend fun getLackOpportunityMixCartRepository(opportunity: Opportunity): Int =
        productDao.getLackOpportunityMixInOrder(
            opportunity.opportunityId, globalValueUtils.getVendorId(), OrderInProgress.selectedOrderIdNonNullable, opportunity.subsidiaryId
        )

    /**
     * Returns the order's values for products carrying either exclusive rating code, the same pair
     * used by the Exclusive filter above.
     */
    override suspend fun getLackOpportunityExclusiveRepository(): List<Double> =
        productDao.getValuesInOrderByRating(
            OrderInProgress.selectedOrderIdNonNullable,
            globalValueUtils.safeSubsidiaryId,
            listOf(ProductRatingType.Exclusive.type, ProductRatingType.ExclusiveWithDiscount.type)
        )

    override suspend fun getLackOpportunityCobCartRepository(opportunity: Opportunity, clientId: String): Int =
        productDao.getLackOpportunityCobInOrder(
            opportunity.opportunityId, clientId, OrderInProgress.selectedOrderIdNonNullable, opportunity.subsidiaryId
        )

    override suspend fun getLackOpportunitySynergyCartRepository(opportunity: Opportunity, clientId: String): Int =
        productDao.getLackOpportunitySynergyInOrder(
            opportunity.opportunityId, clientId, OrderInProgress.selectedOrderIdNonNullable, opportunity.subsidiaryId
        )

    /**
     * Unlike the method above, the caller supplies the subsidiary and no subgroup restriction is
     * passed.
     */
    override suspend fun getImportantProductNotAddedInOrder(subsidiaryId: String): List<Product> =
        productDao.getImportantProductNotAddedInOrder(OrderInProgress.selectedOrder?.orderId ?: "", subsidiaryId)

    override suspend fun getPromotionOrOfferProductTypeAsync(product: Product): PromotionOrOfferProductType {
        // Resolved first because a non-blank escalated id alone is enough to mark the product as
        // promoted.
        val escalatedId = product.getEscalatedIdAsync()

        val productId = product.productId
        val subsidiaryId = globalValueUtils.subsidiaryId
        val clientId = globalValueUtils.clientId
        val thisClientHasRestrictedMix = globalValueUtils.thisClientHasRestrictedMix

        // The activator check receives the restricted-mix flag along with product, subsidiary and
        // client, so the same product can be classified differently for clients with and without a
        // restricted mix.
        val isActivator = offerActivatorProductRepository.isActivatorAsync(
            productId = productId,
            subsidiaryId = subsidiaryId,
            clientId = clientId,
            thisClientHasRestrictedMix = thisClientHasRestrictedMix
        )
        // A product counts as promoted through either an escalated promotion or its own
        // maxDiscount above zero.
        val hasPromotion = !escalatedId.isNullOrEmptyOrBlank() || product.maxDiscount > 0

        // Both-true is checked first. Example: no escalated id, maxDiscount 0 and isActivator true
        // give HasOffer, while maxDiscount 5 with isActivator true gives HasPromotionAndOffer.
        return when {
            hasPromotion && isActivator -> PromotionOrOfferProductType.HasPromotionAndOffer
            hasPromotion -> PromotionOrOfferProductType.HasPromotion
            isActivator -> PromotionOrOfferProductType.HasOffer
            else -> PromotionOrOfferProductType.Nothing
        }
    }

    override suspend fun getHtmlDetailProductInformationAsync(productId: String): String {
        val requestDetailProduct = RequestDetailProduct(
            keyId = globalValueUtils.clientId,
            productId = productId,
            subsidiaryId = globalValueUtils.safeSubsidiaryId,
        )
        // Retrofit's execute() blocks, so the call runs on the IO dispatcher. Network failures
        // raised by execute propagate to the caller unchanged.
        val responseDetailProductCall = withContext(Dispatchers.IO) {
            networkServiceProviderModule.getServiceApiB2B()
                .getDetailProduct(requestDetailProduct).execute()
        }

        // An HTTP error response is recorded through SafeCrashlytics and then thrown as
        // FailedShowDetailDialogException, so callers must handle it.
        if (!responseDetailProductCall.isSuccessful) {
            FailedShowDetailDialogException()
                .apply { SafeCrashlytics.logException(this) }
                .also { throw it }
        }

        // A successful response whose body or html field is null yields an empty string instead of
        // an error.
        return responseDetailProductCall.body()?.html ?: ""
    }

    /**
     * Deep links and notifications both go through the chunked, ordered id lookup. The deep-link
     * path uses the session subsidiary, and the notification path uses the one it receives.
     */
    override suspend fun getProductsDeepLink(productIdList: List<String>): List<Product> =
        getSafeListByProductIdsAsync(productIdList, globalValueUtils.getSafeSubsidiaryId())

    override suspend fun getProductsByIdFromNotification(productIdList: List<String>, subsidiaryId: String): List<Product> =
        getSafeListByProductIdsAsync(productIdList, subsidiaryId)

    override suspend fun getListProductOfSubGroupAsync(subGroupId: String): List<Product> =
        productDao.getListProductOfSubGroup(subGroupId, globalValueUtils.safeSubsidiaryId)
}
