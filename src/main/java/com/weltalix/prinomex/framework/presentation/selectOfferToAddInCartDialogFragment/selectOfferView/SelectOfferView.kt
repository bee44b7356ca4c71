/*
 * Shows a product's offers as a radio list so the user can pick one, and keeps the picked offer id
 * in offerIdSelected. setOptions loads each offer's order progress and the product through the
 * presenter on a background coroutine, then posts a row to the main looper for each offer. A row
 * is a radio button plus a line of two texts: a value-based pair when some value is still left to
 * activate, otherwise an amount-based pair with the product unit. Each button's generated view id
 * is mapped to its offer id, so onCheckedChanged can turn the checked id back into an offer id.
 */
package com.weltalix.prinomex.framework.presentation.selectOfferToAddInCartDialogFragment.selectOfferView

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

import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.extensions.safeMinus
import com.weltalix.prinomex.data.extensions.amountActivatedNonNullable
import com.weltalix.prinomex.data.extensions.remainingAmountToActivateNonNullable
import com.weltalix.prinomex.data.extensions.remainingValueToActivateNonNullable
import com.weltalix.prinomex.domain.model.Offer
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.SafeCrashlytics
import com.weltalix.prinomex.framework.extensions.compatibilityGenerateId
import com.weltalix.prinomex.framework.presentation.commons.MyRadioButton
import com.weltalix.prinomex.framework.presentation.offerMoreInformationDialog.OfferMoreInformationDialog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.core.KoinComponent
import org.koin.core.qualifier.named

