/*
 * Runs process-wide startup for the app. It records the Application in a static field and, in
 * debug builds, makes leaked SQLite objects crash the process. It then starts Koin, which must
 * come before the get() and inject() lookups that follow. After that it reads the stored service
 * address from the database in the background and enables Stetho. Last, it runs the business that
 * removes empty open orders.
 */
package com.weltalix.prinomex.framework

import android.app.Application
import android.os.StrictMode
import android.util.Log

import androidx.multidex.MultiDexApplication

import com.facebook.stetho.Stetho
import com.weltalix.prinomex.BuildConfig
import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.corebusiness.order.RemoveAllEmptyOpenOrderBusiness
import com.weltalix.prinomex.data.local.database.AppDatabase
import com.weltalix.prinomex.di.getKoinModuleList

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class App: MultiDexApplication() {

    companion object {
        /**
         * Stays null until onCreate assigns it, so readers running before that point see null.
         */
        var context: Application? = null
        var activityRunning = false
    }

    override fun onCreate() {
        super.onCreate()
        context = this

        // Dispatchers.IO reads this property when it is first initialised, so it has to be set
        // before any coroutine uses IO, including the launch in loadUrlServiceData.
        System.setProperty("kotlinx.coroutines.io.parallelism", 1000.toString())

        if (BuildConfig.DEBUG) {
            // Debug-only policy: a leaked SQLite cursor or database is logged and then kills the
            // process.
            val vmPolicy = StrictMode.VmPolicy.Builder()
                .detectLeakedSqlLiteObjects()
                .penaltyDeath()
                .penaltyLog()
                .build()

            StrictMode.setVmPolicy(vmPolicy)
        }

        startKoin {
            androidContext(this@App)
            modules(getKoinModuleList())
        }

        loadUrlServiceData()

        Log.d("MultiDexApplication", "OnCreate() -> Test")

        Stetho.initializeWithDefaults(this)
        removeAllEmptyOpenOrder()

    }

    // Uses the stored configuration's host and port when present, otherwise the default service URL
    private fun loadUrlServiceData() {
        val globalValueUtils: GlobalValueUtils = get()
        // The database read runs on IO so onCreate does not block on it, and any exception goes to
        // the shared handler.
        CoroutineScope(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler).launch {
            val appDatabase: AppDatabase = get()
            val configuration = appDatabase.configurationDao.getFirst()
            globalValueUtils.serviceUrl = configuration?.host ?: getString(globalValueUtils.getServiceUrl_2())
            // The port is only overwritten when a configuration row exists; otherwise servicePort
            // keeps its current value.
            configuration?.let{globalValueUtils.servicePort = it.port}
        }
    }

    private fun removeAllEmptyOpenOrder() {
        // The by-inject delegate is lazy, so the business is resolved from Koin only when execute
        // is called.
        val removeAllEmptyOpenOrderBusiness: RemoveAllEmptyOpenOrderBusiness by inject()
        removeAllEmptyOpenOrderBusiness.execute()
    }
}
