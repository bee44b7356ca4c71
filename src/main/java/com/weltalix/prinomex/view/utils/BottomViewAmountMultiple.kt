/*
 * A bottom panel of six buttons that add or subtract 10, 100 or 1000 times a product's
 * multipleSale and pass the resulting amount to ObservableUtils. show() stores the product,
 * adapter position, offer id and partial flag, relabels the buttons, then makes the view visible,
 * while hide() only sets it gone. A click finds which button was pressed, multiplies its step by
 * multipleSale, and onSelectAmount fills in a blank offer id from OrderInProgress before
 * notifying. Labelling and click handling both go through checkArgs, which throws until a product
 * and an adapter position have been set.
 */
package com.weltalix.prinomex.view.utils

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.button.MaterialButton
import com.weltalix.prinomex.R
import com.weltalix.prinomex.extensions.isNullOrEmptyOrBlank
import com.weltalix.prinomex.model.OrderInProgress
import com.weltalix.prinomex.model.Product
import com.weltalix.prinomex.utils.event.ObservableUtils
import com.weltalix.prinomex.utils.interfaces.click_handlers.SelectAmountMultipleClickHandler

class BottomViewAmountMultiple
    (context: Context, attributeSet: AttributeSet? = null) : FrameLayout(context, attributeSet),
    SelectAmountMultipleClickHandler,
    View.OnClickListener {

    // Stays null until show() runs; the product!! reads elsewhere depend on checkArgs having
    // confirmed it is set.
    private var product: Product? = null
    private var thisNewAmountIsPartial = false
    // -1 marks "not set yet", and checkArgs rejects it.
    private var adapterPosition: Int = -1
    private var offerId = ""

    // Steps are signed so that the minus buttons yield negative amounts. For example, with
    // multipleSale 12, MINUS_HUNDRED gives 12 * -100 = -1200.
    enum class Multiple(val amount: Int) {
        PLUS_TEN(10),
        PLUS_HUNDRED(100),
        PLUS_THOUSAND(1000),
        MINUS_TEN(-10),
        MINUS_HUNDRED(-100),
        MINUS_THOUSAND(-1000)
    }

    init {
        // The layout must be inflated before onCreate, because findViewById only finds the buttons
        // after inflation.
        inflate(context, R.layout.bottom_view_amount_multiple_layout, this)
        onCreate()
    }

    // This must only run after show() has set a product, since it reads product!! without going
    // through checkArgs.
    override fun onSelectAmount(newAmount: Int) {
        if (offerId.isNullOrEmptyOrBlank()) {
            // The looked-up id is stored in offerId, so later selections reuse it until the next
            // show() replaces it.
            offerId =
                OrderInProgress.getSelectedOfferByUserArrayMapNonNullable(product!!.productId)
        }
        ObservableUtils.notifySelectAmountMultipleBottomViewAndAddInCart(
            adapterPosition,
            product!!,
            newAmount,
            offerId,
            thisNewAmountIsPartial
        )
    }

    override fun onClick(v: View?) {
        if (v != null) {
            // The view is compared with each button found by id. Any other view maps to 0, which
            // still produces a notification with amount 0.
            val amount =
                when (v) {
                    findViewById<MaterialButton>(R.id.plusXTen) -> Multiple.PLUS_TEN.amount
                    findViewById<MaterialButton>(R.id.plusXOneHundred) -> Multiple.PLUS_HUNDRED.amount
                    findViewById<MaterialButton>(R.id.plusXOneThousand) -> Multiple.PLUS_THOUSAND.amount
                    findViewById<MaterialButton>(R.id.minusXTen) -> Multiple.MINUS_TEN.amount
                    findViewById<MaterialButton>(R.id.minusXOneHundred) -> Multiple.MINUS_HUNDRED.amount
                    findViewById<MaterialButton>(R.id.minusXOneThousand) -> Multiple.MINUS_THOUSAND.amount
                    else -> 0
                }

            // checkArgs throws a RuntimeException before product!! is read if show() has not
            // supplied valid arguments.
            checkArgs {
                onCallBackCheckArgs(product!!.multipleSale * amount)
            }
        }
    }

    private fun onCallBackCheckArgs(newAmount: Int) {
        onSelectAmount(newAmount)
    }

    // Called from init, so all six buttons share this single listener for the lifetime of the
    // view.
    private fun onCreate() {
        findViewById<MaterialButton>(R.id.plusXTen).setOnClickListener(this)
        findViewById<MaterialButton>(R.id.plusXOneHundred).setOnClickListener(this)
        findViewById<MaterialButton>(R.id.plusXOneThousand).setOnClickListener(this)
        findViewById<MaterialButton>(R.id.minusXTen).setOnClickListener(this)
        findViewById<MaterialButton>(R.id.minusXOneHundred).setOnClickListener(this)
        findViewById<MaterialButton>(R.id.minusXOneThousand).setOnClickListener(this)
    }

    // Each label shows multipleSale times the step. For example, with multipleSale 5 the plus
    // buttons read 50, 500 and 5000, and the minus buttons get -50, -500 and -5000 formatted
    // through their own string resource.
    private fun insertValueOnButton() {
        checkArgs {
            findViewById<MaterialButton>(R.id.plusXTen)
                .setText(
                    context.getString(
                        R.string.select_plus_amount_multiple_view_bottom_label,
                        multipleValue(Multiple.PLUS_TEN.amount)
                    )
                )
            findViewById<MaterialButton>(R.id.plusXOneHundred)
                .setText(
                    context.getString(
                        R.string.select_plus_amount_multiple_view_bottom_label,
                        multipleValue(Multiple.PLUS_HUNDRED.amount)
                    )
                )
            findViewById<MaterialButton>(R.id.plusXOneThousand)
                .setText(
                    context.getString(
                        R.string.select_plus_amount_multiple_view_bottom_label,
                        multipleValue(Multiple.PLUS_THOUSAND.amount)
                    )
                )
            findViewById<MaterialButton>(R.id.minusXTen)
                .setText(
                    context.getString(
                        R.string.select_minus_amount_multiple_view_bottom_label,
                        multipleValue(Multiple.MINUS_TEN.amount)
                    )
                )
            findViewById<MaterialButton>(R.id.minusXOneHundred)
                .setText(
                    context.getString(
                        R.string.select_minus_amount_multiple_view_bottom_label,
                        multipleValue(Multiple.MINUS_HUNDRED.amount)
                    )
                )
            findViewById<MaterialButton>(R.id.minusXOneThousand)
                .setText(
                    context.getString(
                        R.string.select_minus_amount_multiple_view_bottom_label,
                        multipleValue(Multiple.MINUS_THOUSAND.amount)
                    )
                )
        }
    }

    private fun multipleValue(amount: Int) = product!!.multipleSale * amount

    /**
     * Fun que define e valida os argumentos necessários para o funcionamento
     * @param product is [Product]
     * @param adapterPosition is [Int]
     * @param offerId is [String]
     * @param thisNewAmountIsPartial is [Boolean]
     */
    private fun setArgs(
        product: Product,
        adapterPosition: Int,
        offerId: String,
        thisNewAmountIsPartial: Boolean,
    ) {
        this.adapterPosition = adapterPosition
        this.product = product
        // A blank offer id passed here is not resolved until the first amount is selected.
        this.offerId = offerId
        // This must come after product and adapterPosition are assigned, because its checkArgs
        // needs both of them. thisNewAmountIsPartial is assigned afterwards because labelling does
        // not read it.
        this.insertValueOnButton()
        this.thisNewAmountIsPartial = thisNewAmountIsPartial
    }

    /**
     * Fun que esconde a BottomView
     */
    fun hide() {
        this.visibility = View.GONE
    }

    /**
     * Fun que mostra a BottomView
     * @param product is [Product]
     * @param adapterPosition is [Int]
     * @param offerId is [String] with "" default
     * @param thisNewAmountIsPartial is [Boolean] with false default
     */
    fun show(
        product: Product,
        adapterPosition: Int,
        offerId: String = "",
        thisNewAmountIsPartial: Boolean = false,
    ) {
        // Arguments and labels are set before the view becomes visible. If adapterPosition is -1,
        // insertValueOnButton throws and the visibility is left unchanged.
        setArgs(
            product,
            adapterPosition,
            offerId,
            thisNewAmountIsPartial
        )
        this.visibility = View.VISIBLE
    }

    /**
     * Fun que valida os argumentos necessários para o funcionamento
     *
     */
    private fun checkArgs() = ( product != null &&
            adapterPosition != -1 )

    // Runs the action only when both arguments are valid; otherwise it throws a RuntimeException
    // with the invalid_args message.
    private fun checkArgs(action: () -> Unit) {
        if(!checkArgs()) {
            throw RuntimeException(context.getString(R.string.invalid_args))
        }
        action()
    }
}
