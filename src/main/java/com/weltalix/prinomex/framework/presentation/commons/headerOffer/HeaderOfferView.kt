/*
 * Shows one offer as a header: it inflates a data-binding layout and gets a presenter from a Koin
 * scope. The offer is either passed to show or fetched by id in showAsync. After setting
 * visibility, initValues starts a background refresh, but only when the progress container is
 * visible. That refresh asks the presenter for order data and writes the activation texts,
 * progress bar and percentage on the Main dispatcher. The scope uses a fixed id, so every view
 * alive at the same time resolves from the same open scope, and the scope is closed when a view
 * detaches.
 */
package com.weltalix.prinomex.framework.presentation.commons.headerOffer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import android.widget.RelativeLayout
import com.google.android.material.textfield.TextInputEditText
import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.offer.OfferUtils
import com.weltalix.prinomex.data.extensions.getAmountActivatedNonNullable
import com.weltalix.prinomex.databinding.HeaderOfferViewBinding
import com.weltalix.prinomex.domain.model.Offer
import com.weltalix.prinomex.domain.model.OfferInOrder
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.extensions.setOfferPercentage
import com.weltalix.prinomex.framework.extensions.setTextPercentageInCurrentOffer
import com.weltalix.prinomex.framework.extensions.showMinimumProductsToActivateAnOffer
import com.weltalix.prinomex.framework.extensions.setActivationsThisClientInOtherOrders
import com.weltalix.prinomex.framework.extensions.getTextOfferAmountActivated
import com.weltalix.prinomex.framework.extensions.getTextOfferAmountOrValueForActivation
import com.weltalix.prinomex.framework.extensions.setVisibility
import com.weltalix.prinomex.framework.presentation.offerMoreInformationDialog.OfferMoreInformationDialog
import com.weltalix.prinomex.utils.extensions.safeRunOnUiThread
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.KoinComponent
import org.koin.core.get
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

class HeaderOfferView(context: Context, attributeSet: AttributeSet? = null) : RelativeLayout(context, attributeSet), KoinComponent, View.OnClickListener {

    /**
     * The scope id and qualifier are fixed strings, so getOrCreateScope returns the already open
     * scope if one exists. It is closed in onDetachedFromWindow.
     */
    private val scopeForHeaderOfferView: Scope = getKoin().getOrCreateScope("HeaderOfferView", named("HeaderOfferView"))
    /**
     * Property initializers run in declaration order, so the scope must be declared above this
     * line for the presenter lookup to work.
     */
    private val presenter: HeaderOfferViewPresenter = scopeForHeaderOfferView.get()
    /**
     * The layout is inflated with attachToParent set to true, so its views become direct children
     * of this RelativeLayout.
     */
    private val binding = inflateHeaderOfferView()
    /**
     * This stays null until show runs, and onClick reads it to build the dialog.
     */
    var offer: Offer? = null

