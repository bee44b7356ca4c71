/*
 * Logs a user in either online, through the remote login service, or offline, against the single
 * locally stored user. The online path calls the short-timeout service on the IO dispatcher and
 * turns failed HTTP codes into exceptions. It then replaces the stored subsidiaries with those in
 * the response and builds a User from the response plus the submitted credentials. When
 * validatedUser is true, that user replaces whatever the local table held, which is the record the
 * offline path and getLastLoggedUserAsync later read.
 */
package com.weltalix.prinomex.data.repository

import com.weltalix.prinomex.R
import com.weltalix.prinomex.data.local.dao.UserDao
import com.weltalix.prinomex.data.remote.NetworkServiceProvider
import com.weltalix.prinomex.data.remote.request.RequestLogin
import com.weltalix.prinomex.data.remote.response.dto.LoginResponse
import com.weltalix.prinomex.domain.model.Subsidiary
import com.weltalix.prinomex.domain.model.User
import com.weltalix.prinomex.domain.repository.UserRepository
import com.weltalix.prinomex.exception.BlockedUserException
import com.weltalix.prinomex.exception.GenericException
import com.weltalix.prinomex.exception.LoginException
import com.weltalix.prinomex.sealedClasses.ExceptionsErrorCodes
import com.weltalix.prinomex.utils.ConnectionState
import com.weltalix.prinomex.utils.extensions.getStringNonNullable

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UserRepositoryImpl(
    private val subsidiaryRepository: SubsidiaryRepositoryImpl,
    private val networkServiceProvider: NetworkServiceProvider,
    private val userDao: UserDao
) : UserRepository {

    override suspend fun loginAsync(requestLogin: RequestLogin, forceOffline: Boolean, validatedUser: Boolean): User? {
        // The offline branch is used when forceOffline is set or no connection is reported, even
        // if the server could be reached.
        if (!forceOffline && ConnectionState.internetIsAvailable) {
            val response = withContext(Dispatchers.IO) {
                networkServiceProvider
                    .getServiceWithSmallTimeOut()
                    .login(requestLogin)
                    .execute()
            }
            // 401 becomes LoginException, 403 becomes BlockedUserException and any other
            // non-success code becomes GenericException, so a rejected online login never returns
            // null.
            if (!response.isSuccessful) {
                when (response.code()) {
                    401 -> {//Unauthorized
                        throw LoginException(
                                getStringNonNullable(R.string.access_denied_exception_msg),
                                ExceptionsErrorCodes.LoginException.errorCode
                            )
                    }
                    403 -> {//Forbidden
                        throw BlockedUserException()
                    }
                    else -> {
                        throw GenericException(
                                getStringNonNullable(R.string.generic_error_msg),
                                ExceptionsErrorCodes.GenericException.errorCode
                            )
                    }
                }
            }

            // A successful response with an empty body leaves the subsidiaries untouched and the
            // user null.
            val loginResponse = response.body()
            var user: User? = null

            loginResponse?.let {
                // The subsidiaries are refreshed on every successful online login, whether or not
                // validatedUser is set.
                refreshSubsidiaries(it.subsidiaries)
                user = createUser(it, requestLogin)
            }

            if (validatedUser) {
                // Clearing the table before inserting leaves only this user for getFirst to find.
                // If the body was empty, the table is simply left empty.
                userDao.deleteAll()
                user?.let {
                    userDao.insert(it)
                }
                return user
            }

            return user

        } else
            if(userDao.getFirst()?.password == requestLogin.senha &&
                userDao.getFirst()?.username == requestLogin.login){
                // Reached only when the first stored user's password and username both equal the
                // request. With an empty table, the result is null either way.
                return userDao.getFirst()
            }
            else{
                return null
            }
    }

    private suspend fun refreshSubsidiaries(subsidiaries: List<Subsidiary>) {
        // The delete runs before the insert, so subsidiaries missing from the response do not
        // survive.
        withContext(Dispatchers.IO) {
            subsidiaryRepository.deleteAllAsync()
            subsidiaryRepository.insertAsync(subsidiaries.toTypedArray())
        }
    }

    /**
     * The id, phone and names come from the server, but the login and password are those typed in
     * the request, which the offline check later compares against.
     */
    private fun createUser(loginResponse: LoginResponse, requestLogin: RequestLogin) =
        User(
            loginResponse.userId,
            requestLogin.login,
            requestLogin.senha,
            loginResponse.phone,
            loginResponse.businessName,
            loginResponse.fantasyName
        )

    override suspend fun getLastLoggedUserAsync(): User? =
        userDao.getFirst()

    override suspend fun getLastLoggedUserId(subsidiaryId: String): String? =
        subsidiaryRepository.findUserSubsidiaryNullableAsync(subsidiaryId)?.userId

}
