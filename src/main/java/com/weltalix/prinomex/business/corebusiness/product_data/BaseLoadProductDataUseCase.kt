/*
 * Base class of helpers for a product-loading use case: each takes lists already loaded for many
 * products and picks out what applies to one Product by matching productId. Two suspend helpers
 * fetch data, namely valid offer activators through LoadValidOfferActivatorUseCase and similar
 * products through two repository lookups. The other methods derive one value per product: cart
 * amount, price table row, escalated id, stock, suggestions, billing status, notify flag and
 * inclusion code. The class keeps no state beyond its injected collaborators and reads
 * globalValueUtils at call time.
 */
package com.weltalix.prinomex.business.corebusiness.product_data

import com.weltalix.prinomex.business.FinancierUtils
import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.corebusiness.offer.validator.activator.LoadValidOfferActivatorUseCase
import com.weltalix.prinomex.data.repository.SimilarProductRepositoryImpl
import com.weltalix.prinomex.domain.model.EscalatedProduct
import com.weltalix.prinomex.domain.model.OfferActivatorProduct
import com.weltalix.prinomex.domain.model.OrderInProgress
import com.weltalix.prinomex.domain.model.OrderItem
import com.weltalix.prinomex.domain.model.OrderItemBilling
import com.weltalix.prinomex.domain.model.PriceTableProduct
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.domain.model.ProductStock
import com.weltalix.prinomex.domain.model.ProductToNotify
import com.weltalix.prinomex.domain.model.SimilarProduct
import com.weltalix.prinomex.domain.usecase.orderItem.SelectInclusionTypeCodeUseCase
import com.weltalix.prinomex.sealedClasses.AppParamsTypePriceTable
import com.weltalix.prinomex.sealedClasses.ProductBilling
import com.weltalix.prinomex.sealedClasses.ProductBillingMonth
import com.weltalix.prinomex.utils.extensions.isNullOrEmptyOrBlank
import kotlin.math.roundToInt

