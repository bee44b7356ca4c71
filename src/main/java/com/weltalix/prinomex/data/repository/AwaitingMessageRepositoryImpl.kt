/*
 * Exposes stored awaiting messages through the AwaitingMessageRepository interface by forwarding
 * each call to AwaitingMessageDao. Most methods pass their arguments straight through. The two
 * interaction-event lookups also read the current date from DateUtils at call time and hand it to
 * the DAO, so callers never supply a date themselves.
 */
package com.weltalix.prinomex.data.repository

import com.weltalix.prinomex.business.DateUtils
import com.weltalix.prinomex.data.local.dao.AwaitingMessageDao
import com.weltalix.prinomex.domain.model.AwaitingMessage
import com.weltalix.prinomex.domain.repository.AwaitingMessageRepository

class AwaitingMessageRepositoryImpl(
    private val awaitingMessageDao: AwaitingMessageDao
) : AwaitingMessageRepository {

    override suspend fun insert(awaitingMessage: Array<AwaitingMessage>) {
        awaitingMessageDao.insert(awaitingMessage)
    }

    override suspend fun getAll(): List<AwaitingMessage> {
        return awaitingMessageDao.getAll()
    }

    override suspend fun getByScreen(screen: String): List<AwaitingMessage> {
        return awaitingMessageDao.getByScreen(screen)
    }

    override suspend fun getByTargetId(targetId: String): List<AwaitingMessage> {
        return awaitingMessageDao.getByTargetId(targetId)
    }

    /**
     * The given count is passed on as the value to store, so any incrementing has to happen in the
     * caller before this call.
     */
    override suspend fun updateShowCountById(id: Int, showCount: Int) {
        awaitingMessageDao.updateShowCountById(id, showCount)
    }

    override suspend fun getById(id: Int): AwaitingMessage? {
        return awaitingMessageDao.getById(id)
    }

    override suspend fun getByInteractionEvent(
        screen: String,
        targetType: String,
        targetId: String,
        customer: String,
        subsidiary: String
    ): AwaitingMessage? {
        // DateUtils.getDate() is evaluated on every call and sent as the last DAO argument, after
        // the five caller-supplied filters.
        return awaitingMessageDao.getByInteractionEvent(
            screen,
            targetType,
            targetId,
            customer,
            subsidiary,
            DateUtils.getDate()
        )
    }

    override suspend fun getByCustomerLessInteractionEvent(
        screen: String,
        targetType: String,
        targetId: String
    ): AwaitingMessage? {
        // The date is passed the same way as above, but this lookup has no customer or subsidiary
        // argument.
        return awaitingMessageDao.getByCustomerLessInteractionEvent(
            screen,
            targetType,
            targetId,
            DateUtils.getDate()
        )
    }
}
