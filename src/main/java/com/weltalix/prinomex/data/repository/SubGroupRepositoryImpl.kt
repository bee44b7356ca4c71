/*
 * Reads and writes subgroup records through the DAO, and every query except the cart check is
 * scoped to the subsidiary id from globalValueUtils.getSafeSubsidiaryId(). Insert and update
 * spread the given arrays into the DAO's vararg calls. getListAsync picks an ascending, descending
 * or unordered query from the filter type. isSubGroupInCartAsync loads the selected order's items
 * through the order item repository, resolves them to products through the product repository, and
 * then checks the products' subgroup ids.
 */
package com.weltalix.prinomex.data.repository

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.data.local.dao.SubGroupDao
import com.weltalix.prinomex.domain.model.OrderInProgress
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.domain.model.SubGroup
import com.weltalix.prinomex.domain.repository.SubGroupRepository
import com.weltalix.prinomex.sealedClasses.SubGroupFilterType

class SubGroupRepositoryImpl(
    private val orderItemRepository: OrderItemRepositoryImpl,
    private val productRepository: ProductRepositoryImpl,
    private val subGroupDao: SubGroupDao,
    private val globalValueUtils: GlobalValueUtils,
) : SubGroupRepository {

    override suspend fun insertAsync(subGroups: Array<SubGroup>) {
        subGroupDao.insert(*subGroups)
    }


    /**
     * Returns the Int from the DAO update unchanged.
     */
    override suspend fun updateAsync(subGroups: Array<SubGroup>): Int =
        subGroupDao.update(*subGroups)

    /**
     * Any filter type other than Asc or Desc uses the unordered query, so a new SubGroupFilterType
     * case falls there by default.
     */
    override suspend fun getListAsync(groupId: String, type: SubGroupFilterType): List<SubGroup> {
        val subsidiaryId = globalValueUtils.getSafeSubsidiaryId()
        return when (type) {
            SubGroupFilterType.Asc -> subGroupDao.getListOrderAsc(subsidiaryId, groupId)
            SubGroupFilterType.Desc -> subGroupDao.getListOrderDesc(subsidiaryId, groupId)
            else -> subGroupDao.getList(subsidiaryId, groupId)
        }
    }

    override suspend fun getByProductIdListAsync(productIdList: List<String>): List<SubGroup> {
        return subGroupDao.getByProductIdList(
            globalValueUtils.getSafeSubsidiaryId(),
            productIdList
        )
    }

    /**
     * A null description from the DAO becomes an empty string, so callers never get null here.
     */
    override suspend fun getDescriptionAsync(subgroupId: String): String =
        subGroupDao.getDescription(subgroupId, globalValueUtils.getSafeSubsidiaryId()).orEmpty()

    override suspend fun getSubgroupListByIdsAsync(subgroupIdList: List<String>): List<SubGroup> {
        return subGroupDao.getSubgroupListByIds(
            subgroupIdList,
            globalValueUtils.getSafeSubsidiaryId()
        )
    }

    override suspend fun loadSubgroupIdListFromGroupIdListAsync(groupIdList: List<String>): List<String> {
        return subGroupDao.loadSubgroupIdListFromGroupIdListAsync(
            groupIdList,
            globalValueUtils.getSafeSubsidiaryId()
        )
    }

    /**
     * With no selected order, this returns false without querying the order items or products.
     */
    override suspend fun isSubGroupInCartAsync(subgroupId: String): Boolean {
        if (OrderInProgress.selectedOrder == null)
            return false

        val orderItems =
            orderItemRepository.getAllOrderItemsByOrderIdAsync(OrderInProgress.selectedOrder!!)
        // Order item ids are passed as product ids here. This call uses subsidiaryId, not
        // getSafeSubsidiaryId like the other methods.
        val products = productRepository.getSafeListByProductIdsAsync(
            orderItems.map { it.orderItemId },
            globalValueUtils.subsidiaryId
        )

        // True when any resolved product carries the given subgroupId. For example, if the
        // products are in subgroups A and B, asking for B gives true and asking for C gives false.
        return products.map { it.subgroupId }.contains(subgroupId)
    }

    override suspend fun getBySubgroupIdsAsync(subgroupIds: List<String>) =
        subGroupDao.getBySubgroupIds(subgroupIds, globalValueUtils.getSafeSubsidiaryId())
}
