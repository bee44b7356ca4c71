/*
 * Shared helpers for use cases that assemble product data. They answer questions about a single
 * product (price, stock, escalation id, billing history, amount in cart, similar products,
 * notification flag) by matching its productId against lists the caller has already loaded. Only
 * getValidOfferActivatorListAsync and getSimilarProductListAsync query repositories, and both are
 * suspend functions. Subclasses are expected to load lists once for many products and then call
 * the per-product helpers for each product.
 */
package com.weltalix.prinomex.usecases.product_data

import com.weltalix.prinomex.enums.AppParamsTypePriceTable
import com.weltalix.prinomex.enums.ProductBilling
import com.weltalix.prinomex.enums.ProductBillingMonth
import com.weltalix.prinomex.extensions.isNullOrEmptyOrBlank
import com.weltalix.prinomex.extensions.safeConvertToInt
import com.weltalix.prinomex.model.EscalatedProduct
import com.weltalix.prinomex.model.OfferActivatorProduct
import com.weltalix.prinomex.model.OrderInProgress
import com.weltalix.prinomex.model.OrderItem
import com.weltalix.prinomex.model.OrderItemBilling
import com.weltalix.prinomex.model.PriceTableProduct
import com.weltalix.prinomex.model.Product
import com.weltalix.prinomex.model.ProductStock
import com.weltalix.prinomex.model.ProductToNotify
import com.weltalix.prinomex.model.SimilarProduct
import com.weltalix.prinomex.model.repository.BonusProductRepository
import com.weltalix.prinomex.model.repository.CustomerOfferRepository
import com.weltalix.prinomex.model.repository.OfferActivatorProductRepository
import com.weltalix.prinomex.model.repository.OfferRepository
import com.weltalix.prinomex.model.repository.ProductStockRepository
import com.weltalix.prinomex.model.repository.SimilarProductRepository
import com.weltalix.prinomex.utils.FinancierUtils
import com.weltalix.prinomex.utils.GlobalValueUtils
import kotlin.math.roundToInt

