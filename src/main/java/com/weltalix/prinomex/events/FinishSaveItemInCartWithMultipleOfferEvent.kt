/*
 * Event pairing a product id with a selected offer id, both non-null strings.
 */
package com.weltalix.prinomex.events

class FinishSaveItemInCartWithMultipleOfferEvent(
    val productId: String,
    val offerIdSelected: String
) : BaseEvent()
