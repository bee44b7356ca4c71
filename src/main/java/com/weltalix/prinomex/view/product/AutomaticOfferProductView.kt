/*
 * Product card for an automatic offer. On construction it shows a shimmer placeholder and adjusts
 * which inherited rows are visible. setData fills in the description, prices, codes, unit and
 * multiple-sale text, then removes the placeholder. setItemAmount styles one amount label as
 * either a reward or a plain billed quantity. The other setters fill the total and section name
 * and attach listeners.
 */
package com.weltalix.prinomex.view.product

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.facebook.shimmer.Shimmer
import com.weltalix.prinomex.R
import com.weltalix.prinomex.extensions.loadImage
import com.weltalix.prinomex.extensions.setProductDescriptionColor
import com.weltalix.prinomex.extensions.startCustomAnimation
import com.weltalix.prinomex.extensions.setPriceTablePositiveColor
import com.weltalix.prinomex.extensions.setPriceTableWithoutNegativeColor
import com.weltalix.prinomex.extensions.setSellingPriceWithDiscount
import com.weltalix.prinomex.model.Product
import com.weltalix.prinomex.view.dialog.ImageViewerProductDialog
import com.weltalix.prinomex.view.fragment.BaseFragment

class AutomaticOfferProductView @JvmOverloads constructor(
  context: Context,
  attributeSet: AttributeSet? = null
) : BaseProductView(context, attributeSet) {

  /**
   * Passes the progress bar to the image loader along with the product's gallery image. Tapping
   * the image opens a viewer dialog built from the given fragment and product.
   */
  fun loadImage(baseFragment: BaseFragment, product: Product) {
    findViewById<AppCompatImageView>(R.id.product_image)?.loadImage(product.galleryProduct, findViewById<ProgressBar>(R.id.progressbar))
    findViewById<AppCompatImageView>(R.id.product_image)?.setOnClickListener {
      ImageViewerProductDialog(baseFragment, product).show()
    }
  }

  init {
    sectionName?.visibility = View.VISIBLE
    findViewById<AppCompatTextView>(R.id.subtitle)?.visibility = View.GONE
    productAmountContainerView?.visibility = View.GONE

    // The shimmer keeps showing until setData stops and hides it, so the card looks like it is
    // loading until data arrives.
    initShimmer()

    findViewById<AppCompatTextView>(R.id.subsidized_amount)?.startCustomAnimation()
  }

  private fun initShimmer() {
    shimmerContainer.setShimmer(
      Shimmer.ColorHighlightBuilder().setBaseColor(
        ContextCompat.getColor(
          context,
          R.color.shimmer_effect_color
        )
      ).build()
    )
    shimmerContainer.showShimmer(true)
  }

  fun setData(
    product: Product,
    isEscalated: Boolean,
    priceTableWithPaymentCondition: Double,
    sellingPrice: Double,
    discount: Double
  ) {
    findViewById<AppCompatTextView>(R.id.description)?.let {
      it.text = product.description
    }
    findViewById<AppCompatTextView>(R.id.description).setProductDescriptionColor(
      isEscalated,
      findViewById<AppCompatImageView>(R.id.badge_escalated_product)
    )
    setPrice(
      priceTableWithPaymentCondition,
      sellingPrice,
      discount
    )
    productCodView?.text = context.getString(R.string.product_cod_label, product.productId)
    productSellingUnit?.text = context.getString(
      R.string.product_unit,
      product.secondUnit,
      product.cashierConversion,
      product.unit
    )
    productEanView?.text =
      context.getString(R.string.automatic_offer_product_ean_label, product.barcode)
    productMultipleSaleView?.text =
      context.getString(R.string.multiple_sale_product, product.multipleSale)

    // These calls come after every field is filled, so the placeholder disappears only once the
    // card is complete.
    shimmerContainer.stopShimmer()
    shimmerContainer.hideShimmer()
  }

  /**
   * If discount is zero or less, for example 0.0, the table price is coloured in relation to the
   * selling-price view. Nothing is set in that case if either view is null. Any positive discount,
   * for example 5.0, shows the table price without that comparison and formats the selling price
   * with the discount percentage.
   */
  private fun setPrice(priceTableWithPaymentCondition: Double, sellingPrice: Double, discount: Double) {
    if (discount <= 0) {
      productSellingPrice?.let {
        productPriceTable?.let { priceTable: TextView ->
          priceTable.setPriceTablePositiveColor(
            price = priceTableWithPaymentCondition,
            sellingPrice = it
          )
        }
      }
    } else {
      productPriceTable?.setPriceTableWithoutNegativeColor(price = priceTableWithPaymentCondition)
      productSellingPrice?.setSellingPriceWithDiscount(
        price = sellingPrice,
        percentage = discount
      )
    }
  }

  fun setTotal(total: Double) {
    productTotalValueView?.text = context.getString(R.string.simple_monetary_format, total)
  }

  /**
   * The label is made visible in both branches, after its text, icon and colour have been set.
   */
  fun setItemAmount(isSubsidized: Boolean, amount: Int, productUnit: String) {
    if (isSubsidized) {
      setAmountOnSubsidizedItem(amount, productUnit)
    } else {
      setAmountOnNormalItem(amount, productUnit)
    }
    findViewById<AppCompatTextView>(R.id.subsidized_amount).visibility = View.VISIBLE
  }

  /**
   * Sets the billed-amount text, a transparent start drawable and black text. This clears the tag
   * icon and red colour left behind if the view was previously set up for a subsidized item.
   */
  private fun setAmountOnNormalItem(amount: Int, productUnit: String) {
    findViewById<AppCompatTextView>(R.id.subsidized_amount).text =
      context.getString(R.string.order_item_billed_amount_label, amount, productUnit)
    findViewById<AppCompatTextView>(R.id.subsidized_amount)
      .setCompoundDrawablesWithIntrinsicBounds(android.R.color.transparent, 0, 0, 0)
    findViewById<AppCompatTextView>(R.id.subsidized_amount)
      .setTextColor(ContextCompat.getColor(context, android.R.color.black))
  }

  /**
   * Sets the reward text with the bonus tag icon and dark red text colour, so subsidized
   * quantities stand out from billed ones.
   */
  private fun setAmountOnSubsidizedItem(amount: Int, productUnit: String) {
    findViewById<AppCompatTextView>(R.id.subsidized_amount).text =
      context.getString(R.string.cart_offer_msg_reward, amount, productUnit)
    findViewById<AppCompatTextView>(R.id.subsidized_amount)
      .setCompoundDrawablesWithIntrinsicBounds(R.drawable.tag_bonus_price, 0, 0, 0)
    findViewById<AppCompatTextView>(R.id.subsidized_amount)
      .setTextColor(ContextCompat.getColor(context, android.R.color.holo_red_dark))
  }

  /**
   * Labels the section as an offer won when subsidized and as in-buying otherwise.
   */
  fun setSectionName(isSubsidized: Boolean) {
    sectionName?.text = context.getString(if (isSubsidized) R.string.offer_won else R.string.in_buying)
  }

  fun setOnClickDescriptionListener(onClickListener: OnClickListener) {
    findViewById<AppCompatTextView>(R.id.description)?.setOnClickListener(onClickListener)
  }
}
