/*
 * A BaseEvent that carries one Offer, so subscribers receive the offer that was clicked.
 */
package com.weltalix.prinomex.events

import com.weltalix.prinomex.model.Offer

class ClickedToRedirectOfferInDialogListEvent(val offer: Offer): BaseEvent()
