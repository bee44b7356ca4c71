package com.weltalix.prinomex

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.util.concurrent.TimeUnit
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.weltalix.prinomex.framework.presentation.companySelectionFragment.CompanySelectionFragment
import com.weltalix.prinomex.framework.presentation.loginFragment.LoginFragment
import com.weltalix.prinomex.framework.presentation.mainActivity.MainActivity
import org.robolectric.android.controller.ActivityController

/** Steps a seller takes through the real screens, for reuse by other tests. */
object SellerSteps {
    const val SELLER = "vendedor@example.com"
    const val PASSWORD = "123456"

    /** The device reports a validated network, as a phone on line does. */
    fun online() {
        val cm = AppRun.app.getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    /** Launches the app and waits, past the splash, for the login screen. */
    fun openLogin(): ActivityController<MainActivity> {
        online()
        val controller = AppRun.launch()
        controller.pause().resume()
        AppRun.waitFor { AppRun.shownFragment(controller.get()) is LoginFragment }
        return controller
    }

    /** Types the user and password into the login screen and taps the login button. */
    fun typeAndLogin(activity: FragmentActivity, user: String, password: String) {
        val view = AppRun.shownFragment(activity)!!.requireView()
        // The buttons ignore taps within a second of the device's start (a real device has run longer).
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        view.findViewById<EditText>(R.id.username).setText(user)
        view.findViewById<EditText>(R.id.password).setText(password)
        view.findViewById<View>(R.id.login_button).performClick()
    }

    /** Logs in online (first full sync included) and waits for the company selection. */
    fun logIn(activity: FragmentActivity, user: String = SELLER, password: String = PASSWORD) {
        typeAndLogin(activity, user, password)
        AppRun.waitFor(120_000) { AppRun.shownFragment(activity) is CompanySelectionFragment }
    }
}
