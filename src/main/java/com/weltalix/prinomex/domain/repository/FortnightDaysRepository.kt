/*
 * Loads the fortnight days between a start date and an end date, both given as strings.
 */
package com.weltalix.prinomex.domain.repository

import com.weltalix.prinomex.domain.model.FortnightDay

interface FortnightDaysRepository {
    suspend fun getFortnightDaysAsync(startDate: String, endDate: String): List<FortnightDay>
}
