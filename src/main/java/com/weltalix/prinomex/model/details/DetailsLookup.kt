/*
 * Tells the selection library which order list item lies under a touch: it finds the child view at
 * the event position and asks that view's holder for its details.
 */
package com.weltalix.prinomex.model.details

import android.view.MotionEvent
import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.widget.RecyclerView
import com.weltalix.prinomex.view.viewholder.OrderListViewHolder

class DetailsLookup(
    private val recyclerView: RecyclerView
) : ItemDetailsLookup<String>() {

    override fun getItemDetails(e: MotionEvent): ItemDetails<String>? {
        val view = recyclerView.findChildViewUnder(e.x, e.y)
        if (view != null) {
            val viewHolder = recyclerView.getChildViewHolder(view)
            // Other holder types, and touches on empty space, fall through to null, so the
            // selection library ignores them.
            if (viewHolder is OrderListViewHolder) {
                return viewHolder.getDetails()
            }
        }
        return null
    }
}
