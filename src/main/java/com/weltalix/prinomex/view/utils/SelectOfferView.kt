/*
 * Shows a radio list of offers for one product, each followed by a row with how much is still
 * needed to activate the offer and how much is already in the cart. setOptions reads each offer's
 * order state from the presenter on an IO coroutine, derives the figures, and posts view building
 * to the main looper, where buttons and rows are appended to the inflated RadioGroup. A
 * SparseArray maps each generated button id to its offer id, so check changes update
 * offerIdSelected; the first offer starts checked.
 */
package com.weltalix.prinomex.view.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.SparseArray
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.weltalix.prinomex.R
import com.weltalix.prinomex.extensions.amountActivatedNonNullable
import com.weltalix.prinomex.extensions.compatibilityGenerateId
import com.weltalix.prinomex.extensions.getRemainingAmountToActivateNonNullable
import com.weltalix.prinomex.extensions.getRemainingValueToActivateNonNullable
import com.weltalix.prinomex.extensions.safeMinus
import com.weltalix.prinomex.model.Offer
import com.weltalix.prinomex.model.Product
import com.weltalix.prinomex.presenter.SelectOfferViewPresenter
import com.weltalix.prinomex.utils.CoroutineExceptionHandlers
import com.weltalix.prinomex.view.dialog.OfferMoreInformationDialog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.core.KoinComponent
import org.koin.core.qualifier.named

