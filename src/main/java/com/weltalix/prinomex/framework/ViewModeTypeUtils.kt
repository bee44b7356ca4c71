/*
 * Drives a three-state layout toggle. selectViewModeType cycles Grid to List to Full and back to
 * Grid, and reports the new mode, its column count and the same icon that getResImage gives for
 * that mode. getNumberOfColumn and getResImage return those values for a mode chosen directly.
 * getMaxGridItemViewHeight derives an item height from the screen width. changeHeightItemView runs
 * its callback only for Full or Grid with a nonzero height.
 */
package com.weltalix.prinomex.framework

import android.app.Activity
import com.weltalix.prinomex.R
import com.weltalix.prinomex.sealedClasses.ViewModeType
import org.koin.core.KoinComponent
import org.koin.core.inject

class ViewModeTypeUtils : KoinComponent {
    private val androidServicesUtils by inject<AndroidServicesUtils>()

    fun selectViewModeType(
            viewModeType: ViewModeType,
            onClickSelectResults: (newViewMode: ViewModeType, numberOfColumn: Int, resDrawable: Int) -> Unit
    ) {
        var resDrawable: Int
        // Only the switch into Grid sets two columns; List and Full keep one.
        var numberOfColumn = 1

        val newViewMode = if (viewModeType == ViewModeType.Grid) {
            resDrawable = R.drawable.ic_type_list_fullscreen_24dp
            ViewModeType.List
        } else if (viewModeType == ViewModeType.List) {
            resDrawable = R.drawable.ic_type_list_grid_24dp
            ViewModeType.Full
        } else {
            resDrawable = R.drawable.ic_type_list_list_24dp
            numberOfColumn = 2
            ViewModeType.Grid
        }
        onClickSelectResults.invoke(newViewMode, numberOfColumn, resDrawable)
    }

    fun getMaxGridItemViewHeight(
            activity: Activity?
    ): Int {
        val realWidth = activity?.let {
            androidServicesUtils.getScreenDimensions(it).x
        } ?: 0

        // A 1080-pixel width gives (1080 / 1.77).toInt() = 610, and a null activity gives 0.
        return (realWidth.toDouble() / 1.77).toInt()
    }

    fun changeHeightItemView(
            viewModeType: ViewModeType,
            maxHeightItemView: Int,
            onActionChangeHeight: () -> Unit
    ) {
        // A zero height, which the method above returns for a null activity, skips the callback.
        // List mode never triggers it.
        if (viewModeType == ViewModeType.Full) {
            if (maxHeightItemView != 0) {
                onActionChangeHeight.invoke()
            }
        } else if (viewModeType == ViewModeType.Grid) {
            if (maxHeightItemView != 0) {
                onActionChangeHeight.invoke()
            }
        }
    }

    /**
     * Matches the column counts that selectViewModeType reports.
     */
    fun getNumberOfColumn(viewModeType: ViewModeType): Int {
        return if (viewModeType == ViewModeType.Grid) {
            2
        } else if (viewModeType == ViewModeType.List) {
            1
        } else {
            1
        }
    }

    fun getResImage(viewModeType: ViewModeType): Int {
        return if (viewModeType == ViewModeType.Grid) {
            R.drawable.ic_type_list_list_24dp
        } else if (viewModeType == ViewModeType.List) {
            R.drawable.ic_type_list_fullscreen_24dp
        } else {
            R.drawable.ic_type_list_grid_24dp
        }
    }
}
