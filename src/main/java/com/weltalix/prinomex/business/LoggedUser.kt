/*
 * Holds the signed-in user's session state in process-wide mutable fields, which clearAll resets
 * together. The user id has two sources. When sellingEnabled is true it is currentUserId, and a
 * blank value throws. Otherwise it is currentlyLoggedUser's userId passed through nonNullable. The
 * properties at the end recompute on each read by calling the matching function.
 */
package com.weltalix.prinomex.business

import com.weltalix.prinomex.data.remote.request.RequestTestConnection
import com.weltalix.prinomex.domain.model.User
import com.weltalix.prinomex.exception.LoggedUserNotFoundException
import com.weltalix.prinomex.exception.UserIdIsEmptyException
import com.weltalix.prinomex.utils.extensions.isNullOrEmptyOrBlank
import com.weltalix.prinomex.utils.extensions.nonNullable

object LoggedUser {
    var currentlyLoggedUser: User? = null

    /**
     * When enabled, [getSafeUserId] requires a non-blank [currentUserId].
     */
    var sellingEnabled: Boolean = false

    /**
     * Stays empty until a caller sets it. While it is blank, checkLoggedUserHasUserId and
     * getCurrentUserIdOrThrow both throw UserIdIsEmptyException.
     */
    var currentUserId : String = ""

    fun clearAll(){
        currentlyLoggedUser = null
        sellingEnabled = false
        currentUserId = ""
    }

    fun checkLoggedUserHasUserId() {
        if (currentUserId.isNullOrEmptyOrBlank()) {
            throw UserIdIsEmptyException()
        }
    }

    fun getSafeUserId() : String{
        return if (sellingEnabled) getCurrentUserIdOrThrow() else currentlyLoggedUser?.userId.nonNullable()
    }

    fun getCurrentUserIdOrThrow() : String{
        if (currentUserId.isNullOrEmptyOrBlank()) {
            throw UserIdIsEmptyException()
        } else{
            return currentUserId
        }
    }

    /**
     * The email is the user's username field; with no logged user it throws
     * LoggedUserNotFoundException rather than returning a default.
     */
    fun getEmail() : String{
        return currentlyLoggedUser?.username ?: throw LoggedUserNotFoundException()
    }

    /**
     * Sends currentUserId as it stands, even when blank, unlike getCurrentUserIdOrThrow.
     */
    fun getRequestTestConnection(): RequestTestConnection {
        return RequestTestConnection(
            currentlyLoggedUser?.username.nonNullable(),
            currentUserId,
            "1.0.28.9"
        )
    }

    val safeUserId: String
        @JvmName("safeUserIdValue") get() = getSafeUserId()

    val currentUserIdOrThrow: String
        @JvmName("currentUserIdOrThrowValue") get() = getCurrentUserIdOrThrow()

    val email: String
        @JvmName("emailValue") get() = getEmail()

    val requestTestConnection: RequestTestConnection
        @JvmName("requestTestConnectionValue") get() = getRequestTestConnection()
}
