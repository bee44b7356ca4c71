/*
 * Event holding a product id, a quantidade string and an id list, all empty by default.
 */
package com.weltalix.prinomex.business.events

class AttainedOfferMaxActivationEvent(
    val productId: String = "",
    val quantidade: String = "",
    val productIdList: List<String> = listOf()
) :
    BaseEvent()
