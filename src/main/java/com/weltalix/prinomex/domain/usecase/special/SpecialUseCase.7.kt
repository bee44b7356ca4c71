package com.weltalix.prinomex.domain.usecase.special

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.domain.model.ISpecialActivatorProduct
import com.weltalix.prinomex.domain.model.Special
import com.weltalix.prinomex.domain.model.SpecialActivatorProduct
import com.weltalix.prinomex.domain.model.SpecialDiscount
import com.weltalix.prinomex.domain.model.SpecialIndustryActivatorProduct
import com.weltalix.prinomex.domain.model.SpecialIndustryGroup
import com.weltalix.prinomex.domain.model.SpecialPersistence
import com.weltalix.prinomex.domain.model.SpecialProduct
import com.weltalix.prinomex.domain.model.SpecialTrack
import com.weltalix.prinomex.domain.repository.SpecialRepository
import com.weltalix.prinomex.domain.repository.SpecialTrackRepository
import java.util.HashMap

class SpecialUseCase(
    private val specialRepository: SpecialRepository,
    private val specialTrackRepository: SpecialTrackRepository,
    private val globalValueUtils: GlobalValueUtils
) {
    suspend fun getCatalogGroupSpecialIndustryGroupsByProductId(supplierId: String, productId: String) =
        specialRepository.getCatalogGroupSpecialIndustryGroupsByProductId(supplierId, productId)

    /**
     * Null when the product has no special for the current client and subsidiary.
     */
    suspend fun getSpecialPersistenceByProductId(product: String): SpecialPersistence? {
        return getSpecialByProductId(product)?.let {
            specialRepository.getCalculatedSpecialById(it.code)
        }
    }

    suspend fun getCalculatedSpecialsByCustomerId(customerId: String) =
        specialRepository.getCalculatedSpecialsByCustomerId(customerId)

    suspend fun getCurrentDiscountValueBySpecialId(specialId: String): Double {
        return specialRepository.getCalculatedSpecialById(specialId).let {
            // Only the value "1" marks a special as active; any other value yields no discount.
            if (it.active == "1") {
                it.currentDiscount
            } else {
                0.00
            }
        }
    }

    suspend fun getNextDiscountValueBySpecialId(specialId: String): Double {
        // The next discount is returned whether or not the special is active.
        return specialRepository.getCalculatedSpecialById(specialId).let { it.nextDiscount }
    }

    suspend fun getCurrentDiscountValueByProductId(product: String): Double {
        // Yields 0.00 when the product has no special or the special is inactive.
        return getSpecialPersistenceByProductId(product)?.let { special ->
            if (special.active == "1") {
                getSpecialProductDataByProductId(product)?.let {
                    // Activator products earn no discount themselves, even when the special is
                    // active. When no product data is found, the special's current discount still
                    // applies.
                    if (it.type == "ATIVADOR") {
                        0.00
                    } else {
                        special.currentDiscount
                    }
                } ?: special.currentDiscount
            } else {
                0.00
            }
        } ?: 0.00
    }

    suspend fun getCurrentExtraCommissionByProductId(product: String): Int {
        return getSpecialProductDataByProductId(product)?.let {
            // A null extraCommission or a missing product gives 0. toInt truncates toward zero, so
            // 2.9 becomes 2.
            it.extraCommission?.toInt()
        } ?: 0
    }

    suspend fun getSpecialByProductId(productId: String): Special? {
        // The lookup is scoped to the current client and subsidiary held in globalValueUtils.
        return specialRepository.getSpecialByCustomerAndProductId(
            globalValueUtils.getClientId(), globalValueUtils.getSafeSubsidiaryId(), productId
        )
    }

    suspend fun getSpecialByProductIdAndSpecialId(specialId: String, productId: String) =
        specialRepository.getSpecialByProductIdAndSpecialId(
            specialId, globalValueUtils.getClientId(), globalValueUtils.getSafeSubsidiaryId(), productId
        )

    suspend fun getSpecialProductDataByProductId(productId: String): SpecialProduct? {
        // The special, then its current track, then the product within that track must all exist;
        // any missing step gives null.
        return getSpecialByProductId(productId)?.let {special ->
            getTrackBySpecialId(special.code)?.let {track ->
                getSpecialProductByProductId(
                    special.code,
                    track.trackCode,
                    productId
                )
            }
        }
    }

    private suspend fun getSpecialTrack(
        subsidiary: String,
        customerId: String,
        specialId: String
    ): SpecialTrack? {
        return specialTrackRepository.getCurrentSpecialTrackByCustomer(
            subsidiary,
            customerId,
            specialId
        )
    }

    private suspend fun hasPreRequisitesGoalReached(
        model: Special,
        specialTrack: SpecialTrack?,
        productList: List<ISpecialActivatorProduct>,
        discountsList: List<SpecialDiscount>,
        totalBilledSum: Double,
        totalNonBilledSum: Double
    ): Boolean {
        // Without a current track for the customer, no tier can be evaluated, so the goal is never
        // reached.
        if (specialTrack == null) {
            return false
        }

        // The counts are passed to getNextDiscount as strings.
        val categorySold = getCategoryCountFromActivatorProductsBySpecial(model, productList).toString()
        val familySold = getFamilyCountFromActivatorProductsBySpecial(model, productList).toString()

        getNextDiscount(
            model,
            specialTrack,
            categorySold,
            familySold,
            discountsList,
            totalBilledSum,
            totalNonBilledSum
        )?.let {
            // A category goal takes precedence over a family goal, and a discount tier with
            // neither count set needs no prerequisite. For example, a tier with categoryCount 3 is
            // met once three distinct categories are sold.
            return if (it.categoryCount > 0) {
                getCategoryCountFromActivatorProductsBySpecial(
                    model,
                    productList
                ) >= it.categoryCount
            } else if (it.familyCount > 0) {
                getFamilyCountFromActivatorProductsBySpecial(
                    model,
                    productList
                ) >= it.familyCount
            } else {
                true
            }
        }

        // When no next discount tier is found, the prerequisites are treated as reached.
        return true
    }

    // Counts the distinct groups (type "1") or industry categories (type "2") among the activator products
    private fun getCategoryCountFromActivatorProductsBySpecial(
        model: Special,
        productList: List<ISpecialActivatorProduct>
    ): Int {
        return when {
            model.categoryType == "1" -> {
                val map = HashMap<Any?, Boolean>()
                var count = 0
                // The cast is unchecked on a generic list, so a list holding other element types
                // only fails when an element is read as SpecialActivatorProduct. Each distinct
                // groupId, null included, counts once; for example, groups A, A, B, null give 3.
                for (product in productList as List<SpecialActivatorProduct>) {
                    if (map[product.groupId] == null) {
                        map[product.groupId] = true
                        count++
                    }
                }
                count
            }
            model.categoryType == "2" -> {
                val map = HashMap<Any?, Boolean>()
                var count = 0
                // Same as type "1" but keyed on categoryCode, so the list is expected to hold
                // SpecialIndustryActivatorProduct items. An empty list gives 0.
                for (product in productList as List<SpecialIndustryActivatorProduct>) {
                    if (map[product.categoryCode] == null) {
                        map[product.categoryCode] = true
                        count++
                    }
                }
                count
            }
            else -> 0
        }
    }
}
