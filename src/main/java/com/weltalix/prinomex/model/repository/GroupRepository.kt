/*
 * Reads and updates groups through GroupDao, scoping each query to the subsidiary id from
 * GlobalValueUtils, and answers whether a group appears in the selected order by chaining order
 * item and product lookups.
 */
package com.weltalix.prinomex.model.repository

import com.weltalix.prinomex.model.Group
import com.weltalix.prinomex.model.OrderInProgress
import com.weltalix.prinomex.model.dao.GroupDao
import com.weltalix.prinomex.utils.GlobalValueUtils

class GroupRepository(
    private val orderItemRepository: OrderItemRepository,
    private val productRepository: ProductRepository,
    private val groupDao: GroupDao,
    private val globalValueUtils: GlobalValueUtils
) {
    suspend fun updateAsync(groups: Array<Group>) = groupDao.update(*groups)

    suspend fun listAsync() = groupDao
        .getList(globalValueUtils.safeSubsidiaryId)

    suspend fun getGroupNameByIdAsync(groupId: String) = groupDao
        .getGroupName(groupId, globalValueUtils.safeSubsidiaryId)

    suspend fun loadGroupFromIdListAsync(idList: List<String>) =
        groupDao.getByProductIdList(idList, globalValueUtils.safeSubsidiaryId)

    /**
     * Returns false when no order is selected; otherwise loads that order's items, fetches
     * products for their orderItemId values, gathers each product's groupId and checks whether
     * groupId is among them, so duplicate group ids do not change the result.
     */
    suspend fun isGroupInCart(groupId: String): Boolean {
        return if (OrderInProgress.selectedOrder != null) {
            val listOfOrdersItems = orderItemRepository.getAllOrderItemsByOrderIdAsync(OrderInProgress.selectedOrder!!)
            val listOfProducts = productRepository.getSafeListByProductIdsAsync(listOfOrdersItems.map { it.orderItemId })
            var idList: MutableList<String> = mutableListOf()
            listOfProducts.map {
                idList.add(it.groupId)
            }
            idList.contains(groupId)
        } else {
            false
        }
    }
}
