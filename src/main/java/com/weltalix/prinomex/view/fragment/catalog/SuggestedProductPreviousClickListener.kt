/*
 * Scrolls the carousel back by one item when the previous arrow is tapped, and resets the timer
 * only when it actually moves.
 */
package com.weltalix.prinomex.view.fragment.catalog

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.Timer

internal class SuggestedProductPreviousClickListener(
    private val recyclerView: RecyclerView?,
    private val owner: SuggestedProductListInit
) : View.OnClickListener {
    override fun onClick(v: View?) {
        (recyclerView?.layoutManager as? LinearLayoutManager)?.let {
            val position = it.findFirstCompletelyVisibleItemPosition() - 1
            // If the first fully visible item is 0, the target is -1 and the tap is ignored;
            // NO_POSITION gives -2 and is also ignored.
            if (position >= 0) {
                owner.fragment.timer.cancel()
                owner.fragment.timer = Timer()
                recyclerView?.smoothScrollToPosition(position)
            }
        }
    }
}
