/*
 * Extension functions that price, check and look up a Product, plus one top-level helper that
 * classifies an order quantity change. Their collaborators are file-level singletons taken from
 * Koin. Pricing flows from getSellingPriceAsync: the client price table is adjusted by the payment
 * condition of OrderInProgress, a discount is chosen, and the two go to FinancierUtils. The
 * remaining functions pass productId to one repository or use case: billing, stock, offers,
 * notification marks and the client price-table product.
 */
package com.weltalix.prinomex.extensions

import com.weltalix.prinomex.enums.ProductBilling
import com.weltalix.prinomex.enums.ProductBillingMonth
import com.weltalix.prinomex.exception.PriceTableProductNotFoundException
import com.weltalix.prinomex.model.OfferActivatorProduct
import com.weltalix.prinomex.model.OfferBonusProduct
import com.weltalix.prinomex.model.OrderInProgress
import com.weltalix.prinomex.model.OrderItem
import com.weltalix.prinomex.model.PaymentCondition
import com.weltalix.prinomex.model.PriceTableProduct
import com.weltalix.prinomex.model.Product
import com.weltalix.prinomex.model.ProductToNotify
import com.weltalix.prinomex.model.repository.BonusProductRepository
import com.weltalix.prinomex.model.repository.OfferActivatorProductRepository
import com.weltalix.prinomex.model.repository.OrderItemRepository
import com.weltalix.prinomex.model.repository.PaymentConditionRepository
import com.weltalix.prinomex.model.repository.PriceTableClientRepository
import com.weltalix.prinomex.model.repository.ProductRepository
import com.weltalix.prinomex.model.repository.ProductStockRepository
import com.weltalix.prinomex.model.repository.ProductToNotifyRepository
import com.weltalix.prinomex.model.repository.RestrictedMixRepository
import com.weltalix.prinomex.usecases.offer.CheckOffersUseCase
import com.weltalix.prinomex.utils.FinancierUtils
import com.weltalix.prinomex.utils.GlobalValueUtils
import com.weltalix.prinomex.utils.event.ObservableUtils

import org.koin.core.KoinComponent
import org.koin.core.inject
import org.koin.core.parameter.parametersOf

/**
 * Each private val below wraps one inject() in an anonymous KoinComponent and reads it at once, so
 * Koin must already be started when this file's top-level properties are first initialized.
 */
private val financierUtils: FinancierUtils = object : KoinComponent {
    val financierUtils: FinancierUtils by inject()
}.financierUtils
private val productRepository: ProductRepository = object : KoinComponent {
    val productRepository: ProductRepository by inject()
}.productRepository
private val orderItemRepository: OrderItemRepository = object : KoinComponent {
    val orderItemRepository: OrderItemRepository by inject()
}.orderItemRepository
private val bonusProductRepository: BonusProductRepository = object : KoinComponent {
    val bonusProductRepository: BonusProductRepository by inject()
}.bonusProductRepository
private val paymentConditionRepository: PaymentConditionRepository = object : KoinComponent {
    val paymentConditionRepository: PaymentConditionRepository by inject()
}.paymentConditionRepository
private val priceTableClientRepository: PriceTableClientRepository = object : KoinComponent {
    val priceTableClientRepository: PriceTableClientRepository by inject()
}.priceTableClientRepository
private val globalValueUtils: GlobalValueUtils = object : KoinComponent {
    val globalValueUtils: GlobalValueUtils by inject()
}.globalValueUtils
private val offerActivatorProductRepository: OfferActivatorProductRepository = object : KoinComponent {
    val offerActivatorProductRepository: OfferActivatorProductRepository by inject()
}.offerActivatorProductRepository
private val restrictedMixRepository: RestrictedMixRepository = object : KoinComponent {
    val restrictedMixRepository: RestrictedMixRepository by inject()
}.restrictedMixRepository
private val productStockRepository: ProductStockRepository = object : KoinComponent {
    val productStockRepository: ProductStockRepository by inject()
}.productStockRepository
private val productToNotifyRepository: ProductToNotifyRepository = object : KoinComponent {
    // Unlike the others, this repository is resolved with a single null injection parameter.
    val productToNotifyRepository: ProductToNotifyRepository by inject { parametersOf(null) }
}.productToNotifyRepository
private val checkOffersUseCase: CheckOffersUseCase = object : KoinComponent {
    val checkOffersUseCase: CheckOffersUseCase by inject()
}.checkOffersUseCase

