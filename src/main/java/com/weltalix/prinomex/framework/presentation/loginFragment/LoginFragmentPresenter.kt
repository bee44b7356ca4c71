/*
 * Runs login for the login screen: it builds a RequestLogin from the credentials, location, device
 * details and stored Firebase token, sends it through UserRepository, and records the result in
 * LoggedUser. getCurrentFirebaseToken writes the token into the first global value row, which
 * loginAsync reads later, so it must finish first for that token to be sent. The other members
 * validate the input fields, returning a message or null, and answer sync, pending-order and
 * stored-user questions through the repositories.
 */
package com.weltalix.prinomex.framework.presentation.loginFragment

import android.os.Build
import android.util.Patterns
import com.google.firebase.iid.FirebaseInstanceId
import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.LoggedUser
import com.weltalix.prinomex.business.corebusiness.ClearDatabaseBusiness
import com.weltalix.prinomex.data.local.database.AppDatabase
import com.weltalix.prinomex.data.remote.request.RequestLogin
import com.weltalix.prinomex.domain.model.User
import com.weltalix.prinomex.domain.repository.GlobalValueRepository
import com.weltalix.prinomex.domain.repository.OrderRepository
import com.weltalix.prinomex.domain.repository.UserRepository
import com.weltalix.prinomex.exception.UserIdIsEmptyException
import com.weltalix.prinomex.framework.App
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.utils.extensions.asMD5
import com.weltalix.prinomex.utils.extensions.isBlankOrEmpty
import com.weltalix.prinomex.utils.extensions.nonNullable
import com.weltalix.prinomex.utils.extensions.isNullOrEmptyOrBlank
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.KoinComponent

class LoginFragmentPresenter(
    private val globalValueRepository: GlobalValueRepository,
    private val orderRepository: OrderRepository,
    private val userRepository: UserRepository,
    val db: AppDatabase,
    private val clearDatabaseBusiness: ClearDatabaseBusiness
) : KoinComponent {

    suspend fun loginAsync(
        username: String?,
        password: String?,
        latitude: String?,
        longitude: String?,
        autoLogin: Boolean,
        forceOffline: Boolean,
        validatedUser: Boolean

    ): User? {
        // If there is no global value row or no token, this literal is used instead. Because it is
        // not blank, the "0000000" substitution below applies only when a stored token is blank.
        val firebaseToken = db.globalValueDao.getFirst()?.firebaseToken ?: "1212121"

        // With autoLogin the password is sent as given. Otherwise it goes through nonNullable and
        // is then MD5-hashed.
        val encryptedPassword = if (autoLogin) {
            password
        } else {
            password.nonNullable().asMD5()
        }





        val deviceName = android.os.Build.BRAND + " " + Build.MODEL
        val osVersion = "Android SDK " + android.os.Build.VERSION.SDK_INT
        val request = RequestLogin(
            username.nonNullable(),
            encryptedPassword.nonNullable(),
            latitude.nonNullable(),
            longitude.nonNullable(),
            deviceName,
            osVersion,
            if (firebaseToken.isBlankOrEmpty()) "0000000" else firebaseToken,
            "1.0.28.9"
        )


        val loginResponse = userRepository.loginAsync(request, forceOffline, validatedUser)

        // The response is stored globally before any check, so a null response also clears
        // currentlyLoggedUser.
        LoggedUser.currentlyLoggedUser = loginResponse

        // A non-null user with a blank userId throws UserIdIsEmptyException, so currentUserId is
        // only ever set from a non-blank id.
        LoggedUser.currentlyLoggedUser?.let { user ->
            if (user.userId.isNullOrEmptyOrBlank()) throw UserIdIsEmptyException()

            LoggedUser.currentUserId = user.userId
        }


        return LoggedUser.currentlyLoggedUser
    }

    /**
     * Returns at once. The token is saved later, on success, in an IO coroutine, and only if a
     * global value row already exists.
     */
    fun getCurrentFirebaseToken() {
        FirebaseInstanceId.getInstance().instanceId.addOnSuccessListener { instanceResult ->
            CoroutineScope(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler).launch {
                val globalValue = db.globalValueDao.getFirst()
                globalValue?.firebaseToken = instanceResult.token
                globalValue?.let {
                    db.globalValueDao.update(it)
                }
            }
        }
    }

    suspend fun getLastLoggedUserAsync() = userRepository.getLastLoggedUserAsync()

    /**
     * A missing row counts as not synced.
     */
    suspend fun isFullSyncDoneAsync() = globalValueRepository.getFirstAsync()?.fullSyncDone == true

    /**
     * Each validator returns null when its field is valid.
     */
    fun areLoginFieldsValid(username: String, password: String) =
        validateUsername(username) == null && validatePassword(password) == null

    /**
     * The database counts as existing only if a last logged user is stored.
     */
    suspend fun databaseExists(): Boolean = getLastLoggedUserAsync() != null

    /**
     * The blank check comes first, so an empty username shows the obligatory-field message rather
     * than the invalid-email one.
     */
    fun validateUsername(username: String) = when {
        username.isBlankOrEmpty() -> App.context?.getString(R.string.obligatory_field_msg)
        !Patterns.EMAIL_ADDRESS.matcher(username).matches() -> App.context?.getString(R.string.invalid_email_field_error_msg)
        else -> null
    }

    fun validatePassword(password: String) = when {
        password.isBlankOrEmpty() -> App.context?.getString(R.string.obligatory_field_msg)
        else -> null
    }

    suspend fun isFullSyncObligatory() = globalValueRepository.isFullSyncObligatory()

    /**
     * A null count is treated as 0, which means no pending orders.
     */
    suspend fun userHasPendingOrders() =
        (orderRepository.getPendingOrdersAmountAsync() ?: 0) > 0

    fun clearDatabase() = clearDatabaseBusiness.execute()

}
