/*
 * Declares the settings presenter, covering version listing and app updates, configuration
 * loading, service endpoint saving and database clear and export. It also covers a gzip toggle and
 * sending and counting pending orders.
 */
package com.weltalix.prinomex.presenter.presenterInterfaces

import android.app.Activity
import android.content.Context
import com.weltalix.prinomex.model.Configuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job

interface ConfigurationsFragmentPresenterInterface {
    /**
     * Returns a Deferred rather than suspending, so callers await it to get the version list.
     */
    fun availableVersionsAsync(channel: String): Deferred<List<String>>
    suspend fun loadConfigurationsAsync(): Configuration
    /**
     * Takes the caller's CoroutineScope and returns a Job, as clearDatabase does below.
     */
    fun saveServiceEndpoint(host: String, port: Int, coroutineScope: CoroutineScope): Job
    fun clearDatabase(activity: Activity, coroutineScope: CoroutineScope): Job
    suspend fun exportDatabase(activity: Activity) : Boolean
    fun toggleGzip(state: Boolean)
    suspend fun sendPendingOrdersAsync()
    suspend fun getPendingOrderAmountAsync(): Int
    suspend fun updateAppAsync(channel: String, appVersion: String, specificVersion: String, context: Context)
}
