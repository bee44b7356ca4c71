/*
 * Displays one offer inside a RelativeLayout: it inflates the header layout, fills it from an
 * Offer that is either passed in or fetched by ID through a Koin-scoped presenter, and shows
 * activation progress. Every view change is posted to the main looper, so show and the async
 * methods may be called from background coroutines. When the progress container is left visible
 * after show, refreshAsync runs on the IO dispatcher. It asks the presenter for order data,
 * activator count and progress percentage, then posts the amount texts and the progress bar back
 * to the main thread. The Koin scope is opened at construction and closed on detach.
 */
package com.weltalix.prinomex.view.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.android.material.textfield.TextInputEditText
import com.weltalix.prinomex.R
import com.weltalix.prinomex.extensions.amountActivatedNonNullable
import com.weltalix.prinomex.extensions.setOfferPercentage
import com.weltalix.prinomex.extensions.setTextOfferAmountActivated
import com.weltalix.prinomex.extensions.setTextOfferAmountOrValueForActivation
import com.weltalix.prinomex.extensions.setTextPercentageInCurrentOffer
import com.weltalix.prinomex.extensions.setVisibility
import com.weltalix.prinomex.extensions.showMinimumProductsToActivateAnOffer
import com.weltalix.prinomex.model.Offer
import com.weltalix.prinomex.model.OfferInOrder
import com.weltalix.prinomex.presenter.HeaderOfferViewPresenter
import com.weltalix.prinomex.utils.CoroutineExceptionHandlers
import com.weltalix.prinomex.utils.offer.OfferUtils
import com.weltalix.prinomex.view.dialog.OfferMoreInformationDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.LazyThreadSafetyMode
import org.koin.core.KoinComponent
import org.koin.core.inject
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

