/*
 * Recalculates, for the current client and subsidiary, each special's sales progress and discount
 * tiers, stores one calculated row per special, and answers queries about specials, their products
 * and their discounts. A refresh cancels any running recalculation job and launches calculateGoal
 * on an IO coroutine. calculateGoal gathers billed and non-billed activator products, sums their
 * prices, derives the current and next discount from the track thresholds and discount tiers,
 * replaces all stored rows, and posts start, refresh and discount-change events. refreshBlocking
 * runs the same calculation on the calling thread. The jobs handle, isBusy, lastRefreshEvent and
 * lastCalculatedDiscount are mutable state shared by these calls; every read method queries the
 * repositories again, scoped by globalValueUtils.
 */
package com.weltalix.prinomex.domain.usecase.special

import androidx.lifecycle.MutableLiveData
import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.events.BaseEvent
import com.weltalix.prinomex.business.events.SpecialDiscountChangeEvent
import com.weltalix.prinomex.business.events.SpecialRefreshEvent
import com.weltalix.prinomex.business.events.SpecialStartRefreshEvent
import com.weltalix.prinomex.data.extensions.getNativeDiscountAsync
import com.weltalix.prinomex.domain.model.ISpecialActivatorProduct
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.domain.model.Special
import com.weltalix.prinomex.domain.model.SpecialActivatorProduct
import com.weltalix.prinomex.domain.model.SpecialDiscount
import com.weltalix.prinomex.domain.model.SpecialIndustryActivatorProduct
import com.weltalix.prinomex.domain.model.SpecialIndustryGroup
import com.weltalix.prinomex.domain.model.SpecialPersistence
import com.weltalix.prinomex.domain.model.SpecialProduct
import com.weltalix.prinomex.domain.model.SpecialTrack
import com.weltalix.prinomex.domain.repository.ProductRepository
import com.weltalix.prinomex.domain.repository.SpecialDiscountRepository
import com.weltalix.prinomex.domain.repository.SpecialRepository
import com.weltalix.prinomex.domain.repository.SpecialTrackRepository
import com.weltalix.prinomex.exception.ProductNotFoundException
import com.weltalix.prinomex.utils.LoggerUtil
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus

/**
 * Customer and subsidiary ids are read from globalValueUtils each time a method runs, so results
 * follow whichever client is current at that moment rather than the one at construction.
 */
