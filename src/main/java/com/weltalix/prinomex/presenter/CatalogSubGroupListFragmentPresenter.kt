/*
 * Serves the catalog subgroup list by handing each query to the subgroup repository. That
 * repository is shared with the CatalogProductFragmentPresenter base, along with the product and
 * price-table repositories that are passed straight through.
 */
package com.weltalix.prinomex.presenter

import com.weltalix.prinomex.model.SubGroup
import com.weltalix.prinomex.model.repository.PriceTableProductRepository
import com.weltalix.prinomex.model.repository.ProductRepository
import com.weltalix.prinomex.model.repository.SubGroupRepository
import com.weltalix.prinomex.presenter.presenterInterfaces.CatalogSubGroupListFragmentPresenterInterface
import com.weltalix.prinomex.utils.GroupTypeFilterUtils

class CatalogSubGroupListFragmentPresenter(
        private val subgroupRepository: SubGroupRepository,
        productRepository: ProductRepository,
        priceTableProductRepository: PriceTableProductRepository
) : CatalogProductFragmentPresenter(
        productRepository,
        priceTableProductRepository,
        subgroupRepository
),
        CatalogSubGroupListFragmentPresenterInterface {

    override suspend fun getListAsync(groupId: String, type: String): List<SubGroup> {
        // The raw type string goes through GroupTypeFilterUtils.verify before the query, so the
        // repository receives the checked value, not whatever the caller sent.
        val verifiedType = GroupTypeFilterUtils.verify(type)
        return subgroupRepository.getListAsync(groupId, verifiedType)
    }

    /**
     * Looks up subgroups directly by id, with no group or type filter applied.
     */
    override suspend fun getListByIdsAsync(subgroupIdList: List<String>): List<SubGroup> =
        subgroupRepository.getSubgroupListByIdsAsync(subgroupIdList)

    /**
     * Lets the list mark subgroups that already have items in the cart.
     */
    override suspend fun isSubGroupInCartAsync(subgroupId: String): Boolean =
            subgroupRepository.isSubGroupInCartAsync(subgroupId)

    override suspend fun getSubgroupDescriptionAsync(subgroupId: String): String =
            subgroupRepository.getDescriptionAsync(subgroupId)

}
