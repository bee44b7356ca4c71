package com.weltalix.prinomex

import com.weltalix.prinomex.business.LoggedUser
import com.weltalix.prinomex.business.sync.FullSyncUtils
import com.weltalix.prinomex.data.local.database.AppDatabase
import com.weltalix.prinomex.data.remote.request.RequestLogin
import com.weltalix.prinomex.data.repository.UserRepositoryImpl
import com.weltalix.prinomex.domain.repository.GlobalValueRepository
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The rules the jobs rest on, through the program's own classes as its Koin modules join them,
 * on data that the app's own full sync saves from the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class BusinessRulesTest {

    @After
    fun tearDown() = AppRun.stop()

    private val db: AppDatabase get() = AppRun.koin()

    /** Logs the seed seller in and runs the app's full sync against the stand-in server. */
    private fun loginAndFullSync() {
        // The device is on a validated network, as the app's connectivity check asks.
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, capabilities)
        AppRun.startServer()
        val user = runBlocking { AppRun.koin<UserRepositoryImpl>().loginAsync(
            RequestLogin("vendedor@example.com", "e10adc3949ba59abbe56e057f20f883e", "", "", "test", "test", "0000000", "1.0.28.9"),
            forceOffline = false, validatedUser = true
        )!! }
        LoggedUser.currentlyLoggedUser = user
        LoggedUser.currentUserId = user.userId
        // The sync ends on the main thread, so the looper runs while it works.
        val sync = AppRun.koin<FullSyncUtils>().syncAsync()
        AppRun.waitFor(60_000) { sync.isCompleted }
        sync.getCompletionExceptionOrNull()?.let { throw it }
    }

    @Test
    fun fullSyncSavesTheServerResponse() {
        loginAndFullSync()
        runBlocking {
            println("product 000001: " + db.productDao.getById("000001", "02") + " params " + db.appParamsDao.getAll().size)
            assertTrue(AppRun.koin<GlobalValueRepository>().getFirstAsync().fullSyncDone)
        }
    }
}
