/*
 * A bottom bar that, for one product row, loads promotion and offer status, billing status by
 * fortnight and the client's latest order figures from a presenter on an IO coroutine, then fills
 * its labels on the main dispatcher and shows itself. The show method drives the whole flow. It
 * signals that loading has started, stores the product through setArgs, queries the presenter,
 * then on the main thread sets the texts, starts a timer that hides the bar, and wires a click
 * that explains the commission type. The presenter comes from a Koin scope that the view closes
 * when it is detached.
 */
package com.weltalix.prinomex.view.utils

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.weltalix.prinomex.R
import com.weltalix.prinomex.enums.FortnightType.CURRENT_FORTNIGHT
import com.weltalix.prinomex.enums.FortnightType.PREVIOUS_FORTNIGHT
import com.weltalix.prinomex.enums.PromotionOrOfferProductType
import com.weltalix.prinomex.enums.PromotionOrOfferProductType.HAS_OFFER
import com.weltalix.prinomex.enums.PromotionOrOfferProductType.HAS_PROMOTION
import com.weltalix.prinomex.enums.PromotionOrOfferProductType.HAS_PROMOTION_AND_OFFER
import com.weltalix.prinomex.enums.PromotionOrOfferProductType.NOTHING
import com.weltalix.prinomex.model.ClientFortnightData
import com.weltalix.prinomex.model.FortnightData
import com.weltalix.prinomex.model.Product
import com.weltalix.prinomex.model.ProductData
import com.weltalix.prinomex.presenter.BottomViewMoreInformationPresenter
import com.weltalix.prinomex.utils.CoroutineExceptionHandlers
import com.weltalix.prinomex.utils.DispatcherCompensation
import com.weltalix.prinomex.utils.TimerTaskUtils
import com.weltalix.prinomex.utils.ViewUtils
import com.weltalix.prinomex.utils.event.ObservableUtils

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.core.KoinComponent
import org.koin.core.inject
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

