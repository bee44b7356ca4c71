/*
 * Shows a dialog that describes the tiered discounts for one product. `show` first signals that
 * loading has started. It then loads the product's escalated ranges through the injected
 * repository on the IO dispatcher and builds the text: a fixed message when the price is frozen,
 * otherwise one line per range with its discounted price. Finally it switches to the main thread
 * to display the dialog and wire its buttons. The finish signal fires when that coroutine
 * completes, whether it succeeds or fails.
 */
package com.weltalix.prinomex.framework.presentation.escalatedProductDialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.LifecycleCoroutineScope
import com.google.android.material.button.MaterialButton
import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.extensions.getRoundedValueAndCorrectDecimalPlaces
import com.weltalix.prinomex.data.repository.EscalatedRangeProductRepositoryImpl
import com.weltalix.prinomex.domain.event.ObservableUtils
import com.weltalix.prinomex.domain.model.EscalatedRangeProduct
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.framework.App
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.extensions.getStringNonNullable
import com.weltalix.prinomex.framework.presentation.presentation.ProductPresentation
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.KoinComponent
import org.koin.core.inject

class EscalatedProductDialog(
    context: Context,
    private val weakLifecycleScope: WeakReference<LifecycleCoroutineScope?>,
    internal val productPresentation: ProductPresentation,
    private val showSuggestedProducts: (List<Product>) -> Unit
) :
    AppCompatDialog(context), KoinComponent {

    /**
     * Inflated with no parent at construction, so that `onCreate` can install it as the dialog's
     * whole content view.
     */
    private var dialog = View.inflate(context, R.layout.escalated_product_dialog_layout, null)

    internal val escalatedRangeProductRepository: EscalatedRangeProductRepositoryImpl by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setCanceledOnTouchOutside(false)
        setTitle(null)
        // Window features must be requested before `setContentView`, so this call has to stay
        // ahead of it.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(dialog)
    }

    override fun show() {

        // If the weakly held scope has been cleared, the safe calls skip both the launch and the
        // completion callback, and the dialog is never shown.
        ObservableUtils.notifyInitLoadMenuActivity()

        // Loads the ranges off the main thread, then shows the dialog on the main thread
        weakLifecycleScope.get()?.launch(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler) {

            val escalatedRangeProductList =
                escalatedRangeProductRepository.getListAsync(productPresentation.productData.product.productId)

            val priceTable = productPresentation.productData.priceTableWithPaymentCondition

            val hasFrozenPrice = productPresentation.productData.frozenPrice

            // A frozen price takes precedence, so the fetched ranges are ignored in that case.
            val textDescription =
                if (hasFrozenPrice) getTextDescriptionWhenHasFrozenPrice()
                else getTextDescription(escalatedRangeProductList, priceTable)

            withContext(Dispatchers.Main) {
                // Calls the base `show` because calling this override would start the loading
                // again. The first call runs `onCreate`, which installs the layout that the
                // `findViewById` lookups below depend on.
                super.show()

                findViewById<AppCompatTextView>(R.id.description)!!.apply {
                    text = textDescription
                }

                findViewById<MaterialButton>(R.id.more_information)!!.setOnClickListener {
                    moreInformationOnClickListener()
                }

                findViewById<MaterialButton>(R.id.close)!!.setOnClickListener {
                    dismiss()
                }
            }
        }?.invokeOnCompletion { ObservableUtils.notifyFinishLoadMenuActivity() }
    }

    /**
     * Hands the product and the suggestion callback on through `ObservableUtils`. This dialog
     * stays open.
     */
    internal fun moreInformationOnClickListener() {
        ObservableUtils.notifyShowDialogDetailProduct(productPresentation, showSuggestedProducts)
    }

    /**
     * Concatenates one formatted string per range, with no separator, and returns an empty string
     * for an empty list. For example, a price of 50.0 with a discount of 10 gives 50.0 - 5.0 =
     * 45.0 before the rounding extension is applied.
     */
    internal fun getTextDescription(
        escalatedRangeProductList: List<EscalatedRangeProduct>,
        priceTable: Double
    ): String {

        var value = ""

        escalatedRangeProductList.forEach {

            value += context.getString(
                R.string.starting_discount_for_amount,
                it.range.toString(),
                productPresentation.productData.product.unit,
                it.discount.toString(),
                "%",
                (priceTable - ((priceTable * it.discount) / 100.0)).getRoundedValueAndCorrectDecimalPlaces()
            )
        }

        return value
    }

    internal fun getTextDescriptionWhenHasFrozenPrice(): String {
        // Reads the string through the application context, not the dialog's own context.
        return App.context.getStringNonNullable(R.string.escalated_product_message_when_has_frozen_price)
    }
}
