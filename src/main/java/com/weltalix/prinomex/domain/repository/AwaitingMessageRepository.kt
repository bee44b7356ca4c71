/*
 * Declares suspending reads and writes for AwaitingMessage records, found by screen, target id,
 * row id or a full interaction event, with a show count that can be updated per id.
 */
package com.weltalix.prinomex.domain.repository

import com.weltalix.prinomex.domain.model.AwaitingMessage

interface AwaitingMessageRepository {

    suspend fun getAll(): List<AwaitingMessage>

    suspend fun getByScreen(screen: String): List<AwaitingMessage>

    /**
     * Both event lookups share screen, targetType and targetId; this one also narrows by customer
     * and subsidiary, and either may yield null.
     */
    suspend fun getByInteractionEvent(
        screen: String,
        targetType: String,
        targetId: String,
        customer: String,
        subsidiary: String
    ): AwaitingMessage?

    suspend fun getByCustomerLessInteractionEvent(
        screen: String,
        targetType: String,
        targetId: String
    ): AwaitingMessage?

    suspend fun getByTargetId(targetId: String): List<AwaitingMessage>

    suspend fun insert(awaitingMessage: Array<AwaitingMessage>)

    suspend fun updateShowCountById(id: Int, showCount: Int)

    suspend fun getById(id: Int): AwaitingMessage?

}
