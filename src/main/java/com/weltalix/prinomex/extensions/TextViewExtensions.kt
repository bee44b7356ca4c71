/*
 * Extension functions that write prices, offer activation progress, shipping, last purchase and
 * connection status into TextViews, switching text color, text appearance and visibility of the
 * view and of companion badge images. Two repositories are taken from Koin at file level and used
 * only by the suspend activator method, which reads data on the IO dispatcher and posts the view
 * update back to the main looper. The ImageView overloads call the plain styling versions and then
 * set the badge visibility, so the escalated and normal styles are each defined once.
 */
package com.weltalix.prinomex.extensions

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat
import androidx.cursoradapter.widget.CursorAdapter
import com.weltalix.prinomex.R
import com.weltalix.prinomex.model.Offer
import com.weltalix.prinomex.model.OfferActivatorProduct
import com.weltalix.prinomex.model.OfferInOrder
import com.weltalix.prinomex.model.Product
import com.weltalix.prinomex.model.repository.OfferActivatorProductRepository
import com.weltalix.prinomex.model.repository.OfferRepository
import com.weltalix.prinomex.utils.DateUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * Anonymous KoinComponent whose only job is to pull the repository out of Koin; reading the lazily
 * injected property right away resolves it when this file's top-level properties are initialized,
 * so Koin must already be started before any function here is first called.
 */
private val offerRepository = object : KoinComponent {
    val offerRepository: OfferRepository by inject()
}.offerRepository

/**
 * Same lookup pattern as above, for the activator repository.
 */
private val offerActivatorProductRepository = object : KoinComponent {
    val offerActivatorProductRepository: OfferActivatorProductRepository by inject()
}.offerActivatorProductRepository

/**
 * The single-argument setTextAppearance exists only from API 23 (M); older versions need the
 * deprecated overload that also takes a Context.
 */
fun TextView.setCompatTextAppearance(@StyleRes resId: Int) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
        @Suppress("DEPRECATION")
        setTextAppearance(context, resId)
    } else {
        setTextAppearance(resId)
    }
}

/**
 * Shows the non-subsidized table price in the positive color and hides the companion view; the
 * throw runs only when context is null, because run returns Unit otherwise.
 */
fun TextView.setPriceTablePositiveColor(priceTable: Double, hideTextView: TextView) {
    text = context.getString(R.string.table_price_not_subsidized, priceTable)
    context?.run {
        setTextColor(ContextCompat.getColor(this, R.color.positive_color))
    } ?: throw NullPointerException()
    hideTextView.visibility = View.GONE
}

fun TextView.setPriceTableWithoutNegativeColor(priceTable: Double) {
    text = context.getString(R.string.product_price_old, priceTable)
    context?.run {
        setTextColor(ContextCompat.getColor(this, R.color.negative_color))
    } ?: throw NullPointerException()
}

/**
 * The format arguments are price, discount and a literal "%", passed as a string argument to the
 * resource.
 */
fun TextView.setSellingPriceWithDiscount(sellingPrice: Double, discount: Double) {
    visibility = View.VISIBLE
    context?.run {
        setTextColor(ContextCompat.getColor(this, R.color.positive_color))
    } ?: throw NullPointerException()
    text = context.getString(R.string.price_label_with_discount, sellingPrice, discount, "%")
}

fun TextView.setTextColorAndBackgroundWhenNormalProduct() {
    setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
    setCompatTextAppearance(R.style.titleProduct)
}

fun TextView.setTextColorAndBackgroundWhenNormalProduct(hideBadgePromoImageView: ImageView) {
    setTextColorAndBackgroundWhenNormalProduct()
    hideBadgePromoImageView.visibility = View.GONE
}

fun TextView.setTextColorAndBackgroundColorCurrentCompany() {
    setBackgroundColorWithAttr(R.attr.colorPrimaryDark)
    setCompatTextAppearance(R.style.titleProductEscalated)
}

