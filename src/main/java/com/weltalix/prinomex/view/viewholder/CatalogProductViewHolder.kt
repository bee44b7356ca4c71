/*
 * Binds one catalog product into a row whose layout follows a view mode fixed at construction. It
 * adds a subgroup header above the first product of each subgroup, sizes the row in FULL mode, and
 * formats prices and images per mode. Subgroup text and first-in-subgroup checks come from the
 * passed-in lambdas, so the holder keeps no subgroup state of its own. Binding a Product runs
 * height, header and then the base bind at once, while binding a ProductData posts height, base
 * bind and header to the main looper.
 */
package com.weltalix.prinomex.view.viewholder

import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.core.content.ContextCompat

import com.weltalix.prinomex.R
import com.weltalix.prinomex.enums.ViewModeType
import com.weltalix.prinomex.extensions.arrayPhotoMediumFirst
import com.weltalix.prinomex.extensions.loadImage
import com.weltalix.prinomex.extensions.resizeHeightView
import com.weltalix.prinomex.model.Product
import com.weltalix.prinomex.model.ProductData
import com.weltalix.prinomex.utils.ViewModeTypeUtils
import com.weltalix.prinomex.utils.interfaces.click_handlers.CatalogProductViewHolderViewClick
import com.weltalix.prinomex.view.product.BaseProductView
import com.weltalix.prinomex.view.product.CatalogProductView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

/**
 * itemView must be a CatalogProductView, since it is cast here to BaseProductView and again for
 * productView, and a wrong view type fails with ClassCastException.
 */
class CatalogProductViewHolder(
    itemView: View,
    clickHandlers: CatalogProductViewHolderViewClick,
    private val viewModeTypeLayoutList: ViewModeType,
    externalOfferId: String,
    getImageProductClickListener: (productId: String) -> View.OnClickListener,
    coroutineScope: CoroutineScope,
    private val getSubGroupDescription: (subgroupId: String) -> String,
    private val firstInSubgroup: (productId: String, subgroupId: String) -> Boolean,
    hasSuggestedProductsAsync: (productId: String) -> Deferred<Boolean>,
    productHasFrozenPrice: (productId: String) -> Deferred<Boolean>
) :
    BaseProductViewHolderWithProductData(
        itemView as BaseProductView,
        hasSuggestedProductsAsync,
        coroutineScope,
        clickHandlers,
        externalOfferId,
        getImageProductClickListener,
        productHasFrozenPrice

    ) {
    /**
     * Created on the first setHeightItemView call and then reused for every later bind of this
     * holder.
     */
    private val viewModeTypeUtils: ViewModeTypeUtils by lazy { ViewModeTypeUtils() }

    override fun setItem(product: Product) {
        setHeightItemView()
        setSubgroupName(product)
        super.setItem(product)
    }

    override fun setItem(productData: ProductData) {
        // Posting makes the bind run on a later main-thread pass, not before this method returns.
        // Blocks posted by quick rebinds run in the order they were posted.
        Handler(Looper.getMainLooper())
            .post {
                setHeightItemView()
                super.setItem(productData)
                setSubgroupName(productData.product)
            }
    }

    private fun setSubgroupName(product: Product) {
        val shouldShowSubgroupHeader = firstInSubgroup(
            product.productId,
            product.subgroupId
        )
        // With no sectionName view the lookup result is dropped. When hidden, the header keeps its
        // old text, because text is only written when the header is shown.
        productView.sectionName?.run {
            visibility = if (shouldShowSubgroupHeader) {
                val subgroup = getSubGroupDescription(product.subgroupId)
                productView.sectionName?.text = subgroup
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    override fun onDiscountGreaterThanZero(
        priceTableWithPaymentCondition: Double,
        sellingPriceWithPaymentCondition: Double,
        discount: Double,
        productHasFrozenPrice: Boolean
    ) {
        // In LIST mode the old price turns negative-coloured and the discounted price gets its own
        // visible line. In other modes only productSellingPrice is rewritten, as one combined
        // label, and the "%" sign goes in as a format argument.
        if (viewModeTypeLayoutList == ViewModeType.LIST) {
            productView.productPriceTable?.text =
                getContext().getString(
                    R.string.product_price_old,
                    priceTableWithPaymentCondition
                )
            productView.productPriceTable?.setTextColor(
                ContextCompat.getColor(
                    getContext(),
                    R.color.negative_color
                )
            )
            productView.productSellingPrice?.text =
                getContext().getString(
                    R.string.product_price_discount,
                    sellingPriceWithPaymentCondition,
                    discount,
                    "%"
                )
            productView.productSellingPrice?.visibility = View.VISIBLE
        } else {
            productView.productSellingPrice?.text =
                getContext().getString(
                    R.string.price_label_with_discount,
                    sellingPriceWithPaymentCondition,
                    discount,
                    "%"
                )
        }
    }

    /**
     * In LIST mode productSellingPrice is made INVISIBLE, so it keeps its layout space, unlike
     * GONE. In other modes it shows the table price, and its visibility is left as an earlier bind
     * set it.
     */
    override fun onDiscountLessThanZero(priceTableWithPaymentCondition: Double) {
        if (viewModeTypeLayoutList == ViewModeType.LIST) {
            productView.productPriceTable?.text =
                getContext().getString(R.string.product_price, priceTableWithPaymentCondition)
            productView.productPriceTable?.setTextColor(
                ContextCompat.getColor(
                    getContext(),
                    R.color.positive_color
                )
            )
            productView.productSellingPrice?.visibility = View.INVISIBLE
        } else {
            productView.productSellingPrice?.text =
                getContext().getString(
                    R.string.table_price_not_subsidized,
                    priceTableWithPaymentCondition
                )
        }
    }

    private fun setHeightItemView() {
        val currentAvailableHeightScreen = getGlobalValueUtils().currentAvailableHeightScreen
        viewModeTypeUtils.changeHeightItemView(
            viewModeTypeLayoutList,
            currentAvailableHeightScreen
        ) {
            // Inside the callback only FULL mode resizes the row, using the screen height read
            // above. Whether the callback runs at all is up to changeHeightItemView.
            if (viewModeTypeLayoutList == ViewModeType.FULL) {
                itemView.layoutParams = resizeHeightView(itemView, currentAvailableHeightScreen)
            }
        }
    }

    /**
     * FULL mode gets the medium-first photo array, and every other mode gets the product gallery.
     */
    override fun loadImage(product: Product) =
        loadImage(
            productView.productImageView,
            if (viewModeTypeLayoutList == ViewModeType.FULL)
                product.arrayPhotoMediumFirst
            else product.galleryProduct,
            productView.progressBarProductImageView
        )

    /**
     * The cast throws if itemView is not a CatalogProductView.
     */
    private val productView: CatalogProductView = itemView as CatalogProductView
}
