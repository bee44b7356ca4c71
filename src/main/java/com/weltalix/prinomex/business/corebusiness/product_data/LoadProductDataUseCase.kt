/*
 * Queries each source once for the whole product list, then maps every product to a ProductData by
 * matching it against those prefetched lists. Prices follow a chain. A price table row or the
 * default price comes first, then a discount that depends on escalation and the frozen flag. The
 * payment condition is applied unless the price is frozen, which yields the selling price. Cart
 * items are split by the subsidized flag before matching. The result holds one entry per product,
 * in input order.
 */
package com.weltalix.prinomex.business.corebusiness.product_data

import com.weltalix.prinomex.business.FinancierUtils
import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.corebusiness.offer.validator.activator.LoadValidOfferActivatorUseCase
import com.weltalix.prinomex.data.extensions.getAmountRewardInOrderNonNullable
import com.weltalix.prinomex.data.extensions.getDiscountAsync
import com.weltalix.prinomex.data.extensions.safeMultiply
import com.weltalix.prinomex.data.repository.EscalatedRepositoryImpl
import com.weltalix.prinomex.data.repository.OfferInOrderRepositoryImpl
import com.weltalix.prinomex.data.repository.OrderItemRepositoryImpl
import com.weltalix.prinomex.data.repository.PriceTableClientRepositoryImpl
import com.weltalix.prinomex.data.repository.ProductStockRepositoryImpl
import com.weltalix.prinomex.data.repository.ProductToNotifyRepositoryImpl
import com.weltalix.prinomex.data.repository.RestrictedMixRepositoryImpl
import com.weltalix.prinomex.data.repository.SimilarProductRepositoryImpl
import com.weltalix.prinomex.domain.model.OrderInProgress
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.domain.model.ProductData
import com.weltalix.prinomex.domain.usecase.orderItem.SelectInclusionTypeCodeUseCase
import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * Builds the ProductData of a product list: price table, discount, selling price, stock, cart
 * amounts, offers, escalated, billing, notify and restricted-mix flags. Each lookup is made once
 * for the whole list, then matched per product.
 */
