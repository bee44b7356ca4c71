/*
 * Shows six buttons that raise or lower an amount by 1, 10 or 100 units of the product's second
 * unit. A click multiplies the button's step by the product's cashierConversion and hands the
 * result to onSelectAmount, which publishes it through ObservableUtils with the adapter position,
 * product, offer id and partial flag. show must run first, because it stores the product and
 * position that checkArgs demands; without them, clicks and label updates throw a
 * RuntimeException. hide only collapses the view and keeps the stored arguments.
 */
package com.weltalix.prinomex.view.utils

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.weltalix.prinomex.R
import com.weltalix.prinomex.extensions.isNullOrEmptyOrBlank
import com.weltalix.prinomex.model.OrderInProgress
import com.weltalix.prinomex.model.Product
import com.weltalix.prinomex.utils.event.ObservableUtils
import com.weltalix.prinomex.utils.interfaces.click_handlers.SelectAmountMultipleClickHandler
import kotlinx.android.synthetic.main.bottom_view_amount_multiple_layout.view.*

class BottomViewBoxAmountMultiple(
    context: Context,
    attributeSet: AttributeSet? = null
) : FrameLayout(context, attributeSet), SelectAmountMultipleClickHandler,
    View.OnClickListener {

    // Signed step for each button; the MINUS entries carry negative amounts, so the same
    // multiplication lowers the total.
    enum class Multiple(val amount: Int) {
        PLUS_ONE(1),
        PLUS_TEN(10),
        PLUS_HUNDRED(100),
        MINUS_ONE(-1),
        MINUS_TEN(-10),
        MINUS_HUNDRED(-100)
    }

    // Set by show through setArgs; a null product or an adapterPosition of -1 means show has not
    // run yet, and checkArgs treats that as invalid.
    private var product: Product? = null
    private var adapterPosition = -1
    private var offerId = ""
    private var thisNewAmountIsPartial = false

    init {
        inflate(context, R.layout.bottom_view_amount_multiple_layout, this)
        onCreate()
    }

    // A blank offerId is replaced by the offer selected for this product in OrderInProgress, and
    // that value stays in the field until the next show.
    override fun onSelectAmount(newAmount: Int) {
        if (offerId.isNullOrEmptyOrBlank()) {
            offerId = OrderInProgress.getSelectedOfferByUserArrayMapNonNullable(product!!.productId)
        }
        ObservableUtils.notifySelectAmountMultipleBottomViewAndAddInCart(
            adapterPosition,
            product!!,
            newAmount,
            offerId,
            thisNewAmountIsPartial
        )
    }

    // Example: with cashierConversion 6, a tap on minusXTen gives -10 * 6 = -60. A view that
    // matches no button gives a step of 0, so 0 is still published.
    override fun onClick(v: View?) {
        v?.let {
            val selectAmount: Int = when (v) {
                plusXOne -> Multiple.PLUS_ONE.amount
                plusXTen -> Multiple.PLUS_TEN.amount
                plusXOneHundred -> Multiple.PLUS_HUNDRED.amount
                minusXOne -> Multiple.MINUS_ONE.amount
                minusXTen -> Multiple.MINUS_TEN.amount
                minusXOneHundred -> Multiple.MINUS_HUNDRED.amount
                else -> 0
            }

            checkArgs {
                onCallBackCheckArgs(product!!.cashierConversion * selectAmount)
            }
        }
    }

    private fun onCallBackCheckArgs(newAmount: Int) {
        onSelectAmount(newAmount)
    }

    private fun onCreate() {
        plusXOne.setOnClickListener(this)
        plusXTen.setOnClickListener(this)
        plusXOneHundred.setOnClickListener(this)
        minusXOne.setOnClickListener(this)
        minusXTen.setOnClickListener(this)
        minusXOneHundred.setOnClickListener(this)
    }

    // Each label gets the step and the product's secondUnit. If secondUnit is null, the labels
    // keep their previous text.
    private fun insertValueOnButton() {
        checkArgs {
            product?.secondUnit?.let {secondUnit ->
                plusXOne.text =
                    context.getString(R.string.select_plus_box_multiple_view_label, Multiple.PLUS_ONE.amount, secondUnit)
                plusXTen.text =
                    context.getString(R.string.select_plus_box_multiple_view_label, Multiple.PLUS_TEN.amount, secondUnit)
                plusXOneHundred.text =
                    context.getString(R.string.select_plus_box_multiple_view_label, Multiple.PLUS_HUNDRED.amount, secondUnit)
                minusXOne.text =
                    context.getString(R.string.select_minus_box_multiple_view_label, Multiple.MINUS_ONE.amount, secondUnit)
                minusXTen.text =
                    context.getString(R.string.select_minus_box_multiple_view_label, Multiple.MINUS_TEN.amount, secondUnit)
                minusXOneHundred.text =
                    context.getString(R.string.select_minus_box_multiple_view_label, Multiple.MINUS_HUNDRED.amount, secondUnit)
            }
        }
    }

    private fun setArgs(
        product: Product,
        adapterPosition: Int,
        offerId: String,
        thisNewAmountIsPartial: Boolean
    ) {
        // Product and position are stored before insertValueOnButton runs, because its checkArgs
        // call would throw otherwise.
        this.adapterPosition = adapterPosition
        this.product = product
        this.offerId = offerId
        insertValueOnButton()
        this.thisNewAmountIsPartial = thisNewAmountIsPartial
    }

    fun hide() {
        this.visibility = View.GONE
    }

    // An empty default offerId makes onSelectAmount look the offer up on the first click.
    fun show(
        product: Product,
        adapterPosition: Int,
        offerId: String = "",
        thisNewAmountIsPartial: Boolean = false
    ) {

        setArgs(product, adapterPosition, offerId, thisNewAmountIsPartial)
        this.visibility = View.VISIBLE
    }

    // Runs action only when the arguments are valid; otherwise throws with the invalid_args string
    // as the message.
    private fun checkArgs(action: () -> Unit) {
        if (checkArgs())
            action()
        else throw RuntimeException(context.getString(R.string.invalid_args))
    }

    // offerId and thisNewAmountIsPartial are not checked here.
    private fun checkArgs() = product != null && adapterPosition != -1
}