    private fun inflateHeaderOfferView() : HeaderOfferViewBinding {
        return HeaderOfferViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun onClick(v: View?) {
        when (v) {
            // The clicked view is compared with the view found by id, so only the description
            // opens the dialog. When offer is still null, the click does nothing.
            findViewById<AppCompatTextView>(R.id.offer_description) -> {
                offer?.let {
                    val offerMoreInformationDialog = OfferMoreInformationDialog(context, it)
                    offerMoreInformationDialog.show()
                }
            }
        }
    }

    suspend fun showAsync(offerId: String, hideInformationProgressContainer: Boolean = false, hideAmountContainer: Boolean = false) {
        // When the presenter returns null for the id, the view is left as it was.
        presenter.getOfferAsync(offerId)?.let {
            show(it, hideInformationProgressContainer, hideAmountContainer)
        }
    }

    /**
     * The offer is stored in both the field and the binding variable. executePendingBindings then
     * applies the bound values at once instead of on the next frame.
     */
    fun show(offer: Offer, hideInformationProgressContainer: Boolean = false, hideAmountContainer: Boolean = false){
        this.offer = offer
        binding.apply {
            this.offer = offer
            initValues(offer, hideInformationProgressContainer, hideAmountContainer)
            executePendingBindings()
        }
    }

    private fun initValues(offer: Offer, hideInformationProgressContainer: Boolean = false, hideAmountContainer: Boolean = false){
        safeRunOnUiThread{
            binding.apply {
                offerDataContainer.visibility = View.VISIBLE
                minimumProductsToActivateAnOffer.showMinimumProductsToActivateAnOffer(offer)
                // These two calls run before executeWhenProgressContainerItsVisible, which reads
                // the progress container's visibility to decide whether to refresh.
                informationProgressContainer.setVisibility(hideInformationProgressContainer)
                modifyItemContainer.setVisibility(hideAmountContainer)
                executeWhenProgressContainerItsVisible(offer)

                // setOnClickListener replaces any earlier listener, so calling show again does not
                // stack click handlers.
                initListeners()
            }
        }
    }

    // Refreshes the offer data in the background and writes the activated amount into the amount field
    private fun executeWhenProgressContainerItsVisible(offer: Offer) {
        if (binding.informationProgressContainer.visibility == View.VISIBLE) {
            // A new CoroutineScope is created on the IO dispatcher for each refresh. Errors thrown
            // inside it go to dumpsterExceptionHandler.
            CoroutineScope(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler).launch {
                val activationsThisClientInOrder = refreshAsync(offer)
                withContext(Dispatchers.Main) {
                    // The value is the activated amount returned by refreshAsync, written as text,
                    // for example 3 becomes "3".
                    binding.amount.setText(activationsThisClientInOrder.toString())
                }
            }
        }
    }

    /**
     * Steps in order: show the spinner, load the offer-in-order, take its activated amount, load
     * the activations in other orders, write the texts on Main, set the percentage, hide the
     * spinner, flush bindings, and return the activated amount to the caller.
     */
    suspend fun refreshAsync(offer: Offer) : Int{
        startLoading()
        val offerInOrder = presenter.getOfferInOrderAsync(offer.offerId)
        // offerInOrder is passed on as nullable, while this extension gives the non-null Int that
        // refreshAsync returns.
        val amountActivated = offerInOrder.getAmountActivatedNonNullable()
        val activationsThisClientInOtherOrders = presenter.getActivationsThisClientInOtherOrders(offer)
        withContext(Dispatchers.Main){
            setActivationAmountAndRemainingToActivate(offer, offerInOrder, activationsThisClientInOtherOrders)
            setActivationsThisClientInOtherOrders(activationsThisClientInOtherOrders)
        }
        // This helper switches to Main by itself for its view updates.
        setPercentageActivationsAsync(offer, amountActivated)
        finishLoading()
        binding.executePendingBindings()
        return amountActivated
    }

    private fun setActivationsThisClientInOtherOrders(activationsThisClientInOtherOrders: Int) {
        binding.activationsThisClientInOtherOrders.setActivationsThisClientInOtherOrders(activationsThisClientInOtherOrders)
    }

    private fun setActivationAmountAndRemainingToActivate(offer: Offer, offerInOrder: OfferInOrder?, activationsThisClientInOtherOrders: Int) {
        binding.activationAmount.getTextOfferAmountActivated(offer, offerInOrder)
        setRemainingToActivate(offer, offerInOrder, activationsThisClientInOtherOrders)
    }

    private fun setRemainingToActivate(offer: Offer, offerInOrder: OfferInOrder?, activationsThisClientInOtherOrders: Int) {
        binding.activationRemaining.getTextOfferAmountOrValueForActivation(offer, offerInOrder, activationsThisClientInOtherOrders)
    }

    private suspend fun setPercentageActivationsAsync(offer: Offer, amountActivated: Int){
        // toInt drops any fractional part of the presenter's progress value before it goes to
        // getOfferPercentage.
        val progressForActivation = presenter.calculateOfferProgressBarPercentageAsync(offer).toInt()
        val amountInCart = presenter.getActivatorsAmountAsync(offer.offerId)
        // OfferUtils comes from the global Koin container, not from the view's scope. Its result
        // feeds both the progress bar and the percentage text.
        val offerPercentage = get<OfferUtils>().getOfferPercentage(amountInCart, progressForActivation, amountActivated)
        withContext(Dispatchers.Main){
            binding.progressBar.setOfferPercentage(offerPercentage)
            binding.activationPercentage.setTextPercentageInCurrentOffer(offerPercentage)
        }
    }


    private fun initListeners() {
        binding.offerDescription.setOnClickListener(this)
    }

    fun startLoading() = loading(true)

    fun finishLoading() = loading(false)

    /**
     * GONE rather than INVISIBLE lets the layout collapse the spinner's space while it is hidden.
     */
    private fun loading(isVisible: Boolean){
        safeRunOnUiThread{
            binding.offerChangingStateProgressbar.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }

    /**
     * These three accessors expose the amount controls so callers can attach their own listeners,
     * since this class sets none on them.
     */
    val addItemButton: AppCompatImageView get() = binding.addItemOrderAmount

    val subtractItemButton: AppCompatImageView get() = binding.subtractItemOrderAmount

    val amountEditText: TextInputEditText get() = binding.amount

    override fun onDetachedFromWindow() {
        // The scope is closed before super, which also ends it for any other HeaderOfferView still
        // resolving from the same id.
        scopeForHeaderOfferView.close()
        super.onDetachedFromWindow()
    }

}
