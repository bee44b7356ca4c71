/*
 * Extension functions that price, discount, stock-check, classify and look up products for the
 * current client and subsidiary, which they read from GlobalValueUtils. Pricing runs from
 * getSellingPriceAsync to the client's price-table entry, then through the chained
 * getDiscountAsync overloads, then to FinancierUtils. In that chain a frozen price short-circuits
 * to a zero discount, and a missing escalated id falls back to maxDiscount. Each top-level
 * holder's property is read as soon as the file initialises, so every dependency is resolved on
 * the first use of any function here, and Koin must already be running by then.
 */
package com.weltalix.prinomex.data.extensions

import com.weltalix.prinomex.business.DateUtils
import com.weltalix.prinomex.business.FinancierUtils
import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.domain.model.OfferActivatorProduct
import com.weltalix.prinomex.domain.model.OfferBonusProduct
import com.weltalix.prinomex.domain.model.OrderItem
import com.weltalix.prinomex.domain.model.PriceTableProduct
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.domain.model.ProductToNotify
import com.weltalix.prinomex.domain.repository.EscalatedRepository
import com.weltalix.prinomex.domain.repository.OfferActivatorProductRepository
import com.weltalix.prinomex.domain.repository.OfferRepository
import com.weltalix.prinomex.domain.repository.PriceTableClientRepository
import com.weltalix.prinomex.domain.repository.ProductRepository
import com.weltalix.prinomex.domain.repository.ProductStockRepository
import com.weltalix.prinomex.domain.repository.ProductToNotifyRepository
import com.weltalix.prinomex.domain.repository.RestrictedMixRepository
import com.weltalix.prinomex.exception.PriceTableProductNotFoundException
import com.weltalix.prinomex.sealedClasses.ProductChangeType
import com.weltalix.prinomex.sealedClasses.ProductRatingType
import com.weltalix.prinomex.utils.extensions.isNullOrEmptyOrBlank

import java.util.Calendar
import java.util.Locale

import org.koin.core.KoinComponent
import org.koin.core.inject
import org.koin.core.parameter.parametersOf

// Each dependency is resolved once through a throwaway KoinComponent holder
private val financierUtils = object : KoinComponent {
    val financierUtils: FinancierUtils by inject()
}.financierUtils
/**
 * Each holder is created when this file's top-level properties are initialised, but inject() is
 * lazy, so a dependency is first resolved on first use.
 */
private val productRepository = object : KoinComponent {
    val productRepository: ProductRepository by inject()
}.productRepository
private val priceTableClientRepository = object : KoinComponent {
    val priceTableClientRepository: PriceTableClientRepository by inject()
}.priceTableClientRepository
private val globalValueUtils = object : KoinComponent {
    val globalValueUtils: GlobalValueUtils by inject()
}.globalValueUtils
private val offerActivatorProductRepository = object : KoinComponent {
    val offerActivatorProductRepository: OfferActivatorProductRepository by inject()
}.offerActivatorProductRepository
private val restrictedMixRepository = object : KoinComponent {
    val restrictedMixRepository: RestrictedMixRepository by inject()
}.restrictedMixRepository
private val productStockRepository = object : KoinComponent {
    val productStockRepository: ProductStockRepository by inject()
}.productStockRepository
private val productToNotifyRepository = object : KoinComponent {
    // Resolved with an empty parameter list.
    val productToNotifyRepository: ProductToNotifyRepository by inject(parameters = { parametersOf() })
}.productToNotifyRepository
private val offerRepository = object : KoinComponent {
    val offerRepository: OfferRepository by inject()
}.offerRepository
private val escalatedRepository = object : KoinComponent {
    val escalatedRepository: EscalatedRepository by inject()
}.escalatedRepository

/**
 * The escalated id is read from the repository first, then passed to the overload that picks the
 * discount.
 */
suspend fun Product.getDiscountAsync(): Double {
    // This overload queries the repository for the escalated id on every call.
    val escalatedId = getEscalatedIdAsync()
    return getDiscountAsync(escalatedId)
}

/**
 * A frozen price yields a zero discount without querying the escalated id.
 */
suspend fun Product.getDiscountAsync(hasFrozenPrice: Boolean): Double = if (hasFrozenPrice) 0.0 else getDiscountAsync()

