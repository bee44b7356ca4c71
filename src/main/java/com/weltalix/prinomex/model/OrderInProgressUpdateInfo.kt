/*
 * Refreshes OrderInProgress in a fixed order: offers, then cart order values, then order quality.
 * The steps sit between load-start and load-finish notifications.
 */
package com.weltalix.prinomex.model

import com.weltalix.prinomex.utils.event.ObservableUtils

internal suspend fun updateInfo() {
    ObservableUtils.notifyInitLoadMenuActivity()
    OrderInProgress.offerUtils.updateOffersAsync()
    OrderInProgress.financierUtils.updateOrderValuesInCartAsync()
    OrderInProgress.setOrderQuality()
    ObservableUtils.notifyFinishLoadMenuActivity()
    // Completion is signalled only after the finish-load notification.
    OrderInProgress.notifyUpdateInfoCompleted()
}
