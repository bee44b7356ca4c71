/*
 * Sends named events with a Bundle to Firebase Analytics, echoing each one to the debug log first.
 */
package com.weltalix.prinomex.domain.usecase.analytics

import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics
import com.weltalix.prinomex.framework.App
import com.weltalix.prinomex.utils.LoggerUtil

class AnalyticsEventUseCase() {

    private val firebaseAnalytics: FirebaseAnalytics by lazy {
        // Throws a null-pointer exception if App.context is still null when the first event is
        // sent.
        FirebaseAnalytics.getInstance(App.context!!)
    }


    fun createEvent(event: String, bundle: Bundle) {
        LoggerUtil.printlnInDebug("--- AnalyticsEventUseCase -- new incoming event: $event - bundle: $bundle")
        firebaseAnalytics.logEvent(event, bundle)
    }
}
