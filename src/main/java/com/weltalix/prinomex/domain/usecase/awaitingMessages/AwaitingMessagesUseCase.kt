/*
 * Looks up awaiting messages for UI interaction events and posts any that still have showings left
 * onto the default EventBus as an AwaitingMessageEvent. Each lookup runs in a new IO-dispatcher
 * coroutine, so the process methods return at once and posting happens off the caller's thread.
 * One variant matches by the current client and subsidiary from GlobalValueUtils, and the other
 * leaves them out. incrementShowCount reads a message by id and writes back showCount plus one,
 * which moves that message toward the point where it is no longer posted.
 */
package com.weltalix.prinomex.domain.usecase.awaitingMessages

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.events.AwaitingMessageEvent
import com.weltalix.prinomex.domain.model.AwaitingMessage
import com.weltalix.prinomex.domain.model.InteractionEvent
import com.weltalix.prinomex.domain.repository.AwaitingMessageRepository
import com.weltalix.prinomex.utils.LoggerUtil

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

class AwaitingMessagesUseCase(
    private val awaitingMessageRepository: AwaitingMessageRepository,
    val globalValueUtils: GlobalValueUtils
) {
    private val eventBus: EventBus by lazy {
        EventBus.getDefault()
    }

    fun processEvent(interactionEvent: InteractionEvent) {
        LoggerUtil.printlnInDebug("--- AwaitingMessagesUseCase -- interaction event: $interactionEvent")
        CoroutineScope(Dispatchers.IO).launch {
            awaitingMessageRepository.getByInteractionEvent(
                interactionEvent.screen,
                interactionEvent.targetType,
                interactionEvent.targetId,
                globalValueUtils.clientId,
                globalValueUtils.getSafeSubsidiaryId()
            )?.let {
                // The comparison is strict: with maxShow 3 and showCount 2 the message is posted,
                // but with showCount 3 it is not; a null lookup posts nothing.
                if (it.maxShow > it.showCount) {
                    LoggerUtil.printlnInDebug("--- AwaitingMessagesUseCase -- - awaiting message detected: $it")
                    eventBus.post(AwaitingMessageEvent(it))
                }
            }
        }
    }

    fun processCustomerLessEvent(interactionEvent: InteractionEvent) {
        LoggerUtil.printlnInDebug("--- AwaitingMessagesUseCase -- interaction event: $interactionEvent")
        CoroutineScope(Dispatchers.IO).launch {
            // Matches on screen, target type and target id only.
            awaitingMessageRepository.getByCustomerLessInteractionEvent(
                interactionEvent.screen,
                interactionEvent.targetType,
                interactionEvent.targetId
            )?.let {
                if (it.maxShow > it.showCount) {
                    LoggerUtil.printlnInDebug("--- AwaitingMessagesUseCase -- - awaiting message detected: $it")
                    eventBus.post(AwaitingMessageEvent(it))
                }
            }
        }
    }

    fun incrementShowCount(id: Int) {
        CoroutineScope(Dispatchers.IO).launch {
            // An unknown id gives null, so nothing is updated.
            awaitingMessageRepository.getById(id)?.let {
                awaitingMessageRepository.updateShowCountById(id, it.showCount + 1)
            }
        }
    }
}
