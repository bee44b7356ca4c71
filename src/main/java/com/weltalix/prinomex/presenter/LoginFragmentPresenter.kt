/*
 * Drives the login screen: it builds a login request from the typed credentials, device details
 * and the stored push token, sends it through UserRepository and records the result in LoggedUser.
 * The token is read from the first global-value row, which getCurrentFirebaseToken refreshes in
 * the background, so a login that runs before that refresh ends sends a fallback value. Each
 * validator returns a localized message or null, and areLoginFieldsValid is true only when both
 * return null. The other methods pass sync and pending-order queries to the repositories.
 */
package com.weltalix.prinomex.presenter

import android.os.Build
import android.util.Patterns
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.firebase.iid.FirebaseInstanceId
import com.weltalix.prinomex.R
import com.weltalix.prinomex.exception.UserIdIsEmptyException
import com.weltalix.prinomex.extensions.asMD5
import com.weltalix.prinomex.extensions.isBlankOrEmpty
import com.weltalix.prinomex.extensions.isNullOrEmptyOrBlank
import com.weltalix.prinomex.model.User
import com.weltalix.prinomex.model.repository.GlobalValueRepository
import com.weltalix.prinomex.model.repository.OrderRepository
import com.weltalix.prinomex.model.repository.UserRepository
import com.weltalix.prinomex.model.webservice.request.RequestLogin
import com.weltalix.prinomex.presenter.presenterInterfaces.LoginFragmentPresenterInterface
import com.weltalix.prinomex.utils.App
import com.weltalix.prinomex.utils.CoroutineExceptionHandlers
import com.weltalix.prinomex.utils.LoggedUser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoginFragmentPresenter
(
    private val globalValueRepository: GlobalValueRepository,
    private val orderRepository: OrderRepository,
    private val userRepository: UserRepository
) : LoginFragmentPresenterInterface
{

    override suspend fun loginAsync(
        username: String,
        password: String,
        latitude: String,
        longitude: String,
        autoLogin: Boolean
    ): Boolean
    {
        // Only the first global-value row is read; a missing row and a missing token both lead to
        // the fixed literal below.
        val gv = App.db.globalValueDao.getFirst()
        var firebaseToken = gv?.firebaseToken

        if (firebaseToken == null)
        {
            firebaseToken = "1212121"
        }

        // Auto login reuses the already hashed password
        val requestLogin = RequestLogin(
            username,
            if (autoLogin)
                password
            else
                password.asMD5(),
            latitude,
            longitude,
            "${Build.BRAND} ${Build.MODEL}",
            "Android SDK ${Build.VERSION.SDK_INT}",
            if (firebaseToken.isBlankOrEmpty()) "0000000" else firebaseToken!!,
            "1.0.0-rc26.9"
        )

        LoggedUser.currentlyLoggedUser =
            userRepository.loginAsync(requestLogin)


        // A user with a blank id throws UserIdIsEmptyException rather than returning false, and
        // LoggedUser.currentlyLoggedUser already holds that user when it does.
        LoggedUser.currentlyLoggedUser?.let {
            if (it.userId.isNullOrEmptyOrBlank()) throw UserIdIsEmptyException()
            LoggedUser.currentUserId = it.userId
        }

        // True exactly when the repository returned a user; a null result also clears any user
        // logged in before.
        return LoggedUser.currentlyLoggedUser != null
    }

    override fun getCurrentFirebaseToken()
    {
        // Returns at once; the token is saved later on the IO dispatcher in the process-wide
        // lifecycle scope, and nothing is saved on failure or when no global-value row exists.
        FirebaseInstanceId.getInstance()
            .instanceId.addOnSuccessListener { instanceIdResult ->
                ProcessLifecycleOwner.get().lifecycleScope.launch(
                    Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler
                )
                {

                    val gv = App.db.globalValueDao.getFirst()

                    gv?.firebaseToken = instanceIdResult.token

                    gv?.let { App.db.globalValueDao.update(it) }
                }
            }
    }

    override suspend fun getLastLoggedUserAsync(): User
    = userRepository.getLastLoggedUserAsync()

    override suspend fun isFullSyncDoneAsync(): Boolean
    = globalValueRepository.getFirstAsync().fullSyncDone

    override fun areLoginFieldsValid(username: String, password: String): Boolean
    = validateUsername(username) == null && validatePassword(password) == null

    override fun validateUsername(username: String): String? =
        when
        {
            username.isBlankOrEmpty() -> App.context?.getString(R.string.obligatory_field_msg)
            !Patterns.EMAIL_ADDRESS.matcher(username).matches() -> App.context?.getString(R.string.invalid_email_field_error_msg)
            else -> null
        }


    override fun validatePassword(password: String): String? =
        when
        {
            password.isBlankOrEmpty() -> App.context?.getString(R.string.obligatory_field_msg)
            else -> null
        }

    override suspend fun isFullSyncObligatory(): Boolean
    = globalValueRepository.isFullSyncObligatory()

    override suspend fun isPartialSyncOld(): Boolean?
    = globalValueRepository.isPartialSyncOld()

    // True when at least one pending order exists.
    override suspend fun userHasPendingOrders(): Boolean
    = orderRepository.getPendingOrdersAmountAsync() > 0

}
