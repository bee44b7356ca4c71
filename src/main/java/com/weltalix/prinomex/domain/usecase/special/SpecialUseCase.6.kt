package com.weltalix.prinomex.domain.usecase.special

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.events.SpecialDiscountChangeEvent
import com.weltalix.prinomex.data.extensions.getNativeDiscountAsync
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.domain.model.SpecialDiscount
import com.weltalix.prinomex.domain.model.SpecialPersistence
import com.weltalix.prinomex.domain.repository.ProductRepository
import com.weltalix.prinomex.exception.ProductNotFoundException
import com.weltalix.prinomex.utils.LoggerUtil
import org.greenrobot.eventbus.EventBus

/**
 * Rebuilds the persisted special rows for the current client from activator products. Discount
 * changes are tracked across calls in lastCalculatedDiscount, so one instance keeps state between
 * recalculations.
 */
class SpecialUseCase(
    private val globalValueUtils: GlobalValueUtils,
    private val productRepository: ProductRepository,
    private val eventBus: EventBus
) {

    /**
     * Keyed by special code. It holds the discount value from the previous run, and 0.0 stands for
     * "no discount", so a special that first computes to no discount still counts as a change
     * because the key was absent.
     */
    private var lastCalculatedDiscount: HashMap<String, Double> = hashMapOf()

    /**
     * Keyed by special code. The value is overwritten per product, so after the loop it reflects
     * only the running sum after the last product found, using a strict greater-than test.
     */
    private var specialMinimalValueGoals: HashMap<String, Boolean> = hashMapOf()

    // Recalculates the goals of every special, rebuilds the persisted special rows and
    // posts a change event when a current discount differs from the last calculated one.
    private suspend fun calculateGoal() {
        // Goals are cleared first so specials that no longer appear, or have no products found, do
        // not keep a stale flag from an earlier run.
        resetGoals()
        var discountChanged = false

        // Both consolidated lists are loaded once and filtered per special below, instead of being
        // queried again for every special.
        val activatorProducts = getConsolidatedActivatorProductsLists()
        val industryActivatorProducts = getConsolidatedIndustryActivatorProductsLists()
        val specialPersistenceList = ArrayList<SpecialPersistence>()
        LoggerUtil.printlnInDebug("--- SpecialUseCase -- - recalculating goals...")

        getSpecials().forEach { special ->
            LoggerUtil.printlnInDebug("--- SpecialUseCase -- - special: ${special.code}")
            // Only category types "1" and "2" produce rows. Specials of any other type are left
            // out of the persistence list, which is fully replaced below.
            if (special.categoryType == "1") {
                var soldSum = 0.0
                val track = getTrackBySpecialId(special.code)
                val specialDiscounts = getSpecialDiscounts().filter { it.code == special.code }
                val specialActivatorProducts = activatorProducts.filter { it.specialCode == special.code }

                specialActivatorProducts.forEach { activatorProduct ->
                    val product: Product? = try {
                        productRepository.getByIdAsync(activatorProduct.product, globalValueUtils.getSafeSubsidiaryId())
                    } catch (e: ProductNotFoundException) {
                        e.printStackTrace()
                        null
                    }
                    if (product != null) {
                        val nativeDiscount = product.getNativeDiscountAsync()
                        LoggerUtil.printlnInDebug("--- SpecialUseCase -- - Special: ${special.code}")
                        // The native discount is treated as a percentage of the selling total. For
                        // example, a total of 200.0 with nativeDiscount 5.0 gives 200 / 100 * 5 =
                        // 10.0, so 210.0 counts toward the goal.
                        val nativeDiscountValue = activatorProduct.sellingPriceTotal.toDouble() / 100 * nativeDiscount
                        LoggerUtil.printlnInDebug(
                            "--- SpecialUseCase -- - - [DAG]  track: ${track.trackCode}  - product: ${activatorProduct.description}" +
                                " - billedPrice: ${activatorProduct.sellingPriceTotal.toDouble() + nativeDiscountValue}" +
                                " - billedAmount: ${activatorProduct.billedAmount}"
                        )
                        soldSum += activatorProduct.sellingPriceTotal.toDouble() + nativeDiscountValue
                        // Strictly greater here, while goalReached below uses >=. A sum exactly
                        // equal to minimalValue therefore stores false in the map but "1" in the
                        // row.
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

                val billedTotalSum = getBilledTotalSum(special.code)
                val nonBilledTotalSum = getNonBilledTotalSum(special.code)
                var currentDiscount: SpecialDiscount? = null
                val activeCode = getActiveCode(soldSum, special.minimalValue)
                // A current discount is looked up only when the special is active. An inactive
                // special keeps currentDiscount null, which later persists as 0.0.
                if (activeCode == "1") {
                    currentDiscount = getCurrentDiscount(
                        special, track,
                        getCategoryCountFromActivatorProductsBySpecial(special, specialActivatorProducts).toString(),
                        getFamilyCountFromActivatorProductsBySpecial(special, specialActivatorProducts).toString(),
                        specialDiscounts, billedTotalSum, nonBilledTotalSum
                    )
                }
                // These counts are recomputed here because the active branch above passes its own
                // copies inline. Both must come from the same inputs so current and next discounts
                // agree.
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
                    // Only when active and both current and next are missing or zero. A zero next
                    // discount with a non-zero current discount keeps the current one.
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
                // This uses the discount after the fallback above, so the last reached discount is
                // reflected in the persisted value.
                val currentValue = getCurrentValue(soldSum, currentDiscount?.discount ?: 0.0).toString()
                val goalReached = if (soldSum >= special.minimalValue) "1" else "0"
                val preRequisitesGoalReached = if (hasPreRequisitesGoalReached(
                        special, track, specialActivatorProducts, specialDiscounts, billedTotalSum, nonBilledTotalSum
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

                specialPersistenceList.add(
                    SpecialPersistence(
                        code, description, trackDescription, trackCode, clientId, minimalValue, maxValue,
                        currentValue, goalReached, preRequisitesGoalReached, activeCode, nextCategoryCount,
                        categoryCount, nextFamilyCount, familyCount, restriction, currentDiscountValue,
                        nextDiscountValue, trackMinValue, trackMaxValue, billedTotalSum, nonBilledTotalSum,
                        discountStatusCode, specialVisible, supplier
                    )
                )
                // This comparison also uses the post-fallback value. A change from or to 0.0,
                // including a first appearance, raises the event flag.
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
                val track = getTrackBySpecialId(special.code)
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
                // Unlike the category "1" branch, the counts are computed once, before the current
                // discount, and reused for both lookups.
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

                // In this branch goalReached is passed where the category "1" row passes
                // activeCode, so the persisted active flag comes from soldSum >= minimalValue
                // rather than from getActiveCode.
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

        // The old rows are cleared only after every special has been computed. An exception thrown
        // earlier therefore leaves the previous rows untouched. An empty special list leaves the
        // persistence empty.
        resetSpecialPersistence()
        specialPersistenceList.forEach { persistence ->
            LoggerUtil.printlnInDebug("--- SpecialUseCase -- saving persistence: $persistence")
            addToSpecialPersistence(persistence)
        }
        LoggerUtil.printlnInDebug("--- SpecialUseCase -- - goals recalculated.")

        // At most one event is posted per recalculation, and only after the new rows are saved, so
        // listeners that react to it read the updated data.
        if (discountChanged)
            eventBus.post(SpecialDiscountChangeEvent())
    }
}
