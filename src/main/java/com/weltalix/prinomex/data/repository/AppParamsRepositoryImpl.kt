/*
 * Reads typed settings from the app-parameter table through the DAO and converts each raw string
 * value into the type its caller needs. Every single-key getter goes through
 * getAppParamsByKeyIdAsync, so each call is one fresh DAO lookup with nothing cached. Handling of
 * missing or malformed values differs by key: some fall back to fixed defaults, some catch parse
 * errors, log them and return null or a default, and others let the exception reach the caller.
 * Interval settings are stored as hour or minute counts and turned into milliseconds through
 * DateUtils. The version check compares the stored recommended version with a version string fixed
 * in this class.
 */
package com.weltalix.prinomex.data.repository

import com.weltalix.prinomex.business.DateUtils
import com.weltalix.prinomex.business.extensions.nonNullable
import com.weltalix.prinomex.data.extensions.nonNullable
import com.weltalix.prinomex.data.local.dao.AppParamsDao
import com.weltalix.prinomex.domain.model.AppParams
import com.weltalix.prinomex.domain.model.PhotoLink
import com.weltalix.prinomex.domain.repository.AppParamsRepository
import com.weltalix.prinomex.exception.MinPriceToFinishOrderNotFoundInAppParamsException
import com.weltalix.prinomex.framework.SafeCrashlytics
import com.weltalix.prinomex.sealedClasses.AppParamsTypeKeyId
import com.weltalix.prinomex.utils.extensions.convertCharToBoolean
import com.weltalix.prinomex.utils.extensions.isNullOrEmptyOrBlank
import com.weltalix.prinomex.utils.extensions.nonNullable
import com.weltalix.prinomex.utils.extensions.removeDots
import com.weltalix.prinomex.utils.extensions.safeConvertToDouble
import kotlin.math.roundToInt
import kotlin.math.roundToLong

class AppParamsRepositoryImpl(private val appParamsDao: AppParamsDao) : AppParamsRepository {

    override suspend fun getAppParamsByKeyIdAsync(keyId: AppParamsTypeKeyId): AppParams? {
        // Passes the key's raw keyId to the DAO; callers below treat a null result as an absent
        // parameter.
        return appParamsDao.get(keyId.keyId)
    }

    override suspend fun getAllAsync(): List<AppParams> {
        return appParamsDao.getAll()
    }

    override suspend fun getTypeTablePriceAsync(): AppParams? {
        return getAppParamsByKeyIdAsync(AppParamsTypeKeyId.TypePriceTable)
    }

    override suspend fun getSyncHostValueAsync(): String? {
        return getAppParamsByKeyIdAsync(AppParamsTypeKeyId.SyncHost)?.value
    }

    override suspend fun getSyncPortValueAsync(): Int? {
        return try {
            // toInt accepts only whole-number text, so a value like "8080.0" throws
            // NumberFormatException. It is caught, logged and returned as null, the same result as
            // a missing row.
            getAppParamsByKeyIdAsync(AppParamsTypeKeyId.SyncPort)?.value?.toInt()
        } catch (e: Exception) {
            e.printStackTrace()
            SafeCrashlytics.logException(e)
            null
        }
    }

    private suspend fun getFullSyncIntervalAsync(): Int {
        // Parsing through Double lets fractional hours through, so "1.5" rounds to 2. Non-numeric
        // text throws out of this method because nothing here catches it.
        return getAppParamsByKeyIdAsync(AppParamsTypeKeyId.FullSyncInterval)?.value?.toDouble()?.roundToInt().nonNullable()
    }

    override suspend fun getFullSyncIntervalInMillisAsync(): Long {
        // Converts the rounded hour count to milliseconds; the retry and partial intervals below
        // are converted as minutes instead.
        return DateUtils.transformHoursToMillis(getFullSyncIntervalAsync())
    }

    private suspend fun getFullSyncTimeRetryAsync(): Int {
        return getAppParamsByKeyIdAsync(AppParamsTypeKeyId.FullSyncTimeRetry)?.value?.toDouble()?.roundToInt().nonNullable()
    }

    override suspend fun getFullSyncTimeRetryInMillisAsync(): Long {
        return DateUtils.transformMinutesToMillis(getFullSyncTimeRetryAsync())
    }

    private suspend fun getPartialSyncIntervalAsync(): Int {
        // A missing row gives the 20-minute default. A value of "20.6" rounds to 21 and becomes 21
        // minutes in milliseconds at the conversion below.
        return getAppParamsByKeyIdAsync(AppParamsTypeKeyId.PartialSyncInterval)?.value?.let {
            it.toDouble().roundToInt()
        } ?: 20
    }

    override suspend fun getPartialSyncIntervalInMillisAsync(): Long {
        return DateUtils.transformMinutesToMillis(getPartialSyncIntervalAsync())
    }

    private suspend fun getUrlSmallAsync(): String {
        return getAppParamsByKeyIdAsync(AppParamsTypeKeyId.URLSmall)?.value.nonNullable()
    }

