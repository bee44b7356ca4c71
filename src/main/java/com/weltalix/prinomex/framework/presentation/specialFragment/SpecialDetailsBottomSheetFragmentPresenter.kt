/*
 * Gathers what a special's detail sheet shows: the special, its discount standing, and the catalog
 * groups and subgroups whose products take part in it. Most catalog methods first ask the use case
 * whether all products are in the campaign for the special and track. If so, they work from the
 * special's supplier; otherwise they work from the products linked to that special and track.
 * Products are loaded one at a time, and any product that raises ProductNotFoundException is
 * skipped. The loaded products are then folded into groups or subgroups with no repeated id,
 * tagged categoryType "1" for ordinary groups or "2" for industry groups.
 */
package com.weltalix.prinomex.framework.presentation.specialFragment

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.domain.model.ISpecialActivatorProduct
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.domain.model.Special
import com.weltalix.prinomex.domain.model.SpecialDiscount
import com.weltalix.prinomex.domain.model.SpecialGroup
import com.weltalix.prinomex.domain.model.SpecialSubGroup
import com.weltalix.prinomex.domain.model.SpecialTrack
import com.weltalix.prinomex.domain.repository.GroupRepository
import com.weltalix.prinomex.domain.repository.ProductRepository
import com.weltalix.prinomex.domain.repository.SpecialRepository
import com.weltalix.prinomex.domain.repository.SubGroupRepository
import com.weltalix.prinomex.domain.usecase.special.SpecialUseCase
import com.weltalix.prinomex.exception.ProductNotFoundException
import com.weltalix.prinomex.sealedClasses.SubGroupFilterType
import com.weltalix.prinomex.utils.LoggerUtil

import kotlinx.coroutines.runBlocking

/**
 * Only specialRepository is private; the other dependencies are public vars. The subsidiary and
 * customer are read from globalValueUtils on each call, so results follow whatever client is
 * current at that moment.
 */
