package com.weltalix.prinomex.domain.usecase.special

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.events.SpecialRefreshEvent
import com.weltalix.prinomex.business.events.SpecialStartRefreshEvent
import com.weltalix.prinomex.domain.model.ISpecialActivatorProduct
import com.weltalix.prinomex.domain.model.Special
import com.weltalix.prinomex.domain.model.SpecialActivatorProduct
import com.weltalix.prinomex.domain.model.SpecialIndustryActivatorProduct
import com.weltalix.prinomex.domain.repository.SpecialRepository
import com.weltalix.prinomex.utils.LoggerUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus

/**
 * Every repository query is scoped to the current subsidiary and client from globalValueUtils,
 * read at call time.
 */
class SpecialUseCase(
    private val globalValueUtils: GlobalValueUtils,
    private val specialRepository: SpecialRepository,
    private val eventBus: EventBus
) {

    private var isBusy = false
    private var jobs: Job? = null

    suspend fun hasIncludedProductInSubGroup(
        specialId: String,
        subGroupId: String,
        industryCategory: String = "0",
        activatorProducts: List<ISpecialActivatorProduct>?
    ): Boolean {
        // An unknown specialId yields false without looking at activatorProducts, so a null list
        // is only harmless in that case and for unknown category types.
        val special = this.getSpecialById(specialId)
        LoggerUtil.printlnInDebug("--- SpecialUseCase -- specialId: $specialId, subGroupId: $subGroupId, industryCategory: $industryCategory")
        return if (special != null) {
            when (special.categoryType) {
                // 1 indica Special por grupo/Subgrupo
                // 2 para Special por Industria
                // A lista inteira é tratada como do tipo concreto do Special
                "1" -> (activatorProducts as List<SpecialActivatorProduct>).any { it.specialCode == specialId && it.subGroupId == subGroupId }
                "2" -> (activatorProducts as List<SpecialIndustryActivatorProduct>).any {
                    // Industry specials match on subGroupId plus categoryCode; industryCategory
                    // defaults to "0" when the caller gives none.
                    it.specialCode == specialId &&
                            it.subGroupId == subGroupId && it.categoryCode == industryCategory
                }

                else -> false
            }
        } else false
    }


    suspend fun getSpecialIndustryProductsIdsByCode(
        specialId: String,
        trackId: String,
        code: String
    ): List<String> {
        return specialRepository.getSpecialIndustryProductsIdsByCode(
            specialId,
            trackId,
            code,
            globalValueUtils.getSafeSubsidiaryId(),
            globalValueUtils.getClientId()
        )
    }

    suspend fun getSpecialIndustryProductsIds(specialId: String, trackId: String): List<String> {
        return specialRepository.getSpecialIndustryProductsIds(
            specialId,
            trackId,
            globalValueUtils.getSafeSubsidiaryId(),
            globalValueUtils.getClientId()
        )
    }

    suspend fun getSpecialIndustryProductsIdsByCodeAndSupplier(
        specialId: String,
        supplierId: String,
        code: String
    ): List<String> {
        return specialRepository.getSpecialIndustryProductsIdsByCodeAndSupplier(
            specialId,
            supplierId,
            code,
            globalValueUtils.getSafeSubsidiaryId(),
            globalValueUtils.getClientId()
        )
    }

    suspend fun getSpecialIndustryProductsIdsBySupplier(specialId: String, supplierId: String): List<String> {
        return specialRepository.getSpecialIndustryProductsIdsBySupplier(
            specialId,
            supplierId,
            globalValueUtils.getSafeSubsidiaryId(),
            globalValueUtils.getClientId()
        )
    }

    suspend fun hasIncludedProductInGroup(
        specialId: String,
        groupId: String,
        activatorProducts: List<ISpecialActivatorProduct>?
    ): Boolean {
        val special = this.getSpecialById(specialId)
        LoggerUtil.printlnInDebug("--- SpecialUseCase -- specialId: $specialId, groupId: $groupId")
        return if (special != null) {
            when (special.categoryType) {
                // 1 indica Special por grupo/Subgrupo
                // 2 para Special por Industria
                "1" -> (activatorProducts as List<SpecialActivatorProduct>).any { it.specialCode == specialId && it.groupId == groupId }
                "2" -> (activatorProducts as List<SpecialIndustryActivatorProduct>).any { it.specialCode == specialId && it.subGroupId == groupId }
                else -> false
            }
        } else false
    }


    /**
     * Dispara o recalculo com bloqueio
     */
    @Throws(InterruptedException::class)
    fun refreshBlocking() {
        LoggerUtil.printlnInDebug("--- SpecialUseCase -- - refreshing with blocking...")
        // Blocks the calling thread until calculateGoal finishes, so the end event is posted only
        // after the recalculation is complete.
        runBlocking {
            // A running background recalculation is cancelled first so it does not post its events
            // in between this refresh's start and end events.
            jobs?.let {
                if (it.isActive) {
                    it.cancel()
                }
            }
            eventBus.post(SpecialStartRefreshEvent())
            this@SpecialUseCase.calculateGoal()
            eventBus.post(SpecialRefreshEvent())
        }
        LoggerUtil.printlnInDebug("--- SpecialUseCase -- - blocking refresh completed.")
    }

    /**
     * Dispara o recalculo sem bloqueio
     */
    private suspend fun calculateGoalJob() {
        jobs?.let {
            if (it.isActive) {
                it.cancel()
                LoggerUtil.printlnInDebug("--- SpecialUseCase -- - refresh job canceled")
            }
        }
        // Each call starts a new job on the IO dispatcher in a fresh scope; only the latest job is
        // kept in jobs, so only that one can be cancelled by a later refresh.
        jobs = CoroutineScope(Dispatchers.IO).launch {
            eventBus.post(SpecialStartRefreshEvent())
            // isBusy is set only after the start event and is cleared only on normal completion;
            // if the job is cancelled or calculateGoal throws, it stays true.
            isBusy = true
            this@SpecialUseCase.calculateGoal()
            isBusy = false
            eventBus.post(SpecialRefreshEvent())
        }
    }

    /**
     * Atualiza os cálculos dos Specials sem bloqueio
     */
    private suspend fun refreshSpecial() {
        // Returns as soon as the job is launched, without waiting for the recalculation.
        calculateGoalJob()
    }

    suspend fun getSpecials(): List<Special> {
         return specialRepository.getSpecialByCustomer(
            globalValueUtils.getSafeSubsidiaryId(),
            globalValueUtils.getClientId()
        )
    }
}
