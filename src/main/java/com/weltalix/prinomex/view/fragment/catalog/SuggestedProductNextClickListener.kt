/*
 * Scrolls the carousel forward by one item when the next arrow is tapped and resets the
 * auto-scroll timer.
 */
package com.weltalix.prinomex.view.fragment.catalog

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.Timer

internal class SuggestedProductNextClickListener(
    private val recyclerView: RecyclerView?,
    private val owner: SuggestedProductListInit
) : View.OnClickListener {
    override fun onClick(v: View?) {
        (recyclerView?.layoutManager as? LinearLayoutManager)?.let {
            // If no item is fully visible, the value is NO_POSITION (-1), so the target becomes 0.
            val position = it.findFirstCompletelyVisibleItemPosition() + 1
            owner.fragment.timer.cancel()
            // A cancelled java.util.Timer cannot schedule tasks again, so it is replaced with a
            // new one.
            owner.fragment.timer = Timer()
            recyclerView?.smoothScrollToPosition(position)
        }
    }
}
