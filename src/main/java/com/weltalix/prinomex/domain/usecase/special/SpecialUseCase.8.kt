package com.weltalix.prinomex.domain.usecase.special

import com.weltalix.prinomex.domain.model.ISpecialActivatorProduct
import com.weltalix.prinomex.domain.model.Special
import com.weltalix.prinomex.domain.model.SpecialActivatorProduct
import com.weltalix.prinomex.domain.model.SpecialDiscount
import com.weltalix.prinomex.domain.model.SpecialIndustryActivatorProduct
import com.weltalix.prinomex.domain.model.SpecialPersistence
import com.weltalix.prinomex.domain.model.SpecialTrack
import com.weltalix.prinomex.utils.LoggerUtil

class SpecialUseCase(
    private val discountEnabled: String,
    private val typeFamily: String,
    private val typeCategory: String
) {
    // Counts the distinct sub-groups in the list: category type "1" holds activator products,
    // category type "2" holds industry activator products.
    private fun getFamilyCountFromActivatorProductsBySpecial(
        special: Special,
        productList: List<ISpecialActivatorProduct>?
    ): Int {
        var categoryCount = 0
        if (special.categoryType == "1") {
            val categoryCountMap: MutableMap<Any, Boolean> = HashMap()
            // The list must be non-null and hold SpecialActivatorProduct elements. A null list
            // fails at the cast.
            for (product in productList as List<SpecialActivatorProduct>) {
                // The map works as a seen-set, so only the first product of each sub-group is
                // counted.
                if (categoryCountMap[product.subGroupId] == null) {
                    categoryCountMap[product.subGroupId] = true
                    categoryCount++
                }
            }
        } else if (special.categoryType == "2") {
            val categoryCountMap: MutableMap<Any, Boolean> = HashMap()
            // For type "2" the list must be non-null and hold SpecialIndustryActivatorProduct
            // elements.
            for (product in productList as List<SpecialIndustryActivatorProduct>) {
                if (categoryCountMap[product.subGroupId] == null) {
                    categoryCountMap[product.subGroupId] = true
                    categoryCount++
                }
            }
        }
        // Any other category type gives 0.
        return categoryCount
    }

    /**
     * Billed activator and industry activator products of every special are merged into one list
     * for the customer.
     */
    private suspend fun getBilledActivatorProductsList(customerId: String): List<ISpecialActivatorProduct> {
        val list = mutableListOf<ISpecialActivatorProduct>()
        for (special in getSpecials()) {
            list.addAll(
                getBilledActivatorProducts(
                    special.code,
                    special.subsidiaryId,
                    customerId
                )
            )
            list.addAll(
                getBilledIndustryActivatorProducts(
                    special.code,
                    special.subsidiaryId,
                    customerId
                )
            )
        }
        return list
    }

    /**
     * This is the same merge as the billed list, but for non-billed products.
     */
    private suspend fun getNonBilledActivatorProductsList(customerId: String): List<ISpecialActivatorProduct> {
        val list = mutableListOf<ISpecialActivatorProduct>()
        for (special in getSpecials()) {
            list.addAll(
                getNonBilledActivatorProducts(
                    special.code,
                    special.subsidiaryId,
                    customerId
                )
            )
            list.addAll(
                getNonBilledIndustryActivatorProducts(
                    special.code,
                    special.subsidiaryId,
                    customerId
                )
            )
        }
        return list
    }

    private suspend fun getCurrentDiscount(
        special: Special,
        track: SpecialTrack,
        categorySold: String,
        familySold: String,
        discountsList: List<SpecialDiscount>,
        totalBilledSum: Double,
        totalNonBilledSum: Double
    ): SpecialDiscount? {
        var specialDiscount: SpecialDiscount? = null

        LoggerUtil.printlnInDebug("--- SpecialUseCase -- - getCurrentDiscount -- minimalValue: ${special.minimalValue}, totalBilledSum: $totalBilledSum, totalNonBilledSum: $totalNonBilledSum")
        // A minimal value of zero or less means the special grants no discount.
        if (special.minimalValue <= 0) {
            return specialDiscount
        }

        // Billed and non-billed totals are combined against the minimum. For example, 300 + 150 is
        // below 500, so the result is null.
        if ((totalBilledSum + totalNonBilledSum) < special.minimalValue) {
            return specialDiscount
        }

        // Both the status and the next tier are computed before the status check. The next tier is
        // needed as the upper bound of each tier's range.
        val discountStatusCode =
            getDiscountStatusCode(special, track, totalBilledSum, totalNonBilledSum)
        val nextDiscount = getNextDiscount(
            special,
            track,
            categorySold,
            familySold,
            discountsList,
            totalBilledSum,
            totalNonBilledSum
        )

        LoggerUtil.printlnInDebug("--- SpecialUseCase -- getCurrentDiscount - statusCode: $discountStatusCode")
        if (discountStatusCode == discountEnabled) {
            val strategyType = getDiscountStrategyType(discountsList, track.trackCode)
            LoggerUtil.printlnInDebug("--- SpecialUseCase -- getCurrentDiscount - strategyType: $strategyType")

            // No discounts, or none on this track, gives null.
            if (discountsList.isEmpty()) return specialDiscount
            val discountList = discountsList.filter {
                it.trackCode == track.trackCode
            }

            if (discountList.isEmpty()) return specialDiscount
            // Every matching discount overwrites the earlier one, so the last match in list order
            // wins.
            for (discount in discountList) {
                if (strategyType == typeCategory) {
                    if (nextDiscount != null) {
                        // The range is inclusive at both ends and is bounded by the next discount
                        // tier. For example, with categorySold "3", this tier at 2 and the next at
                        // 4, this tier matches. toInt throws NumberFormatException if categorySold
                        // is not numeric.
                        if ((categorySold.toInt() >= discount.categoryCount) && (categorySold.toInt() <= nextDiscount.categoryCount)) {
                            specialDiscount = discount
                        }
                    } else {
                        // With no next tier, only an exact count match selects this discount.
                        if (discount.categoryCount == categorySold.toInt()) {
                            specialDiscount = discount
                        }
                    }
                }

                if (strategyType == typeFamily) {
                    if (nextDiscount != null) {
                        // This uses the same inclusive range rule as the category branch, applied
                        // to family counts.
                        if ((familySold.toInt() >= discount.familyCount) && (familySold.toInt() <= nextDiscount.familyCount)) {
                            specialDiscount = discount
                        }
                    } else {
                        if (discount.familyCount == familySold.toInt()) {
                            specialDiscount = discount
                        }
                    }
                }
            }
            LoggerUtil.printlnInDebug("--- SpecialUseCase -- getCurrentDiscount - specialDiscount: $specialDiscount")
        }
        return specialDiscount
    }

    /**
     * The public overload restricts discounts to the persisted special's id before resolving the
     * strategy for its track.
     */
    suspend fun getDiscountStrategyType(specialPersistence: SpecialPersistence): String {
        val discountsList =
            getSpecialDiscounts().filter { specialDiscount -> specialDiscount.code == specialPersistence.specialId }
        val track = getTrackBySpecialId(specialPersistence.specialId)
        return getDiscountStrategyType(discountsList, track.trackCode)
    }

}
