/*
 * Asks the order DAO for the fortnight days between a start and an end date string, limited to the
 * current subsidiary and to the OPENED order status type.
 */
package com.weltalix.prinomex.model.repository

import com.weltalix.prinomex.enums.OrderStatusType
import com.weltalix.prinomex.model.dao.OrderDao
import com.weltalix.prinomex.utils.GlobalValueUtils

class FortnightDaysRepository(
    private val orderDao: OrderDao,
    private val globalValueUtils: GlobalValueUtils
) {
    suspend fun getFortnightDaysAsync(startDate: String, endDate: String) =
        orderDao.getFortnightDaysInDateRange(
            startDate,
            endDate,
            globalValueUtils.safeSubsidiaryId,
            OrderStatusType.OPENED.type
        )
}
