package com.weltalix.prinomex.domain.usecase.special

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.domain.model.Special
import com.weltalix.prinomex.domain.model.SpecialActivatorProduct
import com.weltalix.prinomex.domain.model.SpecialDiscount
import com.weltalix.prinomex.domain.model.SpecialIndustryActivatorProduct
import com.weltalix.prinomex.domain.model.SpecialTrack
import com.weltalix.prinomex.domain.repository.SpecialDiscountRepository
import com.weltalix.prinomex.domain.repository.SpecialTrackRepository
import com.weltalix.prinomex.utils.LoggerUtil

class SpecialUseCase constructor(
    private val globalValueUtils: GlobalValueUtils,
    private val specialTrackRepository: SpecialTrackRepository,
    private val specialDiscountRepository: SpecialDiscountRepository
) {

    /**
     * Only entries of type SpecialIndustryActivatorProduct survive the filterIsInstance calls;
     * other activator types are dropped. Returns an empty list when the client has no matching
     * activators.
     */
    suspend fun getConsolidatedIndustryActivatorProductsLists(): List<SpecialIndustryActivatorProduct> {
        val consolidatedIndustryActivatorList = mutableListOf<SpecialIndustryActivatorProduct>()
        LoggerUtil.printlnInDebug("--- ${this::class.java.simpleName} -- consolidating industry activators...")

        //Get Billed activators
        val billedActivatorProductsList =
            getBilledActivatorProductsList(globalValueUtils.clientId).filterIsInstance<SpecialIndustryActivatorProduct>()
        // Billed activators are added before non-billed ones, so callers see billed entries first;
        // no de-duplication happens, so a product present in both lists appears twice.
        consolidatedIndustryActivatorList.addAll(billedActivatorProductsList)

        //Get Non-Billed activators
        val nonBilledActivatorProductsList =
            getNonBilledActivatorProductsList(globalValueUtils.clientId).filterIsInstance<SpecialIndustryActivatorProduct>()
        consolidatedIndustryActivatorList.addAll(nonBilledActivatorProductsList)

        LoggerUtil.printlnInDebug("--- ${this::class.java.simpleName} -- consolidated.")
        return consolidatedIndustryActivatorList
    }

    /**
     * Same billed-then-non-billed consolidation as the industry variant, but keeps only
     * SpecialActivatorProduct entries, so the two methods split one source by runtime type.
     */
    suspend fun getConsolidatedActivatorProductsLists(): List<SpecialActivatorProduct> {
        val consolidatedActivatorsList = mutableListOf<SpecialActivatorProduct>()
        LoggerUtil.printlnInDebug("--- ${this::class.java.simpleName} -- consolidating DAG activators...")

        //Get Billed activators
        val billedActivatorProductsList =
            getBilledActivatorProductsList(globalValueUtils.clientId).filterIsInstance<SpecialActivatorProduct>()
        consolidatedActivatorsList.addAll(billedActivatorProductsList)

        //Get Non-Billed activators
        val nonBilledActivatorProductsList =
            getNonBilledActivatorProductsList(globalValueUtils.clientId).filterIsInstance<SpecialActivatorProduct>()
        consolidatedActivatorsList.addAll(nonBilledActivatorProductsList)

        LoggerUtil.printlnInDebug("--- ${this::class.java.simpleName} -- consolidated.")
        return consolidatedActivatorsList
    }

    // Returns 0 when there is no last discount or it has no categories and no families, 1 otherwise
    private suspend fun isSpecialVisible(
        special: Special,
        track: SpecialTrack,
        discountsList: List<SpecialDiscount>,
        totalBilledSum: Double,
        totalNonBilledSum: Double
    ): Int {
        with(
            getLastDiscount(
                special,
                track,
                discountsList,
                totalBilledSum,
                totalNonBilledSum
            )
        ) {
            // A null last discount counts as not visible; a discount with zero categories and zero
            // families also hides the special, so both checks must stay.
            return if (this == null || (this.categoryCount == 0 && this.familyCount == 0))
                0
            else 1
        }
    }

    /**
     * The track is scoped to the current subsidiary and client held in globalValueUtils.
     */
    suspend fun getTrackBySpecialId(specialId: String): SpecialTrack {
        return specialTrackRepository.getCurrentSpecialTrackByCustomer(
            globalValueUtils.safeSubsidiaryId,
            globalValueUtils.clientId,
            specialId
        )
    }

    private suspend fun getSpecialTracks(): List<SpecialTrack> {
        val specialTracks = ArrayList<SpecialTrack>()
        // One track is fetched per special, in the order getSpecials returns them, so the result
        // lines up index by index with that list.
        getSpecials().forEach {
            specialTracks.add(
                getSpecialTrack(
                    globalValueUtils.safeSubsidiaryId,
                    globalValueUtils.clientId,
                    it.code
                )
            )
        }
        return specialTracks
    }

    suspend fun getSpecialDiscounts(): List<SpecialDiscount> {
        val discounts = ArrayList<SpecialDiscount>()
        // Each special triggers its own track lookup before its discounts are fetched, so the
        // discounts match the customer's current track for that special.
        getSpecials().forEach {
            discounts.addAll(
                specialDiscountRepository.getDiscountsBySpecialIdAndTrackCode(
                    it.code,
                    getTrackBySpecialId(it.code).trackCode
                )
            )
        }
        return discounts
    }

    /**
     * Linear scan returning the first special whose code matches; null when none matches,
     * including when there are no specials.
     */
    suspend fun getSpecialById(specialId: String): Special? {
        for (special in getSpecials()) {
            if (special.code == specialId) return special
        }
        return null
    }
}
