/*
 * Decides whether a user may sell to a client in a subsidiary by counting matching user-client
 * rows, and lists all such rows.
 */
package com.weltalix.prinomex.model.repository

import com.weltalix.prinomex.model.UserClient
import com.weltalix.prinomex.model.dao.UserClientDao
import com.weltalix.prinomex.utils.GlobalValueUtils
import com.weltalix.prinomex.utils.LoggedUser

class UserClientRepository(
    private val userClientDao: UserClientDao,
    private val globalValueUtils: GlobalValueUtils
) {
    /**
     * Default arguments are read at each call, so any omitted argument follows the current logged
     * user, client and subsidiary.
     */
    suspend fun canSellToCurrentClientInCurrentSubsidiaryAsync(
        userIdInCurrentCompany: String = LoggedUser.currentUserIdOrThrow,
        clientId: String = globalValueUtils.clientId,
        subsidiaryId: String = globalValueUtils.safeSubsidiaryId
    ): Boolean {
        // A count of one or more gives true, and zero rows gives false.
        return userClientDao.countByUserIdAndSubsidiaryIdId(
            userIdInCurrentCompany,
            clientId,
            subsidiaryId
        ) > 0
    }

    suspend fun getAllAsync(): List<UserClient> {
        return userClientDao.getList()
    }
}
