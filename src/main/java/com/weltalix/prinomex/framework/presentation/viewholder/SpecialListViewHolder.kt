/*
 * Binds one special row. setItem writes the plain values straight into the data binding, cancels
 * any earlier bind job and starts a coroutine on the IO dispatcher that asks the use case for the
 * discount strategy and the special's record. The strategy ("family" or "category") and the
 * special's categoryType ("1" or "2") pick the reached-progress message. Then, on the main thread,
 * it sets the will-reach text, the discount labels, which views show, and the click listener.
 * Cancelling the previous job stops an earlier item's lookup at its next suspension point, such as
 * withContext. This way a recycled holder is not filled with that item's data.
 */
package com.weltalix.prinomex.framework.presentation.viewholder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.weltalix.prinomex.R
import com.weltalix.prinomex.databinding.SpecialItemLayoutBinding
import com.weltalix.prinomex.domain.model.Special
import com.weltalix.prinomex.domain.model.SpecialPersistence
import com.weltalix.prinomex.domain.usecase.special.SpecialUseCase
import com.weltalix.prinomex.framework.presentation.specialFragment.SpecialFragmentViewHolderClickHandlers
import com.weltalix.prinomex.utils.LoggerUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SpecialListViewHolder(
    private val itemBinding: SpecialItemLayoutBinding,
    private val context: Context,
    private val clickHandlers: SpecialFragmentViewHolderClickHandlers,
    private val specialUseCase: SpecialUseCase
) : RecyclerView.ViewHolder(itemBinding.root) {

    /**
     * The job of the most recent setItem call, so each holder keeps at most one lookup running.
     */
    private var bindJob: Job? = null

    /**
     * Suspends on the use case, and the returned string is matched against "family" and "category"
     * in setItem and setWhatYouWillReachMessage.
     */
    private suspend fun discountStrategy(specialPersistence: SpecialPersistence): String {
        return specialUseCase.getDiscountStrategyType(specialPersistence)
    }

    /**
     * categoryType "1" picks the dag string and "2" the industry string, both formatted with
     * categorySold; any other value leaves whatYouReachedStr as it was.
     */
    private fun setCategoryReachedMessage(
        specialPersistence: SpecialPersistence,
        categoryType: String
    ) {
        when (categoryType) {
            "1" -> {
                itemBinding.whatYouReachedStr = context.getString(
                    R.string.special_what_you_reached_category_dag,
                    specialPersistence.categorySold
                )
            }
            "2" -> {
                itemBinding.whatYouReachedStr = context.getString(
                    R.string.special_what_you_reached_category_industry,
                    specialPersistence.categorySold
                )
            }
        }
    }

    /**
     * Same choice as setCategoryReachedMessage, using the segment strings and familySold.
     */
    private fun setFamilyReachedMessage(
        specialPersistence: SpecialPersistence,
        categoryType: String
    ) {
        when (categoryType) {
            "1" -> {
                itemBinding.whatYouReachedStr = context.getString(
                    R.string.special_what_you_reached_segment_dag,
                    specialPersistence.familySold
                )
            }
            "2" -> {
                itemBinding.whatYouReachedStr = context.getString(
                    R.string.special_what_you_reached_segment_industry,
                    specialPersistence.familySold
                )
            }
        }
    }

    /**
     * special is not read here.
     */
    private fun setWhatYouWillReachMessage(
        specialPersistence: SpecialPersistence,
        special: Special,
        discountStrategyType: String
    ) {
        // Cleared first, so an unknown strategy or a remaining count of zero leaves the text empty
        // rather than showing a previous item's text.
        itemBinding.whatYouWillReachStr = ""
        when (discountStrategyType) {
            "category" -> {
                val nextDiscount = specialPersistence.nextDiscount
                // The remaining count is the total minus the sold count, both converted with
                // toInt. For example, categoryCount 5 and categorySold 3 give 2, which is shown
                // with nextDiscount as a percent such as "10%".
                val nextDiscountRemainingCategories =
                    specialPersistence.categoryCount.toInt() - specialPersistence.categorySold.toInt()

                // At zero or below, meaning everything counted has been sold, no message is
                // written.
                if (nextDiscountRemainingCategories > 0) {
                    itemBinding.whatYouWillReachStr = context.getString(
                        R.string.special_what_you_will_reach,
                        nextDiscountRemainingCategories.toString(),
                        "${nextDiscount}%"
                    )
                }
            }

            "family" -> {
                val nextDiscount = specialPersistence.nextDiscount
                val nextDiscountRemainingFamily =
                    specialPersistence.familyCount.toInt() - specialPersistence.familySold.toInt()
                if (nextDiscountRemainingFamily > 0) {
                    itemBinding.whatYouWillReachStr = context.getString(
                        R.string.special_what_you_will_reach,
                        nextDiscountRemainingFamily.toString(),
                        "${nextDiscount}%"
                    )
                }
            }
        }
    }

    fun setItem(specialPersistence: SpecialPersistence) {

        // Written synchronously, so the row shows these values before the background lookup
        // finishes.
        itemBinding.reachedValueStr = "R$ ${specialPersistence.currentValue}"
        itemBinding.minValueStr = "R$ ${specialPersistence.minValue}"
        itemBinding.specialNameStr = specialPersistence.specialName
        itemBinding.specialTrackStr = specialPersistence.trackDescription

        bindJob?.cancel()
        // The scope has no parent or lifecycle, so bindJob is the only handle that can cancel this
        // work.
        bindJob = CoroutineScope(Dispatchers.IO).launch {
            val discountStrategy = discountStrategy(specialPersistence)
            LoggerUtil.printlnInDebug("--- SpecialListViewHolder -- - discount strategy: $discountStrategy")

            val special = specialUseCase.getSpecialById(specialPersistence.specialId)
            // If no special is found for specialId, nothing below runs, and texts, visibilities
            // and the click listener stay as the previous bind left them.
            special?.let { categorySpecial ->
                when (discountStrategy) {
                    "family" -> {
                        setFamilyReachedMessage(specialPersistence, categorySpecial.categoryType)
                    }
                    "category" -> {
                        setCategoryReachedMessage(specialPersistence, categorySpecial.categoryType)
                    }
                }
                // Visibility, text and listener changes happen on the main dispatcher.
                withContext(Dispatchers.Main) {
                    setWhatYouWillReachMessage(specialPersistence, categorySpecial, discountStrategy)
                    itemBinding.currentDiscountStr = "${specialPersistence.currentDiscount}%"
                    itemBinding.discountToReachStr = "${specialPersistence.nextDiscount}%"
                    itemBinding.minimalValueToReleaseStr = context.getString(
                        R.string.special_minimal_value_to_release,
                        specialPersistence.minValue
                    )
                    LoggerUtil.printlnInDebug("--- SpecialListViewHolder - - $specialPersistence")
                    LoggerUtil.printlnInDebug(
                        "--- SpecialListViewHolder - - " +
                                "currentValue: ${specialPersistence.currentValue} - " +
                                "minimalValue: ${specialPersistence.minValue}"
                    )

                    // With a discount already earned, the current discount replaces the
                    // discount-to-reach view and the minimum-value text is hidden. Otherwise the
                    // discount-to-reach view and the minimum-value text show.
                    if (specialPersistence.currentDiscount.toInt() > 0) {
                        LoggerUtil.printlnInDebug("--- SpecialListViewHolder - -  currentDiscount: ${specialPersistence.currentDiscount}")
                        itemBinding.discountToReach.visibility = View.GONE
                        itemBinding.currentDiscount.visibility = View.VISIBLE
                        if (itemBinding.minimalValueToRelease.visibility == View.VISIBLE) itemBinding.minimalValueToRelease.visibility =
                            View.GONE
                    } else {
                        itemBinding.discountToReach.visibility = View.VISIBLE
                        itemBinding.currentDiscount.visibility = View.GONE
                        itemBinding.minimalValueToRelease.visibility = View.VISIBLE
                    }

                    // The view is hidden when there is no next discount and shown otherwise.
                    if (specialPersistence.nextDiscount.toInt() == 0) {
                        itemBinding.whatYouWillReach.visibility = View.GONE
                    } else {
                        itemBinding.whatYouWillReach.visibility = View.VISIBLE
                    }

                    // The id is stored on the root's tag and read back at click time, along with
                    // the current adapter position.
                    itemBinding.root.tag = specialPersistence.specialId
                    itemBinding.root.setOnClickListener {
                        clickHandlers.onSpecialClick(itemBinding.root.tag.toString(), position)
                    }
                }
            }
        }
    }
}
