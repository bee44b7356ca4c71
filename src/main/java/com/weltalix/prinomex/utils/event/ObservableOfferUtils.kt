/*
 * Posts the results of offer processing to the default EventBus: a completion event with no
 * payload, or a failure event carrying the Offer. hasChanged always reports true, though nothing
 * here calls notifyObservers.
 */
package com.weltalix.prinomex.utils.event

import com.weltalix.prinomex.events.FailedToProcessAnOfferEvent
import com.weltalix.prinomex.events.OfferUpdateCompletedEvent
import com.weltalix.prinomex.model.Offer
import java.util.Observable
import org.greenrobot.eventbus.EventBus

object ObservableOfferUtils: Observable() {
    fun notifyOfferUpdateCompleted() {
        EventBus.getDefault().post(OfferUpdateCompletedEvent())
    }

    fun notifyFailedToProcessAnOffer(offer: Offer) {
        EventBus.getDefault().post(FailedToProcessAnOfferEvent(offer))
    }

    override fun hasChanged(): Boolean {
        return true
    }
}