    private suspend fun getUrlMediumAsync(): String {
        return getAppParamsByKeyIdAsync(AppParamsTypeKeyId.URLMedium)?.value.nonNullable()
    }

    private suspend fun getUrlLargeAsync(): String {
        return getAppParamsByKeyIdAsync(AppParamsTypeKeyId.URLLarge)?.value.nonNullable()
    }

    override suspend fun getThisSellerCanChooseWhenToProcessOffers(): Boolean {
        // The raw value, or null when the row is missing, goes straight to convertCharToBoolean.
        return getAppParamsByKeyIdAsync(AppParamsTypeKeyId.ThisSellerCanChooseWhenToProcessOffers)?.value.convertCharToBoolean()
    }

    override suspend fun getPhotoLinkAsync(): PhotoLink {
        // Makes three separate lookups, in the order small, medium, large.
        return PhotoLink(getUrlSmallAsync(), getUrlMediumAsync(), getUrlLargeAsync())
    }

    override suspend fun getMaximumOrderItemsAsync(): Int {
        // The fallback of 100 covers only a missing row. Non-integer text throws
        // NumberFormatException to the caller.
        return getAppParamsByKeyIdAsync(AppParamsTypeKeyId.MaximumOrderItems)?.value?.toInt()
            ?: 100
    }

    override suspend fun getUrlSendOrder(): String {
        return getAppParamsByKeyIdAsync(AppParamsTypeKeyId.SendOrderHost)?.value.nonNullable()
    }

    override suspend fun getPortSendOrder(): Int? {
        return try {
            getAppParamsByKeyIdAsync(AppParamsTypeKeyId.SendOrderPort)?.value?.toInt()
        } catch (e: Exception) {
            e.printStackTrace()
            SafeCrashlytics.logException(e)
            null
        }
    }

    override suspend fun minPriceToFinishOrder(): Double {
        return try {
            // requireNotNull turns a missing row into IllegalArgumentException, so that case
            // shares one catch with unparsable number text.
            requireNotNull(getAppParamsByKeyIdAsync(AppParamsTypeKeyId.MinPriceToFinishOrder)?.value?.toDouble())
        } catch (e: Exception) {
            e.printStackTrace()
            SafeCrashlytics.logException(
                MinPriceToFinishOrderNotFoundInAppParamsException(e.message.nonNullable()))
            // Either failure is logged wrapped in
            // MinPriceToFinishOrderNotFoundInAppParamsException, which carries the original
            // message, and the caller gets 100.0.
            100.0
        }
    }

    override suspend fun getRecommendedVersion(): String {
        return getAppParamsByKeyIdAsync(AppParamsTypeKeyId.RecommendedVersion)?.value.nonNullable()
    }

    override suspend fun isRecommendedVersion(): Boolean {
        val recommendedVersion = getRecommendedVersion()
        // An empty or blank recommended version returns true without parsing anything.
        return if (!recommendedVersion.isNullOrEmptyOrBlank()) {
            compareVersion(recommendedVersion)
        } else {
            true
        }
    }

    // Compares the installed version name with the recommended one, segment by segment.
    private fun compareVersion(recommendedVersion: String): Boolean {
        // Each dot-separated segment is compared by numeric value, missing segments count as 0;
        // any exception is logged and counts as not recommended.
        return try {
            val installed = "1.0.28.9".split(".").map { it.trim().toInt() }
            val recommended = recommendedVersion.trim().split(".").map { it.trim().toInt() }
            // Example: recommended "1.0.29" parses to [1,0,29]. At index 2 the parts 28 and 29
            // differ, so the result is false. Recommended "1.0.28" matches through index 2. At
            // index 3 the installed 9 exceeds the padded 0, so the result is true.
            for (i in 0 until maxOf(installed.size, recommended.size)) {
                val installedPart = installed.getOrElse(i) { 0 }
                val recommendedPart = recommended.getOrElse(i) { 0 }
                if (installedPart != recommendedPart) return installedPart > recommendedPart
            }
            true
        } catch (e: Exception) {
            e.printStackTrace()
            SafeCrashlytics.logException(e)
            false
        }
    }

    override suspend fun getLastDateReceivedFromServer(): Long {
        // The value is parsed as a Double and rounded to a Long, so "12.5" gives 13. A missing row
        // gives 0.
        return getAppParamsByKeyIdAsync(AppParamsTypeKeyId.LastDateReceivedFromTheServer)?.value?.let {
            it.toDouble().roundToLong()
        } ?: 0
    }

    override suspend fun getTypeTablePriceFromAppParamsAsync(): AppParams? {
        return getAppParamsByKeyIdAsync(AppParamsTypeKeyId.TypePriceTable)
    }

    override suspend fun getPercentToAlmostThereAsync(): Double {
        // The value passes through nonNullable, so callers always receive a Double, even when the
        // row is missing.
        return getAppParamsByKeyIdAsync(AppParamsTypeKeyId.AlmostThereOffer)?.value?.safeConvertToDouble()
            .nonNullable()
    }
}
