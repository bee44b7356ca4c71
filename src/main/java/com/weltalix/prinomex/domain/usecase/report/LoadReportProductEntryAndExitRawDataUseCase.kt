/*
 * Collects the raw data for a product entry-and-exit report for one subsidiary. The private loader
 * reads the entry/exit records first, then fetches the products they reference, then the groups of
 * those products. Each step needs the ids from the one before, so the calls run one after another.
 * It also builds a title from the last server date and finds which of those products already have
 * items in the open order. Everything is returned in a single ProductEntryAndExitRawData.
 */
package com.weltalix.prinomex.domain.usecase.report

import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.DateUtils
import com.weltalix.prinomex.domain.model.OrderInProgress
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.domain.model.ProductEntryAndExitRawData
import com.weltalix.prinomex.domain.repository.AppParamsRepository
import com.weltalix.prinomex.domain.repository.GroupRepository
import com.weltalix.prinomex.domain.repository.OrderItemRepository
import com.weltalix.prinomex.domain.repository.ProductEntryAndExitRepository
import com.weltalix.prinomex.domain.repository.ProductRepository
import com.weltalix.prinomex.framework.App
import com.weltalix.prinomex.framework.extensions.getStringNonNullable
import com.weltalix.prinomex.utils.LoggerUtil

class LoadReportProductEntryAndExitRawDataUseCase(
    private val productRepository: ProductRepository,
    private val groupRepository: GroupRepository,
    private val productEntryAndExitRepository: ProductEntryAndExitRepository,
    private val appParamsRepository: AppParamsRepository,
    private val orderItemRepository: OrderItemRepository
) {

    suspend fun execute(subsidiaryId: String): ProductEntryAndExitRawData {
        return getProductEntryAndExitRawData(subsidiaryId)
    }

    private suspend fun getProductEntryAndExitRawData(subsidiaryId: String): ProductEntryAndExitRawData {
        val listProductEntryAndExit =
            productEntryAndExitRepository.getListProductEntryAndExit(subsidiaryId)

        // Product ids are not deduplicated here, so a product with several records appears once
        // per record.
        val productIds = listProductEntryAndExit.map { it.productId }
        val productList = productRepository.getSafeListByProductIdsAsync(productIds, subsidiaryId)
        // distinct() makes each group id appear only once in the request, even when many products
        // share a group.
        val groupIds = productList.map { it.groupId }.distinct()
        val groupList = groupRepository.getListAsync(groupIds, subsidiaryId)
        val titleText = getTitleText()
        val orderItemsIdsInCart = getOrderItemsIdsInCart(productList, subsidiaryId)

        return ProductEntryAndExitRawData(
            productEntryAndExitList = listProductEntryAndExit,
            productList = productList,
            groupList = groupList,
            titleDate = titleText,
            orderItemsIdsInCart = orderItemsIdsInCart
        )
    }

    /**
     * Any failure while reading or formatting the date yields an empty title, so the report still
     * loads without one.
     */
    private suspend fun getTitleText(): String {
        return try {
            val lastSyncServerDate = appParamsRepository.getLastDateReceivedFromServer()
            // The stored date-time is reduced to a date, and that date's string is then
            // reformatted to day and month for the title.
            val dateLocalDateTime = DateUtils.transformFormatDateTimeInDate(lastSyncServerDate).toString()
            App.context.getStringNonNullable(
                R.string.period_title_report_product_entry_and_exit_fragment,
                DateUtils.transformFormatDateDayAndMonth(dateLocalDateTime)
            )
        } catch (e: Exception) {
            LoggerUtil.printStackTraceInDebug(e)
            ""
        }
    }

    private suspend fun getOrderItemsIdsInCart(
        productList: List<Product>,
        subsidiaryId: String
    ): List<String> {
        // Cart membership is checked against the order held in OrderInProgress, not one passed in
        // by the caller.
        val openOrderId = OrderInProgress.selectedOrderIdNonNullable
        val productIds = productList.map { it.productId }
        return orderItemRepository.getOrderItemsIdsFromProductIds(
            productIds,
            openOrderId,
            subsidiaryId
        )
    }
}
