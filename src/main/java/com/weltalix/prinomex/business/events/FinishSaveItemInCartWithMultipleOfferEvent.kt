/*
 * Immutable BaseEvent carrying two strings: a product id and the chosen offer id.
 */
package com.weltalix.prinomex.business.events

class FinishSaveItemInCartWithMultipleOfferEvent(val productId: String,
                                                 val offerIdSelected: String) :
    BaseEvent()