/**
 * The product's own discount: its maxDiscount, or its escalated range discount.
 */
suspend fun Product.getNativeDiscountAsync(): Double = getDiscountAsync()

/**
 * Lets a caller that already holds the escalated id skip the repository lookup. A frozen price
 * still wins and gives 0.0.
 */
suspend fun Product.getDiscountAsync(escalatedId: String?, hasFrozenPrice: Boolean): Double =
    if (hasFrozenPrice) 0.0 else getDiscountAsync(escalatedId)

/**
 * A blank or null escalated id returns maxDiscount unchanged; otherwise the escalated range
 * discount replaces it only when positive, so a zero or negative range value falls back to
 * maxDiscount.
 */
suspend fun Product.getDiscountAsync(escalatedId: String?): Double {
    val isEscalated = !escalatedId.isNullOrEmptyOrBlank()
    var discount = maxDiscount

    if (!isEscalated) {
        return discount
    }

    // The range discount replaces maxDiscount even when it is smaller. With maxDiscount 5.0, a
    // range value of 8.0 gives 8.0 and a range value of 3.0 gives 3.0, while a range value of 0.0
    // keeps 5.0.
    val discountEscalatedRangeProduct = productRepository.getDiscountInEscalatedRangeProductAsync(
        productId,
        escalatedId!!,
        globalValueUtils.getSafeSubsidiaryId()

    )
    if (discountEscalatedRangeProduct > 0) {
        discount = discountEscalatedRangeProduct
    }

    return discount
}

suspend fun Product.getSellingPriceAsync(): Double {
    // When the client's price table has no entry for this product, the exception propagates and no
    // price is computed.
    val priceTableProduct = getPriceTableProductByCurrentClientAsync()
    val frozenPrice = priceTableProduct.frozenPrice
    // A frozen price forces a zero discount, so only the payment-condition adjustment below
    // changes the table price.
    val discount = this.getDiscountAsync(frozenPrice)
    // The frozen flag goes to FinancierUtils along with the table price, so the payment-condition
    // step can treat frozen prices on their own terms.
    val priceTableWithPaymentCondition = financierUtils.getPriceTableWithSelectedPaymentCondition(
        priceTableProduct.price, priceTableProduct.frozenPrice
    )

    return financierUtils.calculateSellingPrice(priceTableWithPaymentCondition, discount)
}

/**
 * The lookup uses productId only, with no client or subsidiary.
 */
suspend fun Product.getEscalatedIdAsync() = escalatedRepository.getEscalatedIdAsync(productId)

/**
 * Changes against an existing item are compared to its billedAmount; with no item, a positive
 * amount is an add and zero or negative is a remove. An amount equal to billedAmount also falls
 * through to Add or Remove by its sign.
 */
fun getChangeType(amount: Int, orderItem: OrderItem?): ProductChangeType {
    // With billedAmount 3, an amount of 5 gives ChangePlus and an amount of 1 or 0 gives
    // ChangeMinus. An amount of 3 gives Add. With no item, an amount of 0 gives Remove.
    return when {
        orderItem != null && amount > orderItem.billedAmount -> ProductChangeType.ChangePlus
        orderItem != null && amount < orderItem.billedAmount -> ProductChangeType.ChangeMinus
        amount > 0 -> ProductChangeType.Add
        else -> ProductChangeType.Remove
    }
}

fun Product.getArrayPhotoMedium(): Array<String> {
    // Spaces are stripped before splitting, so "a.jpg, b.jpg," yields ["a.jpg", "b.jpg"]; trailing
    // empty entries are dropped but empty entries in the middle are kept.
    val str = this.photoMedium.replace(" ", "")
    val res = Regex(",")
    // An empty photoMedium splits into one empty string, which is then dropped, so the result is
    // an empty array.
    val list = str.split(res).dropLastWhile { it.isEmpty() }
    return list.toTypedArray()
}

/**
 * Combines the product's own subsidiaryId with the current client's id, not the current
 * subsidiary.
 */
suspend fun Product.thisProductIsWithinTheRestrictedMixAsync() =
    restrictedMixRepository.thisProductIsWithinTheRestrictedMixAsync(
        productId,
        subsidiaryId,
        globalValueUtils.getClientId()
    )

