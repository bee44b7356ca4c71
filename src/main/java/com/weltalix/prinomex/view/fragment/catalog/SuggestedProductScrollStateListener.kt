/*
 * Pauses the fragment's auto-scroll timer while the user drags the carousel and restarts it when
 * scrolling stops.
 */
package com.weltalix.prinomex.view.fragment.catalog

import androidx.recyclerview.widget.RecyclerView
import java.util.Timer

internal class SuggestedProductScrollStateListener(private val owner: SuggestedProductListInit) :
    RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (newState) {
            // 1 is SCROLL_STATE_DRAGGING; the timer is cancelled and replaced because a cancelled
            // Timer cannot be reused.
            1 -> {
                owner.fragment.timer.cancel()
                owner.fragment.timer = Timer()
            }
            // 0 is SCROLL_STATE_IDLE; state 2, settling, is not handled.
            0 -> owner.fragment.configureTimer()
        }
    }
}
