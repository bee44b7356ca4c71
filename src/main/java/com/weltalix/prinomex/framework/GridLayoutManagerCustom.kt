/*
 * A grid layout manager that gives RecyclerView a fixed amount of extra layout space, set when it
 * is built.
 */
package com.weltalix.prinomex.framework

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridLayoutManagerCustom(
  context: Context,
  spanCount: Int,
  private val extraLayoutSpace: Int = 0
) : GridLayoutManager(context, spanCount) {

  /**
   * The state is ignored, and the default of 0 adds no extra space.
   */
  override fun getExtraLayoutSpace(state: RecyclerView.State?) = extraLayoutSpace

}
