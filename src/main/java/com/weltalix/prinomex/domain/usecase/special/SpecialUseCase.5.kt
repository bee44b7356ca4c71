package com.weltalix.prinomex.domain.usecase.special

import androidx.lifecycle.MutableLiveData
import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.domain.model.ISpecialActivatorProduct
import com.weltalix.prinomex.domain.model.Special
import com.weltalix.prinomex.domain.model.SpecialActivatorProduct
import com.weltalix.prinomex.domain.model.SpecialIndustryActivatorProduct
import com.weltalix.prinomex.domain.model.SpecialTrack
import com.weltalix.prinomex.domain.repository.SpecialRepository

class SpecialUseCase(
    private val specialRepository: SpecialRepository,
    private val globalValueUtils: GlobalValueUtils,
) {

    private val _specialStatus = MutableLiveData<SPECIAL_STATUS>()
    private val departmentId = "4"
    private val minPercent = Constants.minPercent
    private val maxPercent = Constants.maxPercent

    private val discountToBeReleased = Constants.StatusDiscount.TO_BE_RELEASED.code
    private val discountEnabled = Constants.StatusDiscount.ENABLED.code
    private val discountDisabled = Constants.StatusDiscount.DISABLED.code

    enum class SPECIAL_STATUS {
        INITIAL,
        INVALID,
        VALID
    }

    /**
     * Filters by the current client and subsidiary from globalValueUtils, not by arguments.
     */
    suspend fun hasStrategicProductsInSubGroup(groupId: String,subGroupId: String): Boolean {
        val customerId = globalValueUtils.getClientId()
        val subsidiaryId = globalValueUtils.getSafeSubsidiaryId()
        // Any nonzero count, including a negative one, reports true.
        return specialRepository.getStrategicProductCountByCustomerAndSubGroup(
            customerId = customerId,
            subsidiaryId = subsidiaryId,
            groupId = groupId,
            subGroupId = subGroupId
        ).let { it != 0 }
    }

    suspend fun getNonBilledTotalSum(specialId : String): Double {
        val customerId = globalValueUtils.getClientId()
        val specials = getSpecials()
        // Category "1" sums plain activator products, category "2" sums industry activator products
        return specials.find { it.code == specialId }?.let {
            when (it.categoryType) {
                "1" -> {
                    val specialsList = getNonBilledActivatorProductsList(customerId)
                    specialsList
                        .filterIsInstance<SpecialActivatorProduct>()
                        .filter{item -> item.specialCode == specialId}
                        .sumOf { item -> item.sellingPriceTotal.toDouble() }
                }
                "2" -> {
                    val specialsList = getNonBilledActivatorProductsList(customerId)
                    specialsList
                        .filterIsInstance<SpecialIndustryActivatorProduct>()
                        .filter{item -> item.specialCode == specialId}
                        .sumOf { item -> item.sellingPriceTotal.toDouble() }
                }
                else -> 0.0
            }
        } ?: 0.0
    }

    suspend fun getBilledTotalSum(specialId: String) : Double {
        val customerId = globalValueUtils.getClientId()
        val specials = getSpecials()
        return specials.find { it.code == specialId }?.let {
            when (it.categoryType) {
                "1" -> {
                    val specialsList = getBilledActivatorProductsList(customerId)
                    specialsList
                        .filterIsInstance<SpecialIndustryActivatorProduct>()
                        .filter{item -> item.specialCode == specialId}
                        .sumOf { item -> item.sellingPriceTotal.toDouble() }
                }
                "2" -> {
                    val specialsList = getBilledActivatorProductsList(customerId)
                    specialsList
                        .filterIsInstance<SpecialIndustryActivatorProduct>()
                        .filter{item -> item.specialCode == specialId}
                        .sumOf { item -> item.sellingPriceTotal.toDouble() }
                }
                else -> 0.0
            }
        } ?: 0.0
    }

    fun getDiscountStatusCode(
        special: Special,
        specialTrack: SpecialTrack,
        totalBilledSum: Double,
        totalNonBilledSum: Double
    ): String {
        // A positive minimum is met when either the billed or the non-billed total alone reaches
        // it; the sums are not added in this branch.
        return if((specialTrack.minValue > 0) && ((totalNonBilledSum >= specialTrack.minValue) || (totalBilledSum >= specialTrack.minValue))){
            // Once the minimum is met, the discount stays enabled only while the billed total is
            // below a positive maximum; a maximum of zero or less disables it.
            if((specialTrack.maxValue > 0) && (totalBilledSum < specialTrack.maxValue)){
                discountEnabled
            }
            else{
                discountDisabled
            }
        }
        else if(totalBilledSum + totalNonBilledSum >= specialTrack.minValue){
            discountEnabled
        }
        else if((specialTrack.minValue == 0.0) && (specialTrack.maxValue == 0.0)) {
            discountEnabled
        } else{
            discountToBeReleased
        }
    }

    private fun getCurrentValue(value: Double, percentToRemove: Double): Double {
        // Subtracts a percentage given on a 0 to 100 scale, e.g. value 200 with percentToRemove 10
        // gives 200 - 2 * 10 = 180.
        return value - (value / 100) * percentToRemove
    }

    private fun projectDiscounts(
        initialValue: Double,
        minValue: Double,
        maxValue: Double,
        availableValue: Double
    ): String {

        val returnDiscount: String

        // Here minPercent and maxPercent multiply the value directly, unlike getCurrentValue,
        // which divides by 100 first.
        val minPercentValue = initialValue * minPercent
        val initialValuePlusMinPercent = initialValue - minPercentValue
        val maxPercentValue = initialValue * maxPercent
        val initialValuePlusMaxPercent: Double = initialValue - maxPercentValue

        // Lazy, so this is evaluated only when the first branch checks it; the second flag is
        // evaluated only if this one is false.
        val notAchievedAnyDiscount: Boolean by lazy {
            availableValue <= initialValuePlusMinPercent || availableValue <= initialValuePlusMaxPercent
        }

        val achievedMinPercentAndMustWaitMax: Boolean by lazy {
            availableValue > initialValuePlusMinPercent && availableValue <= initialValuePlusMaxPercent
        }

        if (notAchievedAnyDiscount) {
            val valueWithMinPercent = getCurrentValue(initialValue, minPercent)
            val valueWithMaxPercent = getCurrentValue(initialValue, maxPercent)
            val remainingForDiscountMin = availableValue - valueWithMinPercent
            val remainingForDiscountMax = availableValue - valueWithMaxPercent

            returnDiscount = "> Falta para min => $remainingForDiscountMin *** mex max=> $remainingForDiscountMax"
        } else if (achievedMinPercentAndMustWaitMax) {
            val valueWithMaxPercent = getCurrentValue(initialValue, maxPercent)
            val remainingForDiscountMax = availableValue - valueWithMaxPercent

            returnDiscount = "> Falta para max => $remainingForDiscountMax"
        } else {
            returnDiscount = "Parabéns! Você atingiu o máximo!"
        }

        return returnDiscount
    }

}
