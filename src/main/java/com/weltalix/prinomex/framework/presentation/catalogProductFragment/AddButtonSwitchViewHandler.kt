/*
 * Switches the catalog product list to a new view mode when invoked as a click action. It hides
 * the fragment's bottom views, then asks the fragment's view-mode helper to choose a mode from the
 * current one. The callback stores that mode on the fragment and in shared preferences, sets the
 * grid's span count and the switch button's icon, and refreshes the list.
 */
package com.weltalix.prinomex.framework.presentation.catalogProductFragment

import androidx.recyclerview.widget.GridLayoutManager
import com.weltalix.prinomex.framework.extensions.setDrawableWithContextCompact
import com.weltalix.prinomex.framework.extensions.setInSharedPreferencesVisualizationMode
import com.weltalix.prinomex.framework.presentation.filterBar.FilterButtonView
import com.weltalix.prinomex.sealedClasses.TagSharedPreferences

class AddButtonSwitchViewHandler(
    private val fragment: CatalogProductFragment,
    private val layoutManager: GridLayoutManager,
    private val buttonSwitchTypeList: FilterButtonView
) : () -> Unit {
    override fun invoke() {
        fragment.bottomViewUtils.hideAll(fragment.activity)
        fragment.viewModeTypeUtils.selectViewModeType(fragment.currentTypeListShow) { viewModeTypeResults, spanCountResults, drawableResResults ->
            fragment.currentTypeListShow = viewModeTypeResults
            fragment.activity?.setInSharedPreferencesVisualizationMode(TagSharedPreferences.ProductViewModeType, fragment.currentTypeListShow)
            // Set before refreshRecyclerView so the refreshed grid lays items out with the new
            // column count.
            layoutManager.spanCount = spanCountResults
            buttonSwitchTypeList.imageButton.setDrawableWithContextCompact(drawableResResults)
            fragment.refreshRecyclerView(layoutManager)
        }
    }
}
