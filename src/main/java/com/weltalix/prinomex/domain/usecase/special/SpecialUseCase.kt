package com.weltalix.prinomex.domain.usecase.special

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.events.BaseEvent
import com.weltalix.prinomex.domain.repository.ProductRepository
import com.weltalix.prinomex.domain.repository.SpecialDiscountRepository
import com.weltalix.prinomex.domain.repository.SpecialRepository
import com.weltalix.prinomex.domain.repository.SpecialTrackRepository
import com.weltalix.prinomex.utils.LoggerUtil
import kotlinx.coroutines.Job
import org.greenrobot.eventbus.EventBus

/**
 * Loads specials, their tracks and discounts for the current client and tracks refresh state.
 */
class SpecialUseCase(
    private val globalValueUtils: GlobalValueUtils,
    private val specialRepository: SpecialRepository,
    private val specialTrackRepository: SpecialTrackRepository,
    private val specialDiscountRepository: SpecialDiscountRepository,
    private val productRepository: ProductRepository
) {

    private var jobs: Job? = null
    private var lastRefreshEvent: BaseEvent? = null
    private val eventBus: EventBus = EventBus.getDefault()

    private var specialMinimalValueGoals: HashMap<String, Boolean> = HashMap()
    private var lastCalculatedDiscount = HashMap<String, Double>()

    private val discountToBeReleased = "2"
    private val discountEnabled = "1"
    private val discountDisabled = "0"

    private val typeFamily = "family"
    private val typeCategory = "category"
    private val typeUnknown = "unknown"

    private var isBusy: Boolean = false

    suspend fun initSpecial() {
        // A still-running job is cancelled before the cache is cleared.
        if (jobs?.isActive == true) {
            jobs?.cancel()
        }

        // Clearing the cached discounts makes the following refresh start from an empty map.
        lastCalculatedDiscount.clear()
        refresh()
    }

    fun cancelPendingJobs() {
        if (jobs?.isActive == true) {
            jobs?.cancel()
        }
    }

    suspend fun refresh(event: BaseEvent) {
        // Events are compared by their string form, so two equal-looking events count as a repeat
        // and skip the refresh.
        if (lastRefreshEvent == null || lastRefreshEvent.toString() != event.toString()) {
            refresh()
            // The event is stored only after refresh() returns, so if refresh() throws, the same
            // event will trigger it again.
            lastRefreshEvent = event
        }
    }

    fun isBusy(): Boolean {
        return isBusy
    }

    suspend fun refresh() {
        LoggerUtil.printlnInDebug("--- SpecialUseCase -- doing refresh...")

        refreshSpecial()

        LoggerUtil.printlnInDebug("--- SpecialUseCase -- refresh done.")
    }

    // Counts the visible specials for which a next discount can still be reached
    suspend fun getAvailableSpecialCount(): Int {
        val specialList = specialRepository
            .getCalculatedVisibleSpecialsByCustomerId(globalValueUtils.getClientId())

        val specialCount = specialList.filter { specialPersistence ->
            val special = getSpecialById(specialPersistence.specialId)!!
            val specialTrack = getTrackBySpecialId(specialPersistence.trackCode)
            val categorySold = specialPersistence.categorySold
            val familySold = specialPersistence.familySold
            // Discounts are matched by comparing the special's id against each discount's code.
            val discountList = getSpecialDiscounts().filter { specialPersistence.specialId == it.code }
            val billedSum = getBilledTotalSum(special.code)
            val nonBilledSum = getNonBilledTotalSum(special.code)
            val availableDiscount = getNextDiscount(
                special,
                specialTrack,
                categorySold,
                familySold,
                discountList,
                billedSum,
                nonBilledSum
            )
            // A special is counted only when getNextDiscount returns a discount. A null result
            // leaves it out.
            availableDiscount != null
        }.size

        return specialCount
    }
}
