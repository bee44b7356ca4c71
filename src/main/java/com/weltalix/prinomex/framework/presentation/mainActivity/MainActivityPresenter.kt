package com.weltalix.prinomex.framework.presentation.mainActivity

import android.app.Activity
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import com.weltalix.prinomex.domain.repository.NotificationAndDeepLinkRepository
import com.weltalix.prinomex.domain.usecase.certficate.CertificateExchangeUseCase
import com.weltalix.prinomex.framework.ConnectivityReceiver

class MainActivityPresenter(
    private val notificationAndDeepLinkRepository: NotificationAndDeepLinkRepository,
    private val certificateExchangeUseCase: CertificateExchangeUseCase
) {
    /**
     * One receiver instance is kept so that unregisterReceiver removes the same object that
     * registerReceiver added.
     */
    private val conReceiver = ConnectivityReceiver()
    fun registerReceiver(activity: Activity) {
        val intentFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        activity.registerReceiver(conReceiver, intentFilter)
    }

    /**
     * Must follow a matching registerReceiver on the same activity; unregistering a receiver that
     * is not registered throws.
     */
    fun unregisterReceiver(activity: Activity) {
        activity.unregisterReceiver(conReceiver)
    }

    /**
     * Fetches the server's certificate into the JSLCertificate table when none is stored or its
     * hash changed.
     */
    suspend fun exchangeCertificate() {
        if (certificateExchangeUseCase.checkIfUpdateIsNeeded()) certificateExchangeUseCase.updateCertificate()
    }

    /**
     * Hands the launch extras (notification or deep link) to the repository.
     */
    fun initNotificationRepository(args: Bundle) {
        notificationAndDeepLinkRepository.initNotificationRepository(args)
    }
}
