/*
 * Binds one offer card in a RecyclerView list. setItem pushes the presentation into the
 * data-binding layout. A coroutine on the shared scope then switches the card between the discount
 * and bonus layouts and attaches the description and image click listeners on the main thread.
 * bindJob holds the current bind, so a recycled holder cancels the earlier one before starting
 * again.
 */
package com.weltalix.prinomex.framework.presentation.viewholder

import android.view.View
import android.widget.Button

import androidx.recyclerview.widget.RecyclerView

import com.weltalix.prinomex.R
import com.weltalix.prinomex.databinding.OfferBonusItemGridLayoutBinding
import com.weltalix.prinomex.domain.model.Offer
import com.weltalix.prinomex.domain.model.OfferDescriptionPresentation
import com.weltalix.prinomex.framework.ViewUtils
import com.weltalix.prinomex.sealedClasses.OfferType

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.core.KoinComponent
import org.koin.core.inject
import org.koin.core.parameter.parametersOf

class OfferListViewHolder(
    val itemBinding: OfferBonusItemGridLayoutBinding,
    private val getOfferDetailsViewClickListener: (Offer) -> View.OnClickListener,
    private val getOfferImageViewClickListener: (Offer) -> View.OnClickListener,
    private val selectOffer: (Offer) -> Unit,
    private val coroutineScope: CoroutineScope
) : RecyclerView.ViewHolder(itemBinding.root), KoinComponent {

    /**
     * findViewById may return null for any of these views, which is why every use below goes
     * through a safe call.
     */
    private val buttonActiveOffer = itemBinding.root.findViewById<Button>(R.id.button_active_offer)
    private val context = itemBinding.root.context
    private val containerOfferPerBonus =
        itemBinding.root.findViewById<View>(R.id.offer_list_per_bonus_container)
    private val containerOfferPerDiscount =
        itemBinding.root.findViewById<View>(R.id.offer_list_label_per_discount_container)
    private val containerProgressBar =
        itemBinding.root.findViewById<View>(R.id.offer_list_progress_bar_container)

    /**
     * Resolved lazily from Koin on first use, with this item's context passed as the parameter.
     */
    private val viewUtils: ViewUtils by inject() {
        parametersOf(
            context
        )
    }

    private var bindJob: Job? = null

    fun setItem(offerDescriptionPresentation: OfferDescriptionPresentation) {
        itemBinding.presentation = offerDescriptionPresentation
        itemBinding.progressBar = itemBinding.offerListProgressbar
        itemBinding.executePendingBindings()
        // Layout work is awaited before the item listeners are attached, and those listeners are
        // attached on the main thread. The previous bind's coroutine is cancelled first.
        bindJob?.cancel()
        // The async blocks run in coroutineScope, not as children of this job. Cancelling bindJob
        // therefore stops the waiting and the listener attachment, but not a layout update that
        // has already started.
        bindJob = coroutineScope.launch(Dispatchers.IO) {
            setLayoutAccordingToOfferTypeAsync(offerDescriptionPresentation.offer).await()
            withContext(Main) {
                addListeners(offerDescriptionPresentation.offer)
            }
        }
    }

    /**
     * The button listener is set at once on the calling thread, and only the layout choice is
     * deferred. Each bind replaces the listener, so selectOffer always gets the offer bound last.
     */
    private fun setLayoutAccordingToOfferTypeAsync(offer: Offer): Deferred<Unit> {
        buttonActiveOffer?.setOnClickListener(viewUtils.getSafeClickListener {
            selectOffer(offer)
        })

        return coroutineScope.async(IO) {
            // DiscountOnline and DiscountVolume take the discount layout, whose update is awaited.
            // Every other offer type falls to the bonus layout.
            if (offer.typeOffer == OfferType.DiscountOnline.type || offer.typeOffer == OfferType.DiscountVolume.type) {
                setLabelOfferPerDiscountAsync().await()
            } else {
                setLabelOfferPerBonus()
            }
        }
    }

    private fun setLabelOfferPerDiscountAsync(): Deferred<Unit> = coroutineScope.async(IO) {
        withContext(Main) {
            containerProgressBar?.visibility = View.GONE
            containerOfferPerBonus?.visibility = View.GONE
            buttonActiveOffer?.text = context.getString(R.string.offer_see_products)
            containerOfferPerDiscount?.visibility = View.VISIBLE
        }
    }

    /**
     * This launches and returns at once, so the await in setItem does not wait for this update.
     * Listeners can therefore be attached before the bonus views show.
     */
    private fun setLabelOfferPerBonus() {
        coroutineScope.launch(Main) {
            containerProgressBar?.visibility = View.VISIBLE
            containerOfferPerDiscount?.visibility = View.GONE
            containerOfferPerBonus?.visibility = View.VISIBLE
            buttonActiveOffer?.text = context.getString(R.string.offer_activate_offer)
        }
    }

    /**
     * The factories are called on each bind, so the listeners capture the offer just bound.
     */
    private fun addListeners(offer: Offer) {
        itemBinding.offerDescription.setOnClickListener(
            getOfferDetailsViewClickListener(offer)
        )
        itemBinding.offerImage.setOnClickListener(
            getOfferImageViewClickListener(offer)
        )
    }
}
