/*
 * Lays out a vertical list like LinearLayoutManager, but also prepares a fixed number of pixels of
 * rows beyond the visible area.
 */
package com.weltalix.prinomex.framework.presentation.commons

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class LinearLayoutManagerCustom(
  context: Context?,
  private val extraLayoutSpace: Int = 0
) : LinearLayoutManager(context) {

  /**
   * Extra pixels laid out beyond the visible area; zero by default.
   */
  override fun getExtraLayoutSpace(state: RecyclerView.State?) = extraLayoutSpace

}