class SpecialDetailsBottomSheetFragmentPresenter(
    private var specialRepository: SpecialRepository,
    var subGroupRepository: SubGroupRepository,
    var groupRepository: GroupRepository,
    var productRepository: ProductRepository,
    var globalValueUtils: GlobalValueUtils,
    var specialUseCase: SpecialUseCase
) {

    /**
     * Two callers below use this lookup to get the supplier when every product is in the campaign.
     */
    suspend fun getSpecialById(specialId: String) = specialUseCase.getSpecialById(specialId)

    /**
     * The customer comes from globalValueUtils.clientId at call time, so the same specialId can
     * give different results for different clients.
     */
    suspend fun getCalculatedSpecialById(specialId: String) = specialRepository.getCalculatedSpecialByIdAndCustomer(
        specialId = specialId,
        customerId = globalValueUtils.clientId
    )

    /**
     * The discounts are narrowed to this special's code before the last one for the track is
     * resolved from the billed and non-billed totals. A null track gives no discount.
     */
    suspend fun getLastSpecialDiscountBySpecialIdAndTrackCode(special: Special, track: SpecialTrack?) : SpecialDiscount? {
        // Every discount is fetched and then filtered in memory, so the discounts of other
        // specials never reach getLastDiscount.
        val sds = specialUseCase.getSpecialDiscounts().filter { it.code == special.code }
        // Both sums are fetched even when track is null, because the null check happens only at
        // the return.
        val billed = specialUseCase.getBilledTotalSum(special.code)
        val nonBilled = specialUseCase.getNonBilledTotalSum(special.code)
        return track?.let { specialUseCase.getLastDiscount(special, it, sds, billed, nonBilled) }
    }

    /**
     * Builds ordinary catalog groups (categoryType "1") from the special's products. If the
     * special cannot be found in the all-products branch, the product list stays empty and an
     * empty list is returned.
     */
    suspend fun getCatalogGroupSpecialGroups(specialId: String, trackCode: String): List<SpecialGroup> {
        val products = mutableListOf<Product>()

        if (specialUseCase.isAllProductsInCampaigning(specialId, trackCode)) {
            val special = specialUseCase.getSpecialById(specialId)
            special?.let {
                // When all products are in the campaign, every product of the special's supplier
                // counts, whatever the track.
                products.addAll(productRepository.getProductByProvider(it.supplier))
            }
        } else {
            val subs = globalValueUtils.getSafeSubsidiaryId()

            // A null result is treated as no linked products.
            specialRepository.getSpecialProductsByCustomerId(
                specialId = specialId,
                trackId = trackCode,
                subsidiaryId = subs
            ).orEmpty().forEach { specialProduct ->
                try {
                    // A product that comes back null and one that throws are both left out, so one
                    // bad id does not stop the loop.
                    productRepository.getByIdAsync(specialProduct.product, globalValueUtils.getSafeSubsidiaryId())?.let {
                        products.add(it)
                    }
                } catch (e: ProductNotFoundException) {
                    e.printStackTrace()
                }
            }
        }


        val specialGroups = mutableListOf<SpecialGroup>()
        // A group is looked up only the first time its groupId appears. For example, products in
        // groups A, A and B give two lookups and two SpecialGroups, in first-seen order.
        products.forEach { product ->
            if (specialGroups.none { it.groupId == product.groupId }) {
                // The list is requested for a single id, but find still picks the exact groupId,
                // and a group that is not found is skipped.
                groupRepository.getListAsync(listOf(product.groupId), globalValueUtils.getSafeSubsidiaryId())
                    .find { it.groupId == product.groupId }
                    ?.apply {
                        // The source's imageUrl goes into imageMediumUrl and its imageMediumUrl
                        // goes into imageUrl; the subgroup builder below crosses them the same
                        // way.
                        specialGroups.add(
                            SpecialGroup(
                                groupId = groupId,
                                imageMediumUrl = imageUrl,
                                description = description,
                                subsidiaryId = subsidiaryId,
                                imageUrl = imageMediumUrl,
                                imageLargeUrl = imageLargeUrl,
                                categoryType = "1"
                            )
                        )
                    }
            }
        }

        return specialGroups
    }

    /**
     * Builds industry groups (categoryType "2"). Unlike the method above, it uses the subsidiaryId
     * argument for the product lookups and the groups instead of globalValueUtils.
     */
    suspend fun getCatalogGroupSpecialIndustryGroups(
        specialId: String,
        trackCode: String,
        subsidiaryId: String
    ): List<SpecialGroup> {
        val products = mutableListOf<Product>()

        if (specialUseCase.isAllProductsInCampaigning(specialId, trackCode)) {

            LoggerUtil.printlnInDebug("--- SpecialDetailsBottomSheetFragmentPresenter -- [ALL] - specialId: $specialId, trackCode: $trackCode, subsidiaryId: $subsidiaryId")

            val special = specialUseCase.getSpecialById(specialId)
            special?.let {

                // Inside let, special is smart-cast to non-null, so its supplier can be passed
                // directly.
                specialUseCase.getSpecialIndustryProductsIdsBySupplier(
                    specialId = specialId,
                    supplierId = special.supplier
                ).forEach { productId ->
                    try {
                        products.add(productRepository.getByIdAsync(productId, subsidiaryId))
                    } catch (e: ProductNotFoundException) {
                        e.printStackTrace()
                    }
                }
            }
        } else {

            LoggerUtil.printlnInDebug("--- SpecialDetailsBottomSheetFragmentPresenter -- [NOT ALL] - specialId: $specialId, trackCode: $trackCode, subsidiaryId: $subsidiaryId")

            specialUseCase.getSpecialIndustryProductsIds(
                specialId = specialId,
                trackId = trackCode
            ).forEach { productId ->
                try {
                    products.add(productRepository.getByIdAsync(productId, subsidiaryId))
                } catch (e: ProductNotFoundException) {
                    e.printStackTrace()
                }
            }
        }

        LoggerUtil.printlnInDebug("--- SpecialDetailsBottomSheetFragmentPresenter -- products added")
        LoggerUtil.printlnInDebug("--- SpecialDetailsBottomSheetFragmentPresenter -- looping products...")

        val specialGroups = mutableListOf<SpecialGroup>()
        // Both lookup tables are loaded once, before the loop, rather than once per product.
        val specialSupplierAndProduct = specialRepository.getMappedListOfSpecialSupplierAndProduct()
        val catalogSpecialIndustryGroups = specialRepository.getAllCatalogSpecialIndustryGroups()

        // Each product is matched to its industry code through the first supplier-product mapping
        // with its productId. Products without a mapping add nothing. For example, P1 and P2 both
        // mapped to code X give one SpecialGroup X.
        products.forEach { product ->
            specialSupplierAndProduct.find { it.product == product.productId }?.let { specialProduct->
                if (specialGroups.none { it.groupId == specialProduct.code }) {
                    // If the table of industry groups is null, or has no entry for the code, no
                    // group is added.
                    catalogSpecialIndustryGroups?.find { it.code == specialProduct.code }?.let {
                        // The industry code is stored as groupId, which is the value later used as
                        // industryCode.
                        specialGroups.add(
                            SpecialGroup(
                                groupId = it.code,
                                description = it.description,
                                subsidiaryId = subsidiaryId,
                                categoryType = "2"
                            )
                        )
                    }
                }
            }
        }

        LoggerUtil.printlnInDebug("--- SpecialDetailsBottomSheetFragmentPresenter -- special groups done.")

        return specialGroups
    }

    /**
     * Here the repository resolves the subgroups itself; this method only picks the query and
     * drops repeated subGroupIds.
     */
    suspend fun getCatalogGroupSpecialSubGroupFromGroup(
        specialId: String,
        trackCode: String,
        groupId: String
    ): List<SpecialSubGroup> {

        val resultList = mutableListOf<SpecialSubGroup>()

        if (specialUseCase.isAllProductsInCampaigning(specialId, trackCode)) {
            // The supplier query needs the special, so it is looked up only in this branch.
            val special = getSpecialById(specialId)
            resultList.addAll(
                specialRepository.getCatalogGroupSpecialSubGroupFromGroupBySupplier(
                    groupId = groupId,
                    subsidiaryId = globalValueUtils.getSafeSubsidiaryId(),
                    customerId = globalValueUtils.clientId,
                    supplierId = special!!.supplier
                ).orEmpty()
            )
        } else {
            resultList.addAll(
                specialRepository.getCatalogGroupSpecialSubGroupFromGroup(
                    specialId = specialId,
                    trackCode = trackCode,
                    groupId = groupId,
                    subsidiaryId = globalValueUtils.getSafeSubsidiaryId(),
                    customerId = globalValueUtils.clientId
                ).orEmpty()
            )
        }

        // Removendo itens duplicados
        return resultList.distinctBy { it.subGroupId }
    }

    /**
     * Resolves the subgroups of one industry code by loading its products and mapping each one to
     * its subgroup.
     */
    suspend fun getCatalogGroupSpecialSubGroupFromIndustryGroup(
        specialId: String,
        trackCode: String,
        industryCode: String
    ): List<SpecialSubGroup> {
        val resultList = mutableListOf<SpecialSubGroup>()
        val products = mutableListOf<Product>()

        if (specialUseCase.isAllProductsInCampaigning(specialId, trackCode)) {

            val special = specialUseCase.getSpecialById(specialId)
            special?.let {

                // The product ids are narrowed by both supplier and industry code, so the track
                // plays no part in this branch.
                specialUseCase.getSpecialIndustryProductsIdsByCodeAndSupplier(
                    specialId = specialId,
                    supplierId = special.supplier,
                    code = industryCode
                ).forEach { innerProductId ->
                    try {
                        productRepository.getByIdAsync(innerProductId, globalValueUtils.getSafeSubsidiaryId())?.let {
                            products.add(it)
                        }
                    } catch (e: ProductNotFoundException) {
                        e.printStackTrace()
                    }
                }
            }

        } else {
            specialUseCase.getSpecialIndustryProductsIdsByCode(
                specialId = specialId,
                trackId = trackCode,
                code = industryCode
            ).forEach { productId ->
                try {
                    productRepository.getByIdAsync(productId, globalValueUtils.getSafeSubsidiaryId())?.let {
                        products.add(it)
                    }
                } catch (e: ProductNotFoundException) {
                    e.printStackTrace()
                }
            }
        }

        // Only the first product of each subgroupId triggers a lookup. For example, products in
        // subgroups S1, S1 and S2 give two SpecialSubGroups, in product order.
        products.forEach { product ->
                if (resultList.none { it.subGroupId == product.subgroupId }) {
                    // The subgroups of the product's group are fetched again for each new
                    // subgroup, even when the group repeats.
                    subGroupRepository.getListAsync(product.groupId, SubGroupFilterType.Asc)
                        .find { it.subGroupId == product.subgroupId }
                        ?.let {
                            // Null image URLs become empty strings, and every entry is tagged
                            // categoryType "2".
                            resultList.add(
                                SpecialSubGroup(
                                    groupId = it.groupId,
                                    subGroupId = it.subGroupId,
                                    imageMediumUrl = it.imageUrl ?: "",
                                    description = it.description,
                                    subsidiaryId = it.subsidiaryId,
                                    imageUrl = it.imageMediumUrl ?: "",
                                    imageLargeUrl = it.imageLargeUrl ?: "",
                                    categoryType = "2"
                                )
                            )
                        }
                }
        }

        return resultList
    }

    /**
     * Chooses the query by categoryType and by whether all products are in the campaign, and turns
     * a null result into an empty list.
     */
    suspend fun getCatalogSubGroupSpecialGroups(specialId: String, trackCode: String, categoryType: String): List<SpecialSubGroup> {
        // Any categoryType other than "1" or "2" falls back to the ordinary per-special query,
        // even when all products are in the campaign.
        return when (categoryType) {
            "1" -> {
                if (!specialUseCase.isAllProductsInCampaigning(specialId, trackCode)){
                    LoggerUtil.printlnInDebug("--- SpecialDetailsBottomSheetFragmentPresenter -- some products in campaign")
                    specialRepository.getCatalogSubGroupSpecialGroups(
                        specialId, trackCode,
                        globalValueUtils.getSafeSubsidiaryId(), globalValueUtils.clientId
                    )
                } else {
                    LoggerUtil.printlnInDebug("--- SpecialDetailsBottomSheetFragmentPresenter -- all products in campaign")

                    val special = getSpecialById(specialId)
                    specialRepository.getCatalogSubGroupSpecialGroupsBySupplier(special!!.supplier,
                        globalValueUtils.getSafeSubsidiaryId(), globalValueUtils.clientId)
                }
            }
            "2" -> {
                if (!specialUseCase.isAllProductsInCampaigning(specialId, trackCode)) {
                    // The industry queries take no customer id, unlike the ordinary ones.
                    specialRepository.getIndustryCatalogSubGroupSpecialGroups(
                        specialId, trackCode,
                        globalValueUtils.getSafeSubsidiaryId()
                    )
                } else {
                    val special = getSpecialById(specialId)
                    specialRepository.getIndustryCatalogSubGroupSpecialGroupsBySupplier(
                        special!!.supplier, globalValueUtils.getSafeSubsidiaryId())
                }
            }
            else -> specialRepository.getCatalogSubGroupSpecialGroups(
                specialId, trackCode,
                globalValueUtils.getSafeSubsidiaryId(), globalValueUtils.clientId
            )
        }.orEmpty()
    }

    /**
     * Delegates straight to the repository without filtering by special.
     */
    suspend fun getListProductOfSubGroupAsync(subGroupId: String) : List<Product> {
        return productRepository.getListProductOfSubGroupAsync(subGroupId = subGroupId)
    }

    suspend fun getCurrentDiscountValueBySpecialId(specialId: String): Double? {
        return specialUseCase.getCurrentDiscountValueBySpecialId(specialId)
    }

    suspend fun getNextDiscountValueBySpecialId(specialId: String): Double? {
        return specialUseCase.getNextDiscountValueBySpecialId(specialId)
    }

    /**
     * The status code is worked out from the track, the billed sum and the non-billed sum of the
     * special's code.
     */
    suspend fun getDiscountStatusCode(special: Special): String {
        // The track is looked up here from the special's code, whereas
        // getLastSpecialDiscountBySpecialIdAndTrackCode receives it from the caller.
        val track = specialUseCase.getTrackBySpecialId(special.code)
        val billed = specialUseCase.getBilledTotalSum(special.code)
        val nonBilled = specialUseCase.getNonBilledTotalSum(special.code)
        return specialUseCase.getDiscountStatusCode(special, track, billed, nonBilled)
    }

    // region - SpecialProductIncluded
    fun getConsolidatedActivatorsList() = runBlocking { specialUseCase.getConsolidatedActivatorProductsLists() }
    /**
     * runBlocking makes these non-suspending: the calling thread waits until the use case returns.
     */
    fun getConsolidatedIndustryActivatorsList() = runBlocking { specialUseCase.getConsolidatedIndustryActivatorProductsLists() }

    /**
     * When industryCode is omitted, "0" is passed through to the use case unchanged.
     */
    suspend fun hasIncludedProductInSubGroup(
        specialId: String,
        subGroupId: String,
        industryCode: String = "0",
        activatorProducts: List<ISpecialActivatorProduct>
    ): Boolean {
        return specialUseCase.hasIncludedProductInSubGroup(
            specialId, subGroupId, industryCode, activatorProducts
        )
    }
    /**
     * Like the consolidated lists above, this blocks the caller's thread through runBlocking,
     * while the subgroup check is a suspend function.
     */
    fun hasIncludedProductInGroup(
        specialId: String,
        groupId: String,
        activatorProducts: List<ISpecialActivatorProduct>
    ) = runBlocking {
        specialUseCase.hasIncludedProductInGroup(specialId, groupId, activatorProducts)
    }
    // endregion
}
