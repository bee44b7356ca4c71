/*
 * Two start-up tests run under AppTestRunner. One opens every non-root Koin scope and resolves
 * each definition in it. The other starts the server, launches the app and waits until
 * LoginFragment shows, then prints the screen's texts and the path of its picture.
 */
package com.weltalix.prinomex

import com.weltalix.prinomex.framework.presentation.loginFragment.LoginFragment
import com.weltalix.prinomex.framework.presentation.splashFragment.SplashFragment
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.koin.java.KoinJavaComponent
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

/**
 * The start: App starts Koin with all of the program's modules, the launcher opens MainActivity on
 * the splash, and the splash leads to the login screen. Also the README's start command: it prints
 * what the screen shows.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

    @After
    fun tearDown() = AppRun.stop()

    @Test
    fun everyPresenterOfTheLoadedModulesResolves() {
        val koin = KoinJavaComponent.getKoin()
        // Screens get their presenters from their own scopes; each scope is opened as a screen opens it.
        val scopes = koin._scopeRegistry.scopeDefinitions.values.filter { !it.isRoot }
        // At least 40 scopes must be loaded, so losing a module from the start fails here and not
        // only when its screen opens.
        assertTrue(scopes.size >= 40)
        scopes.forEach { scopeDefinition ->
            val scope = koin.createScope("check-" + scopeDefinition.qualifier.value, scopeDefinition.qualifier)
            // get throws when a dependency cannot be built, so one unresolvable definition fails
            // the whole test.
            scopeDefinition.definitions.forEach { assertNotNull(scope.get<Any>(it.primaryType, it.qualifier, null)) }
            scope.close()
        }
    }

    @Test
    fun startGoesFromSplashToLoginScreen() {
        AppRun.startServer()
        val controller = AppRun.launch()
        val activity = controller.get()
        // Right after setup the splash is showing, before any looper time has passed.
        assertTrue(AppRun.shownFragment(activity) is SplashFragment)
        // Leaving and coming back skips the rest of the splash video.
        controller.pause().resume()
        AppRun.waitFor { AppRun.shownFragment(activity) is LoginFragment }
        println("Screen: " + AppRun.texts(activity.window.decorView).joinToString(" | "))
        println("Picture: " + AppRun.picture(activity.window.decorView, "start-login.png"))
    }
}