/**
 * Looks up the product's escalated id and passes it to the single-argument overload, so this costs
 * two repository calls.
 */
suspend fun Product.getDiscountAsync() = getDiscountAsync(getEscalatedIdAsync())

/**
 * A frozen price always gives a zero discount without any repository query.
 */
suspend fun Product.getDiscountAsync(hasFrozenPrice: Boolean): Double = if (hasFrozenPrice) 0.0 else getDiscountAsync()

suspend fun Product.getDiscountAsync(escalatedId: String?, hasFrozenPrice: Boolean): Double =
    if (hasFrozenPrice) 0.0 else getDiscountAsync(escalatedId)

/**
 * A null or blank id skips the range lookup, and a null or non-positive range discount falls back
 * to maxDiscount. For example, a range result of 0.0 returns maxDiscount, while 5.0 returns 5.0.
 */
suspend fun Product.getDiscountAsync(escalatedId: String?): Double = escalatedId
    .takeIf { it.isNullOrEmptyOrBlank().not() }
    ?.let { productRepository.getDiscountInEscalatedRangeProductAsync(this.productId, it) }
    ?.takeIf { it > 0 }
    ?: this.maxDiscount

/**
 * The discount is applied to the price after the payment condition adjustment, so a missing price
 * table reaches calculateSellingPrice as 0.0.
 */
suspend fun Product.getSellingPriceAsync(): Double {
    val priceTable: Double = getPriceTableWithPaymentConditionAsync()
    val productDiscount: Double = getDiscountAsync()
    return financierUtils.calculateSellingPrice(priceTable, productDiscount)
}

/**
 * The condition comes from the shared OrderInProgress.paymentConditionId, so the result depends on
 * the order's current state. Example: price 100.0 and percentage 2.0 give a rounded surcharge of
 * 2.0 and a result of 102.0. A negative percentage lowers the price.
 */
suspend fun Product.getPriceTableWithPaymentConditionAsync(): Double {
    val paymentCondition: PaymentCondition? =
        paymentConditionRepository.getByIdAsync(OrderInProgress.paymentConditionId)
    val rawPriceTable: Double? = productRepository.getPricePerClientAsync(productId)
    val roundedPriceTable: Double? =
        rawPriceTable?.let { priceTable: Double ->
            // Without a payment condition the price table is used unchanged
            paymentCondition?.let { condition: PaymentCondition ->
                val priceTablePercentage: Double = (priceTable * (condition.percentage / 100))
                    .getRoundedValueAndCorrectDecimalPlaces()
                // When there is no payment condition, the elvis below returns the raw price
                // unchanged.
                priceTable + priceTablePercentage
            } ?: priceTable
        } ?: run {
            // A missing client price notifies observers, and the null becomes 0.0 at the return.
            ObservableUtils.notifyPriceTableNotFound(this)
            null
        }
    return roundedPriceTable ?: 0.0
}

/**
 * Same client price lookup, with no payment condition applied; a missing price still notifies
 * observers and yields 0.0.
 */
suspend fun Product.getPriceTableAsync(): Double {
    val realPriceTable: Double? = productRepository.getPricePerClientAsync(productId)
    return realPriceTable ?: run {
        ObservableUtils.notifyPriceTableNotFound(this)
        0.0
    }
}

suspend fun Product.getEscalatedIdAsync() = productRepository.getEscalatedIdAsync(productId)

/**
 * An existing item is compared with its billed amount first. An equal amount falls through, so
 * billed 3 with amount 3 gives ADD, and an amount of 0 gives REMOVE. With no item, any amount
 * above zero is ADD and the rest are REMOVE.
 */
fun getChangeType(amount: Int, orderItem: OrderItem?): OrderInProgress.ProductChangeType = when {
    orderItem != null && amount > orderItem.billedAmount -> OrderInProgress.ProductChangeType.CHANGE_PLUS
    orderItem != null && amount < orderItem.billedAmount -> OrderInProgress.ProductChangeType.CHANGE_MINUS
    amount > 0 -> OrderInProgress.ProductChangeType.ADD
    else -> OrderInProgress.ProductChangeType.REMOVE
}

