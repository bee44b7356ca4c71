/*
 * Reads and filters products from the local database and derives product pricing, discounts and
 * promotion state, with one call to a web service for detail HTML. Most queries are scoped to the
 * current subsidiary, and some also to the current client, both read from globalValueUtils on each
 * call rather than cached. The filtered listing builds raw SQL in a StringBuilder, adding joins
 * and conditions per filter type and running the result through ProductDao. Escalated-discount
 * lookups combine the cart quantity from OrderItemRepository with date-bounded range tables.
 */
package com.weltalix.prinomex.model.repository

import androidx.sqlite.db.SimpleSQLiteQuery
import com.weltalix.prinomex.enums.AppParamsTypeKeyId
import com.weltalix.prinomex.enums.AppParamsTypePriceTable
import com.weltalix.prinomex.enums.ProductFilterType
import com.weltalix.prinomex.enums.PromotionOrOfferProductType
import com.weltalix.prinomex.exception.FailedShowDetailDialogException
import com.weltalix.prinomex.exception.ProductNotFoundException
import com.weltalix.prinomex.extensions.addFilterSeparatorToLikeQuery
import com.weltalix.prinomex.extensions.getEscalatedIdAsync
import com.weltalix.prinomex.extensions.getProductListOnlyNoProductExceptionAsync
import com.weltalix.prinomex.extensions.isNullOrEmptyOrBlank
import com.weltalix.prinomex.extensions.orderingBySequential
import com.weltalix.prinomex.model.OrderInProgress
import com.weltalix.prinomex.model.Product
import com.weltalix.prinomex.model.dao.PriceTableClientDao
import com.weltalix.prinomex.model.dao.ProductDao
import com.weltalix.prinomex.model.webservice.request.RequestDetailProduct
import com.weltalix.prinomex.utils.App
import com.weltalix.prinomex.utils.DateUtils
import com.weltalix.prinomex.utils.GlobalValueUtils
import com.weltalix.prinomex.utils.NetworkServiceProvider
import com.weltalix.prinomex.utils.SafeCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent

/**
 * The by-id lookups let callers pass another subsidiaryId, while the other queries always use the
 * current one.
 */
