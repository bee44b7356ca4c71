/*
 * Decides View.VISIBLE or View.GONE for each element of a product card and bundles the results,
 * with an activation flag, into a ProductVisibilityPresentation. Most rules combine the product's
 * stock and error state, the logged user's selling permission and the client's restricted-mix
 * setting from the injected GlobalValueUtils. execute is the main entry point, but
 * getVisibilityTablePrice and getVisibilitySellingPrice are also public.
 */
package com.weltalix.prinomex.business.corebusiness.product_data

import android.view.View
import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.LoggedUser
import com.weltalix.prinomex.domain.model.ProductData
import com.weltalix.prinomex.framework.presentation.presentation.ProductVisibilityPresentation
import org.koin.core.KoinComponent
import org.koin.core.inject

class ProductPresentationVisibilityUseCase : KoinComponent {

    /**
     * Koin resolves this lazily on first access.
     */
    private val globalValueUtils: GlobalValueUtils by inject()

    fun execute(
        productData: ProductData,
        currentOfferId: String,
    ) = createProductVisibilityPresentation(productData, currentOfferId)

    private fun createProductVisibilityPresentation(
        productData: ProductData,
        currentOfferId: String,
    ) = ProductVisibilityPresentation(
        itemActivated = isItemActivated(productData),
        badgeInOffer = getVisibilityBadgeInOffer(productData, currentOfferId),
        lowStock = getVisibilityLowStockAlert(productData),
        similarProduct = getVisibilitySuggestedProduct(productData),
        restrictedMix = getVisibilityRestrictedMix(productData),
        notifyMeBtn = getVisibilityNotifyMeButton(productData),
        amountContainer = getVisibilityProductAmountContainer(productData),
        totalValue = getVisibilityTotalValue(productData),
        tablePrice = getVisibilityTablePrice(productData),
        sellingPrice = getVisibilitySellingPrice(productData),
        escalatedBadge = getVisibilityEscalatedBadge(productData),
        bonusProductBadge = getVisibilityBonusProductBadge(productData),
        subtitle = getVisibilitySubtitle(productData),
    )

    /**
     * True when the client has no restricted mix; otherwise true only when this product belongs to
     * that mix.
     */
    private fun inRestrictMixOrThisClientNoHasRestrictedMix(productData: ProductData): Boolean =
        if (globalValueUtils.thisClientHasRestrictedMix) productData.isProductInRestrictedMix else true

    /**
     * An item is active only if the restricted-mix check passes and it has stock.
     */
    private fun isItemActivated(productData: ProductData): Boolean =
        inRestrictMixOrThisClientNoHasRestrictedMix(productData) && productData.hasStock

    /**
     * Hidden when the product has no offers, when its only offer is the current one, or when it is
     * subsidized. For example, offers [A] with current A give GONE, while offers [A, B] give
     * VISIBLE.
     */
    private fun getVisibilityBadgeInOffer(
        productData: ProductData,
        currentOfferId: String,
    ): Int = if ((productData.offersIdsList.singleOrNull() == currentOfferId || productData.offersIdsList.isEmpty()) || productData.product.subsidized) View.GONE else View.VISIBLE

    /**
     * The net effect is VISIBLE only when the mix check passes, hasStock is true and stock is
     * below product.stockTurnover, such as stock 4 with turnover 10. Every other case is GONE.
     */
    private fun getVisibilityLowStockAlert(productData: ProductData): Int =
        inRestrictMixOrThisClientNoHasRestrictedMix(productData).let {
            when {
                (!it || productData.stock < productData.product.stockTurnover && productData.hasStock) && it -> View.VISIBLE
                it -> View.GONE
                else -> View.GONE
            }
        }

    /**
     * Suggestions appear only for out-of-stock products that have suggested products.
     */
    private fun getVisibilitySuggestedProduct(productData: ProductData) =
        if (productData.hasSuggestedProducts && !productData.hasStock) View.VISIBLE else View.GONE

    /**
     * This is the notice for products outside the client's restricted mix. It is shown only when
     * the client has a restricted mix and this product is not in it.
     */
    private fun getVisibilityRestrictedMix(productData: ProductData): Int =
        if (!productData.isProductInRestrictedMix && globalValueUtils.thisClientHasRestrictedMix) View.VISIBLE else View.GONE

    private fun getVisibilityNotifyMeButton(productData: ProductData): Int = productData.run {
        // onError is checked first, so a product in error shows the button even when it is in
        // stock or outside the mix.
        when {
            onError -> View.VISIBLE
            inRestrictMixOrThisClientNoHasRestrictedMix(productData) && !hasStock -> View.VISIBLE
            else -> View.GONE
        }
    }

    private fun getVisibilityProductAmountContainer(productData: ProductData): Int = productData.run {
        when {
            // Any one of these conditions hides the quantity controls, so subsidized products
            // never get them.
            onError || !inRestrictMixOrThisClientNoHasRestrictedMix(productData) || !hasStock || product.subsidized -> View.GONE
            else -> View.VISIBLE
        }
    }

    private fun getVisibilityTotalValue(productData: ProductData): Int =
        when {
            // Unlike the price rules below, the total value ignores stock and error state.
            !LoggedUser.sellingEnabled || !inRestrictMixOrThisClientNoHasRestrictedMix(
                productData
            ) -> View.GONE
            else -> View.VISIBLE
        }

    fun getVisibilityTablePrice(productData: ProductData): Int = productData.run {
        when {
            onError || !LoggedUser.sellingEnabled || !inRestrictMixOrThisClientNoHasRestrictedMix(
                productData
            ) || !hasStock -> View.GONE
            else -> View.VISIBLE
        }
    }


    /**
     * A positive discount is also required: discount 0 hides the selling price even when every
     * other check passes.
     */
    fun getVisibilitySellingPrice(productData: ProductData) = productData.run {
        when {
            onError || !LoggedUser.sellingEnabled || !inRestrictMixOrThisClientNoHasRestrictedMix(
                productData
            ) || (!hasStock) || !(discount > 0) -> View.GONE
            else -> View.VISIBLE
        }
    }

    private fun getVisibilityEscalatedBadge(productData: ProductData): Int = when {
        productData.hasEscalated -> View.VISIBLE
        else -> View.GONE
    }

    private fun getVisibilityBonusProductBadge(productData: ProductData): Int =
        when {
            productData.product.subsidized -> View.VISIBLE
            else -> View.GONE
        }

    /**
     * An empty subtitle string hides the subtitle.
     */
    private fun getVisibilitySubtitle(productData: ProductData): Int = when {
        productData.product.subtitle.isNotEmpty() -> View.VISIBLE
        else -> View.GONE
    }
}
