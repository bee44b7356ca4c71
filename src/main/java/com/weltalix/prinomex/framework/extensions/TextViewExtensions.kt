/*
 * Extension functions that fill, colour and show or hide TextViews for product prices, offer
 * activation progress, shipping, last purchase, connection status and Pix status. Most of them
 * format a string resource with the given arguments and set a colour or text appearance. The style
 * helpers take a badge ImageView, so the escalated or normal text style and the badge's visibility
 * always change together. setMinimumProductsToActivateAnOfferActivator is the one suspend entry
 * point: it reads offer data from Koin-injected repositories on the IO dispatcher, then posts to
 * the main looper, where showMinimumProductsToActivateAnOfferActivator decides visibility and
 * getTextMinimumToActivateAnOfferActivatorWithNextToActivate picks the plural text.
 */
package com.weltalix.prinomex.framework.extensions

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.cursoradapter.widget.CursorAdapter

import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.DateUtils
import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.extensions.*
import com.weltalix.prinomex.data.extensions.*
import com.weltalix.prinomex.data.repository.OfferActivatorProductRepositoryImpl
import com.weltalix.prinomex.data.repository.OfferRepositoryImpl
import com.weltalix.prinomex.domain.model.Offer
import com.weltalix.prinomex.domain.model.OfferActivatorProduct
import com.weltalix.prinomex.domain.model.OfferInOrder
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.utils.*
import com.weltalix.prinomex.utils.extensions.*
import com.weltalix.prinomex.utils.enums.PixStatus

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * Chooses the setTextAppearance overload by API level, because the context-taking form is
 * deprecated from Android M onward.
 */
fun TextView.setCompatTextAppearance(resId: Int) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
        @Suppress("DEPRECATION")
        setTextAppearance(context, resId)
    } else {
        setTextAppearance(resId)
    }
}

/**
 * Unlike the nullable-receiver overload below, this one uses the not-subsidized resource and also
 * hides a second view.
 */
fun TextView.setPriceTablePositiveColor(priceTable: Double, hideTextView: TextView) {
    text = context.getString(R.string.table_price_not_subsidized, priceTable)
    setTextColor(ContextCompat.getColor(context, R.color.positive_color))
    hideTextView.visibility = View.GONE
}

fun TextView.setPriceTableWithoutNegativeColor(priceTable: Double) {
    text = context.getString(R.string.product_price_old, priceTable)
    setTextColor(ContextCompat.getColor(context, R.color.negative_color))
}

/**
 * The "%" sign is passed as a format argument so the resource can place it after the discount
 * value.
 */
