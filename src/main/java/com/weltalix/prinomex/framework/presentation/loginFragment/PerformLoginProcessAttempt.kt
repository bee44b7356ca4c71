/*
 * Runs the login process once and does not rethrow. Any Exception is printed, logged, then handed
 * with the autoLogin flag to onErrorPerformLoginProcess.
 */
package com.weltalix.prinomex.framework.presentation.loginFragment

import android.os.Build
import androidx.annotation.RequiresApi
import com.weltalix.prinomex.framework.SafeCrashlytics

@RequiresApi(Build.VERSION_CODES.M)
internal suspend fun LoginFragment.performLoginProcessAttempt(autoLogin: Boolean) {
    try {
        loginProcess(autoLogin)
    } catch (e: Exception) {
        e.printStackTrace()
        SafeCrashlytics.logException(e)
        onErrorPerformLoginProcess(e, autoLogin)
    }
}
