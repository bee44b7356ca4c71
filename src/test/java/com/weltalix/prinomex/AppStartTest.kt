package com.weltalix.prinomex

import com.weltalix.prinomex.framework.presentation.loginFragment.LoginFragment
import com.weltalix.prinomex.framework.presentation.splashFragment.SplashFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The start: App starts Koin with all of the program's modules, the launcher opens MainActivity on
 * the splash, and the splash leads to the login screen. Also the README's start command: it prints
 * what the screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @After
    fun tearDown() = AppRun.stop()

    @Test
    fun startGoesFromSplashToLoginScreen() {
        AppRun.startServer()
        val controller = AppRun.launch()
        val activity = controller.get()
        assertTrue(AppRun.shownFragment(activity) is SplashFragment)
        // Leaving and coming back skips the rest of the splash video.
        controller.pause().resume()
        AppRun.waitFor { AppRun.shownFragment(activity) is LoginFragment }
        println("Screen: " + AppRun.texts(activity.window.decorView).joinToString(" | "))
    }
}
