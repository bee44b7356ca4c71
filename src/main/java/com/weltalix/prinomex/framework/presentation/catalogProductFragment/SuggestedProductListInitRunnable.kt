/*
 * Wires up the suggested-product carousel of a CatalogProductFragment when run. Arrow buttons step
 * one item. Manual dragging stops the fragment's auto-scroll timer, and settling hands timer setup
 * back to the fragment. The list also gets its adapter, indicator decoration, horizontal layout
 * and snap helper. The fragment owns the shared timer, adapter and snap helper; this runnable only
 * reads and replaces them.
 */
package com.weltalix.prinomex.framework.presentation.catalogProductFragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.presentation.commons.CirclePagerItemDecorator
import java.util.Timer

internal class SuggestedProductListInitRunnable(private val fragment: CatalogProductFragment): Runnable {

    override fun run() {
        val recyclerView = fragment.suggestedProductLayoutRoot

        // Arrow buttons restart the auto-scroll timer and move one item back or forward
        fragment.suggestedProductViewLayout?.apply {
            findViewById<View>(R.id.prevItem)?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val lm = (recyclerView?.layoutManager as? LinearLayoutManager)
                    lm?.also {
                        // Steps back from the first fully visible item; at position 0 the target
                        // is -1 and the click does nothing, and with no fully visible item the -1
                        // sentinel gives -2, also ignored.
                        val newPos = it.findFirstCompletelyVisibleItemPosition() - 1
                        if(newPos >= 0){
                            // A cancelled Timer cannot schedule again, so a new one replaces it
                            // after the pending auto-scroll is stopped.
                            fragment.timer.cancel()
                            fragment.timer = Timer()
                            recyclerView?.smoothScrollToPosition(newPos)
                        }
                    }
                }
            })

            findViewById<View>(R.id.nextItem)?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val lm = (recyclerView?.layoutManager as? LinearLayoutManager)
                    lm?.also {
                        // With no fully visible item the -1 sentinel becomes 0, scrolling to the
                        // first item.
                        val newPos = it.findFirstCompletelyVisibleItemPosition() + 1
                        fragment.timer.cancel()
                        fragment.timer = Timer()
                        recyclerView?.smoothScrollToPosition(newPos)
                    }
                }
            })
        }

        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    // After any scroll settles, including one started by an arrow button, timer
                    // setup is handed back to the fragment.
                    RecyclerView.SCROLL_STATE_IDLE -> fragment.configureTimer("CatalogProductFragment - onScrollStateChanged - SCROLL_STATE_IDLE")
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        fragment.timer.cancel()
                        fragment.timer = Timer()
                    }
                    else -> { }
                }
            }
        })

        recyclerView?.let { rv ->
            rv.context?.also { context ->
                with(rv) {
                    adapter = fragment.suggestedProductAdapter
                    addItemDecoration(CirclePagerItemDecorator(context))
                    layoutManager = LinearLayoutManager(context).apply {
                        orientation = RecyclerView.HORIZONTAL
                    }
                    try {
                        fragment.pagerSnapHelper.attachToRecyclerView(this)
                    } catch (exception: IllegalStateException) {
                        // Ignored: the snap helper may already be attached
                    }
                }
            }
        }
    }
}
