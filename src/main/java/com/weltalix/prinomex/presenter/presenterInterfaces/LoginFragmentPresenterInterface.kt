/*
 * Declares the login screen contract. It has suspending checks of sync state, pending orders and
 * the last user. It has a suspending login that takes coordinates as strings and an autoLogin
 * flag. It also has synchronous field validators.
 */
package com.weltalix.prinomex.presenter.presenterInterfaces

import com.weltalix.prinomex.model.User

interface LoginFragmentPresenterInterface {
    suspend fun getLastLoggedUserAsync(): User
    suspend fun isFullSyncDoneAsync(): Boolean
    suspend fun isPartialSyncOld(): Boolean
    suspend fun loginAsync(
        username: String,
        password: String,
        latitude: String,
        longitude: String,
        autoLogin: Boolean
    ): Boolean

    suspend fun isFullSyncObligatory(): Boolean
    suspend fun userHasPendingOrders(): Boolean
    fun areLoginFieldsValid(username: String, password: String): Boolean
    /**
     * Only this validator returns a nullable String; validatePassword always returns a non-null
     * one.
     */
    fun validateUsername(username: String): String?
    fun getCurrentFirebaseToken()
    fun validatePassword(password: String): String
}