fun TextView.setTextColorAndBackgroundColorCurrentCompany(showBadgePromoImageView: ImageView) {
    setTextColorAndBackgroundColorCurrentCompany()
    showBadgePromoImageView.visibility = View.VISIBLE
}

/**
 * A null, empty or blank escalatedId means a normal product; when the badge image is null nothing
 * is restyled at all, not even the text.
 */
fun TextView.setProductDescriptionColor(escalatedId: String?, imageBadgeEscalatedProduct: ImageView?) {
    val isEscalated = !escalatedId.isNullOrEmptyOrBlank()
    imageBadgeEscalatedProduct?.apply {
        setProductDescriptionColor(isEscalated, imageBadgeEscalatedProduct)
    }
}

/**
 * Escalated products get the dark primary background, the escalated title style and a visible
 * badge; others get a transparent background, the normal title style and a hidden badge.
 */
fun TextView.setProductDescriptionColor(isEscalated: Boolean, imageBadgeEscalatedProduct: ImageView) {
    if (isEscalated) {
        setTextColorAndBackgroundColorCurrentCompany(imageBadgeEscalatedProduct)
    } else {
        setTextColorAndBackgroundWhenNormalProduct(imageBadgeEscalatedProduct)
    }
}

/**
 * Lookups run on the IO dispatcher, and view changes are posted to the main looper because views
 * may only be touched there. The function returns once the post is queued, not when the text is
 * shown.
 */
suspend fun TextView.setMinimumProductsToActivateAnOfferActivator(product: Product, offerId: String) {
    withContext(Dispatchers.IO) {
        val offerActivatorProduct = product.getActivator(offerId)
        val offer = offerRepository.getOfferAsync(offerId)
        val usedOfferToCurrentProduct = offerActivatorProductRepository.hasExistMinimumToActiveInOffer(offerId)
        // With no product amount on the offer, or when the minimum-in-offer check is false, the
        // view shows activation 1 with the activator's base minimum; otherwise it shows the next
        // activation and the minimum required for it.
        if (offer.amountProduct <= 0 || !usedOfferToCurrentProduct) {
            val minAmountToShow = offerActivatorProduct.getMinActivation()
            Handler(Looper.getMainLooper()).post {
                showMinimumProductsToActivateAnOfferActivator(offerActivatorProduct, 1, minAmountToShow, product.subsidized)
            }
        } else {
            val nextAmountActivatedAsync = offerActivatorProduct.getSafeNextAmountActivatedAsync()
            val minimumToActivateActivationsOffer = offerActivatorProduct.getSafeMinimumToActivateWithNextAmountActivatedAsync(offer, nextAmountActivatedAsync)
            Handler(Looper.getMainLooper()).post {
                showMinimumProductsToActivateAnOfferActivator(offerActivatorProduct, nextAmountActivatedAsync, minimumToActivateActivationsOffer, product.subsidized)
            }
        }
    }
}

/**
 * Value-based offers show the activated monetary value; quantity-based ones show the count of
 * activators in the cart.
 */
fun TextView.setTextOfferQuantityInCart(isOfferPerValueToActivate: Boolean, valueActivated: Double, amountActivatorsInCart: Int) {
    text = if (isOfferPerValueToActivate)
        context.getString(R.string.offer_value_shopping_cart, valueActivated)
    else
        context.getString(R.string.offer_quantity_shopping_cart, amountActivatorsInCart.toString())
}

