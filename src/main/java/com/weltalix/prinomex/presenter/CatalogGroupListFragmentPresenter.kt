/*
 * Serves the catalog group list. It reads all groups, groups by id list and whether a group is in
 * the cart from the group repository, and maps group ids to subgroup ids through the subgroup
 * repository. The product and price-table repositories go only to the
 * CatalogProductFragmentPresenter base, which receives the same subgroup repository instance.
 */
package com.weltalix.prinomex.presenter

import com.weltalix.prinomex.model.Group
import com.weltalix.prinomex.model.repository.GroupRepository
import com.weltalix.prinomex.model.repository.PriceTableProductRepository
import com.weltalix.prinomex.model.repository.ProductRepository
import com.weltalix.prinomex.model.repository.SubGroupRepository
import com.weltalix.prinomex.presenter.presenterInterfaces.CatalogGroupListFragmentPresenterInterface

class CatalogGroupListFragmentPresenter(
    private val repository: GroupRepository,
    private val subGroupRepository: SubGroupRepository,
    productRepository: ProductRepository,
    priceTableRepository: PriceTableProductRepository
) : CatalogProductFragmentPresenter(
    productRepository, priceTableRepository, subGroupRepository
),
    CatalogGroupListFragmentPresenterInterface {

    override suspend fun loadGroupAsync(): List<Group> =
        repository.listAsync()

    override suspend fun loadGroupFromIdListAsync(idList: List<String>): List<Group> =
        repository.loadGroupFromIdListAsync(idList)

    /**
     * Turns a list of group ids into the ids of their subgroups, so callers can go from chosen
     * groups to subgroup-level queries.
     */
    override suspend fun loadSubgroupIdListFromGroupIdListAsync(groupIdList: List<String>): List<String> =
        subGroupRepository.loadSubgroupIdListFromGroupIdListAsync(groupIdList)

    override suspend fun isGroupInCart(groupId: String): Boolean =
        repository.isGroupInCart(groupId)
}
