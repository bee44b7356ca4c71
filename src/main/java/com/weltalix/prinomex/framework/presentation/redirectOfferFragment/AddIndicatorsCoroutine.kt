/*
 * Fills the fragment's indicators layout with one numbered PageIndicator per adapter item, then
 * calls the fragment's unselectAllIndicators and marks the first child selected.
 */
package com.weltalix.prinomex.framework.presentation.redirectOfferFragment

import android.widget.LinearLayout
import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.presentation.adapter.OfferDetailsPagerAdapter

class AddIndicatorsCoroutine(
    private val fragment: RedirectOfferFragment,
    private val adapter: OfferDetailsPagerAdapter
) {
    fun run() {

        for (index in 0 until adapter.itemCount) {
            fragment.context?.let { includedContext ->
                fragment.requireView().findViewById<LinearLayout>(R.id.indicators).addView(

                    PageIndicator(includedContext).apply {
                        // Numbers start at 1, so the indicator for index 0 shows 1.
                        indicatorNumber = index + 1
                    }

                )
            }
        }
        // With zero items the layout has no first child, so the safe cast leaves nothing selected.
        fragment.unselectAllIndicators()

        (fragment.requireView().findViewById<LinearLayout>(R.id.indicators).getChildAt(0) as? PageIndicator)?.mSelected = true

    }
}
