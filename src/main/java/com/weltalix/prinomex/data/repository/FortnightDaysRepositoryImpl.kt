/*
 * Answers fortnight-day queries from the order data in OrderDao.
 */
package com.weltalix.prinomex.data.repository

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.data.local.dao.OrderDao
import com.weltalix.prinomex.domain.repository.FortnightDaysRepository
import com.weltalix.prinomex.sealedClasses.OrderStatusType

class FortnightDaysRepositoryImpl(
    private val orderDao: OrderDao,
    private val globalValueUtils: GlobalValueUtils
): FortnightDaysRepository{
    /**
     * Passes the date range together with globalValueUtils.safeSubsidiaryId and the type value of
     * OrderStatusType.Opened, so callers cannot choose another status or subsidiary.
     */
    override suspend fun getFortnightDaysAsync(startDate: String, endDate: String) =
        orderDao.getFortnightDaysInDateRange(
            startDate,
            endDate,
            globalValueUtils.safeSubsidiaryId,
            OrderStatusType.Opened.type
        )
}
