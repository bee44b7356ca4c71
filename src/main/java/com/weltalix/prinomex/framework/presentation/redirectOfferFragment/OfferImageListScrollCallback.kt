/*
 * When the image pager comes to rest, moves the offer pager to the same index so the two
 * ViewPager2 widgets show matching pages. Both pagers are looked up again from the fragment's view
 * on every event. Unlike OfferListScrollCallback, it does not refresh the page indicator.
 */
package com.weltalix.prinomex.framework.presentation.redirectOfferFragment

import androidx.viewpager2.widget.ViewPager2
import com.weltalix.prinomex.R
import com.weltalix.prinomex.utils.extensions.safeRun

class OfferImageListScrollCallback(
    private val fragment: RedirectOfferFragment
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageScrollStateChanged(state: Int) {
        safeRun {
            // Syncing only on SCROLL_STATE_IDLE waits until the swipe has settled, so currentItem
            // holds the final page rather than one passed mid-drag.
            if (state == ViewPager2.SCROLL_STATE_IDLE) {
                val offerList = fragment.requireView().findViewById<ViewPager2>(R.id.offer_list)
                val offerImageList =
                    fragment.requireView().findViewById<ViewPager2>(R.id.offer_image_list)
                offerList.setCurrentItem(offerImageList.currentItem)
            }
        }
    }
}
