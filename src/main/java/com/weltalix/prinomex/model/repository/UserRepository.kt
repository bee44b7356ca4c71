/*
 * Logs a user in, either against the remote service or, when offline or forced, against the single
 * locally stored user. A successful remote login replaces the stored user and subsidiaries with
 * the response's data. Later offline logins and getLastLoggedUserAsync read what that login saved.
 */
package com.weltalix.prinomex.model.repository

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.weltalix.prinomex.R
import com.weltalix.prinomex.enums.ExceptionsErrorCodes
import com.weltalix.prinomex.exception.GenericException
import com.weltalix.prinomex.exception.LoginException
import com.weltalix.prinomex.extensions.getStringNonNullable
import com.weltalix.prinomex.model.User
import com.weltalix.prinomex.model.dao.UserDao
import com.weltalix.prinomex.model.webservice.request.RequestLogin
import com.weltalix.prinomex.utils.ConnectionState
import com.weltalix.prinomex.utils.NetworkServiceProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UserRepository(
        private val subsidiaryRepository: SubsidiaryRepository,
        private val networkServiceProvider: NetworkServiceProvider,
        private val userDao: UserDao
) {
    suspend fun loginAsync(requestLogin: RequestLogin, forceOffline: Boolean = false): User? {
        // With forceOffline set, the network is skipped even when a connection is available.
        return if (!forceOffline && ConnectionState.internetIsAvailable) {
            val response = withContext(Dispatchers.IO) {
                // execute() blocks, so it runs on the IO dispatcher rather than the caller's
                // context.
                networkServiceProvider.getServiceWithSmallTimeOut().login(requestLogin).execute()
            }
            if (response.isSuccessful) {
                // The stored user is cleared before the body is read, so a null body leaves the
                // table empty and the method returns null.
                userDao.deleteAll()
                val loginResponse = response.body()
                var user: User? = null
                loginResponse?.let {
                    // Subsidiaries are replaced before the user row is built, so both come from
                    // the same response.
                    run {
                        subsidiaryRepository.deleteAllAsync()
                        subsidiaryRepository.insertAsync(it.subsidiaries.toTypedArray())
                    }
                    user = User(
                            it.userId,
                            requestLogin.login,
                            requestLogin.senha,
                            it.phone,
                            it.businessName,
                            it.fantasyName
                    )
                }
                if (user != null) {
                    // user is a var assigned inside a lambda, so Kotlin cannot smart-cast it and
                    // needs !! here.
                    userDao.insert(user!!)
                }
                user
            } else {
                // A 401 becomes LoginException; any other failure, such as 500, becomes
                // GenericException.
                if (response.code() == 401) {
                    throw LoginException(getStringNonNullable(R.string.access_denied_exception_msg), ExceptionsErrorCodes.LOGIN_EXCEPTION.errorCode)
                } else {
                    throw GenericException(getStringNonNullable(R.string.generic_error_msg), ExceptionsErrorCodes.GENERIC_EXCEPTION.errorCode)
                }
            }
        } else {
            // Offline login: accept only the credentials of the locally stored user
            if (userDao.getFirst()?.password == requestLogin.senha && userDao.getFirst()?.username == requestLogin.login) {
                // This is reached only when login and password both match the stored row;
                // otherwise the result is null.
                userDao.getFirst()
            } else {
                null
            }
        }
    }

    /**
     * This returns the stored row without checking any credentials.
     */
    suspend fun getLastLoggedUserAsync(): User? {
        return userDao.getFirst()
    }
}