fun TextView.setSellingPriceWithDiscount(sellingPrice: Double, discount: Double) {
    visibility = View.VISIBLE
    setTextColor(ContextCompat.getColor(context, R.color.positive_color))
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
 * A null, empty or blank escalatedId counts as not escalated. When the badge view is null, nothing
 * changes at all, not even the text style.
 */
fun TextView.setProductDescriptionColor(escalatedId: String?, imageBadgeEscalatedProduct: ImageView?) {
    val isEscalated = !escalatedId.isNullOrEmptyOrBlank()
    imageBadgeEscalatedProduct?.run { setProductDescriptionColor(isEscalated, this) }
}

fun TextView.setProductDescriptionColor(isEscalated: Boolean, imageBadgeEscalatedProduct: ImageView) {
    if (isEscalated) setTextColorAndBackgroundColorCurrentCompany(imageBadgeEscalatedProduct)
    else setTextColorAndBackgroundWhenNormalProduct(imageBadgeEscalatedProduct)
}

// Dependencies resolved through Koin, since top-level functions are not KoinComponents
private val offerRepository = object : KoinComponent {
    // Each anonymous object reads its delegate right away, so the Koin lookup runs when this
    // file's top-level properties are initialised, on first use of any function here. Koin must
    // already be started by then.
    val offerRepository: OfferRepositoryImpl by inject()
}.offerRepository
private val offerActivatorProductRepository = object : KoinComponent {
    val offerActivatorProductRepository: OfferActivatorProductRepositoryImpl by inject()
}.offerActivatorProductRepository
private val globalValueUtils = object : KoinComponent {
    val globalValueUtils: GlobalValueUtils by inject()
}.globalValueUtils

/**
 * The offer lookup and both repository reads run on Dispatchers.IO. If no offer is found, the
 * block returns without touching the view, so the TextView keeps its previous text and visibility.
 */
suspend fun TextView.setMinimumProductsToActivateAnOfferActivator(product: Product, offerId: String) {
    withContext(Dispatchers.IO) {
        val offerActivatorProduct = product.getActivator(offerId)
        val offer = offerRepository.getOfferWithMinimalValidateAsync(offerId, globalValueUtils.getSafeSubsidiaryId()) ?: return@withContext
        val hasExistMinimumToActiveInOffer = offerActivatorProductRepository.hasExistMinimumToActiveInOffer(offerId)

        val minimumToActivateActivationsOffer: Double
        // Defaults to 1 so the plural quantity has a sensible value when no stepped minimum
        // applies.
        var nextActivation = 1
        // The stepped minimum for the next activation is used only when the offer has a positive
        // amountProduct and the repository reports a minimum. Otherwise the activator's flat
        // minimum is used.
        if (offer.amountProduct > 0 && hasExistMinimumToActiveInOffer) {
            nextActivation = offerActivatorProduct.getSafeNextAmountActivatedAsync()
            minimumToActivateActivationsOffer = offerActivatorProduct.getSafeMinimumToActivateWithNextAmountActivatedAsync(offer, nextActivation)
        } else {
            minimumToActivateActivationsOffer = offerActivatorProduct.getMinActivation()
        }

        // The view is updated through a main-looper post rather than by switching context. The
        // suspend call can therefore return before the text is actually set.
        Handler(Looper.getMainLooper()).post {
            showMinimumProductsToActivateAnOfferActivator(
                offerActivatorProduct,
                nextActivation,
                minimumToActivateActivationsOffer,
                product.subsidized
            )
        }
    }
}

/**
 * For value-based offers the text shows the activated value; otherwise it shows the activator
 * count, passed as a string.
 */
fun TextView.getTextOfferQuantityInCart(isOfferPerValueToActivate: Boolean, valueActivated: Double, amountActivatorsInCart: Int) {
    text =
        if (isOfferPerValueToActivate) context.getString(R.string.offer_value_shopping_cart, valueActivated)
        else context.getString(R.string.offer_quantity_shopping_cart, amountActivatorsInCart.toString())
}

fun TextView.getTextOfferAmountOrValueForActivation(offer: Offer, offerInOrder: OfferInOrder?, activationsThisClientInOtherOrders:Int) {
    // Once the maximum number of activations is reached, the label shows the activated count
    // instead of what remains.
    text = if (offerInOrder.isMaxOfferActivation(offer, activationsThisClientInOtherOrders)) {
        context.getString(R.string.max_remaining_to_activation, offerInOrder.getAmountActivatedNonNullable())
    } else {
        // The pair holds the already formatted argument first and the label resource second. A
        // valueToActivate of exactly 0.0 marks a quantity-based offer, which gets the remaining
        // amount. Any other value gets the remaining monetary value, formatted first with
        // simple_monetary_format.
        val (unMaskedValueLabel, maskedValueLabel) =
            if (offer.valueToActivate == 0.0) offerInOrder
                .getRemainingAmountToActivateNonNullable(offer)
                .toString() to R.string.remaining_amount_to_activation
            else context.getString(
                R.string.simple_monetary_format,
                (offerInOrder
                    .getRemainingValueToActivateNonNullable(offer))
            ) to R.string.remaining_value_to_activation
        context.getString(maskedValueLabel, unMaskedValueLabel)
    }
}

/**
 * The second argument is the activation currently in progress. If the remaining amount or value
 * still equals the full threshold, no progress has been made toward the next activation, so
 * amountActivated is shown. For example, with amountToActivate 5 and 2 activated, remaining 5
 * shows "2" but remaining 3 shows "3". A zero threshold disables its own test.
 */
fun TextView.getTextOfferAmountActivated(offer: Offer, offerInOrder: OfferInOrder?) {
    val amountActivated: Int = offerInOrder.getAmountActivatedNonNullable()
    val remainingAmountToActivate: Int = offerInOrder.getRemainingAmountToActivateNonNullable(offer)
    val remainingValueToActivate: Double = offerInOrder.getRemainingValueToActivateNonNullable(offer)
    text = context.getString(
        R.string.offer_activation, amountActivated.toString(),
        if ((offer.amountToActivate != 0 && offer.amountToActivate == remainingAmountToActivate)
            || (offer.valueToActivate != 0.0 && offer.valueToActivate == remainingValueToActivate)
        ) "$amountActivated" else "${amountActivated + 1}"
    )
}

fun TextView.setTextPercentageInCurrentOffer(offerPercentage: Int) {
    text = context.getString(R.string.manual_offer_activation_percentage, offerPercentage, "%")
}

/**
 * A null offer formats with an amount of 0.
 */
fun TextView.getTextToShowMinimumProductsToActivateAnOffer(offer: Offer?): String =
    context.getString(
        when {
            offer.hasMoreThanOneProductToEnableThisOffer() -> R.string.offer_amount_product_with_plural
            else -> R.string.offer_amount_product
        }, (offer?.amountProduct ?: 0)
    )

fun TextView.showMinimumProductsToActivateAnOffer(offer: Offer?) {
    if (offer.hasMinimumToActive()) {
        visibility = View.VISIBLE
        text = getTextToShowMinimumProductsToActivateAnOffer(offer)
    } else visibility = View.GONE
}

fun TextView.showMinimumProductsToActivateAnOfferActivator(
    offerActivatorProduct: OfferActivatorProduct?,
    nextActivation: Int,
    minimumToActivateActivationsOffer: Double,
    isSubsidized: Boolean
) {
    // The view is hidden for subsidized products, for a null activator, and when the activator
    // reports no minimum.
    if (offerActivatorProduct?.hasMinimumToActive() == true && !isSubsidized) {
        visibility = View.VISIBLE
        text = getTextMinimumToActivateAnOfferActivatorWithNextToActivate(
            offerActivatorProduct,
            nextActivation,
            minimumToActivateActivationsOffer
        )
    } else visibility = View.GONE
}

/**
 * A positive minActivationAmount means the minimum is a quantity, shown after toInt truncation
 * (3.7 becomes 3). Otherwise it is a value, passed as a Double. nextActivation only chooses the
 * plural form; it is not a displayed argument.
 */
fun TextView.getTextMinimumToActivateAnOfferActivatorWithNextToActivate(
    offerActivatorProduct: OfferActivatorProduct,
    nextActivation: Int,
    minimumToActivateWithNextActivationsOffer: Double
) =
    if (offerActivatorProduct.minActivationAmount > 0) context.resources.getQuantityString(
        R.plurals.activator_product_has_minimum_amount_to_active, nextActivation,
        minimumToActivateWithNextActivationsOffer.toInt()
    ) else context.resources.getQuantityString(
        R.plurals.activator_product_has_minimum_value_to_active, nextActivation,
        minimumToActivateWithNextActivationsOffer
    )

/**
 * These nullable-receiver variants do nothing when the receiver is null.
 */
fun TextView?.setPriceTableWithNegativeColor(priceTableWithPaymentCondition: Double) {
    this?.apply {
        text = context.getString(R.string.product_price_old, priceTableWithPaymentCondition)
        setTextColor(ContextCompat.getColor(context, R.color.negative_color))
    }
}

fun TextView?.setPriceTablePositiveColor(priceTableWithPaymentCondition: Double) {
    this?.apply {
        text = context.getString(R.string.product_price, priceTableWithPaymentCondition)
        setTextColor(ContextCompat.getColor(context, R.color.positive_color))
    }
}

fun TextView?.setSellingPrice(sellingPriceWithPaymentCondition: Double, discount: Double) {
    this?.apply {
        visibility = View.VISIBLE
        text =
            context.getString(
                R.string.product_price_discount,
                sellingPriceWithPaymentCondition,
                discount,
                "%"
            )
    }
}

fun TextView.showSuggestedProduct(setOnClickListener: View.OnClickListener) {
    visibility = View.VISIBLE
    setOnClickListener(setOnClickListener)
}

fun TextView.setVisibilitySuggestedProduct(
    hasSuggestedProducts: Boolean,
    hasStock: Boolean,
    setOnClickListener: View.OnClickListener
) {
    if (hasSuggestedProducts && !hasStock) showSuggestedProduct(setOnClickListener)
    else visibility = View.GONE
}

fun TextView.setShippingFormatText(shippingValue: Double) {
    val valueFormat = context.getString(R.string.order_shipping_value_label, shippingValue)

    text =
        if (shippingValue == 0.0) {
            context.getString(R.string.order_shipping_value_free_label, shippingValue)
        } else {
            context.getString(R.string.order_shipping_value_label, shippingValue)
        }
}

fun TextView.setLastPurchase(clientLastPurchaseDate: String?, clientLastPurchaseValue: Double?) {
    // Both the date and the value must be present. Any exception from date conversion or
    // formatting is printed, and the no_shopping text is shown instead.
    text = try {
        if (clientLastPurchaseDate != null && clientLastPurchaseValue != null) {
            val date = DateUtils.transformFormatDateDayAndMonthAndYear(clientLastPurchaseDate)
            context.getString(
                R.string.user_data_fragment_client_data_last_purchase,
                date,
                clientLastPurchaseValue
            )
        } else context.getString(R.string.no_shopping)
    } catch (e: Exception) {
        e.printStackTrace()
        context.getString(R.string.no_shopping)
    }
}

fun AutoCompleteTextView.selectValue(value: String) {
    // From API 17, the second argument false sets the text without filtering the dropdown. On
    // older versions, the adapter is detached while the text is set and then reattached, which
    // avoids filtering there too.
    if (Build.VERSION.SDK_INT >= 17) {
        setText(value, false)
    } else {
        val adapter = adapter
        setAdapter(null)
        setText(value)
        if (adapter is ArrayAdapter<*>) {
            @Suppress("UNCHECKED_CAST")
            setAdapter(adapter as ArrayAdapter<String?>?)
        } else {
            setAdapter(adapter as CursorAdapter)
        }
    }
}

/**
 * Selects the online or offline pair of string and colour from the flag.
 */
fun TextView.setStatusOnline(internetIsAvailable: Boolean) {
    if (internetIsAvailable) setStatusOnline()
    else setStatusOffline()
}

fun TextView.setStatusOnline() {
    setConnectionStatus(resString = R.string.connection_online, resColor = R.color.positive_color)
}

fun TextView.setStatusOffline() {
    setConnectionStatus(resString = R.string.connection_offline, resColor = R.color.negative_color)
}

fun TextView.setConnectionStatus(resString: Int, resColor: Int) {
    // Inside apply, the receiver is the Context, so getString and getColor resolve against it,
    // while text and setTextColor still target the TextView.
    context?.apply {
        text = getString(resString)
        setTextColor(ContextCompat.getColor(this, resColor))
    }
}

fun TextView.setData(isVisible: Boolean, value: Double) {
    val visibilityStatus = if (isVisible) View.VISIBLE else View.GONE
    setData(visibilityStatus, value)
}

/**
 * The parameter shadows the visibility property, so this.visibility is needed to reach the view's
 * own field. The number is shown through truncateTo(2) and toString, without currency or locale
 * formatting.
 */
fun TextView.setData(visibility: Int, value: Double) {
    this.visibility = visibility
    text = value.truncateTo(2).toString()
}

fun TextView.setTextColorCompat(@ColorRes resColor: Int) {
    setTextColor(ContextCompat.getColor(context, resColor))
}

/**
 * Colours a Pix status text: completed positive, active neutral, anything else negative.
 */
fun TextView.setTextColorCompatStatus(status: String) {
    // Matching is an exact comparison against each PixStatus text.
    setTextColorCompat(
        when (status) {
            PixStatus.COMPLETED.text -> R.color.positive_color
            PixStatus.ACTIVE.text -> R.color.textColorPrimaryDark
            else -> R.color.negative_color
        }
    )
}

/**
 * A resource id of 0 leaves that side without a drawable. Because every side defaults to 0,
 * calling with no arguments clears all four.
 */
fun TextView.setDrawable(
    @DrawableRes leftResDrawable: Int = 0,
    @DrawableRes topResDrawable: Int = 0,
    @DrawableRes rightResDrawable: Int = 0,
    @DrawableRes bottomResDrawable: Int = 0
) {
    setCompoundDrawablesWithIntrinsicBounds(
        leftResDrawable,
        topResDrawable,
        rightResDrawable,
        bottomResDrawable
    )
}

fun TextView.setActivationsThisClientInOtherOrders(activationsThisClientInOtherOrders: Int) {
    // The text is set even when the count is zero and the view is hidden. The count is used both
    // as the plural quantity and as the string argument.
    showView(activationsThisClientInOtherOrders > 0)
    text = context.resources.getQuantityString(
        R.plurals.header_offer_view_activation_in_other_orders,
        activationsThisClientInOtherOrders,
        activationsThisClientInOtherOrders.toString()
    )
}

/**
 * The parameters shadow the view's own properties, so the explicit this? is what assigns them to
 * the view; a null receiver is a no-op.
 */
fun TextView?.setArgsInEmptyList(visibility: Int, text: String) {
    this?.visibility = visibility
    this?.text = text
}