class LoadProductDataUseCase(
    private val financierUtils: FinancierUtils,
    private val orderItemRepository: OrderItemRepositoryImpl,
    private val priceTableClientRepository: PriceTableClientRepositoryImpl,
    private val productStockRepository: ProductStockRepositoryImpl,
    private val globalValueUtils: GlobalValueUtils,
    similarProductRepository: SimilarProductRepositoryImpl,
    private val productToNotifyRepository: ProductToNotifyRepositoryImpl,
    private val restrictedMixRepository: RestrictedMixRepositoryImpl,
    private val escalatedRepository: EscalatedRepositoryImpl,
    loadValidOfferActivatorUseCase: LoadValidOfferActivatorUseCase,
    selectPriceTableProductBusiness: SelectPriceTableProductBusiness,
    selectInclusionTypeCodeUseCase: SelectInclusionTypeCodeUseCase
) : BaseLoadProductDataUseCase(
    financierUtils, globalValueUtils, similarProductRepository,
    loadValidOfferActivatorUseCase, selectPriceTableProductBusiness, selectInclusionTypeCodeUseCase), KoinComponent {

    /**
     * Injected through Koin rather than the constructor, and used only when externalOfferId is not
     * empty.
     */
    private val offerInOrderRepository: OfferInOrderRepositoryImpl by inject()

    /**
     * The cart amounts count only items of the selected order under externalOfferId (all offers
     * when it is empty).
     */
    suspend fun executeAsync(productList: List<Product>, externalOfferId: String = ""): List<ProductData> {
        // An empty list returns before any repository is queried.
        if (productList.isEmpty()) return emptyList()
        val productsIds = productList.map { it.productId }
        // Fetches, once, the items of the selected order for all listed products; they are split
        // below by the subsidized flag.
        val orderItemsList =
            orderItemRepository.getItemsFromOrderItemsIdsAsync(productsIds, OrderInProgress.selectedOrderIdNonNullable)
        val itemsInCartSubsidizedList = orderItemsList.filter { it.subsidized }
        val itemsInCartNonSubsidizedList = orderItemsList.filter { !it.subsidized }
        // These are the current client's price rows; selectPriceTableProduct picks one per product
        // below.
        val priceTableProductList = priceTableClientRepository.getPriceListByCurrentClientAsync(productsIds)
        val stockList = productStockRepository.getProductStockListAsync(productsIds)
        val similarProductList = getSimilarProductListAsync(productsIds)
        val productToNotifyList = productToNotifyRepository.getProductToNotifyListFromProductIdsListAsync(productsIds)
        // Restricted-mix entries are narrowed by the current subsidiary and client as well as by
        // product.
        val productIdsInRestrictMix = restrictedMixRepository.getByFilteredProductsIdsAsync(
            productsIds, globalValueUtils.safeSubsidiaryId, globalValueUtils.clientId
        )
        val escalatedProductList = escalatedRepository.getEscalatedProductListAsync(productsIds)
        // The offer ids of each product come from these valid activators, and hasOffer is true
        // when any of them match.
        val offerActivatorList = getValidOfferActivatorListAsync(productsIds)
        // Billed items of the current fortnight and of the current month feed the two product
        // billing fields.
        val billingFortnightList = orderItemRepository.getAllBilletIntoCurrentFortnightListAsync(productsIds)
        val billingMonthList = orderItemRepository.getAllBilletIntoCurrentMonthListAsync(productsIds)
        // Bonus units the offer grants in the current order; shared by every product of that offer.
        val amountOfferMax = if (externalOfferId.isEmpty()) 0
            else offerInOrderRepository.getOfferIdForCurrentOrderAsync(externalOfferId).getAmountRewardInOrderNonNullable()

        // map keeps the input order and size, one ProductData per product.
        return productList.map { product ->
            val priceTableProduct = selectPriceTableProduct(priceTableProductList, product)
            // Without a price table row the price is never frozen.
            val frozenPrice = priceTableProduct?.frozenPrice ?: false
            // Without a price table row the product's default price is used, when it has one.
            val priceTable = priceTableProduct?.price ?: product.defaultPrice
            // An empty escalatedId means no escalation, since hasEscalated below is set from
            // isNotEmpty.
            val escalatedId = getEscalatedIdNonNullable(escalatedProductList, product)
            val discount = product.getDiscountAsync(escalatedId, frozenPrice)
            // A frozen price skips the payment-condition adjustment and uses the table price as it
            // is.
            val priceTableWithPaymentCondition =
                if (frozenPrice) priceTable else getPriceTableWithPaymentCondition(priceTable)
            // The discount applies to the price chosen just above, not necessarily to the raw
            // table price.
            val sellingPrice = financierUtils.calculateSellingPrice(priceTableWithPaymentCondition, discount)
            val offersIdsList = getOffersIdsToThisProduct(offerActivatorList, product)
            // hasStock below is decided from this stock value together with the product.
            val stock = getStock(stockList, product)
            // Both cart amounts are filtered by externalOfferId. The non-subsidized amount feeds
            // totalInCart. The subsidized amount feeds both subsidizedAmount and
            // amountOfferQtdItem.
            val amountInCart = getAmountInCart(itemsInCartNonSubsidizedList, product, externalOfferId)
            val subsidizedAmount = getAmountSubsidizedInCart(itemsInCartSubsidizedList, product, externalOfferId)
            // hasNoPrice and hasDefaultPrice read the same fallback. With no row and a
            // defaultPrice of 12.0, priceTable is 12.0, hasDefaultPrice is true and hasNoPrice is
            // false. A row priced 0.0 gives hasNoPrice true and hasDefaultPrice false. totalInCart
            // is the amount times the selling price, for example 3 times 4.5 gives 13.5.
            // sectionName, subSectionName and suggestedProductList start empty here.
            ProductData(
                product = product,
                frozenPrice = frozenPrice,
                priceTable = priceTable,
                priceTableWithPaymentCondition = priceTableWithPaymentCondition,
                offersIdsList = offersIdsList,
                escalatedId = escalatedId,
                hasEscalated = escalatedId.isNotEmpty(),
                isProductInRestrictedMix = thisProductHasRestrictMix(product, productIdsInRestrictMix),
                sellingPrice = sellingPrice,
                hasNotify = isMarkedToNotify(productToNotifyList, product),
                hasStock = hasStock(stock, product),
                discount = discount,
                amountInCart = amountInCart,
                totalInCart = amountInCart.safeMultiply(sellingPrice),
                subsidizedAmount = subsidizedAmount,
                hasSuggestedProducts = hasSuggestedProducts(similarProductList, product),
                suggestedProductList = arrayListOf(),
                productBilling = getProductBilling(billingFortnightList, product),
                productBillingMonth = getProductBillingMonth(billingMonthList, product),
                hasNoPrice = priceTable <= 0.0,
                stock = stock,
                hasDefaultPrice = priceTableProduct == null && product.defaultPrice > 0.0,
                hasOffer = offersIdsList.isNotEmpty(),
                sectionName = "",
                subSectionName = "",
                priceTableId = priceTableProduct?.priceTableId ?: "",
                tes = priceTableProduct?.tes ?: "",
                offerBonusProductId = externalOfferId,
                amountOfferQtdItem = subsidizedAmount,
                amountOfferMax = amountOfferMax
            )
        }
    }

    /** Set again when the important-products dialog is dismissed, so that it may be shown once more. */
    var canInflateImportantDialog = true

    /**
     * Only sets the flag back to true; this class never sets it to false.
     */
    fun enableInflateImportantDialog() {
        canInflateImportantDialog = true
    }
}