open class BaseLoadProductDataUseCase(
    private val financierUtils: FinancierUtils,
    private val globalValueUtils: GlobalValueUtils,
    private val similarProductRepository: SimilarProductRepository,
    private val offerActivatorProductRepository: OfferActivatorProductRepository,
    private val offerRepository: OfferRepository,
    private val customerOfferRepository: CustomerOfferRepository,
    private val bonusProductRepository: BonusProductRepository
) {

    // Keeps only activators whose offer belongs to the customer and has a bonus product in stock
      protected suspend fun getValidOfferActivatorListAsync(
        productStockRepository: ProductStockRepository,
        productsIds: List<String>
    ): List<OfferActivatorProduct> {
        // Step one: gather every activator for the requested products, before any check on offer
        // dates, customer links or bonuses.
        val offerActivatorList =
            offerActivatorProductRepository.getOfferActivatorsProductFromProductListNonValidateAsync(
                productsIds
            )
        // distinct() stops an offer shared by several activators from being sent to the offer
        // query more than once.
        val offerIds =
            offerActivatorList.map { it.offerId }.distinct()
        val offers =
            offerRepository.getOfferListOnlyValidDateFromOffersIdsAsync(offerIds)
        val activeOffersIds = offers.map { it.offerId }
        // Only offers that passed the date check are matched to customer offers, so an expired
        // offer drops out even when the customer is linked to it.
        val customerOfferIds = customerOfferRepository.getCustomerOfferListFromOfferIds(
            activeOffersIds
        ).map { it.offerId }
        val offerBonusList =
            bonusProductRepository.getFromOffersIdsNonValidateAsync(customerOfferIds)
        val bonusProductsIds = offerBonusList.map { it.productId }
        // Stock is read from the repository the caller passes in, not from a constructor
        // dependency.
        val stockList = productStockRepository.getProductStockListAsync(
            bonusProductsIds
        )
        // A bonus counts only when a stock row for its product converts to a value above zero; a
        // bonus product with no stock row is dropped.
        val bonusWithStock = offerBonusList.filter { bonus ->
            stockList.any { stock -> stock.productId == bonus.productId && safeConvertToInt(stock.stock) > 0 }
        }
        // Both conditions key on offerId, so an activator survives only if its offer reached the
        // final customer list and still has at least one stocked bonus.
        return offerActivatorList.filter { offerActivator ->
            customerOfferIds.any {
                it == offerActivator.offerId
            } && bonusWithStock.any { bonus -> bonus.offerId == offerActivator.offerId }
        }
    }

    private fun filteredOfferActivatorProductListToCurrentProduct(
        filteredOfferActivatorProductList: List<OfferActivatorProduct>,
        product: Product
    ): List<OfferActivatorProduct> {
        return filteredOfferActivatorProductList.filter {
            it.productId == product.productId
        }
    }

     protected fun getOffersIdsToThisProduct(
        filteredOfferActivatorProductList: List<OfferActivatorProduct>,
        product: Product
    ): List<String> {
        // A product with activators for several offers yields one id per activator row, in list
        // order.
        return filteredOfferActivatorProductListToCurrentProduct(
            filteredOfferActivatorProductList,
            product
        ).map {
            it.offerId
        }
    }

    protected suspend fun getSimilarProductListAsync(
        productsIds: List<String>
    ): List<SimilarProduct> {
        // This is a two-step lookup: first the similarity rows for the given products, then every
        // row sharing their similarity groups. As a result, the output also includes products that
        // were not in productsIds, which hasSuggestedProducts relies on.
        val suggestedProductList = similarProductRepository.getSimilarProductsListFromProductsIdsAsync(
            productsIds
        )
        val similarProductsIds = suggestedProductList.map {
            it.similarProductId
        }.distinct()
        return similarProductRepository.getSimilarProductsListFromSimilarProductsIds(
            similarProductsIds
        )
    }

     protected fun thisProductHasRestrictMix(product: Product, productIdsInRestrictMix: List<String>): Boolean {
        return productIdsInRestrictMix.any { it == product.productId}
    }

     /**
      * The amount depends on whether an order is selected. With an offer id and a selected order,
      * it returns the billedAmount of the first item matching product, offer and subsidized flag.
      * With a selected order but a blank offer id, it sums all items matching product and flag;
      * for example, items billed 3 and 2 give 5. With no selected order, it returns 0. Items are
      * matched by comparing orderItemId with the product's productId.
      */
     protected fun getAmountInCart(orderItemsList: List<OrderItem>, product: Product, externalOfferId: String, subsidized: Boolean = product.subsidized): Int {
        return if (!externalOfferId.isNullOrEmptyOrBlank() && OrderInProgress.selectedOrder?.orderId.isNullOrEmptyOrBlank().not()) {

            val itemList = orderItemsList.find {
                it.orderItemId == product.productId &&
                        it.offerId == externalOfferId &&
                        it.subsidized == subsidized
            }
            itemList?.billedAmount ?: 0
        } else if (OrderInProgress.selectedOrder?.orderId.isNullOrEmptyOrBlank().not()) {
            var billedAmount = 0
            orderItemsList.filter {
                it.orderItemId == product.productId &&
                            it.subsidized == subsidized
            }.forEach {
                billedAmount += it.billedAmount
            }
            billedAmount
        } else {
            0
        }
    }

     protected fun getAmountSubsidizedInCart(
        itemsSubsidizedList: List<OrderItem>,
        product: Product,
        externalOfferId: String
    ): Int {
         // This is the same lookup as getAmountInCart, but forced to subsidized items regardless
         // of the product's own subsidized flag.
         return getAmountInCart(itemsSubsidizedList, product, externalOfferId,true)
    }

     protected fun getPriceTableWithPaymentCondition(
        priceTable: Double
    ): Double {
        // The price adjustment for the selected payment condition is delegated to FinancierUtils.
        return financierUtils.getPriceTableWithSelectedPaymentCondition(priceTable)
    }

    protected fun selectPriceTableProduct(priceTableProductList: List<PriceTableProduct>,
                                          product: Product
     ): PriceTableProduct? {
         val prices = priceTableProductList.filter { priceTableProduct -> priceTableProduct.productId == product.productId }
         // The app parameter chooses the bound. When it equals the MAX type, the highest of the
         // product's prices is used; any other value uses the lowest. For example, prices 10.0 and
         // 12.5 give 12.5 or 10.0 respectively.
         val priceTableProduct =  if (globalValueUtils.typePriceTable == AppParamsTypePriceTable.MAX.type) {
             prices.maxBy { it.price }
         } else {
             prices.minBy { it.price }
         }
         return priceTableProduct ?: prices.firstOrNull()
     }

    private fun selectEscalatedProduct(escalatedProductList: List<EscalatedProduct>, product: Product): EscalatedProduct? {
        val escalateds = escalatedProductList.filter {
                escalatedProduct -> escalatedProduct.productId == product.productId
        }
        // escalatedId is compared as a String, so ordering is lexicographic: "9" ranks above "10".
        return escalateds.maxBy { it.escalatedId } ?: escalateds.firstOrNull()
    }

    protected fun getEscalatedIdNonNullable(escalatedProductList: List<EscalatedProduct>, product: Product): String {
        // An empty string stands for no escalation row for this product.
        return selectEscalatedProduct(escalatedProductList, product)?.escalatedId ?: ""
    }

    private fun selectStockProduct(stockProductList: List<ProductStock>, product: Product): ProductStock? {
        return stockProductList.firstOrNull {
                productStock -> productStock.productId == product.productId
        }
    }

    protected fun getStock(stockProductList: List<ProductStock>, product: Product): Int {
        // Stock is stored as text and rounded to the nearest whole number, so "4.6" becomes 5. A
        // missing row or text that does not parse as a number gives 0.
        return selectStockProduct(stockProductList, product)?.stock?.toDoubleOrNull()?.roundToInt() ?: 0
    }

    protected fun hasStock(stock: Int, product: Product): Boolean {
            // Stock must cover at least one sale multiple. For example, a stock of 6 with
            // multipleSale 12 reports no stock.
            return stock > 0 && stock >= product.multipleSale
    }

    private fun findSimilarProductIdListFromThisList(similarProductList: List<SimilarProduct>, product: Product): SimilarProduct? {
        return similarProductList.firstOrNull {
            similarProduct ->  similarProduct.productId == product.productId
        }
    }

    /**
     * The first similarity row for this product fixes its group. The product has suggestions only
     * if another row in that group belongs to a different product; a group holding just this
     * product returns false.
     */
    protected fun hasSuggestedProducts(similarProductList: List<SimilarProduct>, product: Product): Boolean {
        val similarProduct = findSimilarProductIdListFromThisList(
            similarProductList,
            product
        ) ?: return false
        return similarProductList.filter {
                sugProduct -> sugProduct.similarProductId == similarProduct.similarProductId
        }.count { suggestedProduct ->
            suggestedProduct.productId != product.productId
        } > 0
    }

    /**
     * This matches billing rows for the product that belong to the client held in
     * GlobalValueUtils.
     */
    private fun findProductBillingForCurrentClient(billetsProductsList: List<OrderItemBilling>, product: Product): OrderItemBilling? {
        return billetsProductsList.filter {
                productBilling -> productBilling.orderItemId == product.productId
        }.firstOrNull {
                productBilling -> productBilling.clientId == globalValueUtils.clientId
        }
    }

    /**
     * This matches the first billing row for the product from any client other than the current
     * one.
     */
    private fun findProductBillingForAnyOtherClient(billetsProductsList: List<OrderItemBilling>, product: Product): OrderItemBilling? {
        return billetsProductsList.filter {
                productBilling -> productBilling.orderItemId == product.productId
        }.firstOrNull {
                productBilling -> productBilling.clientId != globalValueUtils.clientId
        }
    }

    /**
     * Billing by the current client takes precedence. OTHER_CLIENT is returned only when the
     * current client has no row for this product, even if both kinds exist.
     */
    protected fun getProductBilling(billetsProductsList: List<OrderItemBilling>, product: Product): ProductBilling {
        val productBillingCurrentClient = findProductBillingForCurrentClient(billetsProductsList, product)
        val productBillingOtherClient = findProductBillingForAnyOtherClient(billetsProductsList, product)
        return when {
            productBillingCurrentClient != null -> ProductBilling.CURRENT_CLIENT
            productBillingOtherClient != null -> ProductBilling.OTHER_CLIENT
            else -> ProductBilling.NONE
        }
    }

    /**
     * This applies the same precedence as getProductBilling, mapped onto the ProductBillingMonth
     * enum. The caller decides which billing period the list covers.
     */
    protected fun getProductBillingMonth(billetsProductsList: List<OrderItemBilling>, product: Product): ProductBillingMonth {
        val productBillingCurrentClient = findProductBillingForCurrentClient(billetsProductsList, product)
        val productBillingOtherClient = findProductBillingForAnyOtherClient(billetsProductsList, product)
        return when {
            productBillingCurrentClient != null -> ProductBillingMonth.CURRENT_CLIENT
            productBillingOtherClient != null -> ProductBillingMonth.OTHER_CLIENT
            else -> ProductBillingMonth.NONE
        }
    }

    protected fun isMarkedToNotify(productToNotifyList: List<ProductToNotify>, product: Product): Boolean {
        // Any row with this productId marks the product; duplicate rows make no difference.
        return productToNotifyList.any {
            productToNotify -> productToNotify.productId == product.productId
        }
    }

}