class SelectOfferView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs),
    RadioGroup.OnCheckedChangeListener, KoinComponent {
    /**
     * The Koin scope is looked up by a fixed id, so an open scope with that id is reused, and the
     * presenter comes from it.
     */
    private val scopeForSelectOfferView = getKoin().getOrCreateScope(
        "SelectOfferView",
        named("SelectOfferView")
    )
    /**
     * Resolved at construction, so the scope must provide a SelectOfferViewPresenter before the
     * view is built.
     */
    private val presenter: SelectOfferViewPresenter = scopeForSelectOfferView.get()

    /**
     * Empty until an offer is preselected or checked, and reset to empty when the checked id has
     * no mapped offer.
     */
    var offerIdSelected: String = ""
    /**
     * Keyed by the radio button's generated view id, holding the offer id that onCheckedChanged
     * reads back.
     */
    private val offersIdsSparseArray = SparseArray<String>()

    // Falls back to the styled attribute when no product id was given directly
    private val currentProductId: String by lazy {
        // Read first inside setOptions, after the secondary constructor has already set productId,
        // so a product id given in code takes priority over the XML attribute.
        productId
            ?: context.theme.obtainStyledAttributes(attrs, R.styleable.SelectOfferView, 0, 0)
                .getString(0) ?: ""
    }
    private var productId: String? = null

    init {
        val v = LayoutInflater.from(this.context).inflate(
            R.layout.select_offer_view_layout,
            this,
            true
        ) as? ViewGroup
    }

    /**
     * Builds the view in code with no attributes, so currentProductId relies on this productId.
     */
    constructor(context: Context, productId: String) : this(context, null) {
        this.productId = productId
    }

    override fun onDetachedFromWindow() {
        // Closed before super so the scope ends as soon as the view leaves the window.
        scopeForSelectOfferView.close()
        super.onDetachedFromWindow()
    }

    fun setOptions(offerList: List<Offer>) {
        // Runs off the main thread because the presenter calls suspend on repositories, and all
        // view work is handed back through a main-looper Handler.
        CoroutineScope(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler).launch {
            // Position of the offer in offerList; only position 0 is preselected.
            var numberOfRepetition = 0
            for (offer in offerList) {
                try {
                    val offerInOrder = presenter.getOfferInOrder(offer.offerId)
                    val product = presenter.getProductAsync(currentProductId)
                    val amountActivated = offerInOrder.amountActivatedNonNullable
                    val remainingValueToActivate =
                        offerInOrder.remainingValueToActivateNonNullable(offer)
                    val remainingAmountToActivate =
                        offerInOrder.remainingAmountToActivateNonNullable(offer)


                    // A nonzero remaining value marks the offer as value-based, and any other case
                    // falls through to the amount-based row.
                    if (remainingValueToActivate != 0.0) {
                        val valueToActivate =
                            ((amountActivated * offer.valueToActivate) + (offer.valueToActivate.safeMinus(
                                remainingValueToActivate
                            )))
                        inflateView(offer, numberOfRepetition, valueToActivate, remainingValueToActivate)
                    } else {
                        // Full activations times the step, plus progress in the current step: with
                        // amountToActivate 5, amountActivated 2 and remainingAmountToActivate 3,
                        // this is 5*2 + (5-3) = 12.
                        val amountInCart = ((offer.amountToActivate * amountActivated) + (offer.amountToActivate - remainingAmountToActivate))
                        inflateView(offer, numberOfRepetition, amountInCart, remainingAmountToActivate, product)
                    }
                } catch (e: Exception) {
                    // A failing offer is logged and skipped, and the loop carries on with the next
                    // one.
                    SafeCrashlytics.logException(e)
                    e.printStackTrace()
                }
                // Advances after a failure too, so the counter always matches the list position.
                numberOfRepetition++
            }
        }
    }

    /**
     * Amount-based row: the remaining amount, then the amount already in the cart followed by the
     * product unit.
     */
    private fun inflateView(
        offer: Offer,
        numberOfRepetition: Int,
        amountInCart: Int,
        remainingAmount: Int,
        product: Product
    ) {
        // Posts run in the order the loop sends them, so rows appear in offerList order.
        Handler(Looper.getMainLooper()).post {
            val radioButton = createRadioButtonParams(offer, numberOfRepetition)
            // When the layout has no radio group the row is dropped silently.
            val radioGroup = findViewById<RadioGroup>(R.id.select_offer_radio_group) ?: return@post
            radioGroup.addView(radioButton)
            // This holder is not a RadioButton, so it sits in the group as a plain row under its
            // button.
            val linearLayout = LinearLayout(radioGroup.context).apply {
                orientation = LinearLayout.HORIZONTAL
                val remainingAmountToActivate = createRemainingAmountToAddTextView(remainingAmount)
                radioGroup.setGravity(Gravity.START)
                addView(remainingAmountToActivate)
                val currentAmountInCart = createCurrentAmountTextView(amountInCart, product)
                radioGroup.setGravity(Gravity.END)
                addView(currentAmountInCart)
            }
            radioGroup.addView(linearLayout)
            // The listener is set after the first button is added, so that preselection does not
            // reach onCheckedChanged; setValueInFirstIteration sets offerIdSelected instead.
            radioGroup.setOnCheckedChangeListener(this@SelectOfferView)
        }
    }

    /**
     * Value-based row: the remaining value, then the value already in the cart, with no unit.
     */
    private fun inflateView(offer: Offer, numberOfRepetition: Int, valueInCart: Double, remainingValue: Double) {
        Handler(Looper.getMainLooper()).post {
            val radioButton = createRadioButtonParams(offer, numberOfRepetition)
            val radioGroup = findViewById<RadioGroup>(R.id.select_offer_radio_group) ?: return@post
            radioGroup.addView(radioButton)
            val linearLayout = LinearLayout(radioGroup.context).apply {
                orientation = LinearLayout.HORIZONTAL
                val remainingValueToActivate = createRemainingValueToAddTextView(remainingValue)
                addView(remainingValueToActivate)
                // Gets valueToActivate from setOptions, which is full activations times the offer
                // value plus the part of the current step already reached.
                val currentAmountInCart = createCurrentValueTextView(valueInCart)
                radioGroup.setGravity(Gravity.END)
                addView(currentAmountInCart)
            }
            radioGroup.addView(linearLayout)
            radioGroup.setOnCheckedChangeListener(this@SelectOfferView)
        }
    }

    /**
     * Fills the shared amount-information string with the count as text and the product unit.
     */
    private fun createCurrentAmountTextView(amountInCart: Int, product: Product) :TextView {
        val currentAmountInCart = TextView(context)
        currentAmountInCart.text = context.getString(
            R.string.select_offer_amount_information,
            amountInCart.toString(),
            product.unit
        )
        currentAmountInCart.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.select_offer_amount_in_cart)
        )
        // Margins are raw pixels passed straight to setMargins.
        setViewMargins(currentAmountInCart, 0, 0, 0, 24)

        return currentAmountInCart
    }

    private fun createCurrentValueTextView(valueInCart: Double) : TextView {
        val currentValueInCart = TextView(context)
        // The monetary format is applied first, and an empty unit fills the second argument of the
        // shared string.
        currentValueInCart.text = context.getString(
            R.string.select_offer_amount_information,
            context.getString(R.string.simple_monetary_format, valueInCart),
            ""
        )
        currentValueInCart.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.select_offer_amount_in_cart)
        )
        setViewMargins(currentValueInCart, 0, 0, 0, 24)

        return currentValueInCart
    }

    /**
     * Right margin 8 spaces the remaining text from the in-cart text beside it.
     */
    private fun createRemainingAmountToAddTextView(amount: Int) : TextView {
        val remainingAmountToActivate = TextView(context)
        remainingAmountToActivate.text =
            context.getString(R.string.select_offer_remaining_amount, amount)
        remainingAmountToActivate.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.select_offer_amount_in_cart)
        )
        setViewMargins(remainingAmountToActivate, 0, 0, 8, 24)

        return remainingAmountToActivate
    }

    private fun createRemainingValueToAddTextView(value: Double) : TextView {
        val remainingValueToActivate = TextView(context)
        remainingValueToActivate.text =
            context.getString(R.string.select_offer_remaining_value, value)
        remainingValueToActivate.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.select_offer_amount_in_cart)
        )
        setViewMargins(remainingValueToActivate, 0, 0, 8, 24)

        return remainingValueToActivate
    }

    private fun setValueInFirstIteration(
        numberOfRepetition: Int,
        radioButton: RadioButton,
        offerId: String
    ) {
        // Checks only the first offer, and does it before the button is added so the group picks
        // it up as its checked child.
        if (numberOfRepetition == 0) {
            radioButton.isChecked = true
            offerIdSelected = offerId
        }
    }

    private fun createRadioButtonParams(offer: Offer, numberOfRepetition: Int): RadioButton {
        // The click action given to MyRadioButton opens the offer's detail dialog.
        val radioButton = MyRadioButton(context) {
            OfferMoreInformationDialog(context, offer).show()
        }
        radioButton.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            R.drawable.ic_add_black_24dp,
            0
        )
        radioButton.text = offer.description
        setValueInFirstIteration(numberOfRepetition, radioButton, offer.offerId)
        // The id must be assigned before the button is mapped and added, because both the map and
        // the group's checked id use it.
        radioButton.compatibilityGenerateId()
        // Each new button gets its own entry, so every row's button can be turned back into its
        // offer id.
        offersIdsSparseArray.put(radioButton.id, offer.offerId)
        return radioButton
    }

    /**
     * Each call gets a fresh params object from radioGroupLayoutParams, so no two views share
     * margins.
     */
    private fun setViewMargins(view: View, left: Int, top: Int, right: Int, bottom: Int) {
        val layoutParams = radioGroupLayoutParams
        layoutParams.setMargins(left, top, right, bottom)
        view.layoutParams = layoutParams
    }

    /**
     * A computed getter, not a stored value, so every read builds a new wrap-content params
     * object.
     */
    private val radioGroupLayoutParams: RadioGroup.LayoutParams
        get() = RadioGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // An id with no entry, such as the -1 sent when the group is cleared, leaves the selection
        // empty.
        offerIdSelected = offersIdsSparseArray.get(checkedId) ?: ""
    }

}
