package com.weltalix.prinomex.domain.usecase.special

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.domain.model.Special
import com.weltalix.prinomex.domain.model.SpecialIndustryActivatorProduct
import com.weltalix.prinomex.domain.model.SpecialPersistence
import com.weltalix.prinomex.domain.model.SpecialProduct
import com.weltalix.prinomex.domain.model.SpecialTrack
import com.weltalix.prinomex.domain.repository.SpecialRepository
import com.weltalix.prinomex.domain.repository.SpecialTrackRepository
import com.weltalix.prinomex.utils.LoggerUtil

// Members used here but declared elsewhere in this class:
//   suspend fun getSpecials(): List<Special>
//   suspend fun getTrackBySpecialId(specialId: String): SpecialTrack?
//   suspend fun getSpecialById(specialId: String): Special?
class SpecialUseCase(
    private val globalValueUtils: GlobalValueUtils,
    private val specialRepository: SpecialRepository,
    private val specialTrackRepository: SpecialTrackRepository
) {
    /**
     * Keyed by string with a reached-or-not flag; cleared as a whole by resetGoals.
     */
    private var specialMinimalValueGoals: HashMap<String, Boolean> = HashMap()

    suspend fun getNonBilledIndustryActivatorProducts(
        specialId: String, subsidiaryId: String, customerId: String): List<SpecialIndustryActivatorProduct> {
        LoggerUtil.printlnInDebug("--- SpecialUseCase -- non billed industry activator products - special: $specialId")
        // A special with no track yields an empty list instead of an error.
        val track: SpecialTrack = getTrackBySpecialId(specialId) ?: return ArrayList()
        LoggerUtil.printlnInDebug("--- SpecialUseCase -- non billed industry activator products - track: ${track.trackCode}")
        // If the special is missing, the query falls back to the unfiltered branch even when every
        // product takes part.
        val special = getSpecialById(specialId)
        // When every product of the track takes part, the list is narrowed to the special's supplier
        return if (isAllProductsInCampaigning(specialId, track.trackCode) && special != null) {
            specialRepository.getConsolidatedListOfNonBilledSpecialIndustryActivatorProductsBySupplier(
                specialId, track.trackCode, special.supplier, subsidiaryId, customerId
            )
        } else {
            specialRepository.getConsolidatedListOfNonBilledSpecialIndustryActivatorProducts(
                specialId, track.trackCode, subsidiaryId, customerId
            )
        }
    }

    suspend fun hasSpecial(): Boolean = getSpecials().isNotEmpty()

    /**
     * Returns the first match in getSpecials order, or null when no special has that supplier.
     */
    suspend fun findSpecialBySupplier(supplier: String): Special? =
        getSpecials().firstOrNull { it.supplier == supplier }


    /**
     * A track product count of zero is read as "every product takes part"; any other count means
     * only the listed products do. The count is scoped to the safe subsidiary id.
     */
    suspend fun isAllProductsInCampaigning(specialId: String, trackCode: String): Boolean {
        val count = specialTrackRepository.getSpecialTrackProductCount(specialId, trackCode, globalValueUtils.getSafeSubsidiaryId())
        return if(count.toInt() == 0) true else false;
    }

    /**
     * A sale equal to the minimum counts as active, e.g. soldSum 100.0 with minimalSell 100.0
     * gives "1".
     */
    private fun getActiveCode(soldSum: Double, minimalSell: Double): String {
        LoggerUtil.printlnInDebug("--- SpecialUseCase -- - getActiveCode -- soldSum: $soldSum, minimalSell: $minimalSell")
        return if (soldSum >= minimalSell) {
            LoggerUtil.printlnInDebug("--- SpecialUseCase -- - getActiveCode -- CAMPAIGN ACTIVE")
            "1"
        } else {
            LoggerUtil.printlnInDebug("--- SpecialUseCase -- - getActiveCode -- CAMPAIGN NOT ACTIVE")
            "0"
        }
    }

    private fun resetGoals() {
        specialMinimalValueGoals.clear()
    }

    /**
     * Removes every stored calculated special, not only those of one customer.
     */
    suspend fun resetSpecialPersistence() {
        specialRepository.deleteAllCalculatedSpecials()
    }

    suspend fun addToSpecialPersistence(calculatedSpecial: SpecialPersistence) {
        specialRepository.addCalculatedSpecial(calculatedSpecial)
    }

    suspend fun getSpecialProductByProductId(specialId: String, trackId: String, productId: String): SpecialProduct? {
        return when {
            // Without the all-products flag the product is looked up by track and subsidiary
            // alone; with it the lookup also filters by the special's supplier and the current
            // client.
            !isAllProductsInCampaigning(specialId, trackId) -> {
                specialRepository.getSpecialProductByProductId(specialId, trackId, productId, globalValueUtils.getSafeSubsidiaryId())
            }
            else -> {
                // Only reached when every product takes part; the special must then exist, or the
                // non-null assertion throws.
                val special = getSpecialById(specialId)
                specialRepository.getSpecialProductByProductIdAndSupplier(
                    specialId, trackId, productId, special!!.supplier, globalValueUtils.getClientId(), globalValueUtils.getSafeSubsidiaryId()
                )
            }
        }
    }

    suspend fun hasSpecialInSubGroup(groupId: String, subGroupId: String): Boolean =
        specialRepository.getSpecialsByCustomerAndSubGroup(
            globalValueUtils.getClientId(),
            globalValueUtils.getSafeSubsidiaryId(),
            groupId,
            subGroupId
        ).isNotEmpty()

}
