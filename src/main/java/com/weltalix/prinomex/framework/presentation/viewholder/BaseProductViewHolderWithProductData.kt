/*
 * Binds a product row: the item is cast to ProductPresentation and handed to the base holder, then
 * its data is written into the view right away. The offer and shimmer setup is queued on the main
 * thread, so it runs after setItem returns. That queued block hides the offer view, starts a
 * shimmer on the enclosing BaseProductView, and applies the offer and subsidized-amount state
 * taken from productData.
 */
package com.weltalix.prinomex.framework.presentation.viewholder

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import com.facebook.shimmer.Shimmer
import com.weltalix.prinomex.R
import com.weltalix.prinomex.databinding.BaseProductViewLayoutBinding
import com.weltalix.prinomex.domain.model.BaseModel
import com.weltalix.prinomex.framework.presentation.commons.BaseProductViewHolderClickHandlers
import com.weltalix.prinomex.framework.presentation.presentation.ProductPresentation
import com.weltalix.prinomex.framework.presentation.product.BaseProductView
import kotlinx.coroutines.CoroutineScope

/**
 * Base view holder whose item is a [ProductPresentation].
 */
abstract class BaseProductViewHolderWithProductData(
    itemView: ViewDataBinding,
    coroutineScope: CoroutineScope,
    baseProductViewHolderClickHandlers: BaseProductViewHolderClickHandlers,
    externalOfferId: String,
    getImageProductClickListener: (String) -> View.OnClickListener
) : BaseProductViewHolder(itemView, coroutineScope, baseProductViewHolderClickHandlers, externalOfferId, getImageProductClickListener) {

    private val productView = itemView

    override fun <T : BaseModel> setItem(model: T) {
        // The cast throws ClassCastException for any model that is not a ProductPresentation, so
        // only that type may be passed here.
        val productPresentation = model as ProductPresentation
        super.setItem(model)

        Handler(Looper.getMainLooper()).post {
            (productView as? BaseProductViewLayoutBinding)?.apply {
                inOffer.visibility = View.GONE

                ((root as? ViewGroup)?.parent as? BaseProductView)?.setShimmer(
                    Shimmer.ColorHighlightBuilder().setBaseColor(
                        ContextCompat.getColor(
                            context,
                            R.color.shimmer_effect_color
                        )
                    ).build()
                )
                ((root as? ViewGroup)?.parent as? BaseProductView)?.showShimmer(true)
            }

            // Offer state and subsidized-amount visibility all come from the same productData
            // captured when setItem was called.
            setActiveAnimationBannerOffer(productPresentation.productData.hasOffer)
            startBannerOfferAnimation()
            setProductSubsidizedAmountVisibility(
                productPresentation.productData.product,
                productPresentation.productData.subsidizedAmount
            )
        }

        setDataInView(productPresentation)
    }
}
