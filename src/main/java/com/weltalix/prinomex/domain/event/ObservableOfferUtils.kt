/*
 * Publishes the outcome of offer processing on the default EventBus, either as a payload-free
 * completion event or as a failure event carrying the offer.
 */
package com.weltalix.prinomex.domain.event

import com.weltalix.prinomex.business.events.FailedToProcessAnOfferEvent
import com.weltalix.prinomex.business.events.OfferUpdateCompletedEvent
import com.weltalix.prinomex.domain.model.Offer
import java.util.Observable
import org.greenrobot.eventbus.EventBus

object ObservableOfferUtils: Observable() {

    fun notifyOfferUpdateCompleted() {
        EventBus.getDefault().post(OfferUpdateCompletedEvent())
    }

    fun notifyFailedToProcessAnOffer(offer: Offer) {
        EventBus.getDefault().post(FailedToProcessAnOfferEvent(offer))
    }

    /**
     * Overridden so the inherited Observable change flag always reads as set.
     */
    override fun hasChanged(): Boolean {
        return true
    }
}
