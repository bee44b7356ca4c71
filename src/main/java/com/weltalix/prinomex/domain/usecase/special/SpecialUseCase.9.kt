package com.weltalix.prinomex.domain.usecase.special

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.domain.model.Special
import com.weltalix.prinomex.domain.model.SpecialDiscount
import com.weltalix.prinomex.domain.model.SpecialTrack
import com.weltalix.prinomex.domain.repository.ProductRepository
import com.weltalix.prinomex.domain.repository.SpecialRepository
import com.weltalix.prinomex.utils.LoggerUtil

class SpecialUseCase(
    private val globalValueUtils: GlobalValueUtils,
    private val specialRepository: SpecialRepository,
    private val productRepository: ProductRepository,
    private val discountToBeReleased: String,
    private val discountEnabled: String,
    private val typeFamily: String,
    private val typeCategory: String,
    private val typeUnknown: String
) {

    private suspend fun getDiscountMinimalSell(special: Special, trackCode: String, trackDiscounts: List<SpecialDiscount>): Int {
        return if (trackDiscounts.isNotEmpty()) {
            val discountType = getDiscountStrategyType(trackDiscounts, trackCode)
            // Throws NoSuchElementException when no discount in trackDiscounts has this special's
            // code; trackCode only picks the strategy, not the discount read here.
            val firstDiscount = trackDiscounts.first { it.code == special.code }
            when (discountType) {
                typeCategory -> firstDiscount.categoryCount
                // familyCount needs toInt() while categoryCount is already an Int, so a fractional
                // family count is truncated toward zero here.
                typeFamily -> firstDiscount.familyCount.toInt()
                else -> 0
            }
        } else 0
    }

    fun getDiscountStrategyType(discountsList: List<SpecialDiscount>, trackId: String): String {
        return if (discountsList.isNotEmpty()) {
            val discount = discountsList.filter { it.trackCode == trackId }
            if (discount.isNotEmpty()) {
                return when {
                    // Only the first discount of the track decides the strategy, and a positive
                    // categoryCount wins over familyCount when both are set.
                    discount[0].categoryCount > 0 -> typeCategory
                    discount[0].familyCount > 0 -> typeFamily
                    else -> typeUnknown
                }
            } else {
                typeUnknown
            }
        } else {
            typeUnknown
        }
    }

    private suspend fun getNextDiscount(
        special: Special?,
        track: SpecialTrack?,
        categorySold: String,
        familySold: String,
        trackDiscounts: List<SpecialDiscount>,
        totalBilledSum: Double,
        totalNonBilledSum: Double
    ): SpecialDiscount? {
        if (trackDiscounts.isNotEmpty() && special != null && track != null) {
            val filteredTrackDiscounts = trackDiscounts.filter { it.trackCode == track.trackCode }

            if (filteredTrackDiscounts.isEmpty()) {
                LoggerUtil.printlnInDebug("--- SpecialUseCase -- - ${special.code}: no track discounts for ${track.trackCode}")
                return null
            }

            val discountStatusCode = getDiscountStatusCode(
                special,
                track,
                totalBilledSum,
                totalNonBilledSum
            )
            // Only enabled or to-be-released statuses can yield a next discount; any other status
            // falls through to null.
            if (discountStatusCode == discountEnabled || discountStatusCode == discountToBeReleased) {
                val discountType = getDiscountStrategyType(trackDiscounts, track.trackCode)
                val minimalValueToGetNextDiscount = getDiscountMinimalSell(special, track.trackCode, trackDiscounts)
                LoggerUtil.printlnInDebug("--- SpecialUseCase -- - ${special.code}: discount strategy: $discountType, minimal sell: $minimalValueToGetNextDiscount")

                // Falling short of either the minimal sell count or special.minimalValue, checked
                // against billed plus non-billed totals, returns the first discount of the track
                // rather than the next tier.
                if (discountType == typeCategory
                    && (categorySold.toDouble() < minimalValueToGetNextDiscount || (totalBilledSum + totalNonBilledSum) < special.minimalValue)
                ) {
                    LoggerUtil.printlnInDebug("--- SpecialUseCase -- - ${special.code}: categorySold: $categorySold")
                    return filteredTrackDiscounts[0]
                }

                if (discountType == typeFamily
                    && (familySold.toDouble() < minimalValueToGetNextDiscount || (totalBilledSum + totalNonBilledSum) < special.minimalValue)
                ) {
                    LoggerUtil.printlnInDebug("--- SpecialUseCase -- - ${special.code}: familySold: $familySold")
                    return filteredTrackDiscounts[0]
                }

                LoggerUtil.printlnInDebug("--- SpecialUseCase -- - ${special.code}: trackDiscounts: $filteredTrackDiscounts")
                if (discountType == typeCategory) {
                    // Relies on filteredTrackDiscounts being in ascending count order: the first
                    // tier whose count is still above what was sold is the next one. With 3 sold
                    // and tiers 2, 5, 8 the result is the tier of 5; when every tier is reached,
                    // null is returned.
                    return filteredTrackDiscounts.firstOrNull { categorySold.toDouble() < it.categoryCount }
                } else if (discountType == typeFamily) {
                    return filteredTrackDiscounts.firstOrNull { familySold.toDouble() < it.familyCount }
                }
            }
        }
        return null
    }

    // For hidden specials whose products are not all in campaign, the supplier's
    // products that are not part of the special are collected as hidden.
    suspend fun getAllHiddenProducts(): List<String> {
        val hiddenProducts = mutableListOf<String>()
        LoggerUtil.printlnInDebug("--- SpecialUseCase -- - loading hidden products...")
        // Only specials with restriction "OCULTO" are considered.
        getSpecials().filter { s -> s.restriction == "OCULTO" }.forEach { special ->
            val trackCode = getTrackBySpecialId(special.code)!!.trackCode
            if (!isAllProductsInCampaigning(special.code, trackCode)) {
                val specialProductsByCustomerId = specialRepository.getSpecialProductsByCustomerId(
                    special.code,
                    trackCode,
                    globalValueUtils.getSafeSubsidiaryId()
                )
                // A supplier product is hidden when it appears in none of the special's products
                // for this track and subsidiary. The same id can be added twice when two hidden
                // specials share a supplier.
                productRepository.getProductByProvider(special.supplier)
                    .filter { productSku -> specialProductsByCustomerId.none { it.product == productSku.productId } }
                    .forEach {
                        hiddenProducts.add(it.productId)
                    }
            }
        }
        LoggerUtil.printlnInDebug("--- SpecialUseCase -- - hidden products loaded")

        return hiddenProducts
    }

    suspend fun getFirstDiscount(specialId: String?, trackId: String?): SpecialDiscount? {
        val specialDiscounts = getSpecialDiscounts().filter { it.code == specialId }
        if (specialDiscounts.isNotEmpty()) {
            // Throws NoSuchElementException when the special has discounts but none on trackId,
            // whereas a special with no discounts gives null.
            return specialDiscounts.first { it.trackCode == trackId }
        }

        return null
    }

    suspend fun getLastDiscount(
        special: Special,
        track: SpecialTrack,
        discountsList: List<SpecialDiscount>,
        totalBilledSum: Double,
        totalNonBilledSum: Double
    ): SpecialDiscount? {
        if (discountsList.isNotEmpty()) {
            val discount = discountsList.filter { it.trackCode == track.trackCode }
            // The last discount of the track is returned only while the status is enabled;
            // to-be-released is not accepted here.
            return if (getDiscountStatusCode(special, track, totalBilledSum, totalNonBilledSum) == discountEnabled && discount.isNotEmpty())
                discount[discount.lastIndex]
            else null
        }
        return null
    }

}
