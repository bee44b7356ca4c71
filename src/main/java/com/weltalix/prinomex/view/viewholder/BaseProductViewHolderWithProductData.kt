/*
 * Binds a ProductData to a product row view, using helpers from BaseProductViewHolder. setItem
 * posts the visual work to the main looper: the offer banner, the shimmer, the labels, the amount,
 * total and price fields from setMutableValues, and the subsidized amount. setDataInView is called
 * directly on the calling thread. Subclasses can override setMutableValues and setItem.
 */
package com.weltalix.prinomex.view.viewholder

import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.core.content.ContextCompat

import com.facebook.shimmer.Shimmer
import com.weltalix.prinomex.R
import com.weltalix.prinomex.model.ProductData
import com.weltalix.prinomex.utils.interfaces.click_handlers.BaseProductViewHolderClickHandlers
import com.weltalix.prinomex.view.product.BaseProductView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

abstract class BaseProductViewHolderWithProductData(
    itemView: BaseProductView,
    hasSuggestedProductsAsync: (String) -> Deferred<Boolean>,
    coroutineScope: CoroutineScope,
    baseProductViewHolderClickHandlers: BaseProductViewHolderClickHandlers,
    externalOfferId: String,
    getImageProductClickListener: ((String) -> View.OnClickListener),
    productHasFrozenPrice: ((String) -> Deferred<Boolean>)
) : BaseProductViewHolder(
    itemView,
    hasSuggestedProductsAsync,
    coroutineScope,
    baseProductViewHolderClickHandlers,
    externalOfferId,
    getImageProductClickListener,
    productHasFrozenPrice
) {
    /**
     * Kept with the BaseProductView type so this class and its subclasses can use its typed child
     * views. It is the same object that is passed to the base class as itemView.
     */
    protected val productView = itemView

    protected open fun setMutableValues(productData: ProductData) {
        productView.productAmount?.setText(productData.amountInCart.toString())

        productView.productTotalValueView?.text =
            context.getString(R.string.product_total, productData.totalInCart)

        // Picks the price display from the discount. A discount of 0.0 or below goes to
        // onDiscountLessThanZero with only the table price. A discount of 5.0 goes to
        // onDiscountGreaterThanZero, which also gets the selling price, the discount and the
        // frozen price.
        if (productData.discount > 0.0) {
            onDiscountGreaterThanZero(
                productData.priceTableWithPaymentCondition,
                productData.sellingPrice,
                productData.discount,
                productData.frozenPrice
            )
        } else {
            onDiscountLessThanZero(productData.priceTableWithPaymentCondition)
        }
    }

    open fun setItem(productData: ProductData) {
        // View updates are posted to the main thread
        Handler(Looper.getMainLooper()).post {
            // Reset to hidden on every bind, before the offer banner state is applied.
            productView.inOfferView?.visibility = View.GONE
            setActiveAnimationBannerOffer(
                hasOffer = productData.hasOffer
            )

            productView.shimmerContainer.setShimmer(
                Shimmer.ColorHighlightBuilder()
                    .setBaseColor(ContextCompat.getColor(context, R.color.shimmer_effect_color))
                    .build()
            )
            // The shimmer's base colour is set just above, before showShimmer starts the effect.
            productView.shimmerContainer.showShimmer(true)

            setProductValuesInLabel(productData.product)

            startBannerOfferAnimation()
            setMutableValues(productData)
            setProductSubsidizedAmount(
                productData.product,
                productData.subsidizedAmount
            )
        }

        // Runs on the calling thread, outside the posted block, so it can run before the posted
        // view updates do.
        setDataInView(
            product = productData.product,
            salePrice = productData.priceTableWithPaymentCondition,
            discount = productData.discount,
            productBilling = productData.productBilling,
            productBillingMonth = productData.productBillingMonth,
            escalatedId = productData.escalatedId,
            hasNotify = productData.hasNotify,
            hasStock = productData.hasStock,
            hasRestrictMix = productData.hasRestrictMix,
            hasSuggestedProducts = productData.hasSuggestedProducts,
            onError = productData.onError,
            stock = productData.stock
        )
    }

}
