/*
 * Wraps LoginFragment's syncJob property as a mutable reference bound to one fragment, so callers
 * can read or replace the job through it. Both accessors cast the receiver back to LoginFragment,
 * and set accepts only a Job or null.
 */
package com.weltalix.prinomex.framework.presentation.loginFragment

import android.os.Build
import androidx.annotation.RequiresApi
import kotlin.jvm.internal.MutablePropertyReference0Impl
import kotlinx.coroutines.Job

@RequiresApi(Build.VERSION_CODES.M)
internal class StopSyncJobSyncJobReference(fragment: LoginFragment) : MutablePropertyReference0Impl(
    fragment,
    LoginFragment::class.java,
    "syncJob",
    "getSyncJob()Lkotlinx/coroutines/Job;",
    0
) {
    override fun get(): Any? {
        return (this.receiver as LoginFragment).syncJob
    }

    override fun set(value: Any?) {
        (this.receiver as LoginFragment).syncJob = value as Job?
    }
}