suspend fun OfferBonusProduct.asProductAsync() =
    productRepository.getByIdNullableAsync(productId, globalValueUtils.getSafeSubsidiaryId())


/**
 * Looks the product up by orderItemId and the item's own subsidiary rather than the current one.
 */
suspend fun OrderItem.asProductAsync() =
    productRepository.getByIdNullableAsync(orderItemId, subsidiaryId)

/**
 * Kotlin evaluates the default argument on each call, so it follows the subsidiary that is current
 * at call time.
 */
suspend fun Product.getStockAsync(subsidiaryId: String = globalValueUtils.getSafeSubsidiaryId()) =
    productStockRepository.getStockAsync(productId, subsidiaryId)

suspend fun Product.hasStockAsync(): Boolean {
    // Always checks the current subsidiary, unlike getStockAsync, which accepts another one.
    val stock = productStockRepository.getStockAsync(productId, globalValueUtils.getSafeSubsidiaryId())
    // Stock must cover at least one sale multiple; with multipleSale 6, a stock of 5 counts as no
    // stock.
    if (stock <= 0 || stock < multipleSale) {
        return false
    }
    return true
}

/**
 * The rating is upper-cased with the device locale before comparison, so the match depends on that
 * locale's case rules.
 */
fun Product.isExclusive() = rating.uppercase(Locale.getDefault()) == ProductRatingType.Exclusive.type || rating.uppercase(Locale.getDefault()) == ProductRatingType.ExclusiveWithDiscount.type

fun List<Product>.filterByIsExclusive() = this.filter { it.isExclusive() }

/**
 * Launches are the products added in the last daysLaunch days; addDate is yyyyMMdd, so it compares
 * as text.
 */
fun List<Product>.filterByIsLaunch(daysLaunch: Int): List<Product> {
    // The cutoff is today minus daysLaunch days, as a yyyyMMdd string. A daysLaunch of 0 keeps
    // only products added today or with a later addDate.
    val firstLaunchDate = DateUtils.formatDate("yyyyMMdd", Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -daysLaunch) }.time)
    return this.filter { it.addDate >= firstLaunchDate }
}

/**
 * Both defaults are read from the current client and subsidiary on every call.
 */
suspend fun Product.getOffersIdsAsync(
    clientId: String = globalValueUtils.getClientId(),
    subsidiaryId: String = globalValueUtils.getSafeSubsidiaryId()
) =
    offerRepository.getOnlyValidOfferIdsAsync(productId, clientId, subsidiaryId)

suspend fun Product.hasOfferAsync(
    clientId: String = globalValueUtils.getClientId(),
    subsidiaryId: String = globalValueUtils.getSafeSubsidiaryId()
) = offerRepository.hasOfferAsync(productId, clientId, subsidiaryId)

suspend fun Product.markToNotifyAsync() {
    // Throws if there is no current client, since the client id is forced non-null.
    productToNotifyRepository.insertAsync(
        ProductToNotify(
            productId = productId,
            clientId = globalValueUtils.client?.clientId!!
        )
    )
}

/**
 * Returns null when the product is not an activator of that offer in the current subsidiary.
 */
suspend fun Product.getActivator(offerId: String): OfferActivatorProduct? = offerActivatorProductRepository.getActivatorProductAsync(
    productId,
    offerId,
    globalValueUtils.getSafeSubsidiaryId()
)
/**
 * Throws PriceTableProductNotFoundException when the current client's price table has no entry for
 * this product on the current date.
 */
suspend fun Product.getPriceTableProductByCurrentClientAsync(): PriceTableProduct = getPriceTableProductByCurrentClientNullableAsync() ?: throw PriceTableProductNotFoundException()

/**
 * The entry is looked up for today's date from DateUtils, so an entry whose validity has lapsed is
 * not found.
 */
suspend fun Product.getPriceTableProductByCurrentClientNullableAsync() = priceTableClientRepository.getPriceTableProductByCurrentClientAsync(productId, globalValueUtils.getClientId(), globalValueUtils.getSafeSubsidiaryId(), DateUtils.getDate())
