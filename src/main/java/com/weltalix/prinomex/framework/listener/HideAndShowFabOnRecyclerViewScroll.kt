/*
 * Supplies a scroll listener that shows the floating action button only while the list sits
 * between its ends, hiding it at the top, at the bottom or without an adapter; the button starts
 * hidden.
 */
package com.weltalix.prinomex.framework.listener

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.floatingactionbutton.FloatingActionButton

class HideAndShowFabOnRecyclerViewScroll(private val fab: FloatingActionButton) {

    init { fab.hide() }

    fun getScrollListener(): RecyclerView.OnScrollListener {
        return object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Both casts require a LinearLayoutManager or a subclass of it.
                val positionFistItem = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                val positionLastItem = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                val listPost = recyclerView.adapter?.itemCount

                if (listPost == null) {
                    fab.hide()
                } else {
                    // Example: with 50 items, first visible 0 or last visible 49 hides, first 12
                    // with last 20 shows.
                    if (positionFistItem == 0 || positionLastItem == (listPost - 1)){
                        fab.hide()
                    } else {
                        fab.show()
                    }
                }
            }
        }
    }

}
