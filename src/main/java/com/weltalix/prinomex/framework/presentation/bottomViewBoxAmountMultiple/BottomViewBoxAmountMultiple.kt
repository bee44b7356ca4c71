/*
 * Drives a bottom panel of six buttons that add or remove multiples of a product's box size from
 * its cart amount. The owner calls show with a product, its adapter position and a handler, which
 * stores them and labels the buttons. A click maps the button to a Multiple, scales it by the
 * product's cashierConversion, clamps the sum at zero and passes it to onSelectAmount. That method
 * writes the new amount and total into the shared ProductPresentation, then reports it to the
 * handler, and clicks before show has set a product and position throw.
 */
package com.weltalix.prinomex.framework.presentation.bottomViewBoxAmountMultiple

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.button.MaterialButton
import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.extensions.getFormatValue
import com.weltalix.prinomex.data.extensions.safeMultiply
import com.weltalix.prinomex.domain.model.OrderInProgress
import com.weltalix.prinomex.framework.presentation.presentation.ProductPresentation
import com.weltalix.prinomex.utils.extensions.isNullOrEmptyOrBlank

class BottomViewBoxAmountMultiple(context: Context, attributeSet: AttributeSet? = null) :
        FrameLayout(context, attributeSet),
        SelectAmountMultipleClickHandler,
        View.OnClickListener {

        private var productPresentation: ProductPresentation? = null
        private var bottomAmountBoxMultipleViewClickHandler: BottomAmountBoxMultipleViewClickHandler? = null
        /**
         * -1 means no row has been set; checkArgs treats it, or a null product, as invalid and
         * throws.
         */
        private var adapterPosition: Int = -1
        private var thisNewAmountIsPartial: Boolean = false
        /**
         * Passed through to onChangeItem; blank means show was given no offer.
         */
        private var offerId: String = ""

    init {
        inflate(context, R.layout.bottom_view_amount_multiple_layout, this)
        onCreate()
    }

    /**
     * Step sizes for the six buttons, in box units: each is multiplied by cashierConversion before
     * it reaches the cart amount, and the sign picks the plus or minus label.
     */
    enum class Multiple(val amount: Int) {
        PLUS_ONE(1),
        PLUS_TEN(10),
        PLUS_HUNDRED(100),
        MINUS_ONE(-1),
        MINUS_TEN(-10),
        MINUS_HUNDRED(-100)
    }

    /**
     * Mutates the shared ProductPresentation in place, so the amount, total and formatted total
     * are already updated when the handler's two callbacks run; onUpdateItem always fires before
     * onChangeItem.
     */
    override fun onSelectAmount(newAmount: Int) {
        productPresentation?.apply {
            // Falls back to the offer the user selected for this product
            if (offerId.isNullOrEmptyOrBlank()) {
                offerId = OrderInProgress.getSelectedOfferByUserArrayMapNonNullable(productData.product.productId)
            }

            productData.amountInCart = newAmount
            // The total is newAmount times sellingPrice through safeMultiply; inside the inner
            // apply this is the total, while productData still resolves to the product.
            getNewTotal(this, newAmount).apply {
                productData.totalInCart = this
                formattedProductTotalValue = this.getFormatValue()
            }

            bottomAmountBoxMultipleViewClickHandler?.onUpdateItem(
                this,
                adapterPosition
            )

            bottomAmountBoxMultipleViewClickHandler?.onChangeItem(
                this,
                newAmount,
                productData.escalatedId,
                offerId,
                adapterPosition
            )
        }
    }

    /**
     * Adds a signed step to the current cart amount and floors the result at zero: with 30 in the
     * cart and a step of -1200, the sum -1170 becomes 0.
     */
    private fun getNewAmount(productPresentation: ProductPresentation, newAmount: Int): Int {
        var newAmountToSave =
            productPresentation.productData.amountInCart + newAmount
        if (newAmountToSave <= 0) {
            newAmountToSave = 0
        }
        return newAmountToSave
    }

    private fun getNewTotal(productPresentation: ProductPresentation, newAmountToSave: Int) =
        newAmountToSave.safeMultiply(productPresentation.productData.sellingPrice)

    override fun onClick(v: View?) {
        v?.let {
            // A view that is none of the six buttons leaves the step at 0, so onSelectAmount still
            // runs, with the current amount.
            var selectAmount = 0
            when (it) {
                findViewById<MaterialButton>(R.id.plusXOne) -> {
                    selectAmount = Multiple.PLUS_ONE.amount
                }
                findViewById<MaterialButton>(R.id.plusXTen) -> {
                    selectAmount = Multiple.PLUS_TEN.amount
                }
                findViewById<MaterialButton>(R.id.plusXOneHundred) -> {
                    selectAmount = Multiple.PLUS_HUNDRED.amount
                }
                findViewById<MaterialButton>(R.id.minusXOne) -> {
                    selectAmount = Multiple.MINUS_ONE.amount
                }
                findViewById<MaterialButton>(R.id.minusXTen) -> {
                    selectAmount = Multiple.MINUS_TEN.amount
                }
                findViewById<MaterialButton>(R.id.minusXOneHundred) -> {
                    selectAmount = Multiple.MINUS_HUNDRED.amount
                }
            }
            checkArgs {
                val presentation = requireNotNull(productPresentation)
                // Converts the button step into units: with cashierConversion 12, PLUS_TEN gives
                // 120, and with 30 already in the cart getNewAmount returns 150.
                val boxAmount = presentation.productData.product.cashierConversion * selectAmount

                getNewAmount(presentation, boxAmount).apply {
                    onSelectAmount(this)
                }
            }
        }
    }

    /**
     * Registers this view as the click listener of all six buttons; it is called once from init,
     * right after the layout is inflated, because findViewById needs the inflated children.
     */
    private fun onCreate() {
        findViewById<MaterialButton>(R.id.plusXOne).setOnClickListener(this@BottomViewBoxAmountMultiple)
        findViewById<MaterialButton>(R.id.plusXTen).setOnClickListener(this@BottomViewBoxAmountMultiple)
        findViewById<MaterialButton>(R.id.plusXOneHundred).setOnClickListener(this@BottomViewBoxAmountMultiple)
        findViewById<MaterialButton>(R.id.minusXOne).setOnClickListener(this@BottomViewBoxAmountMultiple)
        findViewById<MaterialButton>(R.id.minusXTen).setOnClickListener(this@BottomViewBoxAmountMultiple)
        findViewById<MaterialButton>(R.id.minusXOneHundred).setOnClickListener(this@BottomViewBoxAmountMultiple)
    }

    /**
     * Labels each button from its step and the product's secondUnit, leaving the labels unchanged
     * when secondUnit is null; minus steps keep their negative sign as the format argument.
     */
    private fun insertValueOnButton() {
        checkArgs {
            productPresentation?.productData?.product?.secondUnit?.apply {
                findViewById<MaterialButton>(R.id.plusXOne).text =
                    getPlusValue(Multiple.PLUS_ONE.amount, this)
                findViewById<MaterialButton>(R.id.plusXTen).text =
                    getPlusValue(Multiple.PLUS_TEN.amount, this)
                findViewById<MaterialButton>(R.id.plusXOneHundred).text =
                    getPlusValue(Multiple.PLUS_HUNDRED.amount, this)
                findViewById<MaterialButton>(R.id.minusXOne).text =
                    getMinusValue(Multiple.MINUS_ONE.amount, this)
                findViewById<MaterialButton>(R.id.minusXTen).text =
                    getMinusValue(Multiple.MINUS_TEN.amount, this)
                findViewById<MaterialButton>(R.id.minusXOneHundred).text =
                    getMinusValue(Multiple.MINUS_HUNDRED.amount, this)

            }
        }
    }

    private fun getPlusValue(amount: Int, secondUnit: String) = getValue(
        R.string.select_plus_box_multiple_view_label,
        amount,
        secondUnit
    )

    private fun getMinusValue(amount: Int, secondUnit: String) = getValue(
        R.string.select_minus_box_multiple_view_label,
        amount,
        secondUnit
    )

    private fun getValue(label: Int, amount: Int, secondUnit: String) = context.getString(
        label,
        amount,
        secondUnit
    )

    private fun setArgs(
        productPresentation: ProductPresentation,
        adapterPosition: Int,
        offerId: String,
        thisNewAmountIsPartial: Boolean,
        bottomAmountBoxMultipleViewClickHandler: BottomAmountBoxMultipleViewClickHandler
    ) {
        this.adapterPosition = adapterPosition
        this.productPresentation = productPresentation
        this.offerId = offerId
        // Must come after productPresentation and adapterPosition are assigned, since
        // insertValueOnButton throws through checkArgs if either is unset.
        insertValueOnButton()
        this.thisNewAmountIsPartial = thisNewAmountIsPartial
        this.bottomAmountBoxMultipleViewClickHandler = bottomAmountBoxMultipleViewClickHandler
    }

   /**
    * Only hides the panel; the stored product, position and handler stay set.
    */
   fun hide() {
       this.visibility = View.GONE
   }

    /**
     * Stores the arguments through setArgs and makes the panel visible; it must run before any
     * button can be clicked.
     */
    fun show(
        productPresentation: ProductPresentation,
        adapterPosition: Int,
        offerId: String = "",
        thisNewAmountIsPartial: Boolean = false,
        bottomAmountBoxMultipleViewClickHandler: BottomAmountBoxMultipleViewClickHandler
    ) {
        setArgs(productPresentation, adapterPosition, offerId, thisNewAmountIsPartial, bottomAmountBoxMultipleViewClickHandler)
        this.visibility = View.VISIBLE
    }

    private fun checkArgs(): Boolean {
        return productPresentation != null && adapterPosition != -1
    }

    /**
     * Runs action only when a product and a real position are set; otherwise it throws a
     * RuntimeException with the invalid_args message.
     */
    private inline fun checkArgs(action: () -> Unit) {
        if (checkArgs())
            action.invoke()
        else
            throw RuntimeException(context.getString(R.string.invalid_args))
    }

}
