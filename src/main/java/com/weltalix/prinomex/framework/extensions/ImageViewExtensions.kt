/*
 * Binds display state onto ImageViews: it loads images through an injected ImageUtils, tints from
 * theme attributes or color resources, and shows or hides badges for offers, billing, cart and
 * client status. Several indicators pass a color resource as the drawable itself, which
 * ContextCompat turns into a solid color drawable. setColorWithAttr is the shared tint path, and
 * the ImageButton helper uses it too.
 */
package com.weltalix.prinomex.framework.extensions

import android.content.res.ColorStateList
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import com.weltalix.prinomex.R
import com.weltalix.prinomex.domain.model.Client
import com.weltalix.prinomex.framework.ImageUtils
import com.weltalix.prinomex.sealedClasses.ClientSituation
import com.weltalix.prinomex.sealedClasses.PhotoSize
import com.weltalix.prinomex.sealedClasses.ProductBilling
import com.weltalix.prinomex.sealedClasses.ProductBillingMonth
import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * Looked up from Koin once, when this file's top-level properties initialize.
 */
private val imageUtils = object : KoinComponent {
    val imageUtils: ImageUtils by inject()
}.imageUtils

fun ImageView.loadImage(url: String) {
    // No progress bar is given, so the callback passed on has nothing to hide.
    loadImage(url, null)
}

fun ImageView.loadImage(url: String, progressBar: ProgressBar?, photoSize: PhotoSize = PhotoSize.Small) {
    // Hiding progressBar happens only inside the lambda handed to ImageUtils, not here.
    imageUtils.loadImage(this, url, null, null,
        { progressBar?.visibility = View.GONE }, photoSize = photoSize)
}

fun ImageView.setColorWithAttr(resAttr: Int) {
    val typedValue = TypedValue()
    // resolveRefs is true, so an attribute pointing at a color resource yields its resourceId; a
    // literal color leaves resourceId 0 and puts the color in data.
    context.theme.resolveAttribute(resAttr, typedValue, true)
    ImageViewCompat.setImageTintList(
        this,
        ColorStateList.valueOf(
            if (typedValue.resourceId != 0) ContextCompat.getColor(context, typedValue.resourceId)
            else typedValue.data
        )
    )
}

fun ImageView.setImageDrawableWithContextCompact(@DrawableRes drawableRes: Int) {
    setImageDrawable(ContextCompat.getDrawable(context, drawableRes))
}

fun ImageView.setVisibilityBadgeInOffer(
    offerIds: List<String>,
    currentOffer: String = ""
) {
    // Hidden when the only offer is the current one: ["A"] with "A" hides, ["A","B"] animates and
    // shows, and an empty list hides.
    visibility = if (offerIds.size == 1 && offerIds[0] == currentOffer) {
        View.GONE
    } else {
        if (offerIds.isNotEmpty()) {
            startCustomAnimation()
            View.VISIBLE
        } else View.GONE
    }
}

fun ImageView.checkProductWasBilled(productBilling: ProductBilling){
    when(productBilling)  {
        ProductBilling.CurrentClient -> {
            visibility = View.VISIBLE
            // A color resource is passed as the drawable, which gives a solid fill for each
            // billing source.
            setImageDrawableWithContextCompact(R.color.item_billed_for_current_client)
        }
        ProductBilling.OtherClient -> {
            visibility = View.VISIBLE
            setImageDrawableWithContextCompact(R.color.item_billed_for_other_client)
        }
        ProductBilling.None -> { visibility = View.GONE}
    }
}

fun ImageView.checkProductWasBilledMonth(productBillingMonth: ProductBillingMonth){
    visibility = View.VISIBLE
    when(productBillingMonth)  {
        ProductBillingMonth.CurrentClient -> {
            visibility = View.VISIBLE
            setImageDrawableWithContextCompact(R.color.item_billed_for_current_client)
        }
        ProductBillingMonth.OtherClient -> {
            visibility = View.VISIBLE
            setImageDrawableWithContextCompact(R.color.item_billed_for_other_client)
        }
        ProductBillingMonth.None -> { visibility = View.GONE }
    }
}

fun ImageView.setIndicatorProductInCart(hasProductInCart: Boolean){
    // The accent tint is applied only when the indicator is shown.
    visibility = if(hasProductInCart){
        setColorWithAttr(R.attr.colorAccent)
        View.VISIBLE
    } else
        View.GONE
}

fun ImageView.setStatusBilledOrder( clientHasBilledOrdersInTheLast15Days: Boolean,
                                    clientHasBilledOrdersInTheLast30Days: Boolean) {
    with(this) {
        // The 15-day check comes first, so it wins when both flags are true; when neither is true
        // the image is transparent.
        when {
            clientHasBilledOrdersInTheLast15Days -> setImageDrawableWithContextCompact(R.color.client_has_billed_order_in_last_15_days_color)
            clientHasBilledOrdersInTheLast30Days -> setImageDrawableWithContextCompact(R.color.client_has_billed_order_in_last_30_days_color)
            else -> setImageDrawableWithContextCompact(android.R.color.transparent)
        }
    }
}

fun ImageView.setStatusView(client: Client, clientHasOrderToday: Boolean){
    with(this) {
        // An order today outranks the client's situation, which is matched against the status
        // codes of Active and Blocked.
        when {
            clientHasOrderToday -> setImageDrawableWithContextCompact(R.color.client_has_already)
            client.situation == ClientSituation.Active.status ->
                setImageDrawableWithContextCompact(R.color.positive_color)
            client.situation == ClientSituation.Blocked.status ->
                setImageDrawableWithContextCompact(R.color.negative_color)
            else -> setImageDrawableWithContextCompact(android.R.color.transparent)
        }
    }
}

fun ImageView.setTintColorCustom(@ColorRes colorRes: Int) {
    ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(ContextCompat.getColor(context, colorRes)))
}
