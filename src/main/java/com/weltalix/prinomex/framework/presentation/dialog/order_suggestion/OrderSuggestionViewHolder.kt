/*
 * Binds one suggested product row in the order-suggestion dialog: its description, suggested and
 * billed quantities, image, codes and justification. All row state (chosen quantity, selection,
 * expanded text) lives on the passed SuggestionOrderData, so each click changes that object and
 * then calls getQuantityInText or getTextRead to redraw from it. Every check box toggle is
 * reported through returnMarkAll, and a tap on the image hands the product to viewImageProduct.
 */
package com.weltalix.prinomex.framework.presentation.dialog.order_suggestion

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.weltalix.prinomex.R
import com.weltalix.prinomex.databinding.ViewholderOrderSuggestionBinding
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.framework.ImageUtils
import com.weltalix.prinomex.framework.extensions.logE
import com.weltalix.prinomex.framework.extensions.setTintColorCustom
import com.weltalix.prinomex.framework.extensions.showView
import org.koin.java.KoinJavaComponent

class OrderSuggestionViewHolder(private val binding: ViewholderOrderSuggestionBinding,
    private val viewImageProduct: (Product) -> Unit) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Resolved lazily from Koin on first use instead of being passed in through the constructor.
     */
    private val imageUtils: ImageUtils by KoinJavaComponent.inject(ImageUtils::class.java)

    fun bind(data: SuggestionOrderData, returnMarkAll:()->Unit) {
        binding.apply {
            logE("SuggestionOrderData $data")
            textTitle.text = data.product.description
            qtdSuggestion.text = itemView.context.getString(R.string.qtd_suggestion_label, data.item.quantity)
            qtdOrder.apply {
                text = itemView.context.getString(R.string.qtd_order_label, data.orderItem?.billedAmount?:0)
                // A missing order item counts as 0 billed, so the billed label shows only for a
                // positive billed amount.
                showView((data.orderItem?.billedAmount?:0) > 0)
            }

            imageUtils.loadImage(productImage, data.product.galleryProduct, data.product.attImage)

            getQuantityInText(data)
            getTextRead(data)
            btnRead.apply {
               // The expand button appears only when the justification is longer than the 100
               // characters getTextRead cuts it to.
               showView(data.item.justification.length > 100)
            }

            btnRead.setOnClickListener {
                // Flipping read switches between the cut and the full justification and swaps the
                // button's arrow and label.
                data.read = !data.read
                getTextRead(data)
            }

            checkItem.apply {
                setOnCheckedChangeListener(null)
                isChecked = data.selected
                // Listener is cleared before and set after isChecked so the stored state of the
                // recycled row does not fire it and recount the mark-all state.
                setOnCheckedChangeListener { _, isChecked ->
                    data.selected = isChecked
                    returnMarkAll()
                    getQuantityInText(data)
                }
            }

            subtractQtdButton.setOnClickListener {
                // The step depends on the combined total, so with multipleSale 1,
                // secondaryMultipleSale 6 and nothing billed, quantity 6 drops by 1 to 5, while
                // quantity 12 drops by 6 to 6.
                data.quantity -= if (data.quantityJoinOrder <= data.product.secondaryMultipleSale) data.product.multipleSale else data.product.secondaryMultipleSale
                // The clamp checks quantity minus the billed amount and resets quantity to the
                // billed amount, so with billed 5 and quantity 3 the quantity becomes 5.
                if (data.quantitySubtractOrder < 0) {
                    data.quantity =  data.orderItem?.billedAmount?:0
                }
                getQuantityInText(data)
            }

            addQtdButton.setOnClickListener {
                // A quantity below one secondary multiple jumps straight to it, so with
                // secondaryMultipleSale 6, quantity 4 becomes 6 and quantity 6 becomes 12.
                if (data.quantity < data.product.secondaryMultipleSale) {
                    data.quantity = data.product.secondaryMultipleSale
                } else {
                    data.quantity += data.product.secondaryMultipleSale
                }
                getQuantityInText(data)
            }

            productImage.setOnClickListener {
                viewImageProduct(data.product)
            }
        }
    }



    /**
     * Redraws the quantity area from data; the counter shows quantity minus the billed amount, so
     * quantity 8 with 3 billed reads 5.
     */
    private fun getQuantityInText(data: SuggestionOrderData) {
        binding.apply {
            amountProductText.text = data.quantitySubtractOrder.toString()
            // The suggestion label stays visible once the quantity differs from the suggested
            // amount or some of it is already billed.
            qtdSuggestion.showView(data.quantity != data.item.quantity || (data.orderItem?.billedAmount?:0) > 0)
            // Subtracting is offered only for a selected row whose quantity is above the billed
            // amount, and adding only for a selected row.
            subtractQtdButton.isEnabledColor(data.quantitySubtractOrder > 0 && data.selected)
            addQtdButton.isEnabledColor(data.selected)
        }
    }

    /**
     * Sets the expand button's icon and label from read, then refills the code, barcode and
     * justification texts; it runs on each bind and each toggle.
     */
    private fun getTextRead(data: SuggestionOrderData) {
        binding.btnRead.apply {
            setIconResource(if (data.read)
                R.drawable.ic_baseline_keyboard_arrow_up else
                R.drawable.ic_baseline_keyboard_arrow_down
            )

            text = itemView.context.getString(
                if (data.read) R.string.see_less else R.string.view_more
            )
        }

        binding.apply {
            productIdText.text = itemView.context.getString(R.string.offer_more_information_dialog_cod, data.product.productId)
            barcodeText.text = itemView.context.getString(R.string.automatic_offer_product_ean_label, data.product.barcode)


            // Long justifications are cut to 100 characters until expanded
            justificationText.text = if (data.item.justification.length > 100 && !data.read) {
                "${data.item.justification.substring(0, 100)}..."
            } else {
                data.item.justification
            }
        }
    }
    /**
     * Enables or disables the button and tints it with the primary or the unselected color to
     * match.
     */
    private fun ImageView.isEnabledColor(enable: Boolean){
        isEnabled = enable
        setTintColorCustom(if (enable) R.color.colorPrimaryDark else R.color.default_line_indicator_unselected_color)
    }
}
