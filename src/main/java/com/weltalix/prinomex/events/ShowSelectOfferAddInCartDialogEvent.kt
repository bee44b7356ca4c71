/*
 * Event carrying a product id, its new item amount and offer ids.
 */
package com.weltalix.prinomex.events

class ShowSelectOfferAddInCartDialogEvent(
    val productId: String,
    val newAmountOfItem: Int,
    val offerIdsList: List<String>
) : BaseEvent()