fun TextView.setTextOfferAmountOrValueForActivation(offer: Offer, offerInOrder: OfferInOrder?) {
    // Once the maximum number of activations is reached, the view shows the activated count
    // instead of what remains.
    this.text = if (offerInOrder.isMaxOfferActivation(offer)) {
        context.getString(R.string.max_remaining_to_activation, offerInOrder.getAmountActivatedNonNullable())
    } else {
        // The pair holds the format argument and the resource it goes into; an exact 0.0
        // valueToActivate means the offer is quantity-based. For value-based offers the remaining
        // value is first formatted as money and then inserted.
        val (text, resId) = if (offer.valueToActivate == 0.0) {
            offerInOrder.getRemainingAmountToActivateNonNullable(offer).toString() to R.string.remaining_amount_to_activation
        } else {
            context.getString(R.string.simple_monetary_format,
                offerInOrder.getRemainingValueToActivateNonNullable(offer)) to R.string.remaining_value_to_activation
        }
        context.getString(resId, text)
    }
}

/**
 * The second argument stays at the current count while the remaining requirement still equals the
 * full requirement, and is the count plus one otherwise. Example: amountToActivate 5, remaining 5,
 * actual 2 gives "2","2"; with remaining 3 it gives "2","3". The && pairs bind before the ||.
 */
fun TextView.setTextOfferAmountActivated(offer: Offer, offerInOrder: OfferInOrder?) {
    val actual = offerInOrder.getAmountActivatedNonNullable()
    val currentAmountToActivate = offerInOrder.getRemainingAmountToActivateNonNullable(offer)
    val currentValueToActivate = offerInOrder.getRemainingValueToActivateNonNullable(offer)
    this.text = context.getString(
        R.string.offer_activation,
        actual.toString(),
        if (offer.amountToActivate != 0 && offer.amountToActivate == currentAmountToActivate ||
            offer.valueToActivate != 0.0 && offer.valueToActivate == currentValueToActivate
        ) actual.toString() else "${actual + 1}"
    ) }

fun TextView.setTextPercentageInCurrentOffer(offerPercentage: Int) {
    text = context.getString(R.string.manual_offer_activation_percentage, offerPercentage, "%")
}

/**
 * A null offer gives amount 0; the plural or singular resource is chosen by the nullable-offer
 * check.
 */
fun TextView.getTextToShowMinimumProductsToActivateAnOffer(offer: Offer?): String {
    val amountProduct = offer?.amountProduct ?: 0
    val resId = if (offer.hasMoreThanOneProductToEnableThisOffer()) R.string.offer_amount_product_with_plural
    else R.string.offer_amount_product
    return context.getString(resId, amountProduct)
}

fun TextView.showMinimumProductsToActivateAnOffer(offer: Offer?) {
    if (offer.hasMinimumToActive()) {
        visibility = View.VISIBLE
        text = getTextToShowMinimumProductsToActivateAnOffer(offer)
    } else {
        visibility = View.GONE
    }
}

/**
 * The view is hidden for a null activator, an activator with no minimum, or a subsidized product.
 */
fun TextView.showMinimumProductsToActivateAnOfferActivator(offerActivatorProduct: OfferActivatorProduct?, nextActivation: Int, minimumToActivateActivationsOffer: Double, isSubsidized: Boolean) {
    if (offerActivatorProduct != null &&
        offerActivatorProduct.hasMinimumToActive() &&
        !isSubsidized) {
        visibility = View.VISIBLE
        text = getTextMinimumToActivateAnOfferActivatorWithNextToActivate(offerActivatorProduct, nextActivation, minimumToActivateActivationsOffer)
    } else {
        visibility = View.GONE
    }
}

/**
 * A positive minActivationAmount means a quantity minimum, so the minimum is truncated to Int (2.9
 * becomes 2); otherwise it is passed as a Double value. nextActivation only chooses the plural
 * form.
 */
fun TextView.getTextMinimumToActivateAnOfferActivatorWithNextToActivate(offerActivatorProduct: OfferActivatorProduct, nextActivation: Int, minimumToActivateWithNextActivationsOffer: Double): String =
    if (offerActivatorProduct.minActivationAmount > 0)
        context.resources.getQuantityString(R.plurals.activator_product_has_minimum_amount_to_active, nextActivation, minimumToActivateWithNextActivationsOffer.toInt())
    else
        context.resources.getQuantityString(R.plurals.activator_product_has_minimum_value_to_active, nextActivation, minimumToActivateWithNextActivationsOffer)