class ProductRepository(
    private val orderItemRepository: OrderItemRepository,
    private val networkServiceProviderModule: NetworkServiceProvider,
    private val offerRepository: OfferRepository,
    private val productDao: ProductDao,
    private val priceTableClientDao: PriceTableClientDao,
    private val globalValueUtils: GlobalValueUtils
) : BaseRepository() {

    /**
     * The vararg is spread straight into the DAO, so callers can update one product or many in a
     * single call.
     */
    suspend fun updateAsync(vararg groups: Product) = productDao.update(*groups)

    /**
     * Uses the MAX price query only when the price-table app parameter equals the MAX type; a
     * missing parameter or any other value falls through to the MIN query.
     */
    suspend fun getPricePerClientAsync(productId: String) =
        if (getTypeTablePriceFromAppParamsAsync()?.value == AppParamsTypePriceTable.MAX.type) {
            priceTableClientDao.getMaxPricePerClient(
                globalValueUtils.safeSubsidiaryId,
                globalValueUtils.clientId,
                productId,
                DateUtils.date
            )
        } else {
            priceTableClientDao.getMinPricePerClient(
                globalValueUtils.safeSubsidiaryId,
                globalValueUtils.clientId,
                productId,
                DateUtils.date
            )
        }

    suspend fun getTypeTablePriceFromAppParamsAsync() =
        App.db.appParamsDao.get(AppParamsTypeKeyId.TYPE_PRICE_TABLE.type)

    suspend fun getByIdAsync(
        productId: String,
        subsidiaryId: String = globalValueUtils.safeSubsidiaryId
    ): Product {
        // Unlike getByIdNullableAsync, a missing row becomes a ProductNotFoundException instead of
        // null.
        return productDao.getById(productId, subsidiaryId) ?: throw ProductNotFoundException()
    }

    suspend fun getByIdNullableAsync(
        productId: String,
        subsidiaryId: String = globalValueUtils.safeSubsidiaryId
    ): Product? =
        productDao.getById(productId, subsidiaryId)

    suspend fun getByEanAsync(ean: String): Product? =
        productDao.getByEan(ean, globalValueUtils.safeSubsidiaryId)

    suspend fun listByFiltersIntersectionAsync(
        subgroupId: String,
        typeList: List<ProductFilterType>,
        searchValue: String,
        pageStart: Int,
        pageSize: Int
    ): List<Product> {

        // Subgroup and search text are passed as bind arguments
        val query = StringBuilder(
            "SELECT DISTINCT Product.* FROM Product WHERE Product.subsidiaryId = '${globalValueUtils.safeSubsidiaryId}' " +
                    " AND Product.subgroupId LIKE '%' || ? || '%' " +
                    " AND TRIM(Product.productId)||'-'||TRIM(Product.description)||'-'||TRIM(barcode) LIKE '%' || ? || '%' "
        )
        // These flags record filters whose SQL can only be added once the loop ends, because it
        // must follow every other condition.
        var hasDiscount = false
        var hasNew = false
        // Joins are inserted right after "FROM Product " (index 39)
        typeList.forEach { type ->
            when (type) {
                // Appended, so it lands in the WHERE clause after the subgroup and search
                // conditions; it relies on the preceding text ending with a space.
                ProductFilterType.IM_LUCKY -> query.append("AND lucky = 1")
                // Insertions at the same index stack, so a later join in typeList appears before
                // earlier inserted joins, ahead of the WHERE clause. The inner join keeps only
                // products activating an offer that is valid today and assigned to this client or
                // to every client ('*'); DISTINCT removes duplicates when a product activates
                // several offers.
                ProductFilterType.IN_OFFER -> query.insert(
                    39,
                    " INNER JOIN OfferActivatorProduct ON Product.productId = OfferActivatorProduct.productId " +
                            "INNER JOIN Offer ON Offer.offerId = OfferActivatorProduct.offerId " +
                            "AND Offer.subsidiaryId = '${globalValueUtils.safeSubsidiaryId}' " +
                            "AND Offer.startDate <= '${DateUtils.date}' " +
                            "AND Offer.finalDate >= '${DateUtils.date}' " +
                            "AND EXISTS(" +
                            " SELECT 1 FROM CustomerOffer WHERE CustomerOffer.offerId = offerActivatorProduct.offerId" +
                            " AND CustomerOffer.subsidiaryId = offerActivatorProduct.subsidiaryId" +
                            " AND (CustomerOffer.clientId = '${globalValueUtils.clientId}'" +
                            " OR CustomerOffer.clientId = '*')) "
                )
                ProductFilterType.MY_MIX -> {
                    // The restriction is added only when the Koin property is set, so MY_MIX
                    // leaves the query unchanged for clients without a restricted mix.
                    if (KoinJavaComponent.getKoin().getProperty("thisClientHasRestrictedMix", false)) {
                        query.append(
                            " AND Product.productId IN " +
                                    "(SELECT RestrictedMix. productId FROM " +
                                    "RestrictedMix " +
                                    "INNER JOIN GlobalValue ON RestrictedMix.clientId = selectedClientId " +
                                    "WHERE subsidiaryId = '${globalValueUtils.safeSubsidiaryId}') "
                        )
                    }
                }
                // NEW only sets the flag; it changes the ordering and limit below rather than
                // adding a condition.
                ProductFilterType.NEW -> hasNew = true
                ProductFilterType.WITH_DISCOUNT -> {
                    hasDiscount = true
                    // Both joins are LEFT, so this insertion alone removes no rows; the
                    // hasDiscount condition after the loop does the filtering.
                    query.insert(
                        39,
                        " LEFT OUTER JOIN EscalatedProduct EscalatedProduct " +
                                "ON Product.subsidiaryId = EscalatedProduct.subsidiaryId " +
                                "AND Product.productId = EscalatedProduct.productId " +
                                "LEFT OUTER JOIN Escalated ON EscalatedProduct.subsidiaryId=Escalated.subsidiaryId " +
                                "AND EscalatedProduct.escalatedId = Escalated.escalatedId " +
                                "AND Escalated.validStartDate <= '${DateUtils.date}' " +
                                "AND Escalated.validEndDate >= '${DateUtils.date}' "
                    )
                }
                // The inner join drops products with no stock row or with stock of zero or less
                // for this subsidiary.
                ProductFilterType.WITH_STOCK -> query.insert(
                    39,
                    " INNER JOIN productStock " +
                            "ON Product.productId = productStock.productId " +
                            "AND Product.subsidiaryId = productStock.subsidiaryId " +
                            "AND productStock.stock > 0 "
                )
                else -> {
                }
            }
        }
        // Must be appended after the loop, because Escalated is only in scope when the
        // WITH_DISCOUNT join was inserted; the LEFT join keeps products with maxDiscount > 0 even
        // without an escalated row.
        if (hasDiscount) query.append(" AND (Product.maxDiscount > 0 OR Escalated.escalatedId IS NOT NULL) ")
        // NEW ignores paging and always returns the first 30 rows by sequential and then addDate;
        // otherwise, for example, pageSize 20 and pageStart 40 give "LIMIT 20 OFFSET 40".
        if (hasNew) query.append(" ORDER BY sequential, addDate LIMIT 30")
        else query.append(" ORDER BY sequential LIMIT $pageSize OFFSET $pageStart")

        // The two bind arguments match the two ? placeholders in order: subgroupId first, then the
        // search text after addFilterSeparatorToLikeQuery.
        return productDao.getFilteredProducts(
            SimpleSQLiteQuery(
                query.toString(),
                arrayOf<Any?>(subgroupId, searchValue.addFilterSeparatorToLikeQuery())
            )
        )
    }

    /**
     * Returns an empty string when no escalated range is valid today, so callers test emptiness
     * rather than null.
     */
    suspend fun getEscalatedIdAsync(productId: String): String {
        val subsidiaryId = globalValueUtils.safeSubsidiaryId
        return App.db.escalatedDao.getEscalatedIdProduct(
            subsidiaryId,
            productId,
            DateUtils.date
        ).orEmpty()
    }

    suspend fun getDiscountInEscalatedRangeProductAsync(
        productId: String,
        escalatedId: String
    ): Double {
        val subsidiaryId = globalValueUtils.safeSubsidiaryId
        // The cart amount is truncated to Int before the range lookup, so 2.9 items count as 2.
        val quantityInCart = orderItemRepository.getAmountItemsEscalatedProductInCartAsync(
            subsidiaryId,
            escalatedId
        ).toInt()
        // An empty cart for this escalated group returns 0.0 without querying the ranges; a
        // quantity that falls in no range also yields 0.0.
        if (quantityInCart <= 0) return 0.0
        return App.db.escalatedDao.getDiscountInEscalatedRangeProduct(
            subsidiaryId,
            productId,
            quantityInCart,
            DateUtils.date
        ) ?: 0.0
    }

    suspend fun getProductOfForYouListFilteredBySectionAsync(sectionName: String): List<Product> =
        productDao.getProductsOfForYouListFilteredBySectionName(globalValueUtils.safeSubsidiaryId, sectionName)

    suspend fun getOfferProductListAsync(offerId: String): List<Product> =
        productDao.getOfferProductList(offerId, globalValueUtils.safeSubsidiaryId)

    suspend fun getSafeListByProductIdsAsync(
        productIdList: List<String>,
        subsidiaryId: String = globalValueUtils.safeSubsidiaryId
    ): List<Product> {
        // Turns the id list into a list of id lists, each queried separately by
        // getListByListsProductIdsAsync; the same size check tells orderingBySequential how to
        // order the merged result.
        val list = getListsIdsByMaxVariableSQLiteSupport(productIdList)
        return getListByListsProductIdsAsync(list, subsidiaryId)
            .orderingBySequential(productIdList.hasExceededMaximumVariableSupportedBySQLite())
    }

    internal suspend fun getListByListsProductIdsAsync(
        listsProductIds: List<List<String>>,
        subsidiaryId: String = globalValueUtils.safeSubsidiaryId
    ): List<Product> {
        val productList = mutableListOf<Product>()
        // Results are concatenated in the order of the id lists, one DAO query per list.
        listsProductIds.forEach { productList.addAll(getListByProductIdsAsync(it, subsidiaryId)) }
        return productList
    }

    internal suspend fun getListByProductIdsAsync(
        productIdList: List<String>,
        subsidiaryId: String = globalValueUtils.safeSubsidiaryId
    ): List<Product> {
        return productDao.getByProductIds(
            productIdList,
            subsidiaryId
        ).getProductListOnlyNoProductExceptionAsync()
    }

    suspend fun getSuggestedProductListAsync(productId: String): List<Product> {
        // With no selected order the order id is an empty string, so the query runs against no
        // order.
        return productDao.getSuggestedProductList(
            productId,
            globalValueUtils.safeSubsidiaryId,
            OrderInProgress.selectedOrder?.orderId.orEmpty()
        ).getProductListOnlyNoProductExceptionAsync()
    }

    suspend fun hasSuggestedProductsCountAsync(productId: String): Boolean {
        return productDao.hasSuggestedProductsCount(
            productId,
            globalValueUtils.safeSubsidiaryId
        )
    }

    suspend fun checkImportantProductNotAddedAsync(currentlySelectedSubgroup: String): List<Product> {
        return productDao.checkImportantProductNotAddedAsync(
            OrderInProgress.selectedOrder?.orderId.orEmpty(),
            globalValueUtils.safeSubsidiaryId,
            currentlySelectedSubgroup
        ).getProductListOnlyNoProductExceptionAsync()
    }

    /**
     * A member extension, so it can only be called within this repository's scope; the
     * receiverless getEscalatedIdAsync call resolves to the imported Product extension, not the
     * String-parameter method above.
     */
    suspend fun Product.getPromotionOrOfferProductTypeAsync(): PromotionOrOfferProductType {
        val escalated = this.getEscalatedIdAsync()
        val isOfferActivator = offerRepository.getIsActivatorAsync(productId)
        // A product counts as promoted if it has an escalated id or a positive maxDiscount, the
        // same rule the WITH_DISCOUNT filter uses.
        val hasPromotion = escalated.isNullOrEmptyOrBlank().not() || this.maxDiscount > 0
        // Branch order matters: both flags true must be tested first, or the combined type could
        // never be returned.
        return when {
            hasPromotion && isOfferActivator -> PromotionOrOfferProductType.HAS_PROMOTION_AND_OFFER
            hasPromotion -> PromotionOrOfferProductType.HAS_PROMOTION
            isOfferActivator -> PromotionOrOfferProductType.HAS_OFFER
            else -> PromotionOrOfferProductType.NOTHING
        }
    }

    suspend fun getHtmlDetailProductInformationAsync(productId: String): String {
        val request = RequestDetailProduct(globalValueUtils.clientId, productId, globalValueUtils.safeSubsidiaryId)

        // execute() is a blocking call, so it runs on the IO dispatcher instead of the caller's
        // context.
        val response = withContext(Dispatchers.IO) {
            networkServiceProviderModule.getService(false)
                .getDetailProduct(request).execute()
        }
        // A successful response with no body or no html gives an empty string instead of failing.
        if (response.isSuccessful) return response.body()?.html.orEmpty()
        else FailedShowDetailDialogException().let {
            SafeCrashlytics.logException(it)
            throw it
        }
    }
}
