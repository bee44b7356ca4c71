/*
 * Builds one multi-line text snapshot of app-wide state for diagnostic logging, reading static
 * fields from App, OrderInProgress and LoggedUser plus the injected GlobalValueUtils. Sections are
 * added in a fixed order, and each is a labeled block of "[name = value]" entries. Nothing is
 * changed while the values are read.
 */
package com.weltalix.prinomex.utils

import com.weltalix.prinomex.model.OrderInProgress

/**
 * Only reads state, so it can be called at any time without side effects.
 */
class LogUtil(private val globalValueUtils: GlobalValueUtils) {

    /**
     * Values are joined by string concatenation, so a null field shows up as the text "null"
     * instead of failing.
     */
    fun getValuesOnMemory(): String {
        var stringLog = ""

        // The App block records whether the database, the context and a running activity are
        // present.
        stringLog += "---- state memory ---- " +
                "\n ---- APP ----- " +
                "\n[db = " + App.db + "], " +
                "\n[context = " + App.context + "], " +
                "\n[isActivityRunning = " + App.isActivityRunning + "]" +
                " \n ---- END APP ----- \n"

        // The Koin property "subsidiaryId" is printed next to the plain field, with "01" when the
        // property is absent, so the two sources can be compared.
        stringLog += " ---- GlobalValueUtils ----- " +
                "\n[seeImportantProducts = " + globalValueUtils.seeImportantProducts + "], " +
                "\n[clearedDb = " + globalValueUtils.clearedDb + "], " +

                " \n[subsidiaryId normal = " + globalValueUtils.subsidiaryId + "], " +
                "\n[subsidiaryId normal koin = " + globalValueUtils.koin.getProperty(
            "subsidiaryId",
            "01"
        ) + "], " +

                "\n[client = " + globalValueUtils.client + "], " +
                " \n[currentActivityComponentClassName " +
                "= ${globalValueUtils.currentActivityComponentClassName}], " +
                " \n[nameUserSharedPreferences " +
                "= ${globalValueUtils.nameUserSharedPreferences}], " +
                " \n[serviceUrl " +
                "= ${globalValueUtils.serviceUrl}], " +
                " \n[servicePort " +
                "= ${globalValueUtils.servicePort}], " +
                " \n[thisClientHasRestrictedMix " +
                "= ${globalValueUtils.thisClientHasRestrictedMix}], " +
                " \n[typePriceTable " +
                "= ${globalValueUtils.typePriceTable}], " +
                " \n[currentAvailableHeightScreen " +
                "= ${globalValueUtils.currentAvailableHeightScreen}], " +
                " \n[canSellToCurrentClientInCurrentSubsidiary " +
                "= ${globalValueUtils.canSellToCurrentClientInCurrentSubsidiary}], " +
                " \n[currentSubsidiaryName " +
                "= ${globalValueUtils.currentSubsidiaryName}], " +
                " \n[canPartiallySync " +
                "= ${globalValueUtils.canPartiallySync}], " +
                " \n[canShowDialogSelectPaymentCondition " +
                "= ${globalValueUtils.canShowDialogSelectPaymentCondition}] " +
                " \n[subsidiaryList " +
                "= ${globalValueUtils.subsidiaryList}], " +
                " \n[subsidiaryListUI " +
                "= ${globalValueUtils.subsidiaryListUI}] " +
                " \n ---- END GlobalValueUtils ----- \n"

        // The order fields show the state of the order being built, including the chosen payment
        // condition and payment form, by id and as objects.
        stringLog += (" ---- OrderInProgress ----- " +
                "\n[alreadyGotFreeShipping = " + OrderInProgress.alreadyGotFreeShipping + "], " +
                "\n[canShowShippingMessage = " + OrderInProgress.canShowShippingMessage + "], " +
                "\n[selectedOrder = " + OrderInProgress.selectedOrder + "], " +
                "\n[paymentConditionId = " + OrderInProgress.paymentConditionId + "], " +
                "\n[paymentFormId = " + OrderInProgress.paymentFormId + "], " +
                "\n[paymentCondition = " + OrderInProgress.paymentCondition + "], " +
                "\n[paymentForm = " + OrderInProgress.paymentForm + "] " +
                "\n ---- END OrderInProgress ----- \n")

        // The header text reads "LoggerUser", but the values come from LoggedUser.
        stringLog += " ---- LoggerUser ----- " +
                "\n[currentlyLoggedUser = " + LoggedUser.currentlyLoggedUser + "], " +
                "\n[sellingEnabled = " + LoggedUser.sellingEnabled + "], " +
                "\n[currentUserId = " + LoggedUser.currentUserId + "], " +
                "\n ---- END LoggerUser ----- \n"

        // The whole GlobalValueUtils object is also appended through its toString, which may
        // repeat fields already listed above.
        stringLog += "[globalValueUtils = " + globalValueUtils + "], \n"

        return stringLog
    }
}
