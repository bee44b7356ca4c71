/*
 * Binds a bonus-product row with its description, code, image and multiple-sale label, and wires
 * plus and minus buttons that work in units of the product's multiple-sale value. Each press sends
 * the product, together with the value that plusN or minusN returns from the amount field, to the
 * click handler, which decides what to do with the new amount. The holder keeps no state of its
 * own between binds.
 */
package com.weltalix.prinomex.view.viewholder

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.weltalix.prinomex.R
import com.weltalix.prinomex.extensions.loadImage
import com.weltalix.prinomex.extensions.minusN
import com.weltalix.prinomex.extensions.plusN
import com.weltalix.prinomex.model.Product
import com.weltalix.prinomex.utils.interfaces.SelectBonusProductViewHolderClickHandlers

class SelectBonusProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val productCod: TextView = itemView.findViewById(R.id.product_cod)
    private val productName: TextView = itemView.findViewById(R.id.product_name)
    private val productImage: ImageView = itemView.findViewById(R.id.product_image)
    private val productMultipleSale: TextView = itemView.findViewById(R.id.product_multiple_sale)
    private val addAmountBtn: ImageView = itemView.findViewById(R.id.add_amount)
    private val removeAmountBtn: ImageView = itemView.findViewById(R.id.remove_amount)
    private val amountProduct: EditText = itemView.findViewById(R.id.amount_product)
    private val context: Context = itemView.context

    /**
     * The handler is passed on every bind rather than at construction. Both button listeners are
     * set again on each bind, so a recycled row captures the current product and handler.
     */
    fun setItem(
        product: Product,
        selectBonusProductViewHolderClickHandlers: SelectBonusProductViewHolderClickHandlers
    ) {
        productName.text = product.description
        productCod.text = product.productId
        productImage.loadImage(product.galleryProduct, null)
        productMultipleSale.text =
            context.getString(R.string.multiple_sale_product, product.multipleSale)

        // plusN runs inside the listener, so the amount field is read when the button is pressed,
        // not at bind time, and values typed into it are included.
        addAmountBtn.setOnClickListener {
            selectBonusProductViewHolderClickHandlers.changeBonusProductAmount(
                product,
                amountProduct.plusN(product.multipleSale)
            )
        }
        removeAmountBtn.setOnClickListener {
            selectBonusProductViewHolderClickHandlers.changeBonusProductAmount(
                product,
                amountProduct.minusN(product.multipleSale)
            )
        }
    }
}
