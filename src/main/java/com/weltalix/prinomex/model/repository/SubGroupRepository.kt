/*
 * Reads and writes subgroups through the DAO and scopes every query to the safe subsidiary id from
 * GlobalValueUtils. Listing picks one of three DAO queries by filter type. The cart check is the
 * only path that uses other repositories: it takes the selected order, loads its items from
 * OrderItemRepository, resolves them to products through ProductRepository and looks for the
 * subgroup among those products' subgroup ids.
 */
package com.weltalix.prinomex.model.repository

import com.weltalix.prinomex.enums.SubGroupFilterType
import com.weltalix.prinomex.model.OrderInProgress
import com.weltalix.prinomex.model.SubGroup
import com.weltalix.prinomex.model.dao.SubGroupDao
import com.weltalix.prinomex.utils.GlobalValueUtils

class SubGroupRepository(
    private val orderItemRepository: OrderItemRepository,
    private val productRepository: ProductRepository,
    private val subGroupDao: SubGroupDao,
    private val globalValueUtils: GlobalValueUtils
) {

    suspend fun insertAsync(vararg subgroups: SubGroup) {
        subGroupDao.insert(*subgroups)
    }

    suspend fun updateAsync(vararg subgroups: SubGroup) = subGroupDao.update(*subgroups)

    suspend fun getListAsync(
        groupId: String,
        type: SubGroupFilterType
    ): List<SubGroup> {
        val subsidiaryId = globalValueUtils.safeSubsidiaryId

        // Asc and Desc pick the ordered queries, and any other filter type falls through to the
        // unordered getList.
        return when (type){

            SubGroupFilterType.Asc -> subGroupDao.getListOrderAsc(subsidiaryId, groupId)

            SubGroupFilterType.Desc -> subGroupDao.getListOrderDesc(subsidiaryId, groupId)

            else -> subGroupDao.getList(subsidiaryId, groupId)

        }
    }

    suspend fun getByProductIdListAsync(productIdList: List<String>): List<SubGroup> =
        subGroupDao.getByProductIdList(globalValueUtils.safeSubsidiaryId, productIdList)

    suspend fun getDescriptionAsync(subgroupId: String): String =
        subGroupDao.getDescription(subgroupId, globalValueUtils.safeSubsidiaryId) ?: ""

    suspend fun getSubgroupListByIdsAsync(subgroupIdList: List<String>): List<SubGroup> =
        subGroupDao.getSubgroupListByIds(subgroupIdList, globalValueUtils.safeSubsidiaryId)

    suspend fun loadSubgroupIdListFromGroupIdListAsync(groupIdList: List<String>): List<String> =
        subGroupDao.loadSubgroupIdListFromGroupIdListAsync(groupIdList, globalValueUtils.safeSubsidiaryId)

    suspend fun isSubGroupInCartAsync(
        subgroupId: String
    ): Boolean {
        // With no selected order the result is false, and neither repository is queried.
        return OrderInProgress.selectedOrder?.let {
            val orderItems = orderItemRepository.getAllOrderItemsByOrderIdAsync(it)
            // Each order item's orderItemId is passed as a product id, so a product matches only
            // when its id equals that orderItemId.
            productRepository.getSafeListByProductIdsAsync(orderItems.map { orderItem -> orderItem.orderItemId })
                .map { product -> product.subgroupId }
                .contains(subgroupId)
        } ?: false
    }

    suspend fun getBySubgroupIdsAsync(subgroupIds: List<String>): List<SubGroup> =
        subGroupDao.getBySubgroupIds(
            subgroupIds,
            globalValueUtils.safeSubsidiaryId
        )
}
