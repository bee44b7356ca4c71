/*
 * Works out how much of each opportunity's lack the presenter already covers, and returns each
 * opportunity as a before-and-after pair. A first pass starts one GlobalScope job for each
 * opportunity whose actions match Mix, Exclusive, Cob or Synergy. Opportunities with any other
 * action get no result. A second pass awaits the jobs and subtracts each one's value from lack.
 * Cob and Synergy also rewrite the description during the first pass, so that pass waits for each
 * of their jobs before moving on.
 */
package com.weltalix.prinomex.framework.utils

import com.weltalix.prinomex.domain.model.CalculatedOpportunity
import com.weltalix.prinomex.domain.model.Opportunity
import com.weltalix.prinomex.framework.presentation.opportunityAvailableDialog.presenter.OpportunityAvailableDialogPresenter
import com.weltalix.prinomex.sealedClasses.OpportunityActionsName
import com.weltalix.prinomex.utils.LoggerUtil
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.koin.java.KoinJavaComponent

object OpportunityProductsUtil {
    /**
     * Resolved lazily from Koin on first use, so the presenter must be registered before any
     * method here runs.
     */
    private val presentation by KoinJavaComponent.getKoin().inject<OpportunityAvailableDialogPresenter>()

    suspend fun getLackOpportunity(
        opportunityList: List<Opportunity>,
        clientId: String,
    ): List<CalculatedOpportunity>{
        val result = mutableListOf<CalculatedOpportunity>()

        LoggerUtil.printlnInDebug("--- OpportunityProductsUtil -- processing lacks...")

        // Keyed by the opportunity's own equality, so two equal opportunities share one entry and
        // yield a single result.
        val asyncQueue = HashMap<Opportunity, Deferred<Any>>()
        // Snapshots keyed by opportunityId; a repeated id keeps only the last snapshot.
        val originalOpportunityQueue = HashMap<String, Opportunity>()

        // The copy is taken before any mutation, so it keeps the old lack and description.
        opportunityList.forEach { opportunity ->

            val originalOpportunity = opportunity.copy()

            LoggerUtil.printlnInDebug("--- OpportunityProductsUtil -- action: ${opportunity.actions} - running")

            when {
                opportunity.actions == OpportunityActionsName.Mix.type -> {
                    // Mix and Exclusive values are typed only when the second pass checks them.
                    GlobalScope.async {
                        presentation.getLackOpportunityMixCartPresenter(opportunity)
                    }.also {
                        asyncQueue[opportunity] = it
                    }
                }
                opportunity.actions == OpportunityActionsName.Exclusive.type -> {
                    GlobalScope.async {
                        getLackOpportunityExclusive()
                    }.also {
                        asyncQueue[opportunity] = it
                    }
                }
                // The description's integer lack text is replaced by the remaining amount. For
                // example, with lack 10.7 and a result of 3, every "10" becomes "7". The await
                // here suspends the loop until this job finishes.
                opportunity.actions == OpportunityActionsName.Cob.type -> {
                    GlobalScope.async<Int> {
                        presentation.getLackOpportunityCobCartPresenter(opportunity, clientId)
                    }.also { deferredLackOpportunity ->
                        opportunity.description = opportunity.description.replace(
                            opportunity.lack.toInt().toString(),
                            (opportunity.lack.toInt() - deferredLackOpportunity.await()).toString()
                        )

                        asyncQueue[opportunity] = deferredLackOpportunity
                    }
                }
                // Same flow as Cob, but the amount comes from the synergy presenter.
                opportunity.actions == OpportunityActionsName.Synergy.type -> {
                    GlobalScope.async<Int>{
                        presentation.getLackOpportunitySynergyCartPresenter(opportunity, clientId)
                    }.also { deferredLackOpportunity ->
                        opportunity.description = opportunity.description.replace(
                            opportunity.lack.toInt().toString(),
                            (opportunity.lack.toInt() - deferredLackOpportunity.await()).toString()
                        )

                        asyncQueue[opportunity] = deferredLackOpportunity
                    }
                }
                else -> Unit
            }

            // Recorded for every opportunity, but only queued ones are read back.
            originalOpportunityQueue[opportunity.opportunityId] = originalOpportunity
        }

        // Runs in HashMap order, so results need not follow the input order.
        asyncQueue.forEach { (opportunity, value) ->
            val lackResult = value.await()
            LoggerUtil.printlnInDebug("--- OpportunityProductsUtil -- action: ${opportunity.actions} - ok ")
            // Cob and Synergy give Int. Any other value is cast to Double and throws
            // ClassCastException if it is neither.
            if (lackResult is Int) {
                // For example, lack 10.0 with a result of 3 becomes 7.0.
                opportunity.apply { lack -= lackResult }
            } else {
                opportunity.apply { lack -= lackResult as Double }
            }

            // The !! holds because every queued opportunity had its id recorded in the first pass.
            result.add(
                CalculatedOpportunity(
                    original = originalOpportunityQueue[opportunity.opportunityId]!!,
                    calculated = opportunity
                )
            )
        }

        return result
    }

    /**
     * Sums the presenter's list, so [1.5, 2.0] gives 3.5; a null list gives 0.0.
     */
    private suspend fun getLackOpportunityExclusive(): Double {
        LoggerUtil.printlnInDebug("--- OpportunityProductsUtil -- loading exclusive list...")
        val list = presentation
            .getLackOpportunityExclusivePresenter()
            .also { LoggerUtil.printlnInDebug("--- OpportunityProductsUtil -- loaded") }

        var valueTotalMaybeDiff = 0.0

        if (list != null) {
            list.forEach {
                valueTotalMaybeDiff += it
            }
        }

        return valueTotalMaybeDiff
    }
}
