/*
 * Starts and stops AutoSyncService through an in-memory flag that both calls check first, so a
 * repeated start or stop is skipped; setStatusFlag overwrites the flag directly.
 */
package com.weltalix.prinomex.domain.usecase

import android.content.Context
import android.content.Intent

import com.weltalix.prinomex.service.autosyncservice.AutoSyncService

class BackgroundServiceUseCase() {

    /**
     * Held per instance only; the flag is never read back from the service itself.
     */
    var isServiceStarted: Boolean = false

    fun startSyncService(context: Context) {
        if (!isServiceStarted) {
            context.startService(Intent(context, AutoSyncService::class.java))
            isServiceStarted = true
        }
    }

    fun stopSyncService(context: Context) {
        if (isServiceStarted) {
            context.stopService(Intent(context, AutoSyncService::class.java))
            isServiceStarted = false
        }
    }

    fun setStatusFlag(flag: Boolean) {
        isServiceStarted = flag
    }

}