open class BaseLoadProductDataUseCase(
    private val financierUtils: FinancierUtils,
    private val globalValueUtils: GlobalValueUtils,
    private val similarProductRepository: SimilarProductRepositoryImpl,
    private val loadValidOfferActivatorUseCase: LoadValidOfferActivatorUseCase,
    private val selectPriceTableProductBusiness: SelectPriceTableProductBusiness,
    private val selectInclusionTypeCodeUseCase: SelectInclusionTypeCodeUseCase
) {

    /**
     * The defaults are read from globalValueUtils on every call, so the current client, subsidiary
     * and restricted-mix flag are used unless a caller passes its own values.
     */
    protected suspend fun getValidOfferActivatorListAsync(
        productsIds: List<String>,
        clientId: String = globalValueUtils.clientId,
        subsidiaryId: String = globalValueUtils.getSafeSubsidiaryId(),
        thisClientHasRestrictedMix: Boolean = globalValueUtils.thisClientHasRestrictedMix
    ): List<OfferActivatorProduct> =
        loadValidOfferActivatorUseCase.getOnlyValidActivatorsByListProductIdsAsync(
            productsIds,
            clientId,
            subsidiaryId,
            thisClientHasRestrictedMix
        )

    private fun filteredOfferActivatorProductListToCurrentProduct(
        filteredOfferActivatorProductList: List<OfferActivatorProduct>,
        product: Product
    ): List<OfferActivatorProduct> =
        filteredOfferActivatorProductList.filter { it.productId == product.productId }

    /**
     * Keeps one offerId per matching activator row, duplicates included, and returns an empty list
     * when no activator belongs to the product.
     */
    protected fun getOffersIdsToThisProduct(
        filteredOfferActivatorProductList: List<OfferActivatorProduct>,
        product: Product
    ): List<String> =
        filteredOfferActivatorProductListToCurrentProduct(filteredOfferActivatorProductList, product).map { it.offerId }

    /**
     * Works in two steps: it finds the similarity records of the given products, then loads every
     * record in their groups. The result can therefore hold products outside productsIds, e.g. [A]
     * gives record (A, G1), and loading G1 returns (A, G1) and (B, G1).
     */
    protected suspend fun getSimilarProductListAsync(productsIds: List<String>): List<SimilarProduct> {
        val similarProductList = similarProductRepository.getSimilarProductsListFromProductsIdsAsync(productsIds)

        // Each group id is kept once so the second query does not ask for the same group twice.
        val similarProductIdListDistinct =
            similarProductList.map { similarProduct -> similarProduct.similarProductId }.distinct()

        return similarProductRepository.getSimilarProductsListFromSimilarProductsIds(similarProductIdListDistinct)
    }

    protected fun thisProductHasRestrictMix(product: Product, productIdsInRestrictMix: List<String>) =
        productIdsInRestrictMix.firstOrNull { product.productId == it } != null

    /**
     * Looks for the product's id in orderItemId. It returns 0 when OrderInProgress has no selected
     * order or that order's id is blank.
     */
    protected fun getAmountInCart(
        orderItemsList: List<OrderItem>,
        product: Product,
        externalOfferId: String,
        subsidized: Boolean = product.subsidized
    ): Int {
        val hasOffer = !externalOfferId.isNullOrEmptyOrBlank()
        val hasOrder = !OrderInProgress.selectedOrder?.orderId.isNullOrEmptyOrBlank()
        return when {
            hasOrder -> {
                // With an offer, only the first item with the same offerId and subsidized flag
                // counts. Without one, every item for the product with that flag is summed. E.g.
                // items (P, X, 2) and (P, Y, 3) give 2 for offer "X" and 5 for a blank offer.
                if (hasOffer) {
                    orderItemsList.firstOrNull { it.orderItemId == product.productId && it.offerId == externalOfferId && it.subsidized == subsidized }?.billedAmount
                        ?: 0
                } else {
                    orderItemsList.filter { it.orderItemId == product.productId && it.subsidized == subsidized }
                        .sumBy { it.billedAmount }
                }
            }
            else -> 0
        }
    }

    /**
     * Runs the same lookup with subsidized forced to true, whatever the product's own flag is.
     */
    protected fun getAmountSubsidizedInCart(
        itemsSubsidizedList: List<OrderItem>,
        product: Product,
        externalOfferId: String
    ): Int = getAmountInCart(itemsSubsidizedList, product, externalOfferId, true)

    /**
     * Passes the table price to financierUtils, which adjusts it for the selected payment
     * condition.
     */
    protected fun getPriceTableWithPaymentCondition(priceTable: Double) =
        financierUtils.getPriceTableWithSelectedPaymentCondition(priceTable)


    protected fun selectPriceTableProduct(
        priceTableProductList: List<PriceTableProduct>,
        product: Product
    ): PriceTableProduct? {
        // Narrows the rows to this product before SelectPriceTableProductBusiness picks one by the
        // configured typePriceTable; its result, possibly null, is returned as is.
        val foundListThisProduct = priceTableProductList.filter { it.productId == product.productId }
        return selectPriceTableProductBusiness.execute(foundListThisProduct, globalValueUtils.typePriceTable)
    }

    //TEST
    private fun listTest(): ArrayList<PriceTableProduct> {
        val list = arrayListOf<PriceTableProduct>()
        list.add(PriceTableProduct(productId = "099999", priceTableId = "02", subsidiaryId = "7318302", price = 33.85, tes = "00999", frozenPrice = false))
        list.add(PriceTableProduct(productId = "099998", priceTableId = "02", subsidiaryId = "7318302", price = 36.85, tes = "00998", frozenPrice = true))
        list.add(PriceTableProduct(productId = "099998", priceTableId = "02", subsidiaryId = "7318302", price = 40.08, tes = "00997", frozenPrice = true))

        val testList = listTest()
        val product = when (globalValueUtils.typePriceTable == AppParamsTypePriceTable.Max.type) {
            true -> testList.maxByOrNull { it.price }
            else -> testList.minByOrNull { it.price }
        } ?: testList.firstOrNull()

        return list
    }

    private fun selectEscalatedProduct(
        escalatedProductList: List<EscalatedProduct>,
        product: Product
    ): EscalatedProduct? {
        val foundEscalated = escalatedProductList.filter { it.productId == product.productId }
        // escalatedId is compared as text, so "9" ranks above "10".
        return foundEscalated.maxByOrNull { it.escalatedId } ?: foundEscalated.firstOrNull()
    }

    /**
     * Gives an empty string when the product has no escalated row.
     */
    protected fun getEscalatedIdNonNullable(escalatedProductList: List<EscalatedProduct>, product: Product): String =
        selectEscalatedProduct(escalatedProductList, product)?.escalatedId ?: ""

    private fun selectStockProduct(stockProductList: List<ProductStock>, product: Product): ProductStock? =
        stockProductList.firstOrNull { it.productId == product.productId }

    /**
     * The stock text is parsed as a Double and rounded to the nearest Int, e.g. "12.6" gives 13. A
     * missing row or non-numeric text gives 0. The text "NaN" parses, but roundToInt throws on it.
     */
    protected fun getStock(stockProductList: List<ProductStock>, product: Product): Int =
        selectStockProduct(stockProductList, product)?.stock?.toDoubleOrNull()?.roundToInt() ?: 0

    /**
     * Stock must be positive and cover one sale multiple. With multipleSale 6, a stock of 4 is
     * false and a stock of 6 is true.
     */
    protected fun hasStock(stock: Int, product: Product): Boolean = stock > 0 && stock >= product.multipleSale

    private fun findSimilarProductIdListFromThisList(
        similarProductList: List<SimilarProduct>,
        product: Product
    ): SimilarProduct? = similarProductList.firstOrNull { it.productId == product.productId }

    /**
     * Only the group of the product's first similarity record is checked. The result is true when
     * that group holds any other product, e.g. G1 = {A, B} gives true for A. A group with A alone,
     * or no record at all, gives false.
     */
    protected fun hasSuggestedProducts(similarProductList: List<SimilarProduct>, product: Product): Boolean {
        val findSimilarProduct = findSimilarProductIdListFromThisList(similarProductList, product)
        return findSimilarProduct?.let { similar ->
            similarProductList.filter { it.similarProductId == similar.similarProductId }
                .count { it.productId != product.productId } > 0
        } ?: false
    }

    /**
     * The current client is globalValueUtils.clientId, read at call time, and the product's id is
     * matched against orderItemId.
     */
    private fun findProductBillingForCurrentClient(
        billetsProductsList: List<OrderItemBilling>, product: Product
    ): OrderItemBilling? {
        return billetsProductsList.filter { it.orderItemId == product.productId }
            .firstOrNull { it.clientId == globalValueUtils.clientId }
    }

    private fun findProductBillingForAnyOtherClient(
        billetsProductsList: List<OrderItemBilling>, product: Product
    ): OrderItemBilling? {
        return billetsProductsList.filter { it.orderItemId == product.productId }
            .firstOrNull { it.clientId != globalValueUtils.clientId }
    }

    /**
     * Both lookups run first; when both match, CurrentClient wins over OtherClient, and None is
     * returned only when neither matches.
     */
    protected fun getProductBilling(
        billetsProductsList: List<OrderItemBilling>,
        product: Product
    ): ProductBilling {
        val billingForCurrentClient = findProductBillingForCurrentClient(billetsProductsList, product)
        val billingForAnyOtherClient = findProductBillingForAnyOtherClient(billetsProductsList, product)
        return billingForCurrentClient?.run { ProductBilling.CurrentClient }
            ?: billingForAnyOtherClient?.run { ProductBilling.OtherClient }
            ?: ProductBilling.None
    }

    /**
     * Uses the same precedence as getProductBilling, but returns the ProductBillingMonth variants.
     */
    protected fun getProductBillingMonth(
        billetsProductsList: List<OrderItemBilling>, product: Product
    ): ProductBillingMonth {
        val billingForCurrentClient = findProductBillingForCurrentClient(billetsProductsList, product)
        val billingForAnyOtherClient = findProductBillingForAnyOtherClient(billetsProductsList, product)
        return billingForCurrentClient?.run { ProductBillingMonth.CurrentClient }
            ?: billingForAnyOtherClient?.run { ProductBillingMonth.OtherClient }
            ?: ProductBillingMonth.None
    }

    protected fun isMarkedToNotify(productToNotifyList: List<ProductToNotify>, product: Product) =
        productToNotifyList.any { it.productId == product.productId }

    /**
     * Delegates the choice of code to SelectInclusionTypeCodeUseCase with the order items, product
     * id and store-vision flag.
     */
    protected fun getCodeFromWhereItWasAdded(
        orderItemList: List<OrderItem>,
        productId: String,
        isStoreVision: Boolean
    ): Int = selectInclusionTypeCodeUseCase.execute(orderItemList, productId, isStoreVision)

}
