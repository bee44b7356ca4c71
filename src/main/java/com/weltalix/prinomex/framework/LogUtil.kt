/*
 * Builds a multi-line text snapshot of in-memory app state for diagnostics. The snapshot covers
 * the database and application context, selected GlobalValueUtils fields, the OrderInProgress and
 * LoggedUser objects, and finally the GlobalValueUtils object's own string form. getValuesOnMemory
 * reads every value at call time and appends the sections in a fixed order as bracketed name =
 * value pairs separated by newlines.
 */
package com.weltalix.prinomex.framework

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.LoggedUser
import com.weltalix.prinomex.data.local.database.AppDatabase
import com.weltalix.prinomex.domain.model.OrderInProgress

class LogUtil(
    private val globalValueUtils: GlobalValueUtils,
    private val db: AppDatabase
) {
    /**
     * origin labels where the dump was requested and defaults to "Default"; origin "Cart" yields
     * the line "--- origin = Cart ---- ".
     */
    fun getValuesOnMemory(origin: String = "Default"): String {
        var all: String = "---- state memory ---- \n"

        ////origin
        all += "--- origin = $origin ---- \n"

        /// APP
        all += " ---- APP ----- \n"
        all += "[db = $db], \n[context = ${App.context}], \n ---- END APP ----- \n"

        /// globalValueUtils
        all += " ---- GlobalValueUtils ----- \n"
        // The Koin entry reads the subsidiaryId property straight from Koin, falling back to "01"
        // when it is unset, so it can be compared with the field printed above it; the value shown
        // under canShowDialogSelectPaymentCondition comes from noHasOrderOrItemsInOrderIsEmpty.
        all += "[seeImportantProducts = ${globalValueUtils.seeImportantProducts}], " +
                "\n[clearedDb = ${globalValueUtils.clearedDb}],  " +
                "\n[subsidiaryId normal = ${globalValueUtils.subsidiaryId}], " +
                "\n[subsidiaryId normal koin = ${globalValueUtils.getKoin().getProperty("subsidiaryId", "01")}], " +
                "\n[client = ${globalValueUtils.client}],  " +
                "\n[currentActivityComponentClassName = ${globalValueUtils.currentActivityComponentClassName}],  " +
                "\n[nameUserSharedPreferences = ${globalValueUtils.nameUserSharedPreferences}],  " +
                "\n[serviceUrl = ${globalValueUtils.serviceUrl}],  " +
                "\n[servicePort = ${globalValueUtils.servicePort}],  " +
                "\n[thisClientHasRestrictedMix = ${globalValueUtils.thisClientHasRestrictedMix}],  " +
                "\n[typePriceTable = ${globalValueUtils.typePriceTable}],  " +
                "\n[currentAvailableHeightScreen = ${globalValueUtils.currentAvailableHeightScreen}],  " +
                "\n[canSellToCurrentClientInCurrentSubsidiary = ${globalValueUtils.canSellToCurrentClientInCurrentSubsidiary}],  " +
                "\n[currentSubsidiaryName = ${globalValueUtils.currentSubsidiaryName}],  " +
                "\n[canPartiallySync = ${globalValueUtils.canPartiallySync}],  " +
                "\n[canShowDialogSelectPaymentCondition = ${globalValueUtils.noHasOrderOrItemsInOrderIsEmpty}]  " +
                "\n ---- END GlobalValueUtils ----- \n"

        /// OrderInProgress
        all += " ---- OrderInProgress ----- \n"
        // OrderInProgress is read as a shared object, so these values reflect whatever order is in
        // progress app-wide at the moment of the dump.
        all += "[alreadyGotFreeShipping = ${OrderInProgress.alreadyGotFreeShipping}], " +
                "\n[canShowShippingMessage = ${OrderInProgress.canShowShippingMessage}], " +
                "\n[selectedOrder = ${OrderInProgress.selectedOrder}], " +
                "\n[paymentConditionId = ${OrderInProgress.paymentConditionId}], " +
                "\n[paymentFormId = ${OrderInProgress.paymentFormId}], " +
                "\n[paymentCondition = ${OrderInProgress.paymentCondition}], " +
                "\n[paymentForm = ${OrderInProgress.paymentForm}] " +
                "\n ---- END OrderInProgress ----- \n"

        /// LoggerUser
        all += " ---- LoggerUser ----- \n"
        // String templates print any null value here as the text null, so the dump does not fail
        // on a missing user.
        all += "[currentlyLoggedUser = ${LoggedUser.currentlyLoggedUser}], " +
                "\n[sellingEnabled = ${LoggedUser.sellingEnabled}], " +
                "\n[currentUserId = ${LoggedUser.currentUserId}] " +
                "\n ---- END LoggerUser ----- \n"


        // Appended last and outside any section header, this shows the object's toString result.
        all += "[globalValueUtils = $globalValueUtils], \n"


        return all
    }
}
