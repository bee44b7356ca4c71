/*
 * Refills unfilteredOrderList from the presenter, then on the main dispatcher sets up a filter bar
 * with a client-selection switch and a spinner of filter labels, reselecting the saved filter.
 */
package com.weltalix.prinomex.view.fragment.userDataMenuFragments

import android.view.View
import androidx.appcompat.widget.Toolbar
import com.weltalix.prinomex.R
import com.weltalix.prinomex.extensions.getFilterBar
import com.weltalix.prinomex.extensions.setMarginTop
import com.weltalix.prinomex.utils.DispatcherCompensation
import com.weltalix.prinomex.view.activity.MainActivity
import com.weltalix.prinomex.view.utils.FilterBar
import kotlinx.coroutines.withContext

internal suspend fun OrderListFragment.loadOrderLists() {
	unfilteredOrderList.clear()
	// Clears first so repeated loads replace rather than append entries.
	unfilteredOrderList.addAll(presenter.getAllBySubsidiaryMinusOpenOrderWithEmptyCart())

	withContext(DispatcherCompensation.mainDispatcher) {
		// Fall back to the fragment's own filter bar and toolbar when the activity has none
		val filterBar: FilterBar? =
			(activity?.let { requireActivity().getFilterBar() }
				?: requireView().findViewById<FilterBar>(R.id.orderListFilterBar)
					?.let { v ->
						requireView().findViewById<Toolbar>(R.id.toolbar)?.visibility = View.VISIBLE
						(activity as? MainActivity)?.setSupportActionBar(requireView().findViewById(R.id.toolbar))
						v
					})?.also { it.visibility = View.VISIBLE }


        val switchClientSelectionText = activity?.getString(R.string.client_selected) ?: ""
        // The switch starts checked when saved state exists or a client is already selected.
        val activeSwitch = state.let { savedState ->
			savedState != null || globalValueUtils.client != null
		}
		val filterListItems: MutableList<String> = mutableListOf()
		switchClientSelection =
            filterBar?.addSwitch(switchClientSelectionText, activeSwitch, this@loadOrderLists)

		// Forced false when the component can't show; otherwise follows the switch, or true if no
		// switch was added.
		isCheckedClientSelected = if (canShowCheckedComponent) switchClientSelection?.isChecked ?: true else false

		switchClientSelection?.visibility = if(canShowCheckedComponent) View.VISIBLE else View.INVISIBLE

		if (activity != null)
            filterListItems += resources.getStringArray(
                        R.array.order_list_filters
                    ).toList()

		// Status filters follow the static ones, e.g. two array entries and three statuses put the
		// statuses at positions 2 to 4.
		filterListItems += presenter.getStatusFilterAsync()

		val spinnerFilter = filterBar?.addSpinnerFilter(filterListItems,
			this@loadOrderLists)

		if (spinnerFilter != null) spinnerFilter.setMarginTop(
            activity,
            5
        )

		if (spinnerFilter != null) {
			// Matches by label, so a filter missing from the new list leaves the default
			// selection; duplicate labels end on the last match.
			for (i in 0 until spinnerFilter.adapter.count) {
				if (spinnerFilter
						.getItemAtPosition(i) as String == state?.selectedFilter
				) spinnerFilter.setSelection(i)
			}
		}
	}
}
