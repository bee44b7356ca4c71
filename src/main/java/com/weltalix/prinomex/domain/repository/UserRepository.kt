package com.weltalix.prinomex.domain.repository

import com.weltalix.prinomex.data.remote.request.RequestLogin
import com.weltalix.prinomex.domain.model.User

interface UserRepository {
    /**
     * Nullable result; forceOffline and validatedUser change how the login runs.
     */
    suspend fun loginAsync(requestLogin: RequestLogin, forceOffline: Boolean, validatedUser: Boolean): User?
    suspend fun getLastLoggedUserAsync(): User?

    /** The logged user's seller id in the given subsidiary; null when the user has no access to it. */
    suspend fun getLastLoggedUserId(subsidiaryId: String): String?
}
