/*
 * Maps an adapter's emptiness to a visibility constant.
 */
package com.weltalix.prinomex.framework.extensions

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Returns VISIBLE only when the adapter has zero items.
 */
fun RecyclerView.Adapter<*>.getVisibilityByItemCount() = if(itemCount == 0) View.VISIBLE else View.INVISIBLE
