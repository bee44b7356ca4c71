/*
 * When the offer pager comes to rest, moves the image pager to the same index and asks the
 * fragment to refresh its page indicator for that index.
 */
package com.weltalix.prinomex.framework.presentation.redirectOfferFragment

import androidx.viewpager2.widget.ViewPager2
import com.weltalix.prinomex.R
import com.weltalix.prinomex.utils.extensions.safeRun

class OfferListScrollCallback(
    private val fragment: RedirectOfferFragment
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageScrollStateChanged(state: Int) {
        safeRun {
            if (state == ViewPager2.SCROLL_STATE_IDLE) {
                val offerList = fragment.requireView().findViewById<ViewPager2>(R.id.offer_list)
                // The index is read once so both the image pager and the indicator get the same
                // value; settling on page 3 sends 3 to each.
                val newPosition = offerList.currentItem
                val offerImageList =
                    fragment.requireView().findViewById<ViewPager2>(R.id.offer_image_list)
                offerImageList.setCurrentItem(newPosition)
                // requireView throws IllegalStateException when the fragment has no view; that
                // call runs inside the same safeRun block.
                fragment.refreshIndicatorPosition(newPosition)
            }
        }
    }
}
