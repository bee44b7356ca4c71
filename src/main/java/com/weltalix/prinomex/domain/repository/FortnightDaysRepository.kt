package com.weltalix.prinomex.domain.repository

import com.weltalix.prinomex.domain.model.FortnightDay

/**
 * Either bound of the date range may be null.
 */
interface FortnightDaysRepository {
    suspend fun getFortnightDaysAsync(startDate: String?, endDate: String?): List<FortnightDay>
}