class SpecialUseCase(
    private val globalValueUtils: GlobalValueUtils,
    private val specialRepository: SpecialRepository,
    private val specialTrackRepository: SpecialTrackRepository,
    private val specialDiscountRepository: SpecialDiscountRepository,
    private val productRepository: ProductRepository
) {

    /**
     * Holds the last background recalculation launched by calculateGoalJob, and is the only handle
     * that can cancel it. Cancellation is cooperative, so a cancelled run stops only at its next
     * suspension point.
     */
    private var jobs: Job? = null
    /**
     * Compared by toString in refresh(event), so two different event objects with the same string
     * form count as a repeat and trigger no recalculation.
     */
    private var lastRefreshEvent: BaseEvent? = null
    /**
     * The process-wide default bus, so start, refresh and discount-change events reach every
     * subscriber registered on it.
     */
    private val eventBus: EventBus = EventBus.getDefault()

    /**
     * Keyed by special code. The value is overwritten per product, so after the loop it reflects
     * only the running sum after the last product found, using a strict greater-than test.
     * Cleared as a whole by resetGoals.
     */
    private var specialMinimalValueGoals: HashMap<String, Boolean> = HashMap()

    /**
     * Maps special code to the current discount value found by the previous calculateGoal. A
     * missing key counts as a change, so the first run after initSpecial clears the map posts a
     * SpecialDiscountChangeEvent as soon as one special is processed.
     */
    private var lastCalculatedDiscount = HashMap<String, Double>()

    /**
     * Status codes returned by getDiscountStatusCode. getNextDiscount accepts both "1" and "2",
     * while getCurrentDiscount and getLastDiscount accept only "1".
     */
    private val discountToBeReleased = "2"
    private val discountEnabled = "1"
    private val discountDisabled = "0"

    /**
     * Strategy names returned by getDiscountStrategyType. The first discount of the track decides
     * the strategy, and a positive categoryCount takes precedence over familyCount.
     */
    private val typeFamily = "family"
    private val typeCategory = "category"
    private val typeUnknown = "unknown"

    /**
     * Set only by the background job around calculateGoal; refreshBlocking leaves it unchanged.
     */
    private var isBusy: Boolean = false

    suspend fun initSpecial() {
        // Clearing lastCalculatedDiscount after the cancel makes the next calculation see every
        // special's discount as new. That run therefore posts a discount-change event whenever at
        // least one special gets a row.
        if (jobs?.isActive == true) {
            jobs?.cancel()
        }

        lastCalculatedDiscount.clear()
        refresh()
    }

    /**
     * Only cancels the job. It posts no event and does not reset isBusy.
     */
    fun cancelPendingJobs() {
        if (jobs?.isActive == true) {
            jobs?.cancel()
        }
    }

    suspend fun refresh(event: BaseEvent) {
        // lastRefreshEvent is recorded only after refresh() returns. Because refresh() only
        // launches the job, the event is recorded before the recalculation has finished.
        if (lastRefreshEvent == null || lastRefreshEvent.toString() != event.toString()) {
            refresh()
            lastRefreshEvent = event
        }
    }

    fun isBusy(): Boolean {
        return isBusy
    }

    /**
     * Returns as soon as the background job is launched, so the "refresh done" log does not mean
     * the recalculation has finished. Callers that need the results should wait for
     * SpecialRefreshEvent.
     */
    suspend fun refresh() {
        LoggerUtil.printlnInDebug("--- SpecialUseCase -- doing refresh...")

        refreshSpecial()

        LoggerUtil.printlnInDebug("--- SpecialUseCase -- refresh done.")
    }

    // Counts the visible specials for which a next discount can still be reached
    suspend fun getAvailableSpecialCount(): Int {
        // Reads rows stored by the last finished calculateGoal, not live data. The stored category
        // and family counts of each row are fed back into getNextDiscount.
        val specialList = specialRepository
            .getCalculatedVisibleSpecialsByCustomerId(globalValueUtils.getClientId())

        val specialCount = specialList.filter { specialPersistence ->
            val special = getSpecialById(specialPersistence.specialId)!!
            val specialTrack = getTrackBySpecialId(specialPersistence.specialId)
            val categorySold = specialPersistence.categorySold
            val familySold = specialPersistence.familySold
            // getSpecialDiscounts queries the discounts of every special, so this filter runs that
            // whole query once per stored row.
            val discountList = getSpecialDiscounts().filter { specialPersistence.specialId == it.code }
            // Both sums are recomputed from the repositories rather than taken from the stored
            // row.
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
            availableDiscount != null
        }.size

        return specialCount
    }

    /**
     * activatorProducts must be non-null, and its elements must be of the concrete type that
     * matches the special's categoryType, because the list is cast without a check before use.
     * industryCategory is compared only for industry specials.
     */
    suspend fun hasIncludedProductInSubGroup(
        specialId: String,
        subGroupId: String,
        industryCategory: String = "0",
        activatorProducts: List<ISpecialActivatorProduct>?
    ): Boolean {
        val special = this.getSpecialById(specialId)
        LoggerUtil.printlnInDebug("--- SpecialUseCase -- specialId: $specialId, subGroupId: $subGroupId, industryCategory: $industryCategory")
        return if (special != null) {
            when (special.categoryType) {
                // 1 indica Special por grupo/Subgrupo
                // 2 para Special por Industria
                // A lista inteira é tratada como do tipo concreto do Special
                "1" -> (activatorProducts as List<SpecialActivatorProduct>).any { it.specialCode == specialId && it.subGroupId == subGroupId }
                "2" -> (activatorProducts as List<SpecialIndustryActivatorProduct>).any {
                    it.specialCode == specialId &&
                            it.subGroupId == subGroupId && it.categoryCode == industryCategory
                }

                else -> false
            }
        } else false
    }


    /**
     * Like the three lookups below, this is a thin delegate that adds the current subsidiary and
     * client ids to the repository query.
     */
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

    /**
     * For industry specials the given groupId is matched against each product's subGroupId, the
     * same field hasIncludedProductInSubGroup compares with its subGroupId. The same non-null,
     * concrete-type precondition on activatorProducts applies.
     */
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
        // runBlocking holds the calling thread until calculateGoal returns. The background job is
        // cancelled first, so a background run does not normally keep rebuilding rows while this
        // run proceeds.
        runBlocking {
            jobs?.let {
                if (it.isActive) {
                    it.cancel()
                }
            }
            // The start event comes before the calculation and the refresh event after it.
            // SpecialRefreshEvent is posted only if calculateGoal returns normally; a thrown
            // exception leaves the runBlocking call with it.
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
        // A new CoroutineScope on Dispatchers.IO is created for each launch and is not tied to any
        // lifecycle; only the jobs field can cancel it. Events are posted from an IO thread, so
        // subscribers receive them on that thread unless their subscription asks for another
        // thread mode.
        jobs = CoroutineScope(Dispatchers.IO).launch {
            eventBus.post(SpecialStartRefreshEvent())
            // isBusy becomes true only after the start event has been posted, so a subscriber that
            // checks isBusy() synchronously inside that event still sees the previous value.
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
        // Launches the job and returns without waiting for it to finish.
        calculateGoalJob()
    }

    /**
     * Queried again on every call. getSpecialById, getSpecialDiscounts, the two sum methods and
     * the list builders all call it, so one calculateGoal run repeats this query many times.
     */
    suspend fun getSpecials(): List<Special> {
         return specialRepository.getSpecialByCustomer(
            globalValueUtils.getSafeSubsidiaryId(),
            globalValueUtils.getClientId()
        )
    }

    // Chooses which repository query serves a special's activator products, depending on whether the
    // special has a track and whether all of that track's products are in campaign.
    //Activator Product

    // When every product of the track is in campaign, the lookup is narrowed to the special's supplier.
    suspend fun getBilledActivatorProducts(
            specialId: String,
            subsidiaryId: String,
            customerId: String,
    ): List<SpecialActivatorProduct> {
        LoggerUtil.printlnInDebug(
                "--- SpecialUseCase -- billed activator products - special: $specialId"
        )
        // The current track decides which query runs; a special with no current track falls
        // through to the query with trackId null below.
        val specialTrack = getTrackBySpecialId(specialId)
        if (specialTrack != null) {
            LoggerUtil.printlnInDebug(
                    "--- SpecialUseCase -- " +
                            "billed activator products - track: ${specialTrack.trackCode}"
            )
            val special = getSpecialById(specialId)
            val specialTrackCode = specialTrack.trackCode
            val isCampaigning = isAllProductsInCampaigning(specialId, specialTrackCode)
            // Narrowing to the supplier also requires getSpecialById to find the special. If it is
            // not found, the track-scoped query without a supplier is used.
            return if (isCampaigning && special != null) {
                specialRepository.getConsolidatedListOfBilledSpecialActivatorProductsBySupplier(
                        specialId = specialId,
                        trackId = specialTrackCode,
                        supplierId = special.supplier,
                        subsidiaryId = subsidiaryId,
                        customerId = customerId
                )
            } else {
                specialRepository.getConsolidatedListOfBilledSpecialActivatorProducts(
                        specialId = specialId,
                        trackId = specialTrackCode,
                        subsidiaryId = subsidiaryId,
                        customerId = customerId
                )
            }
        }
        // Unlike the non-billed variants, which return an empty list, a special with no current
        // track still yields billed products here, because trackId is passed as null.
        return specialRepository.getConsolidatedListOfBilledSpecialActivatorProducts(
                specialId = specialId,
                trackId = null,
                subsidiaryId = subsidiaryId,
                customerId = customerId
        )
    }

    suspend fun getBilledIndustryActivatorProducts(
            specialId: String,
            subsidiaryId: String,
            customerId: String,
    ): List<SpecialIndustryActivatorProduct> {
        LoggerUtil.printlnInDebug(
                "--- SpecialUseCase -- billed industry activator products - special: $specialId"
        )
        // Follows the same track and supplier choice as getBilledActivatorProducts, but returns
        // industry activator products.
        val specialTrack = getTrackBySpecialId(specialId)
        if (specialTrack != null) {
            LoggerUtil.printlnInDebug(
                    "--- SpecialUseCase --" +
                            " billed industry activator products - track: ${specialTrack.trackCode}"
            )
            val special = getSpecialById(specialId)
            val specialTrackCode = specialTrack.trackCode
            val isCampaigning = isAllProductsInCampaigning(specialId, specialTrackCode)
            return if (isCampaigning && special != null) {
                specialRepository
                    .getConsolidatedListOfBilledSpecialIndustryActivatorProductsBySupplier(
                        specialId = specialId,
                        trackId = specialTrackCode,
                        supplierId = special.supplier,
                        subsidiaryId = subsidiaryId,
                        customerId = customerId
                )
            } else {
                specialRepository.getConsolidatedListOfBilledSpecialIndustryActivatorProducts(
                        specialId = specialId,
                        trackId = specialTrackCode,
                        subsidiaryId = subsidiaryId,
                        customerId = customerId
                )
            }
        }
        // No current track: billed industry products are still queried, with trackId null.
        return specialRepository.getConsolidatedListOfBilledSpecialIndustryActivatorProducts(
                specialId = specialId,
                trackId = null,
                subsidiaryId = subsidiaryId,
                customerId = customerId
        )
    }

    suspend fun getNonBilledActivatorProducts(
            specialId: String,
            subsidiaryId: String,
            customerId: String,
    ): List<SpecialActivatorProduct> {
        LoggerUtil.printlnInDebug(
                "--- SpecialUseCase -- non billed activator products - special: $specialId"
        )
        // Without a current track no non-billed products are collected, so such a special's
        // non-billed sum comes only from other specials' lists.
        val specialTrack = getTrackBySpecialId(specialId) ?: return mutableListOf()
        LoggerUtil.printlnInDebug(
                "--- SpecialUseCase -- non billed activator products - track: ${specialTrack.trackCode}"
        )
        val special = getSpecialById(specialId)
        val specialTrackCode = specialTrack.trackCode
        val isCampaigning = isAllProductsInCampaigning(specialId, specialTrackCode)
        return if (isCampaigning && special != null) {
            specialRepository.getConsolidatedListOfNonBilledSpecialActivatorProductsBySupplier(
                    specialId = specialId,
                    trackId = specialTrackCode,
                    supplierId = special.supplier,
                    subsidiaryId = subsidiaryId,
                    customerId = customerId
            )
        } else {
            specialRepository.getConsolidatedListOfNonBilledSpecialActivatorProducts(
                    specialId = specialId,
                    trackId = specialTrackCode,
                    subsidiaryId = subsidiaryId,
                    customerId = customerId
            )
        }
    }

    suspend fun getNonBilledIndustryActivatorProducts(
        specialId: String, subsidiaryId: String, customerId: String): List<SpecialIndustryActivatorProduct> {
        LoggerUtil.printlnInDebug("--- SpecialUseCase -- non billed industry activator products - special: $specialId")
        // Same early return as the plain variant. A trackless special contributes no non-billed
        // industry products.
        val track: SpecialTrack = getTrackBySpecialId(specialId) ?: return ArrayList()
        LoggerUtil.printlnInDebug("--- SpecialUseCase -- non billed industry activator products - track: ${track.trackCode}")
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

    /**
     * True when the repository returns at least one special for the current subsidiary and client.
     */
    suspend fun hasSpecial(): Boolean = getSpecials().isNotEmpty()

    /**
     * When several specials share the supplier, the first one in repository order is returned.
     */
    suspend fun findSpecialBySupplier(supplier: String): Special? =
        getSpecials().firstOrNull { it.supplier == supplier }


    suspend fun isAllProductsInCampaigning(specialId: String, trackCode: String): Boolean {
        // Queried by subsidiary only, with no customer id. A count of zero marks the all-products
        // case: for example a count of 0 returns true and a count of 3 returns false.
        val count = specialTrackRepository.getSpecialTrackProductCount(specialId, trackCode, globalValueUtils.getSafeSubsidiaryId())
        return if(count == 0) true else false;
    }

    private fun getActiveCode(soldSum: Double, minimalSell: Double): String {
        LoggerUtil.printlnInDebug("--- SpecialUseCase -- - getActiveCode -- soldSum: $soldSum, minimalSell: $minimalSell")
        // Inclusive test, unlike the strict test that fills specialMinimalValueGoals. For soldSum
        // 1000 and minimalSell 1000 this returns "1" while that map stores false.
        return if (soldSum >= minimalSell) {
            LoggerUtil.printlnInDebug("--- SpecialUseCase -- - getActiveCode -- CAMPAIGN ACTIVE")
            "1"
        } else {
            LoggerUtil.printlnInDebug("--- SpecialUseCase -- - getActiveCode -- CAMPAIGN NOT ACTIVE")
            "0"
        }
    }

    private fun resetGoals() {
        // Called at the start of every calculateGoal, so a special skipped in that run has no
        // entry at all afterwards.
        specialMinimalValueGoals.clear()
    }

    suspend fun resetSpecialPersistence() {
        // Removes every stored calculated row, not only the current client's, as far as the call's
        // parameters show. calculateGoal runs it only after all new rows are built.
        specialRepository.deleteAllCalculatedSpecials()
    }

    suspend fun addToSpecialPersistence(calculatedSpecial: SpecialPersistence) {
        specialRepository.addCalculatedSpecial(calculatedSpecial)
    }

    suspend fun getSpecialProductByProductId(specialId: String, trackId: String, productId: String): SpecialProduct? {
        return when {
            // When the track lists specific products, the lookup is by product. In the
            // all-products case it goes by the special's supplier and client, and getSpecialById
            // must then find the special or the non-null assertion throws.
            !isAllProductsInCampaigning(specialId, trackId) -> {
                specialRepository.getSpecialProductByProductId(specialId, trackId, productId, globalValueUtils.getSafeSubsidiaryId())
            }
            else -> {
                val special = getSpecialById(specialId)
                specialRepository.getSpecialProductByProductIdAndSupplier(
                    specialId, trackId, productId, special!!.supplier, globalValueUtils.getClientId(), globalValueUtils.getSafeSubsidiaryId()
                )
            }
        }
    }

    /**
     * True when the repository returns any special for the current client and subsidiary in the
     * given group and sub-group.
     */
    suspend fun hasSpecialInSubGroup(groupId: String, subGroupId: String): Boolean =
        specialRepository.getSpecialsByCustomerAndSubGroup(
            globalValueUtils.getClientId(),
            globalValueUtils.getSafeSubsidiaryId(),
            groupId,
            subGroupId
        ).isNotEmpty()

    private val _specialStatus = MutableLiveData<SPECIAL_STATUS>()
    private val departmentId = "4"
    private val minPercent = Constants.minPercent
    private val maxPercent = Constants.maxPercent


    enum class SPECIAL_STATUS {
        INITIAL,
        INVALID,
        VALID
    }

    suspend fun hasStrategicProductsInSubGroup(groupId: String,subGroupId: String): Boolean {
        // Any non-zero strategic product count returns true.
        val customerId = globalValueUtils.getClientId()
        val subsidiaryId = globalValueUtils.getSafeSubsidiaryId()
        return specialRepository.getStrategicProductCountByCustomerAndSubGroup(
            customerId = customerId,
            subsidiaryId = subsidiaryId,
            groupId = groupId,
            subGroupId = subGroupId
        ).let { it != 0 }
    }

    suspend fun getNonBilledTotalSum(specialId : String): Double {
        val customerId = globalValueUtils.getClientId()
        // Each call rebuilds the non-billed lists of every special and then filters them down to
        // one special code, so the cost grows with the number of specials. An unknown code or
        // another category type yields 0.0.
        val specials = getSpecials()
        // Category "1" sums plain activator products, category "2" sums industry activator products
        return specials.find { it.code == specialId }?.let {
            when (it.categoryType) {
                "1" -> {
                    // Both branches build the same combined list and differ only in the element
                    // type they keep. For example, two plain activator rows of special "A" priced
                    // 100 and 50 give 150.0.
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

    /**
     * Mirror of getNonBilledTotalSum for billed products: every special's billed lists are
     * rebuilt, filtered to one code, and 0.0 is returned when the special is not found.
     */
    suspend fun getBilledTotalSum(specialId: String) : Double {
        val customerId = globalValueUtils.getClientId()
        val specials = getSpecials()
        return specials.find { it.code == specialId }?.let {
            when (it.categoryType) {
                "1" -> {
                    val specialsList = getBilledActivatorProductsList(customerId)
                    specialsList
                        .filterIsInstance<SpecialActivatorProduct>()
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

    /**
     * The billed sum decides the upper bound; the lower bound is reached by either sum alone or by
     * both together. With track min 1000 and max 5000, billed 1200 gives "1", billed 6000 gives
     * "0", billed 600 plus non-billed 600 gives "1", and billed 300 plus non-billed 200 gives "2".
     */
    fun getDiscountStatusCode(
        special: Special,
        specialTrack: SpecialTrack?,
        totalBilledSum: Double,
        totalNonBilledSum: Double
    ): String {
        // Without a current track the special has no thresholds, so no discount applies.
        if (specialTrack == null) return discountDisabled
        // Reaching a positive min with either sum alone enters this branch. With max 0, for
        // example min 1000, max 0 and billed 1200, the inner test fails and the result is "0".
        return if((specialTrack.minValue > 0) && ((totalNonBilledSum >= specialTrack.minValue) || (totalBilledSum >= specialTrack.minValue))){
            if((specialTrack.maxValue > 0) && (totalBilledSum < specialTrack.maxValue)){
                discountEnabled
            }
            else{
                discountDisabled
            }
        }
        else if(totalBilledSum + totalNonBilledSum >= specialTrack.minValue){
            // Reached when neither sum alone meets the min, or when min is 0; with min 0 any
            // non-negative total passes here.
            discountEnabled
        }
        else if((specialTrack.minValue == 0.0) && (specialTrack.maxValue == 0.0)) {
            discountEnabled
        } else{
            discountToBeReleased
        }
    }

    /**
     * Reduces value by a percentage given on a 0–100 scale: for value 1000 and percentToRemove 5
     * the result is 1000 - 10 * 5 = 950.
     */
    private fun getCurrentValue(value: Double, percentToRemove: Double): Double {
        return value - (value / 100) * percentToRemove
    }

    private fun projectDiscounts(
        initialValue: Double,
        minValue: Double,
        maxValue: Double,
        availableValue: Double
    ): String {

        val returnDiscount: String

        val minPercentValue = initialValue * minPercent
        val initialValuePlusMinPercent = initialValue - minPercentValue
        val maxPercentValue = initialValue * maxPercent
        val initialValuePlusMaxPercent: Double = initialValue - maxPercentValue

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


    // Recalculates the goals of every special, rebuilds the persisted special rows and
    // posts a change event when a current discount differs from the last calculated one.
    private suspend fun calculateGoal() {
        // The goal map is cleared up front, and discountChanged collects whether any special's
        // discount differs from the previous run.
        resetGoals()
        var discountChanged = false

        // Each consolidated list fetches billed and non-billed products for every special, once
        // per run. They are filtered per special below by specialCode.
        val activatorProducts = getConsolidatedActivatorProductsLists()
        val industryActivatorProducts = getConsolidatedIndustryActivatorProductsLists()
        val specialPersistenceList = ArrayList<SpecialPersistence>()
        LoggerUtil.printlnInDebug("--- SpecialUseCase -- - recalculating goals...")

        // Only category types "1" and "2" produce a row. Because all stored rows are deleted after
        // the loop, a special of any other type ends up with no stored row.
        getSpecials().forEach { special ->
            LoggerUtil.printlnInDebug("--- SpecialUseCase -- - special: ${special.code}")
            if (special.categoryType == "1") {
                var soldSum = 0.0
                // Skips only this special. It gets no row and keeps its previous
                // lastCalculatedDiscount entry.
                val track = getTrackBySpecialId(special.code) ?: return@forEach
                val specialDiscounts = getSpecialDiscounts().filter { it.code == special.code }
                val specialActivatorProducts = activatorProducts.filter { it.specialCode == special.code }

                specialActivatorProducts.forEach { activatorProduct ->
                    val product: Product? = try {
                        // A ProductNotFoundException drops this product from soldSum. Any other
                        // exception ends the run before the stored rows are deleted, so the
                        // previous rows stay in place.
                        productRepository.getByIdAsync(activatorProduct.product, globalValueUtils.getSafeSubsidiaryId())
                    } catch (e: ProductNotFoundException) {
                        e.printStackTrace()
                        null
                    }
                    if (product != null) {
                        val nativeDiscount = product.getNativeDiscountAsync()
                        LoggerUtil.printlnInDebug("--- SpecialUseCase -- - Special: ${special.code}")
                        // The native discount is added on top of the price. For sellingPriceTotal
                        // 200 and nativeDiscount 10, the value is 200 / 100 * 10 = 20, so soldSum
                        // grows by 220.
                        val nativeDiscountValue = activatorProduct.sellingPriceTotal.toDouble() / 100 * nativeDiscount
                        LoggerUtil.printlnInDebug(
                            "--- SpecialUseCase -- - - [DAG]  track: ${track.trackCode}  - product: ${activatorProduct.description}" +
                                " - billedPrice: ${activatorProduct.sellingPriceTotal.toDouble() + nativeDiscountValue}" +
                                " - billedAmount: ${activatorProduct.billedAmount}"
                        )
                        soldSum += activatorProduct.sellingPriceTotal.toDouble() + nativeDiscountValue
                        // Strict greater-than, unlike getActiveCode and goalReached, which use
                        // greater-or-equal on the same soldSum.
                        if (soldSum > special.minimalValue) {
                            specialMinimalValueGoals[special.code] = true
                            LoggerUtil.printlnInDebug(
                                "--- SpecialUseCase -- - goal reached: total sold sum: BRL $soldSum - minimal BRL ${special.minimalValue}"
                            )
                        } else {
                            specialMinimalValueGoals[special.code] = false
                            LoggerUtil.printlnInDebug(
                                "--- SpecialUseCase -- - goal NOT reached: total sold sum: BRL $soldSum - minimal BRL ${special.minimalValue}"
                            )
                        }
                    }
                }

                // These repository sums leave out native discounts. They drive the status, the
                // tier choice and the stored billed and non-billed totals, while soldSum drives
                // activeCode, goalReached and currentValue.
                val billedTotalSum = getBilledTotalSum(special.code)
                val nonBilledTotalSum = getNonBilledTotalSum(special.code)
                var currentDiscount: SpecialDiscount? = null
                val activeCode = getActiveCode(soldSum, special.minimalValue)
                // A current discount is looked up only when the native-discounted soldSum reaches
                // the special's minimal value. Otherwise it stays null and is stored as 0.0.
                if (activeCode == "1") {
                    // The counts are distinct groups and sub-groups over this special's billed and
                    // non-billed activator products taken together, passed as strings because
                    // getCurrentDiscount parses them.
                    currentDiscount = getCurrentDiscount(
                        special, track,
                        getCategoryCountFromActivatorProductsBySpecial(special, specialActivatorProducts).toString(),
                        getFamilyCountFromActivatorProductsBySpecial(special, specialActivatorProducts).toString(),
                        specialDiscounts, billedTotalSum, nonBilledTotalSum
                    )
                }
                val categoryCount = getCategoryCountFromActivatorProductsBySpecial(special, specialActivatorProducts).toString()
                val familyCount = getFamilyCountFromActivatorProductsBySpecial(special, specialActivatorProducts).toString()
                val nextDiscount = getNextDiscount(
                    special, track, categoryCount, familyCount, specialDiscounts, billedTotalSum, nonBilledTotalSum
                )
                // Without any current or next discount, fall back to the last discount reached
                if ((nextDiscount == null || nextDiscount.discount == 0.0) &&
                    (currentDiscount == null || currentDiscount.discount == 0.0) &&
                    activeCode == "1"
                ) {
                    currentDiscount = getLastDiscount(special, track, specialDiscounts, billedTotalSum, nonBilledTotalSum)
                }

                LoggerUtil.printlnInDebug("--- SpecialUseCase -- - creating special persistence object")
                val code = special.code
                // Fallback labels are stored whenever the special or track has no description.
                val description = special.description ?: "CAMPANHA SEM NOME"
                val supplier = special.supplier
                val trackDescription = track.description ?: "FAIXA SEM NOME"
                val trackCode = track.trackCode
                val clientId = globalValueUtils.getClientId()
                val minimalValue = special.minimalValue.toString()
                val maxValue = special.maxValue.toString()
                // Stored as soldSum less the current discount percent. For soldSum 1100 and a 5
                // percent discount the stored value is 1045.0; with no discount it equals soldSum.
                val currentValue = getCurrentValue(soldSum, currentDiscount?.discount ?: 0.0).toString()
                val goalReached = if (soldSum >= special.minimalValue) "1" else "0"
                // Recounts categories and families and asks getNextDiscount again. It is "1" when
                // no next tier exists or the sold count already meets that tier's required count.
                val preRequisitesGoalReached = if (hasPreRequisitesGoalReached(
                        special, track, specialActivatorProducts, specialDiscounts, billedTotalSum, nonBilledTotalSum
                    )
                ) "1" else "0"
                // "0" is stored for both next counts when no next tier exists.
                val nextCategoryCount = nextDiscount?.categoryCount?.toString() ?: "0"
                val nextFamilyCount = nextDiscount?.familyCount?.toString() ?: "0"
                val restriction = special.restriction
                val currentDiscountValue = currentDiscount?.discount ?: 0.0
                val nextDiscountValue = nextDiscount?.discount ?: 0.0
                val trackMinValue = track.minValue.toString()
                val trackMaxValue = track.maxValue.toString()
                // Stored as the special's status code using the repository sums, independently of
                // whether a current discount was found.
                val discountStatusCode = getDiscountStatusCode(special, track, billedTotalSum, nonBilledTotalSum)
                val specialVisible = isSpecialVisible(special, track, specialDiscounts, billedTotalSum, nonBilledTotalSum)

                // The arguments are positional and must follow SpecialPersistence's parameter
                // order. This slot receives activeCode, while the type "2" branch passes
                // goalReached; both come from the same soldSum >= minimalValue test.
                specialPersistenceList.add(
                    SpecialPersistence(
                        code, description, trackDescription, trackCode, clientId, minimalValue, maxValue,
                        currentValue, goalReached, preRequisitesGoalReached, activeCode, nextCategoryCount,
                        categoryCount, nextFamilyCount, familyCount, restriction, currentDiscountValue,
                        nextDiscountValue, trackMinValue, trackMaxValue, billedTotalSum, nonBilledTotalSum,
                        discountStatusCode, specialVisible, supplier
                    )
                )
                // The exact Double comparison means any difference, or a special seen for the
                // first time, marks a change and updates the remembered value.
                if (lastCalculatedDiscount[special.code] == null ||
                    lastCalculatedDiscount[special.code] != (currentDiscount?.discount ?: 0.0)
                ) {
                    lastCalculatedDiscount[special.code] = currentDiscount?.discount ?: 0.0
                    discountChanged = true
                }
                LoggerUtil.printlnInDebug("--- SpecialUseCase -- - special persistence object done")
            } else if (special.categoryType == "2") {
                var soldSum = 0.0
                val specialDiscounts = getSpecialDiscounts().filter { it.code == special.code }
                val track = getTrackBySpecialId(special.code) ?: return@forEach
                val specialIndustryActivatorProducts = industryActivatorProducts.filter { it.specialCode == special.code }

                specialIndustryActivatorProducts.forEach { industryActivatorProduct ->
                    val product: Product? = try {
                        productRepository.getByIdAsync(
                            industryActivatorProduct.product,
                            globalValueUtils.getSafeSubsidiaryId()
                        )
                    } catch (e: ProductNotFoundException) {
                        e.printStackTrace()
                        null
                    }
                    if (product != null) {
                        // getNativeDiscountAsync is called here for the log message and again
                        // below for the value.
                        LoggerUtil.printlnInDebug(
                            "--- SpecialUseCase -- - ${product.productId} Product: ${product.description},NativeDiscountPrice: ${product.getNativeDiscountAsync()}"
                        )
                        val nativeDiscount = product.getNativeDiscountAsync()
                        LoggerUtil.printlnInDebug("--- SpecialUseCase -- - Special: ${special.code}")
                        val nativeDiscountValue =
                            industryActivatorProduct.sellingPriceTotal.toDouble() / 100 * nativeDiscount
                        LoggerUtil.printlnInDebug(
                            "--- SpecialUseCase -- - - [INDUSTRY] track: ${track.trackCode} - product: ${industryActivatorProduct.description}" +
                                " - billedPrice: ${industryActivatorProduct.sellingPriceTotal.toDouble() + nativeDiscountValue}" +
                                " - billedAmount: ${industryActivatorProduct.billedAmount}"
                        )
                        soldSum += industryActivatorProduct.sellingPriceTotal.toDouble() + nativeDiscountValue
                        if (soldSum > special.minimalValue) {
                            specialMinimalValueGoals[special.code] = true
                            LoggerUtil.printlnInDebug(
                                "--- SpecialUseCase -- - minimal value goal reached: total sold sum: BRL $soldSum - minimal BRL ${special.minimalValue}"
                            )
                        } else {
                            specialMinimalValueGoals[special.code] = false
                            LoggerUtil.printlnInDebug(
                                "--- SpecialUseCase -- - minimal value goal NOT reached: total sold sum: BRL $soldSum - minimal BRL ${special.minimalValue}"
                            )
                        }
                    }
                }

                val billedTotalSum = getBilledTotalSum(special.code)
                val nonBilledTotalSum = getNonBilledTotalSum(special.code)
                // Distinct categoryCode values give the category count; distinct subGroupId values
                // give the family count.
                val categoryCount =
                    getCategoryCountFromActivatorProductsBySpecial(special, specialIndustryActivatorProducts).toString()
                val familyCount =
                    getFamilyCountFromActivatorProductsBySpecial(special, specialIndustryActivatorProducts).toString()
                var currentDiscount: SpecialDiscount? = null
                val activeCode = getActiveCode(soldSum, special.minimalValue)
                if (activeCode == "1") {
                    currentDiscount = getCurrentDiscount(
                        special, track, categoryCount, familyCount, specialDiscounts, billedTotalSum, nonBilledTotalSum
                    )
                }
                val nextDiscount = getNextDiscount(
                    special, track, categoryCount, familyCount, specialDiscounts, billedTotalSum, nonBilledTotalSum
                )
                // Without any current or next discount, fall back to the last discount reached
                if ((nextDiscount == null || nextDiscount.discount == 0.0) &&
                    (currentDiscount == null || currentDiscount.discount == 0.0) &&
                    activeCode == "1"
                ) {
                    currentDiscount = getLastDiscount(special, track, specialDiscounts, billedTotalSum, nonBilledTotalSum)
                }

                LoggerUtil.printlnInDebug("--- SpecialUseCase -- - creating special persistence object")
                val code = special.code
                val description = special.description ?: "CAMPANHA SEM NOME"
                val supplier = special.supplier
                val trackDescription = track.description ?: "FAIXA SEM NOME"
                val trackCode = track.trackCode
                val clientId = globalValueUtils.getClientId()
                val minimalValue = special.minimalValue.toString()
                val maxValue = special.maxValue.toString()
                val goalReached = if (soldSum >= special.minimalValue) "1" else "0"
                val currentValue = getCurrentValue(soldSum, currentDiscount?.discount ?: 0.0).toString()
                val preRequisitesGoalReached = if (hasPreRequisitesGoalReached(
                        special, track, specialIndustryActivatorProducts, specialDiscounts, billedTotalSum, nonBilledTotalSum
                    )
                ) "1" else "0"
                val nextCategoryCount = nextDiscount?.categoryCount?.toString() ?: "0"
                val nextFamilyCount = nextDiscount?.familyCount?.toString() ?: "0"
                val restriction = special.restriction
                val currentDiscountValue = currentDiscount?.discount ?: 0.0
                val nextDiscountValue = nextDiscount?.discount ?: 0.0
                val trackMinValue = track.minValue.toString()
                val trackMaxValue = track.maxValue.toString()
                val discountStatusCode = getDiscountStatusCode(special, track, billedTotalSum, nonBilledTotalSum)
                val specialVisible = isSpecialVisible(special, track, specialDiscounts, billedTotalSum, nonBilledTotalSum)

                // goalReached fills the slot where the type "1" branch passes activeCode; both
                // hold "1" exactly when soldSum >= minimalValue.
                specialPersistenceList.add(
                    SpecialPersistence(
                        code, description, trackDescription, trackCode, clientId, minimalValue, maxValue,
                        currentValue, goalReached, preRequisitesGoalReached, goalReached, nextCategoryCount,
                        categoryCount, nextFamilyCount, familyCount, restriction, currentDiscountValue,
                        nextDiscountValue, trackMinValue, trackMaxValue, billedTotalSum, nonBilledTotalSum,
                        discountStatusCode, specialVisible, supplier
                    )
                )
                if (lastCalculatedDiscount[special.code] == null ||
                    lastCalculatedDiscount[special.code] != (currentDiscount?.discount ?: 0.0)
                ) {
                    lastCalculatedDiscount[special.code] = currentDiscount?.discount ?: 0.0
                    discountChanged = true
                }
                LoggerUtil.printlnInDebug("--- SpecialUseCase -- - special persistence object done")
            }
        }

        // Stored rows are replaced only after every special has been computed. The table is
        // emptied first and then refilled one row at a time in loop order.
        resetSpecialPersistence()
        specialPersistenceList.forEach { persistence ->
            LoggerUtil.printlnInDebug("--- SpecialUseCase -- saving persistence: $persistence")
            addToSpecialPersistence(persistence)
        }
        LoggerUtil.printlnInDebug("--- SpecialUseCase -- - goals recalculated.")

        if (discountChanged)
            // Posted after the new rows are stored, so a subscriber that reads stored rows sees
            // the new values.
            eventBus.post(SpecialDiscountChangeEvent())
    }

    /**
     * Thin delegate; the supplier and product ids are passed straight through without the client
     * or subsidiary.
     */
    suspend fun getCatalogGroupSpecialIndustryGroupsByProductId(supplierId: String, productId: String) =
        specialRepository.getCatalogGroupSpecialIndustryGroupsByProductId(supplierId, productId)

    suspend fun getSpecialPersistenceByProductId(product: String): SpecialPersistence? {
        // Resolves the product's special for the current client and reads that special's stored
        // row by code. It is null when the product belongs to no special.
        return getSpecialByProductId(product)?.let {
            specialRepository.getCalculatedSpecialById(it.code)
        }
    }

    suspend fun getCalculatedSpecialsByCustomerId(customerId: String) =
        specialRepository.getCalculatedSpecialsByCustomerId(customerId)

    suspend fun getCurrentDiscountValueBySpecialId(specialId: String): Double {
        // The stored row is used as non-null here, so a row for specialId must exist. Its discount
        // counts only while the row's active code is "1".
        return specialRepository.getCalculatedSpecialById(specialId).let {
            if (it.active == "1") {
                it.currentDiscount
            } else {
                0.00
            }
        }
    }

    suspend fun getNextDiscountValueBySpecialId(specialId: String): Double {
        // Returns the stored next discount whether or not the special is active.
        return specialRepository.getCalculatedSpecialById(specialId).let { it.nextDiscount }
    }

    suspend fun getCurrentDiscountValueByProductId(product: String): Double {
        return getSpecialPersistenceByProductId(product)?.let { special ->
            if (special.active == "1") {
                // Within an active special, products typed "ATIVADOR" get 0.0. Products without
                // special product data, or of any other type, get the special's current discount.
                getSpecialProductDataByProductId(product)?.let {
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
            // extraCommission is truncated by toInt; a missing product entry or a null commission
            // yields 0.
            it.extraCommission?.toInt()
        } ?: 0
    }

    suspend fun getSpecialByProductId(productId: String): Special? {
        // Resolves at most one special for the product within the current client and subsidiary.
        return specialRepository.getSpecialByCustomerAndProductId(
            globalValueUtils.getClientId(), globalValueUtils.getSafeSubsidiaryId(), productId
        )
    }

    suspend fun getSpecialByProductIdAndSpecialId(specialId: String, productId: String) =
        specialRepository.getSpecialByProductIdAndSpecialId(
            specialId, globalValueUtils.getClientId(), globalValueUtils.getSafeSubsidiaryId(), productId
        )

    suspend fun getSpecialProductDataByProductId(productId: String): SpecialProduct? {
        // Chains product → special → current track → special product. A null at any step makes the
        // whole result null.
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
        // Without a current track this returns false, so "0" is stored.
        if (specialTrack == null) {
            return false
        }

        // The counts are turned into strings for getNextDiscount and then recounted as Int for the
        // comparisons below.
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
            // With next tier categoryCount 3 and products in two distinct groups, 2 >= 3 fails and
            // the result is false. A tier with neither count positive, or no next tier at all,
            // yields true.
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

        return true
    }

    // Counts the distinct groups (type "1") or industry categories (type "2") among the activator products
    private fun getCategoryCountFromActivatorProductsBySpecial(
        model: Special,
        productList: List<ISpecialActivatorProduct>
    ): Int {
        return when {
            model.categoryType == "1" -> {
                // A product whose group was already counted adds nothing. Groups A, A and B give
                // 2. A null group id is a valid key here and counts once.
                val map = HashMap<Any?, Boolean>()
                var count = 0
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

    // Counts the distinct sub-groups in the list: category type "1" holds activator products,
    // category type "2" holds industry activator products.
    private fun getFamilyCountFromActivatorProductsBySpecial(
        special: Special,
        productList: List<ISpecialActivatorProduct>?
    ): Int {
        // Counts distinct subGroupId values the same way for both category types, after casting
        // the list to the type that matches the special. Sub-groups X, Y and X give 2.
        var categoryCount = 0
        if (special.categoryType == "1") {
            val categoryCountMap: MutableMap<Any, Boolean> = HashMap()
            for (product in productList as List<SpecialActivatorProduct>) {
                if (categoryCountMap[product.subGroupId] == null) {
                    categoryCountMap[product.subGroupId] = true
                    categoryCount++
                }
            }
        } else if (special.categoryType == "2") {
            val categoryCountMap: MutableMap<Any, Boolean> = HashMap()
            for (product in productList as List<SpecialIndustryActivatorProduct>) {
                if (categoryCountMap[product.subGroupId] == null) {
                    categoryCountMap[product.subGroupId] = true
                    categoryCount++
                }
            }
        }
        return categoryCount
    }

    private suspend fun getBilledActivatorProductsList(customerId: String): List<ISpecialActivatorProduct> {
        val list = mutableListOf<ISpecialActivatorProduct>()
        // For every special, both the plain and the industry queries run whatever its category
        // type, and callers keep one type with filterIsInstance. Each query uses the special's own
        // subsidiaryId rather than the one in globalValueUtils.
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

    private suspend fun getNonBilledActivatorProductsList(customerId: String): List<ISpecialActivatorProduct> {
        val list = mutableListOf<ISpecialActivatorProduct>()
        // Non-billed counterpart of getBilledActivatorProductsList. Specials with no current track
        // add nothing here.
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
        // A special with no positive minimal value never has a current discount.
        if (special.minimalValue <= 0) {
            return specialDiscount
        }

        // The combined repository sums, not the native-discounted soldSum, must reach the minimal
        // value.
        if ((totalBilledSum + totalNonBilledSum) < special.minimalValue) {
            return specialDiscount
        }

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
        // Only status "1" can yield a current discount. The strategy comes from the first discount
        // of the track, and unknown leaves the result null because no branch below assigns.
        if (discountStatusCode == discountEnabled) {
            val strategyType = getDiscountStrategyType(discountsList, track.trackCode)
            LoggerUtil.printlnInDebug("--- SpecialUseCase -- getCurrentDiscount - strategyType: $strategyType")

            if (discountsList.isEmpty()) return specialDiscount
            val discountList = discountsList.filter {
                it.trackCode == track.trackCode
            }

            if (discountList.isEmpty()) return specialDiscount
            // Later matches overwrite earlier ones, so the last matching tier wins. With tiers 1,
            // 2 and 4, categorySold 2 gives next tier 4; tier 1 matches (2 >= 1), tier 2 matches
            // (2 >= 2), tier 4 does not, and tier 2 is returned.
            for (discount in discountList) {
                if (strategyType == typeCategory) {
                    if (nextDiscount != null) {
                        if ((categorySold.toInt() >= discount.categoryCount) && (categorySold.toInt() <= nextDiscount.categoryCount)) {
                            specialDiscount = discount
                        }
                    } else {
                        // With no next tier only an exact count matches. For categorySold 5 with
                        // tiers 1, 2 and 4 nothing matches, and calculateGoal falls back to
                        // getLastDiscount.
                        if (discount.categoryCount == categorySold.toInt()) {
                            specialDiscount = discount
                        }
                    }
                }

                if (strategyType == typeFamily) {
                    if (nextDiscount != null) {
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

    suspend fun getDiscountStrategyType(specialPersistence: SpecialPersistence): String {
        // Rebuilds the special's discount list from the repositories and delegates to the
        // list-based overload with the current track's code.
        val discountsList =
            getSpecialDiscounts().filter { specialDiscount -> specialDiscount.code == specialPersistence.specialId }
        val track = getTrackBySpecialId(specialPersistence.specialId)
        return getDiscountStrategyType(discountsList, track?.trackCode.orEmpty())
    }

    private suspend fun getDiscountMinimalSell(special: Special, trackCode: String, trackDiscounts: List<SpecialDiscount>): Int {
        return if (trackDiscounts.isNotEmpty()) {
            val discountType = getDiscountStrategyType(trackDiscounts, trackCode)
            // first throws when no discount carries the special's code, so callers pass lists
            // already filtered to that code and must not pass an empty one. The threshold of that
            // first tier is the minimum count before tiers are compared one by one.
            val firstDiscount = trackDiscounts.first { it.code == special.code }
            when (discountType) {
                typeCategory -> firstDiscount.categoryCount
                typeFamily -> firstDiscount.familyCount.toInt()
                else -> 0
            }
        } else 0
    }

    fun getDiscountStrategyType(discountsList: List<SpecialDiscount>, trackId: String): String {
        return if (discountsList.isNotEmpty()) {
            // Only the first discount of the track is examined. For example, categoryCount 0 and
            // familyCount 2 on that discount gives family for every tier of the track.
            val discount = discountsList.filter { it.trackCode == trackId }
            if (discount.isNotEmpty()) {
                return when {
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
        // Null special, null track or an empty discount list yields null, and so does status "0".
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
            if (discountStatusCode == discountEnabled || discountStatusCode == discountToBeReleased) {
                val discountType = getDiscountStrategyType(trackDiscounts, track.trackCode)
                val minimalValueToGetNextDiscount = getDiscountMinimalSell(special, track.trackCode, trackDiscounts)
                LoggerUtil.printlnInDebug("--- SpecialUseCase -- - ${special.code}: discount strategy: $discountType, minimal sell: $minimalValueToGetNextDiscount")

                // While the sold count is below the first tier's threshold, or the combined sums
                // are below the special's minimal value, the first tier of the track is returned
                // as the next target.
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
                // Tiers are scanned in the order the repository returned them. With tiers 1, 2 and
                // 4: categorySold 0 returns tier 1, categorySold 2 returns tier 4, and
                // categorySold 4 or more returns null.
                if (discountType == typeCategory) {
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
        getSpecials().filter { s -> s.restriction == "OCULTO" }.forEach { special ->
            val trackCode = getTrackBySpecialId(special.code)?.trackCode ?: return@forEach
            if (!isAllProductsInCampaigning(special.code, trackCode)) {
                val specialProductsByCustomerId = specialRepository.getSpecialProductsByCustomerId(
                    special.code,
                    trackCode,
                    globalValueUtils.getSafeSubsidiaryId()
                )
                // The result is not deduplicated, so a product can appear once for each hidden
                // special of the same supplier.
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
        // Returns null when the special has no discounts. When it does, first throws if none
        // carries the given track code.
        val specialDiscounts = getSpecialDiscounts().filter { it.code == specialId }
        if (specialDiscounts.isNotEmpty()) {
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
            // Returns the track's discount at the last index, in repository order, only while the
            // status is "1". With tiers 1, 2 and 4 and status "2", the result is null.
            val discount = discountsList.filter { it.trackCode == track.trackCode }
            return if (getDiscountStatusCode(special, track, totalBilledSum, totalNonBilledSum) == discountEnabled && discount.isNotEmpty())
                discount[discount.lastIndex]
            else null
        }
        return null
    }

    suspend fun getConsolidatedIndustryActivatorProductsLists(): List<SpecialIndustryActivatorProduct> {
        val consolidatedIndustryActivatorList = mutableListOf<SpecialIndustryActivatorProduct>()
        LoggerUtil.printlnInDebug("--- ${this::class.java.simpleName} -- consolidating industry activators...")

        //Get Billed activators
        val billedActivatorProductsList =
            getBilledActivatorProductsList(globalValueUtils.clientId).filterIsInstance<SpecialIndustryActivatorProduct>()
        consolidatedIndustryActivatorList.addAll(billedActivatorProductsList)

        //Get Non-Billed activators
        val nonBilledActivatorProductsList =
            getNonBilledActivatorProductsList(globalValueUtils.clientId).filterIsInstance<SpecialIndustryActivatorProduct>()
        consolidatedIndustryActivatorList.addAll(nonBilledActivatorProductsList)

        LoggerUtil.printlnInDebug("--- ${this::class.java.simpleName} -- consolidated.")
        return consolidatedIndustryActivatorList
    }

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
        // Because getLastDiscount returns null unless the status is "1", a special with status "0"
        // or "2" is stored as not visible.
        with(
            getLastDiscount(
                special,
                track,
                discountsList,
                totalBilledSum,
                totalNonBilledSum
            )
        ) {
            return if (this == null || (this.categoryCount == 0 && this.familyCount == 0))
                0
            else 1
        }
    }

    suspend fun getTrackBySpecialId(specialId: String): SpecialTrack? {
        // Returns the current track for the client and subsidiary, or null. It is called for every
        // special many times in one run, with no caching.
        return specialTrackRepository.getCurrentSpecialTrackByCustomer(
            globalValueUtils.safeSubsidiaryId,
            globalValueUtils.clientId,
            specialId
        )
    }

    private suspend fun getSpecialTracks(): List<SpecialTrack> {
        val specialTracks = ArrayList<SpecialTrack>()
        // One track is fetched per special, in the order getSpecials returns them; specials with
        // no current track are left out.
        getSpecials().forEach {
            getSpecialTrack(
                globalValueUtils.safeSubsidiaryId,
                globalValueUtils.clientId,
                it.code
            )?.let { track -> specialTracks.add(track) }
        }
        return specialTracks
    }

    suspend fun getSpecialDiscounts(): List<SpecialDiscount> {
        val discounts = ArrayList<SpecialDiscount>()
        getSpecials().forEach {
            // A special without a current track contributes no discounts, so downstream lists hold
            // only current-track tiers, in repository order, grouped by special.
            discounts.addAll(
                specialDiscountRepository.getDiscountsBySpecialIdAndTrackCode(
                    it.code,
                    getTrackBySpecialId(it.code)?.trackCode ?: return@forEach
                )
            )
        }
        return discounts
    }

    suspend fun getSpecialById(specialId: String): Special? {
        // Linear search over a freshly fetched list; null when no special has the code.
        for (special in getSpecials()) {
            if (special.code == specialId) return special
        }
        return null
    }
}
