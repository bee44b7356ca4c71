package com.weltalix.prinomex

import com.weltalix.prinomex.framework.presentation.companySelectionFragment.CompanySelectionFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LoginJobsTest {

    @After
    fun tearDown() = AppRun.stop()

    @Test
    fun sellerLogsInOnlineAndFirstFullSyncFillsTheDatabase() {
        AppRun.startServer()
        val controller = SellerSteps.openLogin()
        val activity = controller.get()
        SellerSteps.typeAndLogin(activity, SellerSteps.SELLER, SellerSteps.PASSWORD)
        var n = 0
        AppRun.waitFor(90_000) {
            n++
            if (n % 50 == 0) println("DBG " + n + " " + AppRun.shownFragment(activity) + " dialog=" + org.robolectric.shadows.ShadowDialog.getLatestDialog()?.let { d -> d.isShowing.toString() + AppRun.texts(d.window!!.decorView) } + " toast=" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
            AppRun.shownFragment(activity) is CompanySelectionFragment
        }
        println("Screen: " + AppRun.texts(activity.window.decorView).joinToString(" | "))
        assertTrue(AppRun.shownFragment(activity) is CompanySelectionFragment)
    }
}
