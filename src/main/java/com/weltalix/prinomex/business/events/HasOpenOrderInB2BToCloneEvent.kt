/*
 * Event carrying a list of OpenOrderToCloneB2B entries to its receivers.
 */
package com.weltalix.prinomex.business.events

import com.weltalix.prinomex.domain.model.OpenOrderToCloneB2B

class HasOpenOrderInB2BToCloneEvent(val openOrderToCloneB2BList: List<OpenOrderToCloneB2B>) : BaseEvent()
