/*
 * Reads product groups limited to the current subsidiary ID from GlobalValueUtils. It also checks
 * whether a group appears in the order held in OrderInProgress.selectedOrder. That check chains
 * three lookups: the order's items, the products matching the items' IDs, then those products'
 * group IDs.
 */
package com.weltalix.prinomex.data.repository

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.data.local.dao.GroupDao
import com.weltalix.prinomex.domain.model.Group
import com.weltalix.prinomex.domain.model.OrderInProgress
import com.weltalix.prinomex.domain.repository.GroupRepository
import com.weltalix.prinomex.domain.repository.OrderItemRepository
import com.weltalix.prinomex.domain.repository.ProductRepository
import com.weltalix.prinomex.utils.extensions.nonNullable

class GroupRepositoryImpl(
    private val orderItemRepository: OrderItemRepository,
    private val productRepository: ProductRepository,
    private val groupDao: GroupDao,
    private val globalValueUtils: GlobalValueUtils) : GroupRepository{

    override suspend fun updateAsync(groups: Array<Group>) = groupDao.update(groups)

    override suspend fun listAsync(): List<Group> {
        return groupDao.getList(globalValueUtils.getSafeSubsidiaryId())
    }

    override suspend fun loadGroupFromIdListAsync(idList: List<String>): List<Group> =
        groupDao.getList(idList, globalValueUtils.getSafeSubsidiaryId())

    override suspend fun isGroupInCart(groupId: String): Boolean {
        // With no selected order there is no cart to search, so the answer is false and nothing is
        // queried.
        val selectedOrder = OrderInProgress.selectedOrder ?: return false
        val orderItemList = orderItemRepository.getAllOrderItemsByOrderIdAsync(selectedOrder)

        // Each item's orderItemId is passed as a product ID. Products are fetched only within the
        // current subsidiary, so items whose product isn't returned there add no group ID.
        return orderItemList.map { it.orderItemId }.let { productRepository.getSafeListByProductIdsAsync(it, globalValueUtils.getSafeSubsidiaryId()) }
            .map { it.groupId }
            .contains(groupId)
    }

    override suspend fun getListAsync(groupIds: List<String>, subsidiaryId: String) = groupDao.getList(groupIds, subsidiaryId)
    override suspend fun getGroupName(groupId: String): String = getGroupName(groupId, globalValueUtils.getSafeSubsidiaryId())
    /**
     * The DAO result passes through nonNullable so the method can return a non-null String.
     */
    override suspend fun getGroupName(groupId: String, subsidiaryId: String): String = groupDao.getGroupName(groupId, subsidiaryId).nonNullable()

}
