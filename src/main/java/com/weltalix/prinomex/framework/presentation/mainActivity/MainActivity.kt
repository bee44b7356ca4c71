/*
 * Launcher activity: builds the navigation host and graph, shows or hides a loader dialog in
 * answer to bus events, registers the presenter's receiver, and starts a certificate exchange on
 * IO. onResume consumes a Koin redirectTo property to move within the graph. onStart and onStop
 * keep globalValueUtils.mainActivityIsRunning in step with visibility. The Koin scope created with
 * the activity is closed in onDestroy.
 */
package com.weltalix.prinomex.framework.presentation.mainActivity

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.events.BaseEvent
import com.weltalix.prinomex.business.events.FinishLoadMainActivityEvent
import com.weltalix.prinomex.business.events.InitLoadMainActivityEvent
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.presentation.baseActivity.BaseActivity
import com.weltalix.prinomex.framework.presentation.loadingDialog.LoaderDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.getKoin
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * The launcher: hosts main_navigation (splash, login, company and client selection) in R.id.root.
 * A "destination" argument starts the graph there instead of at the splash.
 */
class MainActivity : BaseActivity() {

    /**
     * getOrCreateScope returns the open scope with this id if there is one, so the presenter is
     * shared with anything else using that scope until onDestroy closes it.
     */
    private val scopeForMainActivity: Scope =
        getKoin().getOrCreateScope("MainActivity", named("MainActivity"))
    private val mainActivityPresenter: MainActivityPresenter = scopeForMainActivity.get()
    private lateinit var loaderDialog: LoaderDialog

    /**
     * ASYNC mode delivers events on a background thread, which is why each branch launches onto
     * Main before touching the dialog.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    override fun onMessageEvent(event: BaseEvent) {
        super.onMessageEvent(event)
        when (event) {
            is InitLoadMainActivityEvent -> lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
                // The dialog is shown only while isRunning is true; dismiss has no such guard.
                if (isRunning) loaderDialog.show()
            }
            is FinishLoadMainActivityEvent -> lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
                loaderDialog.dismiss()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loaderDialog = LoaderDialog(this)
        intent.extras?.let { mainActivityPresenter.initNotificationRepository(it) }
        setContentView(R.layout.main_activity_layout)
        setSupportActionBar(findViewById(R.id.toolbar))
        // After recreation the restored NavHostFragment is reused; otherwise a new one is added
        // with commitNow, so its navController exists on the next lines.
        host = supportFragmentManager.findFragmentById(R.id.root) as? NavHostFragment
            ?: NavHostFragment().also {
                supportFragmentManager.beginTransaction().replace(R.id.root, it)
                    .setPrimaryNavigationFragment(it).commitNow()
            }
        // -1 marks a missing extra and leaves the graph's own start destination in place.
        val destination = intent.getIntExtra("destination", -1)
        host.navController.graph = host.navController.navInflater.inflate(R.navigation.main_navigation).apply {
            if (destination != -1) startDestination = destination
        }
        mainActivityPresenter.registerReceiver(this)
        lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            mainActivityPresenter.exchangeCertificate()
        }
    }

    override fun onStart() {
        super.onStart()
        globalValueUtils.mainActivityIsRunning = true
    }

    /**
     * MenuActivity sets the "redirectTo" property before it finishes (back to login when a full
     * sync is overdue); it is read once here.
     */
    override fun onResume() {
        super.onResume()
        getKoin().getProperty("redirectTo")?.toInt()?.let { redirectTo ->
            getKoin().deleteProperty("redirectTo")
            // popBackStack returns false when the destination is not on the back stack, and in
            // that case the destination is navigated to instead.
            if (!host.navController.popBackStack(redirectTo, false)) host.navController.navigate(redirectTo)
        }
    }

    override fun onStop() {
        super.onStop()
        globalValueUtils.mainActivityIsRunning = false
    }

    override fun onDestroy() {
        mainActivityPresenter.unregisterReceiver(this)
        scopeForMainActivity.close()
        super.onDestroy()
    }
}
