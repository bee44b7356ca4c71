/*
 * Supplies a special-details bottom sheet with a special's discount, its status code and the
 * catalog or industry groups and sub-groups its products belong to. Most of the catalog methods
 * first ask specialUseCase.isAllProductsInCampaigning; when true they query by the special's
 * supplier, otherwise by the special code and track. Product ids are resolved through
 * productRepository, and a ProductNotFoundException only drops that one product. Groups built here
 * are tagged categoryType "1" for catalog groups and "2" for industry groups, and
 * getCatalogSubGroupSpecialGroups later branches on that same tag. Subsidiary and client ids
 * mostly come from globalValueUtils, read at call time.
 */
package com.weltalix.prinomex.framework.presentation.specialFragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.domain.model.Special
import com.weltalix.prinomex.domain.model.SpecialActivatorProduct
import com.weltalix.prinomex.domain.model.SpecialDiscount
import com.weltalix.prinomex.domain.model.SpecialGroup
import com.weltalix.prinomex.domain.model.SpecialIndustryActivatorProduct
import com.weltalix.prinomex.domain.model.SpecialPersistence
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

/**
 * Holds no mutable state of its own, only the injected collaborators, so its suspend methods can
 * be called in any order and each result is rebuilt from the repositories on every call.
 */
class SpecialDetailsBottomSheetFragmentViewModel(
    private val specialRepository: SpecialRepository,
    private val subGroupRepository: SubGroupRepository,
    private val groupRepository: GroupRepository,
    val productRepository: ProductRepository,
    val globalValueUtils: GlobalValueUtils,
    val specialUseCase: SpecialUseCase
) : ViewModel() {


    fun getCalculatedVisibleSpecialsByCustomerIdLiveData(specialId: String): LiveData<SpecialPersistence> {
        // The repository's LiveData is returned as is, so observers get whatever updates that
        // query emits.
        return specialRepository.getCalculatedVisibleSpecialsByCustomerIdLiveData(specialId)
    }

    suspend fun getLastSpecialDiscountBySpecialIdAndTrackCode(
        special: Special,
        track: SpecialTrack,
        consolidatedActivators: List<SpecialActivatorProduct>,
        consolidatedActivatorsNonBilled: List<SpecialActivatorProduct>,
        consolidatedIndustryActivators: List<SpecialIndustryActivatorProduct>,
        consolidatedIndustryActivatorsNonBilled: List<SpecialIndustryActivatorProduct>
    ): SpecialDiscount? {
        // Only discounts whose code equals the special's code are kept; for a special with code
        // "A", discounts coded "A" stay and all others are dropped before the track is weighed in
        // getLastDiscount.
        val availableDiscounts = specialUseCase.getSpecialDiscounts().filter { it.code == special.code }
        // Billed and non-billed totals are computed separately by the use case from the client's
        // billed and non-billed activators and passed side by side, so the discount lookup can
        // weigh both amounts.
        val totalAmountBilled = specialUseCase.getBilledTotalSum(special.code)
        val totalAmountNonBilled = specialUseCase.getNonBilledTotalSum(special.code)
        // A null result means the use case picked no discount from the filtered list and totals.
        return specialUseCase.getLastDiscount(special, track, availableDiscounts, totalAmountBilled, totalAmountNonBilled)
    }

    suspend fun getCatalogGroupSpecialGroups(
        special: Special,
        trackCode: String
    ): List<SpecialGroup> {
        val products = arrayListOf<Product>()
        // When every supplier product is in the campaign, all of special.supplier's products are
        // taken; otherwise only the special's products for the current customer and subsidiary.
        if (specialUseCase.isAllProductsInCampaigning(special.code, trackCode)) {
            products.addAll(productRepository.getProductByProvider(special.supplier))
        } else {
            val specialProducts = specialRepository.getSpecialProductsByCustomerId(
                special.code, trackCode, globalValueUtils.safeSubsidiaryId
            ).orEmpty()
            for (product in specialProducts) {
                try {
                    // A product that resolves to null is skipped by let, and one that throws
                    // ProductNotFoundException is logged and skipped, so one bad id does not abort
                    // the rest.
                    productRepository.getByIdAsync(product.product, globalValueUtils.safeSubsidiaryId)?.let { products.add(it) }
                } catch (e: ProductNotFoundException) {
                    e.printStackTrace()
                }
            }
        }
        val list = ArrayList<SpecialGroup>()
        for (product in products) {
            // Groups are keyed by groupId: for products in groups 10, 10 and 20, only the first
            // product of 10 and the one of 20 trigger a repository lookup.
            val local = list.find {it.groupId == product.groupId }
            if(local == null) {
                // The group is fetched one id at a time; if the repository has no matching group,
                // nothing is added and a later product of that group will trigger the lookup
                // again.
                val groups = groupRepository.getListAsync(listOf(product.groupId), globalValueUtils.safeSubsidiaryId)
                groups.find { product.groupId == it.groupId }?.let { group ->
                    list.add(SpecialGroup(
                        groupId = group.groupId,
                        imageUrl = group.imageUrl,
                        description = group.description,
                        subsidiaryId = group.subsidiaryId,
                        imageMediumUrl = group.imageMediumUrl,
                        imageLargeUrl = group.imageLargeUrl,
                        categoryType = "1"))
                }
            }
        }
        // Groups appear in the order their first product appears in the product list.
        return list
    }

    suspend fun getCatalogGroupSpecialIndustryGroups(
        special: Special,
        trackCode: String,
        subsidiaryId: String
    ): List<SpecialGroup> {
        val products = arrayListOf<Product>()
        // The industry product ids come by supplier when all products are in the campaign,
        // otherwise by special code and track.
        val allProducts = if (specialUseCase.isAllProductsInCampaigning(special.code, trackCode)) {
            LoggerUtil.printlnInDebug("--- SpecialDetailsBottomSheetFragmentPresenter -- [ALL] - specialId: ${special.code}, trackCode: $trackCode, subsidiaryId: $subsidiaryId")
            specialUseCase.getSpecialIndustryProductsIdsBySupplier(special.code, special.supplier)
        } else {
            LoggerUtil.printlnInDebug("--- SpecialDetailsBottomSheetFragmentPresenter -- [NOT ALL] - specialId: ${special.code}, trackCode: $trackCode, subsidiaryId: $subsidiaryId")
            specialUseCase.getSpecialIndustryProductsIds(special.code, trackCode)
        }
        for (product in allProducts) {
            try {
                // Products that throw ProductNotFoundException are logged and left out; the
                // subsidiary here is the caller's parameter, not the global one.
                products.add(productRepository.getByIdAsync(product, subsidiaryId))
            } catch (e: ProductNotFoundException) {
                e.printStackTrace()
            }
        }

        //COLOCA OS GRUPOS INDUSTRIAIS AQUI
        LoggerUtil.printlnInDebug("--- SpecialDetailsBottomSheetFragmentPresenter -- products added")
        LoggerUtil.printlnInDebug("--- SpecialDetailsBottomSheetFragmentPresenter -- looping products...")
        val list = arrayListOf<SpecialGroup>()
        // The supplier-to-product mapping and the industry groups are each read once before the
        // loop instead of once per product.
        val mappedListSupplierProduct = specialRepository.getMappedListOfSpecialSupplierAndProduct()
        val specialIndustryGroups = specialRepository.getAllCatalogSpecialIndustryGroups()
        for (product in products) {
            // Only the first mapping entry for a product's id is used; a product with no entry
            // contributes no group.
            mappedListSupplierProduct.find { it.product == product.productId }?.let { map ->
                if (list.find { group -> group.groupId == map.code } == null) {
                    // A null industry group list, or a code with no matching industry group, adds
                    // nothing for that product.
                    specialIndustryGroups?.find { it.code == map.code }?.let { local ->
                        list.add(SpecialGroup(
                            groupId = local.code,
                            description = local.description,
                            subsidiaryId = subsidiaryId,
                            categoryType = "2"))
                    }
                }
            }
        }
        LoggerUtil.printlnInDebug("--- SpecialDetailsBottomSheetFragmentPresenter -- special groups done.")
        return list
    }

    suspend fun getCatalogGroupSpecialSubGroupFromGroup(
        specialId: String,
        trackCode: String,
        groupId: String,
        special: Special
    ): List<SpecialSubGroup> {
        val list = arrayListOf<SpecialSubGroup>()
        // The supplier query also receives the client id, so sub-groups are still scoped to the
        // current customer.
        if (specialUseCase.isAllProductsInCampaigning(specialId, trackCode)) {
            list.addAll(
                specialRepository.getCatalogGroupSpecialSubGroupFromGroupBySupplier(
                    groupId, globalValueUtils.safeSubsidiaryId, globalValueUtils.clientId, special.supplier).orEmpty()
            )
        } else {
            list.addAll(
                specialRepository.getCatalogGroupSpecialSubGroupFromGroup(
                    specialId, trackCode, groupId, globalValueUtils.safeSubsidiaryId, globalValueUtils.clientId).orEmpty()
            )
        }
        val set = HashSet<String>()
        // HashSet.add returns false for an id already seen, so this keeps only the first sub-group
        // per subGroupId, in fetch order. Sub-groups sharing a groupId are all kept when their
        // subGroupId differs.
        return list.filter { e -> set.add(e.subGroupId) }
    }

    suspend fun getCatalogGroupSpecialSubGroupFromIndustryGroup(
        special: Special,
        trackCode: String,
        industryCode: String
    ): List<SpecialSubGroup> {
        val allProducts = arrayListOf<Product>()
        // Product ids are narrowed to the given industry code, by supplier when all products are
        // in the campaign and by track otherwise.
        val idProducts = if (specialUseCase.isAllProductsInCampaigning(special.code, trackCode)) {
            specialUseCase.getSpecialIndustryProductsIdsByCodeAndSupplier(special.code, special.supplier, industryCode)
        } else {
            specialUseCase.getSpecialIndustryProductsIdsByCode(special.code, trackCode, industryCode)
        }
        for (idProduct in idProducts) {
            try {
                productRepository.getByIdAsync(idProduct, globalValueUtils.safeSubsidiaryId)?.let { allProducts.add(it) }
            } catch (e: ProductNotFoundException) {
                e.printStackTrace()
            }
        }

        val list = arrayListOf<SpecialSubGroup>()
        // When a sub-group with the product's subgroupId already exists, the empty let block
        // returns Unit, which is not null, so run is skipped; only a missing sub-group reaches
        // run.
        allProducts.forEach { product ->
            list.find { it.subGroupId == product.subgroupId }?.let { local ->
            } ?: run {
                // All sub-groups of the product's group are fetched in ascending order and
                // searched for its subgroupId; if none matches, nothing is added and a later
                // product with that id retries the fetch.
                subGroupRepository.getListAsync(product.groupId, SubGroupFilterType.Asc).find { it.subGroupId == product.subgroupId }?.let { local ->
                    list.add(
                        SpecialSubGroup(
                            groupId = local.groupId,
                            description = local.description,
                            subsidiaryId = local.subsidiaryId,
                            subGroupId = local.subGroupId,
                            imageUrl = local.imageUrl ?: "",
                            imageMediumUrl = local.imageMediumUrl ?: "",
                            imageLargeUrl = local.imageLargeUrl ?: "",
                            categoryType = "2"
                        )
                    )
                }
            }
        }

        return list
    }

    suspend fun getCatalogSubGroupSpecialGroups(
        special: Special,
        trackCode: String,
        categoryType: String
    ): List<SpecialSubGroup> {
        // "1" selects the catalog queries, "2" the industry queries, and any other value falls
        // through to the per-special catalog query.
        return if (categoryType == "1") {
            if (specialUseCase.isAllProductsInCampaigning(special.code, trackCode)) {
                LoggerUtil.printlnInDebug("--- SpecialDetailsBottomSheetFragmentPresenter -- all products in campaign")
                specialRepository.getCatalogSubGroupSpecialGroupsBySupplier(
                    supplierId = special.supplier,
                    subsidiaryId = globalValueUtils.safeSubsidiaryId,
                    customerId = globalValueUtils.clientId
                )
            } else {
                LoggerUtil.printlnInDebug("--- SpecialDetailsBottomSheetFragmentPresenter -- some products in campaign")
                specialRepository.getCatalogSubGroupSpecialGroups(
                    specialId = special.code,
                    trackCode = trackCode,
                    subsidiaryId = globalValueUtils.safeSubsidiaryId,
                    customerId = globalValueUtils.clientId
                )
            }
        } else if (categoryType == "2") {
            if (specialUseCase.isAllProductsInCampaigning(special.code, trackCode)) {
                // The industry supplier query takes no customer id, unlike the catalog supplier
                // query above.
                specialRepository.getIndustryCatalogSubGroupSpecialGroupsBySupplier(
                    supplierId = special.supplier,
                    subsidiaryId = globalValueUtils.safeSubsidiaryId)
            } else {
                specialRepository.getIndustryCatalogSubGroupSpecialGroups(
                    specialId = special.code,
                    trackCode = trackCode,
                    subsidiaryId = globalValueUtils.safeSubsidiaryId)
            }
        } else {
            // Any other category always uses the per-special query, even when all products are in
            // the campaign.
            specialRepository.getCatalogSubGroupSpecialGroups(
                specialId = special.code,
                trackCode = trackCode,
                subsidiaryId = globalValueUtils.safeSubsidiaryId,
                customerId = globalValueUtils.clientId
            )
        }
    }

    suspend fun getListProductOfSubGroupAsync(subGroupId: String): List<Product> {
        // Sub-group products are read straight from the product repository with no special or
        // track filter.
        return productRepository.getListProductOfSubGroupAsync(subGroupId)
    }


    suspend fun getDiscountStatusCode (
        special: Special,
        consolidatedActivators: List<SpecialActivatorProduct>,
        consolidatedActivatorsNonBilled: List<SpecialActivatorProduct>,
        consolidatedIndustryActivators: List<SpecialIndustryActivatorProduct>,
        consolidatedIndustryActivatorsNonBilled: List<SpecialIndustryActivatorProduct>
    ): String {
        // The track is looked up from the special's code here, whereas
        // getLastSpecialDiscountBySpecialIdAndTrackCode takes its track from the caller.
        val track = specialUseCase.getTrackBySpecialId(special.code)
        // Both totals are computed fresh from the use case on every call and passed as named
        // arguments.
        return specialUseCase.getDiscountStatusCode(special = special,
            specialTrack = track,
            totalBilledSum = specialUseCase.getBilledTotalSum(special.code),
            totalNonBilledSum = specialUseCase.getNonBilledTotalSum(special.code)
            )
    }


    suspend fun hasIncludedProductInSubGroup(
        specialId: String,
        subGroupId: String,
        activatorProducts: List<SpecialActivatorProduct>,
        special: Special
    ): Boolean {
        // The activator list is passed by name so the use case overload for catalog activator
        // products is chosen.
        return specialUseCase.hasIncludedProductInSubGroup(specialId, subGroupId, activatorProducts = activatorProducts)
    }

    /**
     * This overload differs by the activator element type and the industry code, which defaults to
     * "0" and is forwarded as industryCategory.
     */
    suspend fun hasIncludedProductInSubGroup(
        specialId: String,
        subGroupId: String,
        industryCode: String = "0",
        activatorProducts: List<SpecialIndustryActivatorProduct>,
        special: Special
    ): Boolean {
        return specialUseCase.hasIncludedProductInSubGroup(
            specialId = specialId,
            subGroupId = subGroupId,
            industryCategory = industryCode,
            activatorProducts = activatorProducts)
    }

    suspend fun hasIncludedProductInGroup(
        specialId: String,
        groupId: String,
        activatorProducts: List<SpecialActivatorProduct>,
        special: Special
    ): Boolean {
        // The arguments are passed positionally, in the order the use case's catalog group check
        // declares them.
        return specialUseCase.hasIncludedProductInGroup(specialId, groupId, activatorProducts)
    }

    /**
     * The use case's group check also covers industry specials, where the group id is the industry
     * sub-group.
     */
    suspend fun hasIncludedProductInGroupIndustry(
        specialId: String,
        groupId: String,
        activatorProducts: List<SpecialIndustryActivatorProduct>,
        special: Special
    ): Boolean {
        return specialUseCase.hasIncludedProductInGroup(
            specialId = specialId,
            groupId = groupId,
            activatorProducts = activatorProducts
        )
    }



}
