/*
 * Maps a view mode to list layout settings. Switching moves through the cycle GRID to LIST to FULL
 * to GRID and reports the next mode with its column count and icon. The other helpers compute a
 * grid item height from the screen and decide whether an item height change should run.
 */
package com.weltalix.prinomex.utils

import android.app.Activity

import com.weltalix.prinomex.R
import com.weltalix.prinomex.enums.ViewModeType
import com.weltalix.prinomex.enums.ViewModeType.FULL
import com.weltalix.prinomex.enums.ViewModeType.GRID
import com.weltalix.prinomex.enums.ViewModeType.LIST

import org.koin.core.KoinComponent
import org.koin.core.inject

class ViewModeTypeUtils: KoinComponent {

    private val androidServicesUtils: AndroidServicesUtils by inject()

    fun selectViewModeType(
        viewModeType: ViewModeType,
        onClickSelectResults: (
            mode: ViewModeType,
            spanCount: Int,
            image: Int
        ) -> Unit
    ) {

        // Each branch's icon and span match getResImage(mode) and getNumberOfColumn(mode). For
        // example, GRID yields (LIST, 1, fullscreen icon), and any mode other than GRID or LIST
        // yields (GRID, 2, list icon).
        val (mode, spanCount, image) = when (viewModeType) {
            GRID -> Triple(LIST, 1, R.drawable.ic_type_list_fullscreen_24dp)
            LIST -> Triple(FULL, 1, R.drawable.ic_type_list_grid_24dp)
            else -> Triple(GRID, 2, R.drawable.ic_type_list_list_24dp)
        }
        onClickSelectResults(mode, spanCount, image)

    }

    fun getMaxGridItemViewHeight(activity: Activity?): Int {

        // A null activity skips the lookup, so the height falls back to 0.
        val point = activity?.let { androidServicesUtils.getScreenDimensions(it) }
        var height = point?.x?.toDouble() ?: 0.0
        // Divides the x value by 1.77 and truncates it. For example, x 1080 gives 610.17, which is
        // returned as 610.
        height /= 1.77

        return height.toInt()
    }

    fun changeHeightItemView(
        viewModeType: ViewModeType,
        maxHeightItemView: Int,
        onActionChangeHeight: (() -> Unit)
    ) {

        // Zero, as returned without an activity, suppresses the action, and so does LIST at any
        // height.
        if ((viewModeType == FULL || viewModeType == GRID) && maxHeightItemView != 0)
            onActionChangeHeight()

    }

    fun getNumberOfColumn(viewModeType: ViewModeType): Int {
        return when (viewModeType) {
            GRID -> 2
            else -> 1
        }
    }

    fun getResImage(viewModeType: ViewModeType): Int {
        return when (viewModeType) {
            GRID -> R.drawable.ic_type_list_list_24dp
            LIST -> R.drawable.ic_type_list_fullscreen_24dp
            else -> R.drawable.ic_type_list_grid_24dp
        }
    }

}
