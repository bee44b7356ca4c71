/*
 * Loads everything a product row needs through suspend lookups, then hands the results to the view
 * holder's setters. Offer ids come first, so the offer banner can be switched before any price
 * work. A SetItemRunnable is then posted to the main thread. Price, stock, billing, discount and
 * restricted-mix values are read one after another. They are passed to setAmountAndTotalAsync,
 * setDiscountItemView, setProductSubsidizedAmountAsync and setDataInView, in that order.
 */
package com.weltalix.prinomex.view.viewholder

import android.os.Handler
import android.os.Looper
import com.weltalix.prinomex.extensions.billedForClientAsync
import com.weltalix.prinomex.extensions.billedForClientMonthAsync
import com.weltalix.prinomex.extensions.getDiscountAsync
import com.weltalix.prinomex.extensions.getEscalatedIdAsync
import com.weltalix.prinomex.extensions.getOffersIdsAsync
import com.weltalix.prinomex.extensions.getPriceTableProductByCurrentClientNullableAsync
import com.weltalix.prinomex.extensions.getStockAsync
import com.weltalix.prinomex.extensions.isMarkedToNotifyAsync
import com.weltalix.prinomex.extensions.nonNullable
import com.weltalix.prinomex.extensions.thisProductIsWithinTheRestrictedMixAsync
import com.weltalix.prinomex.model.Product

internal suspend fun BaseProductViewHolder.setItemCoroutine(product: Product) {
    offersIds.addAll(product.getOffersIdsAsync())
    // The banner animates only when the collected offer ids are not empty and the product is not
    // subsidized; a subsidized product with two offers keeps it off.
    setActiveAnimationBannerOffer(offersIds.isNotEmpty() && !product.subsidized)

    // The runnable is posted without waiting, so it runs on the main looper while this coroutine
    // goes on loading data.
    Handler(Looper.getMainLooper()).post(SetItemRunnable(this))

    val priceTableProduct = product.getPriceTableProductByCurrentClientNullableAsync()
    // When the client has no price table entry, freePrice is false and price comes from
    // nonNullable applied to null.
    val freePrice = priceTableProduct?.frozenPrice ?: false
    val price = (priceTableProduct?.price).nonNullable()

    val priceTableWithSelectedPaymentCondition =
        financierUtils.getPriceTableWithSelectedPaymentConditionVerifyFrozenPriceAsync(
            price,
            freePrice
        )

    val hideItemRequest = hasNoPrice(product, priceTableWithSelectedPaymentCondition)

    // A missing callback or a null result both count as false because of the comparison with true.
    val productHasSuggestedProducts = hasSuggestedProductsAsync?.invoke(product.productId)?.await() == true

    val escalatedIdClient = product.getEscalatedIdAsync()

    val stock = product.getStockAsync()
    // Only a positive stock counts as on hand; zero or negative stock does not.
    val stockOnHand = stock > 0
    val isMarkedToNotify = product.isMarkedToNotifyAsync()

    val billedForClientAllMonths = product.billedForClientAsync()

    val billedForClientMonth = product.billedForClientMonthAsync()

    val discount = product.getDiscountAsync(escalatedIdClient, freePrice)

    // The product's restricted-mix lookup runs only when the client has a restricted mix;
    // otherwise the value is false without a query.
    val isRestrictedMix =
        when {
            globalValueUtils.thisClientHasRestrictedMix -> product.thisProductIsWithinTheRestrictedMixAsync()
            else -> false
        }

    setAmountAndTotalAsync(product)

    setDiscountItemView(
        product,
        escalatedIdClient,
        stockOnHand,
        priceTableWithSelectedPaymentCondition,
        isRestrictedMix,
        freePrice,
        discount
    )

    setProductSubsidizedAmountAsync(product)

    setDataInView(
        product,
        priceTableWithSelectedPaymentCondition,
        discount,
        billedForClientAllMonths,
        billedForClientMonth,
        escalatedIdClient,
        isMarkedToNotify,
        stockOnHand,
        isRestrictedMix,
        productHasSuggestedProducts,
        hideItemRequest,
        stock
    )
}
