/*
 * Builds a product card as a shimmer container: at construction it inflates a product layout
 * straight into itself, then exposes that layout's child views through lazy properties. The layout
 * comes from the constructor default unless the styled attribute names one, so every subclass
 * looks up the same view ids. Each property runs findViewById only on first read and caches the
 * result. Properties typed as a non-null view throw if the inflated layout lacks that id.
 */
package com.weltalix.prinomex.view.product

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.weltalix.prinomex.R

abstract class BaseProductView constructor(
    context: Context, attributeSet: AttributeSet?,
    layoutResOverride: Int = R.layout.base_product_view_layout
) :
    ShimmerFrameLayout(context, attributeSet) {

    // A layout given through the BaseProductView styleable attribute takes precedence over the constructor's layout.
    init {
        // Styled attributes are read with no default style attribute or resource, so only values
        // from the XML attribute set apply.
        val typedArray =
            context.theme.obtainStyledAttributes(attributeSet, R.styleable.BaseProductView, 0, 0)
        // Index 0 of the BaseProductView styleable; when that attribute is absent, getResourceId
        // returns layoutResOverride, e.g. base_product_view_layout for subclasses that pass only
        // context and attributes.
        val containerLayoutId = typedArray.getResourceId(0, layoutResOverride)

        // With attachToRoot true, the layout's children are added under this view and the returned
        // view is this root, so the lazy findViewById lookups below search those children.
        val inflatedView = LayoutInflater.from(this.context).inflate(containerLayoutId, this, true)

        val viewGroup = inflatedView as? ViewGroup
    }


    /**
     * Returns the view itself, so the view's own shimmer controls can be reached under a separate
     * name.
     */
    val shimmerContainer: ShimmerFrameLayout by lazy { this }

    /**
     * Bound to the product_sku id, whatever the property name suggests.
     */
    val productDescriptionView: AppCompatTextView by lazy { findViewById(R.id.product_sku) }

    val sectionName: AppCompatTextView by lazy { findViewById(R.id.section_name) }

    val subSectionNameView: AppCompatTextView by lazy { findViewById(R.id.subsection) }

    val sectionActionContainerView: FrameLayout by lazy { findViewById(R.id.section_action_container) }

    val sectionActionView: AppCompatTextView by lazy { findViewById(R.id.section_action) }

    val productImageView: AppCompatImageView by lazy { findViewById(R.id.product_image) }
    val progressBarProductImageView: ProgressBar by lazy { findViewById(R.id.progress_bar_product_image) }
    val bonusProductBadgeView: ImageView by lazy { findViewById<ImageView>(R.id.bonus_product) }
    val itemOfferMinimumToActivate: AppCompatTextView by lazy { findViewById(R.id.item_offer_minimum_to_activate) }
    val billedClientIndicatorView: AppCompatImageView by lazy { findViewById(R.id.billed_client_indicator) }
    val billedMonthIndicatorView: AppCompatImageView by lazy { findViewById(R.id.billed_month_indicator) }
    val inOfferView: AppCompatImageView by lazy { findViewById<AppCompatImageView>(R.id.in_offer) }
    val badgeEscalatedProductView: AppCompatImageView by lazy { findViewById(R.id.badge_escalated_product) }


    val productAmountContainerView: LinearLayout by lazy { findViewById(R.id.catalog_product_amount_container) }
    val productTotalValueView: AppCompatTextView by lazy { findViewById<AppCompatTextView>(R.id.total_value) }
    val productSubtitleView: AppCompatTextView by lazy { findViewById(R.id.product_price_per_amount) }
    val productCodView: AppCompatTextView by lazy { findViewById<AppCompatTextView>(R.id.cod) }
    val productEanView: AppCompatTextView by lazy { findViewById<AppCompatTextView>(R.id.ean) }
    val productMultipleSaleView: AppCompatTextView by lazy { findViewById<AppCompatTextView>(R.id.multiple_sale) }
    val productSellingUnit: AppCompatTextView by lazy { findViewById(R.id.selling_unit) }
    val productPriceTable: AppCompatTextView by lazy { findViewById(R.id.price_table) }
    val productSellingPrice: AppCompatTextView by lazy { findViewById<AppCompatTextView>(R.id.selling_price) }
    /**
     * The product_amount view must be a TextInputEditText for this first read to succeed.
     */
    val productAmount: TextInputEditText by lazy { findViewById(R.id.product_amount) }
    val productSubsidizedAmount: AppCompatTextView by lazy { findViewById(R.id.product_subsidized_amount) }
    val productRestrictedMixIndicator by lazy { findViewById<AppCompatTextView>(R.id.restricted_mix) }
    val showSuggestedProductView: AppCompatTextView by lazy { findViewById(R.id.show_suggested_products) }
    val productSubtractItem: AppCompatImageView by lazy { findViewById(R.id.product_subtract_item_button) }
    val productAddItem: AppCompatImageView by lazy { findViewById(R.id.product_add_item_button) }
    val notifyButton: MaterialButton by lazy { findViewById(R.id.product_notify_me) }
    val lowStockAlertView by lazy { findViewById<TextView>(R.id.low_stock) }

}
