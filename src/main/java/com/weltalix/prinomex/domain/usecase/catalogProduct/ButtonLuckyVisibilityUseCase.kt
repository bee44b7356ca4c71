/*
 * Decides whether the lucky button shows, returning View.INVISIBLE or View.VISIBLE from the
 * selected filters and the spinner's items. It first checks whether the spinner offers the
 * localized "all" label, then whether that label is among the selected filters. Both answers,
 * together with the filter count, feed the visibility rule.
 */
package com.weltalix.prinomex.domain.usecase.catalogProduct

import android.view.View
import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.App
import com.weltalix.prinomex.framework.extensions.getStringNonNullable

class ButtonLuckyVisibilityUseCase {

    fun execute(filters: List<String>, getItemsInSpinner: () -> List<String>?): Int {

        val allLabelFilter = App.context.getStringNonNullable(R.string.product_filter_all)

        val existsAllFilterInSpinnerAdapter = existsAllFilterInSpinner(
            allLabelFilter,
            getItemsInSpinner
        )
        val existsSelectedAllFilter = existsInSelectedFilter(existsAllFilterInSpinnerAdapter, filters)

        return getLuckyButtonVisibility(
            existsAllFilterInSpinnerAdapter,
            existsSelectedAllFilter,
            filters
        )
    }

    private fun existsAllFilterInSpinner(
        filterName: String,
        getItemsInSpinner: () -> List<String>?
    ): Boolean {
        // A null item list counts as the label being absent.
        return getItemsInSpinner()?.firstOrNull { it == filterName } != null
    }

    private fun existsInSelectedFilter(
        existsAllFilterInAdapter: Boolean,
        filters: List<String>
    ): Boolean {
        return if (existsAllFilterInAdapter) {
            // A single match among the filters is enough.
            filters.count { it == App.context.getStringNonNullable(R.string.product_filter_all) } > 0
        } else {
            false
        }
    }

    // Hidden when "all" is selected or nothing is filtered; without an "all" option, hidden for a single filter
    private fun getLuckyButtonVisibility(
        existsAllFilterInAdapter: Boolean,
        existsSelectedAllFilter: Boolean,
        filters: List<String>
    ): Int {
        return if (existsAllFilterInAdapter) {
            // With the label in the spinner, filters ["red"] give VISIBLE, while the label plus
            // "red" gives INVISIBLE.
            if (existsSelectedAllFilter || filters.size <= 0) View.INVISIBLE else View.VISIBLE
        } else {
            if (filters.size <= 1) View.INVISIBLE else View.VISIBLE
        }
    }
}
