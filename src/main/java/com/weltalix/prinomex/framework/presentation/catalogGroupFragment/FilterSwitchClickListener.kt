/*
 * Reacts to a tap on the list-type button by passing the fragment's currentTypeListShow to
 * viewModeTypeUtils.selectViewModeType, whose callback supplies a view mode, a span count and a
 * drawable. The callback first resets the list position. It then stores the mode on the fragment
 * and in shared preferences, applies the span count and the icon, refreshes the recycler view, and
 * finally calls ObservableUtils.notifyFinishLoadMenuActivity.
 */
package com.weltalix.prinomex.framework.presentation.catalogGroupFragment

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.weltalix.prinomex.domain.event.ObservableUtils
import com.weltalix.prinomex.framework.extensions.setDrawableWithContextCompact
import com.weltalix.prinomex.framework.extensions.setInSharedPreferencesVisualizationMode
import com.weltalix.prinomex.framework.presentation.filterBar.FilterButtonView
import com.weltalix.prinomex.sealedClasses.TagSharedPreferences

internal class FilterSwitchClickListener(
        private val fragment: CatalogGroupFragment,
        private val layoutManager: GridLayoutManager,
        private val buttonSwitchTypeList: FilterButtonView
) : View.OnClickListener {
    override fun onClick(it: View) {
        with(fragment) {
            viewModeTypeUtils.selectViewModeType(currentTypeListShow) { viewModeTypeResults, spanCountResults, drawableResResults ->
                fragment.resetListPosition()
                currentTypeListShow = viewModeTypeResults
                // activity is null while the fragment is detached, and then the new mode is kept
                // only in currentTypeListShow.
                activity?.setInSharedPreferencesVisualizationMode(TagSharedPreferences.GroupViewModeType, currentTypeListShow)
                layoutManager.spanCount = spanCountResults
                buttonSwitchTypeList.imageButton.setDrawableWithContextCompact(drawableResResults)
                refreshRecyclerView(layoutManager)
                ObservableUtils.notifyFinishLoadMenuActivity()
            }
        }
    }
}
