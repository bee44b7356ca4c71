/*
 * Contract for reading application parameters. It offers one general lookup by key id that may
 * return null, plus typed getters for sync timings, photo link, order send endpoint, order item
 * limit, price table type, last server date, version checks, seller options and a minimum order
 * price. Every member suspends, so callers must run inside a coroutine.
 */
package com.weltalix.prinomex.domain.repository

import com.weltalix.prinomex.domain.model.AppParams
import com.weltalix.prinomex.domain.model.PhotoLink
import com.weltalix.prinomex.sealedClasses.AppParamsTypeKeyId

interface AppParamsRepository {
    suspend fun getAppParamsByKeyIdAsync(keyId: AppParamsTypeKeyId): AppParams?
    suspend fun getFullSyncTimeRetryInMillisAsync(): Long
    suspend fun getFullSyncIntervalInMillisAsync(): Long
    suspend fun getPartialSyncIntervalInMillisAsync(): Long
    suspend fun getPhotoLinkAsync(): PhotoLink
    /**
     * The port may be null while the URL getter is not nullable, so callers handle a missing port
     * apart from the URL.
     */
    suspend fun getPortSendOrder(): Int?
    suspend fun getUrlSendOrder(): String
    suspend fun getMaximumOrderItemsAsync(): Int
    suspend fun getTypeTablePriceAsync(): AppParams?
    suspend fun getTypeTablePriceFromAppParamsAsync(): AppParams?
    suspend fun getLastDateReceivedFromServer(): Long
    suspend fun getPercentToAlmostThereAsync(): Double

    suspend fun getSyncHostValueAsync(): String?
    suspend fun getSyncPortValueAsync(): Int?
    suspend fun isRecommendedVersion(): Boolean
    suspend fun getRecommendedVersion(): String
    suspend fun getAllAsync(): List<AppParams>

    suspend fun getThisSellerCanChooseWhenToProcessOffers(): Boolean

    suspend fun minPriceToFinishOrder(): Double?
}
