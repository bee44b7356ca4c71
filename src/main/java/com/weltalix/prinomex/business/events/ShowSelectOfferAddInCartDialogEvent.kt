/*
 * BaseEvent carrying a product id, a new amount, a list of offer ids and an Int inclusion type
 * code.
 */
package com.weltalix.prinomex.business.events

class ShowSelectOfferAddInCartDialogEvent(
    val productId: String,
    val newAmountOfItem: Int,
    val offerIdsList: List<String>,
    val inclusionTypeCode: Int,
) : BaseEvent()
