/*
 * Builds a synchronization request from the last logged-in user, the shared GlobalValue and the
 * device's build details. executeAsync only assembles the request and returns it without sending
 * it.
 */
package com.weltalix.prinomex.business.corebusiness.sync

import com.weltalix.prinomex.data.remote.request.RequestSynchronize
import com.weltalix.prinomex.data.repository.UserRepositoryImpl
import com.weltalix.prinomex.domain.model.GlobalValue
import com.weltalix.prinomex.utils.extensions.nonNullable

class RequestSynchronizeUseCase(
    private val userRepository: UserRepositoryImpl
) {
    suspend fun executeAsync(
        globalValue: GlobalValue,
        forceSync: Boolean = false,
        lengthRequest: Int = Int.MAX_VALUE
    ): RequestSynchronize {
        // May be null when no user is stored; login and salesman then go through nonNullable.
        val user = userRepository.getLastLoggedUserAsync()
        // device joins model and device name with " - ", and os reads like "Android SDK 33 (13)";
        // the request always starts at offset 0 with full set to true, and length is Int.MAX_VALUE
        // unless a caller passes lengthRequest.
        val request =  RequestSynchronize(
            login = user?.username.nonNullable(),
            token = globalValue.firebaseToken,
            salesman = user?.userId.nonNullable(),
            `object` = "",
            version = "1.0.28.9",
            device = android.os.Build.MODEL + " - " +
                    android.os.Build.DEVICE,
            os = "Android SDK " +
                    android.os.Build.VERSION.SDK_INT + " (" +
                    android.os.Build.VERSION.RELEASE + ")",
            latitude = "",
            longitude = "",
            offset = 0,
            length = lengthRequest,
            full = true,
            forceSync = forceSync,
            usesGzip = globalValue.useGzip,
        )

        return request
    }
}
