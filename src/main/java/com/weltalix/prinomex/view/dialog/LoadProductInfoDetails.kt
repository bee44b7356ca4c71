/*
 * Fills a ProductStandaloneDialog's product view with one product's text, image, prices and total,
 * then wires up its amount controls. The function suspends on three deferred values. It awaits the
 * selling price and billed amount first, and the table price only after the text fields are set.
 * Every child view is read through the CatalogProductView with id productView. The add and
 * subtract buttons step the amount field by the product's sale multiple, and AmountTextWatcher
 * receives the selling price to follow typed edits.
 */
package com.weltalix.prinomex.view.dialog

import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.weltalix.prinomex.R
import com.weltalix.prinomex.model.Product
import com.weltalix.prinomex.view.product.CatalogProductView
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.coroutineScope

/**
 * coroutineScope makes the function return only after every await below has finished, and view!!
 * throws if the dialog has no view yet.
 */
internal suspend fun ProductStandaloneDialog.loadProductInfoDetails(
    sellingPriceDeferred: Deferred<Double?>,
    billedAmountDeferred: Deferred<Double>,
    productStockAmount: Int,
    product: Product,
    productDiscount: Double,
    tablePriceDeferred: Deferred<Double?>,
    escalatedId: String,
) = coroutineScope {
    // Each line repeats the productView lookup and reads one child, so a missing productView
    // leaves all of them null and most setters below do nothing.
    val productDescription = view!!.findViewById<CatalogProductView>(R.id.productView)?.productDescriptionView
    val productCod = view!!.findViewById<CatalogProductView>(R.id.productView)?.productCodView
    val productEan = view!!.findViewById<CatalogProductView>(R.id.productView)?.productEanView
    val productSellingUnit = view!!.findViewById<CatalogProductView>(R.id.productView)?.productSellingUnit
    val productMultipleSale = view!!.findViewById<CatalogProductView>(R.id.productView)?.productMultipleSaleView
    val productPrice = view!!.findViewById<CatalogProductView>(R.id.productView)?.productPriceTable
    val productSellPrice = view!!.findViewById<CatalogProductView>(R.id.productView)?.productSellingPrice
    val productValue = view!!.findViewById<CatalogProductView>(R.id.productView)?.productTotalValueView
    val productAdd = view!!.findViewById<CatalogProductView>(R.id.productView)?.productAddItem
    val productSubtract = view!!.findViewById<CatalogProductView>(R.id.productView)?.productSubtractItem
    val productAmount = view!!.findViewById<CatalogProductView>(R.id.productView)?.productAmount
    val productImage = view!!.findViewById<CatalogProductView>(R.id.productView)?.productImageView
    val productInfo = view!!.findViewById<CatalogProductView>(R.id.productView)?.productSubsidizedAmount
    val progressBar = view!!.findViewById<CatalogProductView>(R.id.productView)?.progressBarProductImageView
    val productAmountContainer = view!!.findViewById<CatalogProductView>(R.id.productView)?.productAmountContainerView
    val notifyButton = view!!.findViewById<CatalogProductView>(R.id.productView)?.notifyButton

    // The selling price may be null here; it is forced non-null only when the total is computed.
    val priceNotNull = sellingPriceDeferred.await()
    val amountNotNull = billedAmountDeferred.await()
    // toInt truncates the billed amount, so 7.9 seeds the amount field with 7.
    var finalAmount: Int = amountNotNull.toInt()
    productInfo?.visibility = View.GONE

    // Not enough stock for one sale multiple: offer the notify button instead of the amount controls
    if (productStockAmount < product.multipleSale) {
        productAmountContainer?.visibility = View.GONE
        notifyButton?.visibility = View.VISIBLE
    } else {
        productAmountContainer?.visibility = View.VISIBLE
        notifyButton?.visibility = View.GONE
    }

    notifyButton?.setOnClickListener {
        notifyProductLaunch(imageUtils, productImage!!, product, context)
    }
    // onSuccess shows the amount container again only when stock covers one multiple, repeating
    // the check above, and finallyCallback hides the progress bar whether loading succeeds or
    // fails.
    imageUtils.loadImage(
        productImage!!,
        product.galleryProduct,
        onSuccess = {
            if (productStockAmount >= product.multipleSale) productAmountContainer?.visibility = View.VISIBLE
        },
        onError = {
            Toast.makeText(context, R.string.product_info_load_error_msg, Toast.LENGTH_SHORT).show()
        },
        finallyCallback = {
            progressBar?.visibility = View.GONE
        }
    )

    productDescription?.text = product.description
    productCod?.text = getString(R.string.cod_product, product.productId)
    productEan?.text = getString(R.string.barcode_product, product.barcode)
    productSellingUnit?.text = getString(
        R.string.product_unit,
        product.secondUnit, product.cashierConversion, product.unit)

    productMultipleSale?.text = getString(R.string.multiple_sale_product, product.multipleSale)
    // The literal "%" is passed as the last format argument, after the discount.
    productSellPrice?.text = context?.getString(R.string.product_price_discount, priceNotNull, productDiscount, "%")

    val tablePriceNotNull = tablePriceDeferred.await()
    // The comparison is between nullable Doubles, so two nulls count as equal and take the
    // positive-color branch.
    if (tablePriceNotNull != priceNotNull) {
        productPrice?.text = getString(R.string.product_price_old, tablePriceNotNull)
        productPrice?.setTextColor(ContextCompat.getColor(context!!, R.color.negative_color))
        productSellPrice?.visibility = View.VISIBLE
    } else {
        productPrice?.text = getString(R.string.product_price, tablePriceNotNull)
        productPrice?.setTextColor(ContextCompat.getColor(context!!, R.color.positive_color))
        productSellPrice?.visibility = View.GONE
    }

    // The total uses the untruncated billed amount, not finalAmount, so 3.0 units at 2.50 gives
    // 7.50.
    productValue?.text = getString(R.string.product_total, (amountNotNull * priceNotNull!!))

    productAmount?.setText(finalAmount.toString())
    productAmount?.addTextChangedListener(AmountTextWatcher(priceNotNull, productAmount))
    productAdd?.setOnClickListener {
        // An empty field is first filled with the default amount string so that toInt below has
        // text to parse.
        if (productAmount?.text.isNullOrEmpty()) productAmount?.setText(getString(R.string.default_product_amount))
        if (productAmount != null) {
            // This local shadows the outer finalAmount, which stays unchanged. An amount of 4 with
            // a multiple of 6 becomes 10.
            val finalAmount: Int = productAmount.text.toString().toInt() + product.multipleSale
            productAmount.setText(finalAmount.toString())
        }
    }
    productSubtract?.setOnClickListener {
        if (productAmount?.text.isNullOrEmpty()) productAmount?.setText(getString(R.string.default_product_amount))
        // A subtraction is made only when the amount is above zero, and it stops at zero, since 4
        // minus a multiple of 6 gives 0.
        if (productAmount?.text.toString().toInt() > 0) {
            if (productAmount != null) {
                // maxOf clamps the result at zero, so 14 becomes 8, then 2, then 0.
                val finalAmount: Int = maxOf(productAmount.text.toString().toInt() - product.multipleSale, 0)
                productAmount.setText(finalAmount.toString())
            }
        }
    }
}
