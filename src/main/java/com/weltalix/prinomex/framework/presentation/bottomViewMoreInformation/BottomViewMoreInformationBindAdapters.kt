/*
 * Data binding adapter that maps a promotion or offer status to a TextView's label and visibility,
 * reading strings through the application context.
 */
package com.weltalix.prinomex.framework.presentation.bottomViewMoreInformation

import android.app.Application
import android.widget.TextView

import androidx.databinding.BindingAdapter

import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.App
import com.weltalix.prinomex.sealedClasses.PromotionOrOfferProductType

object BottomViewMoreInformationBindAdapters {

    /**
     * Read once, when the object is first used; the !! throws if App.context is still null at that
     * point.
     */
    private val context: Application = App.context!!

    @BindingAdapter("labelPromotionOrOfferProduct")
    @JvmStatic
    fun setLabelPromotionOrOfferProduct(view: TextView, promotionOrOfferProductType: PromotionOrOfferProductType?) {
        view.text = context.getString(when (promotionOrOfferProductType) {
            PromotionOrOfferProductType.HasPromotionAndOffer -> R.string.has_promotion_and_offer_product_status_more_information_view_bottom_label
            PromotionOrOfferProductType.HasPromotion -> R.string.has_promotion_product_status_information_view_bottom_label
            PromotionOrOfferProductType.HasOffer -> R.string.has_offer_product_status_more_information_view_bottom_label
            else -> R.string.nothing
        })
        // 8 and 0 are View.GONE and View.VISIBLE; a null type gets the nothing label but stays
        // visible, since only Nothing hides it.
        view.visibility = if (promotionOrOfferProductType == PromotionOrOfferProductType.Nothing) 8 else 0
    }
}