class BottomViewMoreInformation(context: Context, attributeSet: AttributeSet? = null) :
    LinearLayout(context, attributeSet), KoinComponent {

    /**
     * Koin's getOrCreateScope returns the scope already open under this fixed id, so every
     * instance built while it is open shares one scope and one presenter.
     */
    private val scopeForBottomViewMoreInformation =
        getKoin().getOrCreateScope("BottomViewMoreInformation", named("BottomViewMoreInformation"))

    /**
     * Holds -1 until setArgs stores the row position.
     */
    private var adapterPosition: Int = -1
    /**
     * Stays null until setArgs runs; show dereferences it with !! only after calling setArgs.
     */
    private var product: Product? = null
    /**
     * Resolved eagerly at construction, so the scope must still be open whenever a new instance is
     * built.
     */
    private val presenter: BottomViewMoreInformationPresenter = scopeForBottomViewMoreInformation.get()

    /**
     * Resolved lazily, with this view's context passed in as the injection parameter.
     */
    internal val viewUtils: ViewUtils by inject { parametersOf(context) }

    init {
        // Attaches the layout to this view, so every findViewById below searches its children.
        inflate(context, R.layout.bottom_view_more_information_layout, this)
    }

    private fun setAdapterPosition(adapterPosition: Int) {
        this.adapterPosition = adapterPosition
    }

    private fun setProduct(productData: ProductData) {
        product = productData.product
    }

    internal fun setArgs(productData: ProductData, adapterPosition: Int) {
        setAdapterPosition(adapterPosition)
        setProduct(productData)
    }

    fun hide() {
        visibility = View.GONE
    }

    fun show(productData: ProductData, adapterPosition: Int) {
        // Paired with notifyFinishLoadMenuActivity in the completion handler below.
        ObservableUtils.notifyInitLoadMenuActivity()
        // Runs in the process-wide lifecycle scope, so the work is not tied to this view being
        // attached.
        ProcessLifecycleOwner.get().lifecycleScope.launch(
            Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler
        ) {
            // Must come first, because every later line reads product through !!.
            setArgs(productData, adapterPosition)
            // These stay at 0.0 unless the presenter callback assigns them before the main-thread
            // block reads them.
            var currentLatestOrderTotal = 0.0
            var currentAverageOrder = 0.0
            val type = presenter.getTypeProductAsync(product!!)
            val clientFortnightData =
                presenter.getBilledTypeProductAsync(product!!.productId)
            val sellingPrice = productData.sellingPrice
            // For example, a selling price of 120.0 with a unitConversion of 12 gives 10.0 per
            // unit.
            val sellingPriceUnit = sellingPrice / product!!.unitConversion

            // The callback hands back the latest order total and the average order; the labels
            // show whatever values are set by the time withContext runs.
            presenter.getLatestOrderPriceClientAsync({ latestOrderTotal, averageOrder ->
                currentLatestOrderTotal = latestOrderTotal
                currentAverageOrder = averageOrder
            })

            // All view changes below run on the main dispatcher.
            withContext(DispatcherCompensation.mainDispatcher) {
                findViewById<AppCompatTextView>(R.id.lbl_last_order).text = context.getString(
                    R.string.last_order_more_information_view_bottom_label,
                    currentLatestOrderTotal,
                    currentAverageOrder
                )
                findViewById<AppCompatTextView>(R.id.lbl_commission_type_bottom_view_more_information).text =
                    context.getString(
                        R.string.commission_more_information_view_bottom_label,
                        product!!.typeCommission
                    )
                findViewById<AppCompatTextView>(R.id.bottom_view_more_information_seller_price_unit).text =
                    context.getString(
                        R.string.bottom_view_more_information_selling_unit,
                        sellingPrice,
                        sellingPriceUnit
                    )
                // Hidden for price-restricted products, even though its text was set just above.
                findViewById<AppCompatTextView>(R.id.bottom_view_more_information_seller_price_unit)?.visibility =
                    if (productData.isPriceRestricted) View.GONE
                    else View.VISIBLE
                setLabelPromotionOrOfferProduct(type)
                setStatusHasBilledProduct(clientFortnightData)
                // Shown only after every label is filled, and the timer then hides it again.
                visibility = View.VISIBLE
                createTimerTask()

                // The listener reads product when clicked, so it explains the commission of the
                // most recent setArgs call. Uppercasing makes "b" match "B". An unknown letter
                // shows an empty message under the title.
                findViewById<LinearLayout>(R.id.lbl_commission_type_bottom_view_more_information_container)
                    .setOnClickListener {
                        viewUtils.showMessage(
                            when (product!!.typeCommission.toUpperCase(Locale.getDefault())) {
                                "A" -> context?.getString(R.string.text_commission_a)
                                "B" -> context?.getString(R.string.text_commission_b)
                                "C" -> context?.getString(R.string.text_commission_c)
                                "D" -> context?.getString(R.string.text_commission_d)
                                else -> ""
                            } ?: "",
                            context?.getString(R.string.commission_details_title) ?: ""
                        )
                    }
            }
        }.invokeOnCompletion {
            // Runs whether the coroutine completes, fails or is cancelled, so the finish signal
            // always follows the start signal.
            ObservableUtils.notifyFinishLoadMenuActivity()
        }
    }

    // Hides the view again once the timer fires.
    internal fun createTimerTask() {
        // Each call schedules its own timer, so repeated show calls each queue a hide. The hide is
        // posted through the main dispatcher before visibility changes.
        TimerTaskUtils.configureTimer(3) {
            ProcessLifecycleOwner.get().lifecycleScope.launch(
                DispatcherCompensation.mainDispatcher + CoroutineExceptionHandlers.exceptionHandler
            ) {
                visibility = View.GONE
            }
        }
    }

    /**
     * NOTHING falls to the else branch, which sets R.string.nothing as the text, and the label is
     * then hidden.
     */
    internal fun setLabelPromotionOrOfferProduct(type: PromotionOrOfferProductType) {
        this.findViewById<AppCompatTextView>(R.id.lbl_status_promotion_or_offer_product_bottom_view_more_information)
            .text =
            context.getString(
                when (type) {
                    HAS_PROMOTION_AND_OFFER -> R.string.has_promotion_and_offer_product_status_more_information_view_bottom_label
                    HAS_PROMOTION -> R.string.has_promotion_product_status_information_view_bottom_label
                    HAS_OFFER -> R.string.has_offer_product_status_more_information_view_bottom_label
                    else -> R.string.nothing
                }
            )

        this.findViewById<AppCompatTextView>(R.id.lbl_status_promotion_or_offer_product_bottom_view_more_information).visibility =
            if (type == NOTHING) GONE else VISIBLE
    }

    /**
     * Applies the same fortnight mapping to the current client's data and to the other clients'
     * data, each wrapped in its own separator string.
     */
    internal fun setStatusHasBilledProduct(clientFortnightData: ClientFortnightData) {
        findViewById<AppCompatTextView>(R.id.lbl_status_has_billed_product_bottom_view_more_information).text =
            context.getString(
                R.string.bottom_view_more_information_product_billing_separator_current_client,
                getStatusProductBilling(clientFortnightData.currentClientFortnight)
            )
        findViewById<AppCompatTextView>(R.id.lbl_status_has_billed_product_bottom_view_more_information_other_client).text =
            context.getString(
                R.string.bottom_view_more_information_product_billing_separator_other_client,
                getStatusProductBilling(clientFortnightData.otherClientFortnight)
            )
    }

    /**
     * Branches are checked in order. Both fortnights matching wins over either one alone. For
     * example, a current value of CURRENT_FORTNIGHT with any other previous value picks the second
     * string. A previous value of PREVIOUS_FORTNIGHT alone picks the third. Neither picks the
     * not-billed label.
     */
    private fun getStatusProductBilling(fortnightData: FortnightData) =
        context.getString(
            when {
                fortnightData.currentFortnight == CURRENT_FORTNIGHT && fortnightData.previousFortnight == PREVIOUS_FORTNIGHT ->
                    R.string.has_billed_current_and_previous_fortnight_product_status_more_information_view_bottom_label
                fortnightData.currentFortnight == CURRENT_FORTNIGHT ->
                    R.string.current_and_previous_fortnight_has_billed_product_status_more_information_view_bottom_label
                fortnightData.previousFortnight == PREVIOUS_FORTNIGHT ->
                    R.string.has_billed_product_status_more_information_view_bottom_label
                else ->
                    R.string.no_has_billed_product_status_more_information_view_bottom_label
            }
        )

    override fun onDetachedFromWindow() {
        // Closes the shared scope before the superclass detach, which releases the presenter it
        // holds.
        scopeForBottomViewMoreInformation.close()
        super.onDetachedFromWindow()
    }

}
