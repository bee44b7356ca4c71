/*
 * Extension functions that set an ImageView's tint, drawable and visibility from app state such as
 * billing status, cart contents, offer lists and client situation. Most of them fill the view with
 * a color resource through setImageDrawableWithContextCompact, which loads it with
 * ContextCompat.getDrawable. setIndicatorProductInCart works differently: it posts its change to
 * the main looper and tints the view through setColorWithAttr, so its effect shows up later.
 */
package com.weltalix.prinomex.extensions

import android.content.res.ColorStateList
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat

import com.weltalix.prinomex.R
import com.weltalix.prinomex.enums.ClientSituation
import com.weltalix.prinomex.enums.ProductBilling
import com.weltalix.prinomex.enums.ProductBillingMonth
import com.weltalix.prinomex.model.Client

fun ImageView.setColorWithAttr(resAttr: Int) {
    val typedValue = TypedValue()
    // The last argument, true, resolves references, so resourceId is nonzero when the theme
    // attribute points to a color resource.
    context.theme.resolveAttribute(resAttr, typedValue, true)
    ImageViewCompat.setImageTintList(
        this,
        ColorStateList.valueOf(
            if (typedValue.resourceId != 0) {
                ContextCompat.getColor(context, typedValue.resourceId)
            } else {
                // resourceId is 0 when the attribute holds a literal color, so the packed color
                // value in data is used directly.
                typedValue.data
            }
        )
    )
}

fun ImageView.setImageDrawableWithContextCompact(drawableRes: Int) =
    this.setImageDrawable(ContextCompat.getDrawable(context, drawableRes))

/**
 * Example: ["A"] with currentOffer "A" hides the badge; ["A","B"] shows it and starts the
 * animation.
 */
fun ImageView.setVisibilityBadgeInOffer(offerIds: List<String>, currentOffer: String = "") =
    run {
        // Hidden when there are no offers or the only offer is the current one
        this.isVisible =
            ((offerIds.size != 1 || offerIds[0] != currentOffer) && offerIds.isNotEmpty())
                .apply {
                    // apply returns the Boolean unchanged, so the animation runs only when the
                    // badge becomes visible.
                    if (this) this@setVisibilityBadgeInOffer.startCustomAnimation()
                }
    }

fun ImageView.checkProductWasBilled(productBilling: ProductBilling) = run {
    when (productBilling) {
        ProductBilling.CURRENT_CLIENT -> {
            this.visibility = View.VISIBLE
            // A color resource is loaded as a drawable, so the whole image area is filled with
            // that color.
            this.setImageDrawableWithContextCompact(R.color.item_billed_for_current_client)
        }

        ProductBilling.OTHER_CLIENT -> {
            this.visibility = View.VISIBLE
            this.setImageDrawableWithContextCompact(R.color.item_billed_for_other_client)
        }

        // Any other value falls through to the empty else branch and leaves visibility and image
        // as they were.
        ProductBilling.NONE -> this.visibility = View.GONE

        else -> {
        }
    }
}

fun ImageView.checkProductWasBilledMonth(productBillingMonth: ProductBillingMonth) = run {
    // The view is made visible first, so a value matched by no branch leaves it visible with its
    // previous drawable.
    this.visibility = View.VISIBLE
    when (productBillingMonth) {
        ProductBillingMonth.CURRENT_CLIENT -> {
            this.visibility = View.VISIBLE
            this.setImageDrawableWithContextCompact(R.color.item_billed_for_current_client)
        }

        ProductBillingMonth.OTHER_CLIENT -> {
            this.visibility = View.VISIBLE
            this.setImageDrawableWithContextCompact(R.color.item_billed_for_other_client)
        }

        ProductBillingMonth.NONE -> this.visibility = View.GONE

        else -> {
        }
    }
}

fun ImageView.setIndicatorProductInCart(hasProductInCart: Boolean) {
    // Posting defers the change to the main thread's queue, so the call can come from any thread,
    // but the view only changes after the current message finishes.
    Handler(Looper.getMainLooper()).post {
        when {
            hasProductInCart -> {
                this.setColorWithAttr(R.attr.colorAccent)
                this.visibility = View.VISIBLE
            }
            else -> {
                this.visibility = View.GONE
            }
        }
    }
}

fun ImageView.setStatusBilledOrder(
    clientHasBilledOrdersInTheLast15Days: Boolean,
    clientHasBilledOrdersInTheLast30Days: Boolean
) {
    this.setImageDrawableWithContextCompact(
        when {
            // The 15-day check comes first, so when both flags are true the 15-day color is used.
            clientHasBilledOrdersInTheLast15Days -> R.color.client_has_billed_order_in_last_15_days_color
            clientHasBilledOrdersInTheLast30Days -> R.color.client_has_billed_order_in_last_30_days_color
            else -> android.R.color.transparent
        }
    )
}

fun ImageView.setStatusView(client: Client, clientHasOrderToday: Boolean) {
    this.setImageDrawableWithContextCompact(
        when {
            // An order today takes precedence over the client's situation; situation is compared
            // with the enum's status value.
            clientHasOrderToday -> R.color.client_has_already
            client.situation == ClientSituation.ACTIVE.status -> R.color.positive_color
            client.situation == ClientSituation.BLOCKED.status -> R.color.negative_color
            else -> android.R.color.transparent
        }
    )
}
