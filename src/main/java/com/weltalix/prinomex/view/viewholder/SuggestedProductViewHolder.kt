/*
 * Binds a suggested-product row. Text, photo and a click listener built by
 * ViewUtils.getSafeClickListener are set at once. Both prices are then fetched on the IO
 * dispatcher inside the supplied scope and written back on the main dispatcher. The only mutable
 * state is priceJob, which links each bind to its own lookup. Once the prices arrive, the selling
 * price is compared with the rounded table price. The row then shows either a single price in the
 * positive colour or an old price next to the discounted one.
 */
package com.weltalix.prinomex.view.viewholder

import android.content.Context
import android.view.View
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.weltalix.prinomex.R
import com.weltalix.prinomex.extensions.getPriceTableWithPaymentConditionAsync
import com.weltalix.prinomex.extensions.getRoundedValueAndCorrectDecimalPlaces
import com.weltalix.prinomex.extensions.getSellingPriceAsync
import com.weltalix.prinomex.extensions.loadImage
import com.weltalix.prinomex.model.Product
import com.weltalix.prinomex.utils.DispatcherCompensation
import com.weltalix.prinomex.utils.ViewUtils
import com.weltalix.prinomex.utils.interfaces.click_handlers.SuggestedProductViewHolderClickHandlers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.core.KoinComponent
import org.koin.core.inject
import org.koin.core.parameter.parametersOf

/**
 * Prices are loaded off the main thread in the given scope; a pending lookup is cancelled when the
 * holder is rebound to another product.
 */
class SuggestedProductViewHolder(
    itemView: View,
    private val suggestedProductViewHolderClickHandlers: SuggestedProductViewHolderClickHandlers,
    private val coroutineScope: CoroutineScope
) : RecyclerView.ViewHolder(itemView), KoinComponent {

    private val productDescription: AppCompatTextView = itemView.findViewById(R.id.product_description)
    private val productPhoto: ImageView = itemView.findViewById(R.id.product_photo)
    private val productCod: AppCompatTextView = itemView.findViewById(R.id.product_cod)
    internal val productTablePrice: AppCompatTextView = itemView.findViewById(R.id.product_table_price)
    internal val productSellingPrice: AppCompatTextView = itemView.findViewById(R.id.product_selling_price)
    internal val context: Context = itemView.context
    /**
     * Resolved lazily through Koin, with this holder's context as the parameter, so it is first
     * created on its first use in setItem.
     */
    private val viewUtils: ViewUtils by inject { parametersOf(context) }
    /**
     * Holds the most recent price lookup. It is null until the first bind.
     */
    private var priceJob: Job? = null

    fun setItem(product: Product) {
        productDescription.text = product.description
        productCod.text = context.getString(R.string.product_cod_label, product.productId)
        productPhoto.loadImage(product.galleryProduct, null)

        itemView.setOnClickListener(viewUtils.getSafeClickListener {
            suggestedProductViewHolderClickHandlers.itemClicked(product)
        })

        priceJob?.cancel()
        // The two lookups run one after the other, selling price first. The switch to the main
        // dispatcher happens only after both have returned.
        priceJob = coroutineScope.launch(Dispatchers.IO) {
            val productSellingPrice = product.getSellingPriceAsync()
            val productPrice = product.getPriceTableWithPaymentConditionAsync()
            withContext(DispatcherCompensation.getMainDispatcher()) {
                // Inside run, this is the selling price. The qualified
                // this@SuggestedProductViewHolder is needed because the local productSellingPrice
                // shadows the view property of the same name.
                productSellingPrice.run {
                    this@SuggestedProductViewHolder.productSellingPrice.text = context.getString(
                        R.string.product_price_discount,
                        this,
                        product.maxDiscount,
                        "%"
                    )
                    // Without a discount only the table price is shown
                    if (productPrice.getRoundedValueAndCorrectDecimalPlaces() == this) {
                        // This branch applies when the rounded table price equals the selling
                        // price. The selling-price text set just above stays hidden, and the table
                        // price shows in the positive colour.
                        this@SuggestedProductViewHolder.productSellingPrice.visibility = View.GONE
                        productTablePrice.text = context.getString(R.string.product_price, productPrice)
                        productTablePrice.setTextColor(
                            ContextCompat.getColor(context, R.color.positive_color)
                        )
                    } else {
                        // Otherwise the table price uses the old-price format in the negative
                        // colour. The selling-price view is made visible again, which undoes a
                        // GONE left on this recycled holder by an earlier bind.
                        productTablePrice.text = context.getString(R.string.product_price_old, productPrice)
                        this@SuggestedProductViewHolder.productSellingPrice.visibility = View.VISIBLE
                        productTablePrice.setTextColor(
                            ContextCompat.getColor(context, R.color.negative_color)
                        )
                    }
                }
            }
        }
    }
}
