/*
 * Shared Robolectric helpers for the app tests. startServer and launch both call initProviders
 * first, so Firebase is set up before Koin-resolved classes or the activity run. stop must run
 * after each test because it shuts down both the server and Koin. waitFor is how the helpers let
 * time pass: it advances the main looper's clock while worker threads run in real time.
 */
package com.weltalix.prinomex

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import org.robolectric.RuntimeEnvironment
import com.google.firebase.FirebaseApp
import com.google.firebase.provider.FirebaseInitProvider
import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.data.local.database.AppDatabase
import com.weltalix.prinomex.domain.model.Configuration
import com.weltalix.prinomex.framework.App
import com.weltalix.prinomex.framework.presentation.mainActivity.MainActivity
import kotlinx.coroutines.runBlocking
import org.koin.java.KoinJavaComponent
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.server.StubServer
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Test helper: runs the app as the program joins it. It starts the stand-in server, points the app's
 * Configuration at it (as the settings screen does), launches the manifest's launcher activity and
 * lets the app's main looper and worker threads run until a condition holds.
 */
object AppRun {
    /**
     * Holds the server that startServer last created, so stop can shut it down; it is null when no
     * server runs.
     */
    var server: StubServer? = null

    /**
     * The cast assumes the application that Robolectric built from the manifest is App.
     */
    val app: App get() = RuntimeEnvironment.getApplication() as App

    /**
     * Resolves from the global Koin context; definitions that live only in scopes cannot be
     * reached this way.
     */
    inline fun <reified T : Any> koin(): T = KoinJavaComponent.getKoin().get<T>()

    /** Starts the stand-in server and stores its address in the app's Configuration table. */
    fun startServer(): StubServer {
        initProviders()
        // The port is read back from stub.port() and not assumed, since 0 is passed here.
        val stub = StubServer.start(0)
        server = stub
        val globalValueUtils: GlobalValueUtils = koin()
        runBlocking {
            val dao = koin<AppDatabase>().configurationDao
            // The table is emptied first, so the app finds exactly one Configuration row, the one
            // with id 1.
            dao.deleteAll()
            dao.insert(Configuration(configurationId = 1, host = "http://127.0.0.1", port = stub.port()))
        }
        // App.onCreate reads the Configuration on a worker thread; wait for it, then set the same values.
        waitFor { globalValueUtils.serviceUrl.isNotEmpty() }
        // These values are set after the wait, so the worker's own earlier write cannot overwrite
        // them.
        globalValueUtils.serviceUrl = "http://127.0.0.1"
        globalValueUtils.servicePort = stub.port()
        return stub
    }

    /** The system creates the manifest's init provider at process start; Robolectric only on first query. */
    fun initProviders() {
        // Firebase is set up once per process; a later call finds an existing app and skips this.
        if (FirebaseApp.getApps(app).isEmpty()) {
            Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "${app.packageName}.firebaseinitprovider")
        }
    }

    /** Launches the activity that the launcher intent of the manifest resolves to. */
    fun launch(): ActivityController<MainActivity> {
        initProviders()
        // Falls back to an explicit MAIN/LAUNCHER intent when the package manager resolves none.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // Fails the test, naming the resolved component, if the launcher leads to any other
        // activity.
        check(intent.component?.className == MainActivity::class.java.name) { "launcher is ${intent.component}" }
        // setup() takes the activity through create, start, post-create, resume and visible.
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup()
    }

    /** Runs the main looper (with its clock) and waits for worker threads until [condition] holds. */
    fun waitFor(timeoutMs: Long = 30_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        // The condition is checked before the first round, so one that already holds returns at
        // once; the timeout counts wall-clock time, not the looper's clock.
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "condition not reached in $timeoutMs ms" }
            // The real sleep gives IO threads time to run; idleFor then runs the main-looper tasks
            // due within the next 100 ms of the looper's clock.
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
        }
    }

    /** The fragment the activity's navigation host shows. */
    fun shownFragment(activity: FragmentActivity): Fragment? =
        activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().firstOrNull()
            ?.childFragmentManager?.primaryNavigationFragment

    /** The visible texts of a view tree, in order. */
    fun texts(view: View): List<String> = when {
        // A hidden parent hides its whole subtree; INVISIBLE and GONE both count as hidden.
        view.visibility != View.VISIBLE -> emptyList()
        // A TextView gives its text, or its hint while the text is blank; for example, an empty
        // field with a hint yields just the hint, and blank values yield nothing.
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() }, view.hint?.toString()?.takeIf { view.text.isNullOrBlank() })
        // Children are visited in index order, which sets the order of the resulting list.
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Draws the view tree into target/[name] as a PNG and gives its path. */
    fun picture(view: View, name: String): String {
        // Lays out what is pending (as the next frame would), then draws.
        view.measure(View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(view.height, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, view.width, view.height)
        // A zero-sized view still gets a 1 by 1 bitmap, because createBitmap rejects zero sizes.
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // The path is relative to the working directory of the test run, and the target directory
        // must already exist.
        val file = File("target", name)
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.path
    }

    fun stop() {
        server?.stop()
        server = null
        // Stopping Koin lets the next start in the same process begin from an empty context.
        stopKoin()
    }
}
