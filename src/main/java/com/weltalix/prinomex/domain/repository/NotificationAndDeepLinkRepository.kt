/*
 * Combines notification handling with deep-link state: Activity-bound routing steps, suspending
 * queries and updates of client notifications, and LiveData holders for the deep-linked client,
 * subsidiary and login flag, each paired with a setter, plus clear methods.
 */
package com.weltalix.prinomex.domain.repository

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.LiveData
import com.weltalix.prinomex.domain.model.DeepLinkData
import com.weltalix.prinomex.domain.model.Notifications

interface NotificationAndDeepLinkRepository {
    /**
     * Non-suspending and takes a nullable Bundle, so implementations must cope with a missing
     * arguments bundle.
     */
    fun initNotificationRepository(args: Bundle?)
    suspend fun consultNotificationClient(): List<Notifications>
    suspend fun updateNotificationClient(notifications: Notifications)
    suspend fun onlyNotificationDirect(notifications: Notifications)
    suspend fun notificationDirectViewHolder(activity: Activity, notifications: Notifications)
    suspend fun notificationOrDeepLinkDirect(activity: Activity)
    fun setSelectClientDeepLink(clientId: String?)
    fun setLoginDeep(status: Boolean)
    fun getLoginDeep() : LiveData<Boolean>
    fun getSelectClientDeepLink(): LiveData<String?>
    fun setDeepLinkData(deepLinkData: DeepLinkData?)
    fun getSubsidiaryDeepLink(): LiveData<String?>
    fun setSubsidiaryDeepLink(subsidiaryId: String?)
    fun cleanLoginAndCompanyMutableLiveData()
    fun cleanLoginMutableLiveData()
    fun cleanAll()

}