/**
 * Spaces are stripped before splitting on commas, and trailing empty entries are dropped. For
 * example, "a.jpg, b.jpg," gives [a.jpg, b.jpg], and an empty photoMedium gives an empty array.
 */
fun Product.getArrayPhotoMedium(): Array<String> = this.photoMedium
    .replace(" ", "")
    .split(Regex(","))
    .dropLastWhile { it.isEmpty() }
    .toTypedArray()

/**
 * first() throws NoSuchElementException when the array is empty.
 */
fun Product.getArrayPhotoMediumFirst() = this.getArrayPhotoMedium().first()

suspend fun Product.thisProductIsWithinTheRestrictedMixAsync() = restrictedMixRepository.thisProductIsWithinTheRestrictedMixAsync(productId)

/**
 * The selected client takes precedence; the other-clients query only runs when the first check is
 * false.
 */
suspend fun Product.billedForClientAsync(): ProductBilling = when {
    orderItemRepository.billingForSelectedClientAsync(productId) -> ProductBilling.CURRENT_CLIENT
    orderItemRepository.billingForOtherClientsAsync(productId) -> ProductBilling.OTHER_CLIENT
    else -> ProductBilling.NONE
}

/**
 * Same precedence as billedForClientAsync, using the month-scoped queries.
 */
suspend fun Product.billedForClientMonthAsync(): ProductBillingMonth = when {
    orderItemRepository.billingForSelectedClientMonthAsync(productId) -> ProductBillingMonth.CURRENT_CLIENT
    orderItemRepository.billingForOtherClientMonthAsync(productId) -> ProductBillingMonth.OTHER_CLIENT
    else -> ProductBillingMonth.NONE
}

suspend fun OfferBonusProduct.asProductAsync() = productRepository.getByIdAsync(productId)

suspend fun Product.asBonusProductAsync() = bonusProductRepository.getByIdAsync(productId)

suspend fun Product.getStockAsync(): Int = productStockRepository.getStockAsync(productId)

/**
 * Stock must be positive and at least one sale multiple. For example, stock 5 with multipleSale 6
 * is false.
 */
suspend fun Product.hasStockAsync(): Boolean {
    val stock = productStockRepository.getStockAsync(productId)
    return stock > 0 && stock >= multipleSale
}

/**
 * Only the first verified offer is used, in the order the use case returns them.
 */
suspend fun Product.getOfferIdAsync(): String? = checkOffersUseCase.getOffersForActivatorIdVerifiedAsync(productId)
    .map { it.offerId }
    .firstOrNull()

suspend fun Product.getOffersIdsAsync(): List<String> = checkOffersUseCase.getOffersForActivatorIdVerifiedAsync(productId).map { it.offerId }

/**
 * True when the first verified offer id is neither null nor blank.
 */
suspend fun Product.hasOfferAsync(): Boolean = getOfferIdAsync().isNullOrEmptyOrBlank().not()

/**
 * The !! below throws when globalValueUtils has no client selected, and then nothing is inserted.
 */
suspend fun Product.markToNotifyAsync() {
    val clientId = globalValueUtils.client?.clientId
    productToNotifyRepository.insertAsync(
        ProductToNotify(
            productId = productId,
            clientId = clientId!!
        )
    )
}

suspend fun Product.isMarkedToNotifyAsync(): Boolean =
    productToNotifyRepository.isMarkedToNotifyAsync(productId)

suspend fun Product.getActivator(offerId: String): OfferActivatorProduct? {
    return offerActivatorProductRepository.getActivatorProductAsync(productId, offerId)
}

/**
 * Throws PriceTableProductNotFoundException when the current client has no entry; the Nullable
 * variant below returns null instead.
 */
suspend fun Product.getPriceTableProductByCurrentClientAsync(): PriceTableProduct {
    return priceTableClientRepository.getPriceTableProductByCurrentClientAsync(productId) ?: throw PriceTableProductNotFoundException()
}

suspend fun Product.getPriceTableProductByCurrentClientNullableAsync(): PriceTableProduct? {
    return priceTableClientRepository.getPriceTableProductByCurrentClientAsync(productId)
}