class HeaderOfferView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null
) :
    RelativeLayout(context, attributeSet),
    View.OnClickListener,
    KoinComponent {

    /**
     * The scope has the fixed ID "HeaderOfferView". getOrCreateScope hands back the existing scope
     * when one with that ID is already open, so instances alive at the same time resolve from the
     * same scope.
     */
    private val scopeForHeaderOfferView: Scope
    private val presenter: HeaderOfferViewPresenter
    /**
     * Holds the last offer given to show, and onClick reads it. It stays null until show runs, so
     * a click before that opens no dialog.
     */
    private var mOffer: Offer? = null

    init {
        scopeForHeaderOfferView = getKoin().getOrCreateScope(
            "HeaderOfferView",
            named("HeaderOfferView")
        )
        // This must come after the scope is assigned, because the presenter is resolved from it.
        presenter = scopeForHeaderOfferView.get()
        inflate(context, R.layout._header_offer_view, this)
    }

    override fun onClick(v: View) {
        // The description is the only view that initListeners registers this listener on, but the
        // ID check keeps other views from opening the dialog.
        if (v == findViewById<AppCompatTextView>(R.id.offer_description)) {
            mOffer?.let {
                OfferMoreInformationDialog(this.context, it).show()
            }
        }
    }

    /**
     * Recovers offer information and shows it to user
     * @param offerId ID of the offer to be shown
     * @param hideInformationProgressContainer If true, it hides above offer details
     * @param hideAmountContainer If true, it hides below current amount details and add/subtract
     * amount views
     */
    suspend fun showAsync(
        offerId: String,
        hideInformationProgressContainer: Boolean = false,
        hideAmountContainer: Boolean = false,
    ) {
        // When the presenter returns null, nothing is shown and the view keeps whatever it
        // displayed before.
        presenter.getOfferAsync(offerId)?.let {
            show(it, hideInformationProgressContainer, hideAmountContainer)
        }
    }

    /**
     * Shows offer in this view.
     * @param offer to be shown
     * @param hideInformationProgressContainer If true, it hides above offer details
     * @param hideAmountContainer If true, it hides below current amount details
     */
    fun show(
        offer: Offer,
        hideInformationProgressContainer: Boolean = false,
        hideAmountContainer: Boolean = false,
    ) {
        mOffer = offer
        initValues(offer, hideInformationProgressContainer, hideAmountContainer)
    }

    private fun initValues(
        offer: Offer,
        hideInformationProgressContainer: Boolean = false,
        hideAmountContainer: Boolean = false,
    ) {
        // Posting lets this run from a background coroutine, for example the one that reaches it
        // through showAsync. The block runs on a later main-loop turn, not inside the caller.
        Handler(Looper.getMainLooper()).post {
            findViewById<RelativeLayout>(R.id.offer_data_container).visibility = View.VISIBLE
            findViewById<AppCompatTextView>(R.id.offer_description).text = offer.description
            findViewById<AppCompatTextView>(R.id.offer_description_ativ).text = offer.descriptionAtiv
            findViewById<AppCompatTextView>(R.id.minimum_products_to_activate_an_offer)
                ?.showMinimumProductsToActivateAnOffer(offer)
            // The hide flags pass through the project's setVisibility extension. The check at the
            // end of this block then reads the resulting visibility.
            findViewById<RelativeLayout>(R.id.infomation_progress_container)
                .setVisibility(hideInformationProgressContainer)
            findViewById<LinearLayoutCompat>(R.id.modify_item_container)
                .setVisibility(hideAmountContainer)
            // This must follow the two visibility calls, because it decides whether to refresh
            // from the visibility they just set.
            executeWhenProgressContainerItsVisible(offer)
            initListeners()
        }
    }

    private fun executeWhenProgressContainerItsVisible(offer: Offer) {
        val infomationProgressContainer = findViewById<RelativeLayout>(R.id.infomation_progress_container)
        if (infomationProgressContainer.visibility == View.VISIBLE) {
            // The process-wide lifecycle scope is not tied to this view, so the refresh is not
            // cancelled when the view detaches. Failures go to the shared exception handler.
            ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler) {
                refreshAsync(offer = offer)
            }
        }
    }

    /**
     * It actualizes offer activation current amount, remaining amount to activate and
     * percentage of the current offer activation
     * @param offer complete offer information
     */
    suspend fun refreshAsync(offer: Offer) {
        startLoading()
        val offerInOrder = presenter.getOfferInOrderAsync(offer.offerId)
        // The extension always yields an Int for the percentage calculation, even when the order
        // data lacks an activated amount.
        val amountActivatedNonNullable = offerInOrder.amountActivatedNonNullable
        setActivationAmountAndRemainingToActivate(offer, offerInOrder)
        setPercentageActivationsAsync(offer, amountActivatedNonNullable)
        // Queue order matters here. The amount post, the percentage post and this hide run in that
        // order, but the remaining-amount text is posted from inside the amount block, so it lands
        // after this hide.
        finishLoading()
    }

    private fun setActivationAmountAndRemainingToActivate(
        offer: Offer,
        offerInOrder: OfferInOrder?
    ) {
        Handler(Looper.getMainLooper()).post {
            findViewById<AppCompatTextView>(R.id.activation_amount)
                ?.setTextOfferAmountActivated(
                    offer = offer,
                    offerInOrder = offerInOrder
                )
            setRemainingToActivate(offer, offerInOrder)
        }
    }

    private fun setRemainingToActivate(offer: Offer, offerInOrder: OfferInOrder?) {
        // This post is nested inside another posted block, so it adds one more main-loop turn
        // before the text changes.
        Handler(Looper.getMainLooper()).post {
            findViewById<AppCompatTextView>(R.id.activation_remaining)
                ?.setTextOfferAmountOrValueForActivation(
                    offer = offer,
                    offerInOrder = offerInOrder
                )
        }
    }

    /**
     * Calculates and set the actual offer activation percentage
     * @param offer complete offer information
     */
    private suspend fun setPercentageActivationsAsync(
        offer: Offer,
        amountActivated: Int
    ) {
        // toInt drops the fraction, so a result of 42.9 becomes 42.
        val progressBarPercentage =
            presenter.calculateOfferProgressBarPercentageAsync(offer = offer).toInt()
        val activatorsAmount = presenter.getActivatorsAmountAsync(offerId = offer.offerId)
        // The lazy delegate is local and read on this one coroutine, so the unsynchronized mode is
        // enough. OfferUtils is resolved on first read, in the next statement.
        val offerUtils by inject<OfferUtils>(mode = LazyThreadSafetyMode.NONE)
        val offerPercentage =
            offerUtils.getOfferPercentage(
                activatorsAmount = activatorsAmount,
                progressPercentage = progressBarPercentage,
                amountActivated = amountActivated
            )
        // The suspend calls above run off the main thread, so the widget updates are posted back
        // to it.
        Handler(Looper.getMainLooper()).post {
            findViewById<ProgressBar>(R.id.progressBar)
                ?.setOfferPercentage(offerPercentage = offerPercentage)
            findViewById<AppCompatTextView>(R.id.activation_percentage)
                ?.setTextPercentageInCurrentOffer(offerPercentage = offerPercentage)
        }
    }

    private fun initListeners() {
        findViewById<AppCompatTextView>(R.id.offer_description).setOnClickListener(this)
    }

    /**
     * Shows offer loading progress
     */
    fun startLoading() {
        Handler(Looper.getMainLooper()).post {
            findViewById<ProgressBar>(R.id.offer_changing_state_progressbar).visibility = View.VISIBLE
        }
    }

    /**
     * Hides offer loading progress
     */
    fun finishLoading() {
        Handler(Looper.getMainLooper()).post {
            findViewById<ProgressBar>(R.id.offer_changing_state_progressbar).visibility = View.GONE
        }
    }

    /**
     * Recovers AppCompatImageView in offer's bottom with add icon
     * @return add icon ImageView
     */
    fun getAddItemButton(): AppCompatImageView {
        return findViewById(R.id.add_item_order_amount)
    }

    /**
     * Recovers AppCompatImageView in offer's bottom with subtract icon
     * @return subtract icon ImageView
     */
    fun getSubtractItemButton(): AppCompatImageView {
        return findViewById(R.id.subtract_item_order_amount)
    }

    /**
     * Recovers current offer amount EditText
     * @return current offer amount EditText
     */
    fun getAmountEditText(): TextInputEditText {
        // The lookup uses MyTextInputEditText and returns it as TextInputEditText, which compiles
        // only because the first is a subtype of the second.
        return findViewById<MyTextInputEditText>(R.id.amount)
    }

    /**
     * Closes Dependency Injection Koin scope of this View
     */
    override fun onDetachedFromWindow() {
        // The scope is closed before the superclass detaches. The presenter must not be used
        // through this view after this point.
        scopeForHeaderOfferView.close()
        super.onDetachedFromWindow()
    }
}
