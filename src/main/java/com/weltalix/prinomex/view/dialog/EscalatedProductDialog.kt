/*
 * Shows a product's escalated range discounts in a dialog whose text is loaded before the dialog
 * appears. show() is overridden so that it first reads the discount ranges, the client's price
 * table entry and the payment-condition price on an IO coroutine, then posts back to the main
 * thread to call the real show() and fill the views. Load-start and load-finish notifications
 * frame that coroutine. The "more information" button hands the product and the suggestion
 * callback on to the product detail dialog.
 */
package com.weltalix.prinomex.view.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.Window
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import com.weltalix.prinomex.R
import com.weltalix.prinomex.extensions.getPriceTableProductByCurrentClientAsync
import com.weltalix.prinomex.extensions.getStringNonNullable
import com.weltalix.prinomex.model.EscalatedRangeProduct
import com.weltalix.prinomex.model.Product
import com.weltalix.prinomex.model.repository.EscalatedRangeProductRepository
import com.weltalix.prinomex.utils.App
import com.weltalix.prinomex.utils.CoroutineExceptionHandlers
import com.weltalix.prinomex.utils.FinancierUtils
import com.weltalix.prinomex.utils.event.ObservableUtils
import com.weltalix.prinomex.view.fragment.BaseFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class EscalatedProductDialog(private val baseFragment: BaseFragment, internal val product: Product, private val showSuggestedProducts: (products: List<Product>) -> Unit) : AppCompatDialog(baseFragment.context) {

    private val contentView = View.inflate(context, R.layout.escalated_product_dialog_layout, null)
    /**
     * Both dependencies are resolved lazily from the fragment's Koin scope, so they are only
     * looked up on first use inside show().
     */
    private val financierUtils: FinancierUtils by baseFragment.inject()
    private val escalatedRangeProductRepository: EscalatedRangeProductRepository by baseFragment.inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dialog can only be closed through its own close button or the back key, not by
        // tapping outside it.
        setCanceledOnTouchOutside(false)
        setTitle(null)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(contentView)
    }

    override fun show() {
        ObservableUtils.notifyInitLoadMenuActivity()
        // The work runs in the fragment's lifecycleScope, so it is cancelled when the fragment is
        // destroyed. invokeOnCompletion then still sends the finish notification after success,
        // failure or cancellation.
        baseFragment.lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler) {
            val escalatedRangeProductList = escalatedRangeProductRepository.getListAsync(product.productId)
            val priceTableProduct = product.getPriceTableProductByCurrentClientAsync()
            val discount = financierUtils.getPriceTableWithSelectedPaymentConditionAsync(priceTableProduct.price)
            // A frozen price replaces the whole range list with one fixed message, so the computed
            // discount is not used in that case.
            val discountDescription = if (priceTableProduct.frozenPrice) getTextDescriptionWhenHasFrozenPrice() else getTextDescription(escalatedRangeProductList, discount)
            // super.show() must run before the findViewById calls, because the content view is
            // only attached in onCreate, which show() triggers.
            Handler(Looper.getMainLooper()).post {
                super.show()
                findViewById<AppCompatTextView>(R.id.description)!!.text = discountDescription
                findViewById<MaterialButton>(R.id.more_information)!!.setOnClickListener {
                    moreInformationOnClickListener()
                }
                findViewById<MaterialButton>(R.id.close)!!.setOnClickListener {
                    dismiss()
                }
            }
        }.invokeOnCompletion {
            ObservableUtils.notifyFinishLoadMenuActivity()
        }

    }

    internal fun moreInformationOnClickListener() {
        ObservableUtils.notifyShowDialogDetailProduct(product, "", showSuggestedProducts)
    }

    /**
     * Appends one formatted line per range with no separator, and returns an empty string for an
     * empty list. With a price of 50.0 and a discount of 10, the shown price is 50.0 - (50.0 * 10)
     * / 100 = 45.0.
     */
    internal fun getTextDescription(escalatedRangeProductList: List<EscalatedRangeProduct>, priceTable: Double): String {
        val stringBuilder = StringBuilder("")
        for (escalated in escalatedRangeProductList) {
            stringBuilder.append(
                    context.getString(R.string.starting_discount_for_amount,
                            escalated.range.toString(), product.unit, escalated.discount.toString(), "%",
                            priceTable - ((priceTable * escalated.discount) / 100))
            )
        }
        return stringBuilder.toString()
    }

    internal fun getTextDescriptionWhenHasFrozenPrice(): String {
        return App.context.getStringNonNullable(R.string.escalated_product_message_when_has_frozen_price)
    }
}