class SelectOfferView constructor(context: Context, attributeSet: AttributeSet?) :
    RelativeLayout(context, attributeSet), RadioGroup.OnCheckedChangeListener, KoinComponent {

    /**
     * The scope is fetched or created under a fixed id and is closed in onDetachedFromWindow.
     */
    private val scopeForSelectOfferView = getKoin().getOrCreateScope("SelectOfferView", named("SelectOfferView"))
    private val presenter: SelectOfferViewPresenter = scopeForSelectOfferView.get()

    /**
     * Keys are the ids set by compatibilityGenerateId in createRadioButtonParams; values are offer
     * ids, read back in onCheckedChanged.
     */
    private val offersIdsSparseArray = SparseArray<String>()

    var offerIdSelected = ""

    /**
     * Lazy, so it is first read in setOptions, after the secondary constructor has assigned
     * productId; an eager initializer would run in the primary constructor while productId is
     * still null. Without productId it reads attribute 0 of the SelectOfferView styleable, or an
     * empty string.
     */
    private val currentProductId: String by lazy {
        productId ?: context.theme.obtainStyledAttributes(
            attributeSet,
            R.styleable.SelectOfferView,
            0,
            0
        ).getString(0).orEmpty()
    }

    private var productId: String? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.select_offer_view_layout, this, true)
    }

    constructor(context: Context, productId: String) : this(context, null) {
        this.productId = productId
    }

    override fun onDetachedFromWindow() {
        scopeForSelectOfferView.close()
        super.onDetachedFromWindow()
    }

    /**
     * The coroutine uses the IO dispatcher to keep presenter calls off the main thread. Offers are
     * handled in list order and each build is posted to the main looper's FIFO queue, so buttons
     * appear in list order. The product is fetched every iteration but only used in the amount
     * branch.
     */
    fun setOptions(offerList: List<Offer>) {
        ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler) {
            offerList.forEachIndexed { index, offer ->
                val offerInOrder = presenter.getOfferInOrder(offer.offerId)
                val product = presenter.getProductAsync(currentProductId)

                val amountInCart = offerInOrder.amountActivatedNonNullable
                val remainingValue = offerInOrder.getRemainingValueToActivateNonNullable(offer)
                val remainingAmount = offerInOrder.getRemainingAmountToActivateNonNullable(offer)

                // An exact non-zero remaining value selects the value display; the cart value is
                // valueToActivate.safeMinus(remainingValue) plus one valueToActivate per
                // activation already in the cart.
                if (remainingValue != 0.0) {
                    inflateView(
                        offer,
                        index,
                        offer.valueToActivate.safeMinus(remainingValue) + amountInCart * offer.valueToActivate,
                        remainingValue
                    )
                } else {
                    // Full activations plus the part of the current one: amountInCart 2,
                    // amountToActivate 5, remainingAmount 3 gives 2 * 5 + (5 - 3) = 12.
                    inflateView(
                        offer,
                        index,
                        amountInCart * offer.amountToActivate + (offer.amountToActivate - remainingAmount),
                        remainingAmount,
                        product
                    )
                }
            }
        }
    }

    /**
     * createRadioButtonParams runs before the RadioGroup lookup, so its id mapping and first-offer
     * selection are recorded even when the post returns early. Each offer adds two consecutive
     * children: the button, then a horizontal row.
     */
    private fun inflateView(
        offer: Offer,
        numberOfRepetition: Int,
        amountInCart: Int,
        remainingAmount: Int,
        product: Product
    ) {
        // Views must be touched on the main thread, and this is called from the IO coroutine.
        Handler(Looper.getMainLooper()).post {
            val radioButton = createRadioButtonParams(offer, numberOfRepetition)
            val selectOfferRadioGroup = findViewById<RadioGroup>(R.id.select_offer_radio_group)
                ?: return@post
            val linearLayout = LinearLayout(selectOfferRadioGroup.context)
            with(selectOfferRadioGroup) {
                addView(radioButton)
                linearLayout.orientation = LinearLayout.HORIZONTAL
                val remainingAmountTextView = createRemainingAmountToAddTextView(remainingAmount)
                setGravity(Gravity.START)
                linearLayout.addView(remainingAmountTextView)
                val currentAmountTextView = createCurrentAmountTextView(amountInCart, product)
                setGravity(Gravity.END)
                linearLayout.addView(currentAmountTextView)
                addView(linearLayout)
                // Reports later checks only; the first button was checked before any listener was
                // attached.
                setOnCheckedChangeListener(this@SelectOfferView)
            }
        }
    }

    /**
     * Value variant of the row above: formatted doubles and no product unit.
     */
    private fun inflateView(
        offer: Offer,
        numberOfRepetition: Int,
        valueInCart: Double,
        remainingValue: Double
    ) {
        Handler(Looper.getMainLooper()).post {
            val radioButton = createRadioButtonParams(offer, numberOfRepetition)
            val selectOfferRadioGroup = findViewById<RadioGroup>(R.id.select_offer_radio_group)
                ?: return@post
            val linearLayout = LinearLayout(selectOfferRadioGroup.context)
            with(selectOfferRadioGroup) {
                addView(radioButton)
                linearLayout.orientation = LinearLayout.HORIZONTAL
                linearLayout.addView(createRemainingValueToAddTextView(remainingValue))
                val currentValueTextView = createCurrentValueTextView(valueInCart)
                setGravity(Gravity.END)
                linearLayout.addView(currentValueTextView)
                addView(linearLayout)
                setOnCheckedChangeListener(this@SelectOfferView)
            }
        }
    }

    /**
     * COMPLEX_UNIT_PX is used because getDimension already returns pixels; margins passed to
     * setMargins are pixels too.
     */
    private fun createCurrentAmountTextView(amountInCart: Int, product: Product): TextView {
        return TextView(context).apply {
            text = context.getString(
                R.string.select_offer_amount_information,
                amountInCart.toString(),
                product.unit
            )
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.select_offer_amount_in_cart)
            )
            setViewMargins(
                this,
                0,
                0,
                0,
                24
            )
        }
    }

    /**
     * The value is formatted with simple_monetary_format, then placed in the amount template with
     * an empty unit.
     */
    private fun createCurrentValueTextView(valueInCart: Double): TextView {
        return TextView(context).apply {
            text = context.getString(
                R.string.select_offer_amount_information,
                context.getString(R.string.simple_monetary_format, valueInCart),
                ""
            )
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.select_offer_amount_in_cart)
            )
            setViewMargins(
                this,
                0,
                0,
                0,
                24
            )
        }
    }

    /**
     * The 8 px right margin separates this text from the current figure in the row.
     */
    private fun createRemainingAmountToAddTextView(amount: Int): TextView {
        return TextView(context).apply {
            text = context.getString(
                R.string.select_offer_remaining_amount,
                amount
            )
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.select_offer_amount_in_cart)
            )
            setViewMargins(
                this,
                0,
                0,
                8,
                24
            )
        }
    }

    private fun createRemainingValueToAddTextView(value: Double): TextView {
        return TextView(context).apply {
            text = context.getString(
                R.string.select_offer_remaining_value,
                value
            )
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.select_offer_amount_in_cart)
            )
            setViewMargins(
                this,
                0,
                0,
                8,
                24
            )
        }
    }

    /**
     * offerIdSelected is written here because no check listener exists yet when the first button
     * is checked.
     */
    private fun setValueInFirstIteration(
        numberOfRepetition: Int,
        radioButton: RadioButton,
        offerId: String
    ) {
        if (numberOfRepetition == 0) {
            radioButton.isChecked = true
            offerIdSelected = offerId
        }
    }

    /**
     * MyRadioButton receives a lambda that shows OfferMoreInformationDialog for this offer. The id
     * is generated before being stored, so the SparseArray key matches the id onCheckedChanged
     * receives.
     */
    private fun createRadioButtonParams(offer: Offer, numberOfRepetition: Int): RadioButton {
        return MyRadioButton(context) {
            OfferMoreInformationDialog(context, offer).show()
        }.apply {
            setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_add_black_24dp, 0)
            text = offer.description
            setValueInFirstIteration(numberOfRepetition, this, offer.offerId)
            compatibilityGenerateId()
            offersIdsSparseArray.put(id, offer.offerId)
        }
    }

    /**
     * Each call builds fresh params, so views never share one params object.
     */
    @Suppress("SameParameterValue")
    private fun setViewMargins(view: View, left: Int, top: Int, right: Int, bottom: Int) {
        val layoutParams = getRadioGroupLayoutParams().apply {
            setMargins(left, top, right, bottom)
        }

        view.layoutParams = layoutParams
    }

    private fun getRadioGroupLayoutParams() =
        RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    /**
     * An id missing from the SparseArray yields an empty string.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        offerIdSelected = offersIdsSparseArray[checkedId].orEmpty()
    }
}