/**
 * The nullable receiver makes these price setters do nothing when the view is null.
 */
fun TextView?.setPriceTableWithNegativeColor(priceTableWithPaymentCondition: Double) {
    this?.run {
        text = context.getString(R.string.product_price_old, priceTableWithPaymentCondition)
        setTextColor(ContextCompat.getColor(context, R.color.negative_color))
    }
}

fun TextView?.setPriceTablePositiveColor(priceTableWithPaymentCondition: Double) {
    this?.run {
        text = context.getString(R.string.product_price, priceTableWithPaymentCondition)
        setTextColor(ContextCompat.getColor(context, R.color.positive_color))
    }
}

fun TextView?.setSellingPrice(sellingPriceWithPaymentCondition: Double, discount: Double) {
    this?.run {
        visibility = View.VISIBLE
        text = context.getString(R.string.product_price_discount, sellingPriceWithPaymentCondition, discount, "%")
    }
}

fun TextView.showSuggestedProduct(setOnClickListener: View.OnClickListener) {
    visibility = View.VISIBLE
    this.setOnClickListener(setOnClickListener)
}

/**
 * The suggestion link appears only when suggestions exist and the product is out of stock.
 */
fun TextView.setVisibilitySuggestedProduct(hasSuggestedProducts: Boolean, hasStock: Boolean, setOnClickListener: View.OnClickListener) {
    if (hasSuggestedProducts && !hasStock) showSuggestedProduct(setOnClickListener)
    else visibility = View.GONE
}

fun TextView.setShippingFormatText(shippingValue: Double) {
    context.getString(R.string.order_shipping_value_label, shippingValue)
    // A shipping value of exactly 0.0 selects the free label; the value is still passed as the
    // format argument.
    this.text = context.getString(
        if (shippingValue == 0.0) R.string.order_shipping_value_free_label
        else R.string.order_shipping_value_label,
        shippingValue
    )
}

/**
 * The text needs both date and value; any exception from the date transform or formatting falls
 * back to the no-shopping text, so a malformed date looks the same as no purchase.
 */
fun TextView.setLastPurchase(clientLastPurchaseDate: String?, clientLastPurchaseValue: Double?) {
    this.text = try {
        if (clientLastPurchaseDate != null && clientLastPurchaseValue != null) {
            val date = DateUtils.transformFormatDateDayAndMonthAndYear(clientLastPurchaseDate)
            context.getString(R.string.user_data_fragment_client_data_last_purchase, date, clientLastPurchaseValue)
        } else {
            context.getString(R.string.no_shopping)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        context.getString(R.string.no_shopping)
    }
}

/**
 * From API 17, setText with filter false sets the text without starting dropdown filtering. Older
 * versions detach the adapter around setText to get the same result, then reattach it with the
 * cast matching its type.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun AutoCompleteTextView.selectValue(value: String) {
    if (Build.VERSION.SDK_INT >= 17) {
        setText(value, false)
    } else {
        val adapter = adapter
        setAdapter(null)
        setText(value)
        if (adapter is ArrayAdapter<*>) {
            setAdapter(adapter as ArrayAdapter<*>?)
        } else {
            setAdapter(adapter as CursorAdapter)
        }
    }
}

fun TextView.setStatusOnline() {
    setConnectionStatus(R.string.connection_online, R.color.positive_color)
}

fun TextView.setStatusOffline() {
    setConnectionStatus(R.string.connection_offline, R.color.negative_color)
}

/**
 * Unlike the price setters, this one does nothing when context is null instead of throwing.
 */
fun TextView.setConnectionStatus(@StringRes resString: Int, @ColorRes resColor: Int) {
    context?.run {
        text = getString(resString)
        setTextColor(ContextCompat.getColor(this, resColor))
    }
}
