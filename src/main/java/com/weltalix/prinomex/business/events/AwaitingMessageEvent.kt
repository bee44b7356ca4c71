/*
 * Data-class event wrapping one AwaitingMessage, so equality compares only that message.
 */
package com.weltalix.prinomex.business.events

import com.weltalix.prinomex.domain.model.AwaitingMessage

data class AwaitingMessageEvent(val awaitingMessage: AwaitingMessage) : BaseEvent()
