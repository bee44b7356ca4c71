/*
 * Holds the signed-in session as process-wide mutable state: the user object, a selling flag and
 * an id string, all reset together by clearAll. When selling is enabled, the id must come from
 * currentUserId; otherwise it comes from the user object.
 */
package com.weltalix.prinomex.utils

import com.weltalix.prinomex.exception.UserIdIsEmptyException
import com.weltalix.prinomex.extensions.isNullOrEmptyOrBlank
import com.weltalix.prinomex.extensions.nonNullable
import com.weltalix.prinomex.model.User

object LoggedUser {
    var currentlyLoggedUser: User? = null
    var sellingEnabled: Boolean = false
    var currentUserId: String = ""

    fun clearAll() {
        currentlyLoggedUser = null
        sellingEnabled = false
        currentUserId = ""
    }

    fun checkLoggedUserHasUserId() {
        if (currentUserId.isNullOrEmptyOrBlank()) {
            throw UserIdIsEmptyException()
        }
    }

    fun getSafeUserId(): String {
        // Throws UserIdIsEmptyException only in the selling branch.
        return if (sellingEnabled) getCurrentUserIdOrThrow()
        else currentlyLoggedUser?.userId.nonNullable()
    }

    fun getCurrentUserIdOrThrow(): String {
        if (currentUserId.isNullOrEmptyOrBlank()) {
            throw UserIdIsEmptyException()
        }
        return currentUserId
    }
}
