/*
 * Declares per-client queries: last purchase date, which is nullable, and purchase value. It also
 * checks for an open order and for billed orders in the last 30 or 15 days or today.
 */
package com.weltalix.prinomex.presenter.presenterInterfaces

interface ClientViewPresenterInterface {

    suspend fun getClientLastPurchaseDateAsync(clientId: String): String?

    suspend fun getClientLastPurchaseValueAsync(clientId: String): Double

    suspend fun clientHasOpenOrderAsync(clientId: String): Boolean

    suspend fun getIsClientIdHasBilledOrderInLast30DaysAsync(clientId: String): Boolean

    suspend fun getIsClientIdHasBilledOrderInLast15DaysAsync(clientId: String): Boolean

    suspend fun hasClientIdThatHasBilledOrderToday(clientId: String): Boolean
}
