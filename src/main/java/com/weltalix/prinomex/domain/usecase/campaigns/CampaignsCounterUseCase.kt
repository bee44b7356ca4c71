/*
 * Counts the campaign opportunities that are still open for the current vendor, and publishes a
 * count of available specials on the EventBus. refreshCounterAndPostAsync reads the count from
 * SpecialUseCase on an IO coroutine and posts it as an AvailableCampaignsChangeEvent. The vendor
 * counter takes the available opportunities for the current subsidiary and client and computes
 * their lack. It then filters them in two stages, reading vendor, client and subsidiary ids from
 * GlobalValueUtils.
 */
package com.weltalix.prinomex.domain.usecase.campaigns

import com.weltalix.prinomex.business.DateUtils
import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.events.AvailableCampaignsChangeEvent
import com.weltalix.prinomex.domain.model.OpportunityItem
import com.weltalix.prinomex.domain.usecase.opportunityAvailable.CheckIfAnOpportunityIsAvailableUseCase
import com.weltalix.prinomex.domain.usecase.opportunityAvailable.OpportunityAvailableUseCase
import com.weltalix.prinomex.domain.usecase.special.SpecialUseCase
import com.weltalix.prinomex.framework.utils.OpportunityProductsUtil
import com.weltalix.prinomex.sealedClasses.OpportunityActionsName
import com.weltalix.prinomex.utils.LoggerUtil.printlnInDebug
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.koin.java.KoinJavaComponent

class CampaignsCounterUseCase(
        private val globalValueUtils: GlobalValueUtils,
        private val specialUseCase: SpecialUseCase,
        private val checkIfAnOpportunityIsAvailableUseCase: CheckIfAnOpportunityIsAvailableUseCase,
        private val opportunityAvailableUseCase: OpportunityAvailableUseCase,
) {
    /**
     * Resolved lazily from Koin, so the EventBus is looked up on the first post.
     */
    private val eventBus: EventBus by KoinJavaComponent.getKoin().inject()

    private fun postEvent(value: Int) {
        val event =
            AvailableCampaignsChangeEvent(value)
        eventBus.post(event)
    }

    fun refreshCounterAndPostAsync() {
        // Fire-and-forget: the caller returns at once, and the event is posted from an IO thread.
        CoroutineScope(Dispatchers.IO).launch {
            val availableCampaignsCounter = specialUseCase.getAvailableSpecialCount()
            postEvent(availableCampaignsCounter)
        }
    }

    internal suspend fun getCurrentCountOfSoldSynergyBrands(): Int {
        return opportunityAvailableUseCase.getCurrentCountOfSoldSynergyBrands()
    }

    internal suspend fun checkIfSynergyIsCompletedBySoldBrands(registries: List<OpportunityItem>): Boolean {
        val soldBrands = getCurrentCountOfSoldSynergyBrands()
        // Truncates each goal to Int before comparing. With 3 sold brands, goals 2.0 and 3.9 give
        // true. With 0 sold brands the result is false whatever the goals are.
        if(soldBrands > 0 && registries.any { it.goal.toInt() == soldBrands})
            return true
        return false
    }

    /**
     * Counts the opportunities that still lack something: exclusive or mix ones whose lack did not grow,
     * or those whose registries for the current vendor are not all positive and whose synergy
     * is not completed by the sold brands.
     */
    internal suspend fun getVendorAvailableNotFinishedVendorCampaignsCounter(): Int {
        // A null result is treated as an empty list below, so the count is then 0.
        val currentVendorAvailableOpportunities = checkIfAnOpportunityIsAvailableUseCase.execute(
            globalValueUtils.safeSubsidiaryId,
            globalValueUtils.clientId,
        )

        val calculated = OpportunityProductsUtil.getLackOpportunity(
            currentVendorAvailableOpportunities ?: listOf(),
            globalValueUtils.clientId
        )

        // One timestamp is shared by every debug line of this run, so its log lines can be grouped
        // together.
        val currentTimeStr = DateUtils.getDate() + " - " + DateUtils.getCurrentTimeInMillis()
        printlnInDebug("--- CampaignsCounterUseCase -- $currentTimeStr ------------------")
        val result = calculated
            .filter { opportunityAvailable ->
                (opportunityAvailable.calculated?.lack ?: 0.0) > 0
            }
            .filter { opportunityAvailable ->
                printlnInDebug(
                    "--- CampaignsCounterUseCase -- $currentTimeStr  action: ${opportunityAvailable.calculated?.actions}, current: ${opportunityAvailable.calculated?.lack}, old: ${opportunityAvailable.original?.lack}"
                )
                // The first filter left only entries with a non-null calculated, because a null
                // gives 0.0, which is not above 0. An Exclusive or Mix entry whose lack went from
                // 3.0 to 2.0 is counted here.
                opportunityAvailable.original != null &&
                        opportunityAvailable.calculated!!.lack <= opportunityAvailable.original.lack &&
                        (
                                opportunityAvailable.calculated.actions == OpportunityActionsName.Exclusive.type ||
                                        opportunityAvailable.calculated.actions == OpportunityActionsName.Mix.type
                                ).also {
                            if (it) {
                                printlnInDebug(
                                    "--- CampaignsCounterUseCase -- $currentTimeStr  action: ${opportunityAvailable.calculated.actions}, added"
                                )
                            }
                        } || run {
                    // Reached when original is null, when the lack grew, or when the action is
                    // neither Exclusive nor Mix. The registries are narrowed to the current
                    // vendor, client and subsidiary.
                    val registries = opportunityAvailableUseCase
                        .getOpportunityItemById(opportunityAvailable.calculated!!.opportunityId)
                        .filter {
                            it.vendorId == globalValueUtils.getVendorId() &&
                                    it.clientId == globalValueUtils.clientId &&
                                    it.subsidiary == globalValueUtils.safeSubsidiaryId
                        }
                    val positives = registries.filter { it.status == "S" }
                    printlnInDebug("--- CampaignsCounterUseCase -- $currentTimeStr  action: ${opportunityAvailable.calculated.actions}, positive registries: ${positives.size}, total registries: ${registries.size}")
                    // Counted only when some registry lacks status "S" and the synergy is not
                    // completed. An empty registry list gives 0 == 0, so it is not counted.
                    return@filter positives.size != registries.size &&
                            !checkIfSynergyIsCompletedBySoldBrands(registries).also { if(!it)
                                printlnInDebug("--- CampaignsCounterUseCase -- $currentTimeStr  action: ${opportunityAvailable.calculated.actions}, added (different size) ")
                            }
                }
            }
        return result.size
    }
}
