/*
 * Runs the view-mode switch for the catalog list. It hides the bottom views, then asks
 * viewModeTypeUtils to choose a mode starting from the owner's current one. The callback saves the
 * chosen mode on the owner and in shared preferences, applies its column count and button icon,
 * and refreshes the list.
 */
package com.weltalix.prinomex.view.fragment.catalog

import androidx.recyclerview.widget.GridLayoutManager
import com.weltalix.prinomex.enums.TagSharedPreferences
import com.weltalix.prinomex.enums.ViewModeType
import com.weltalix.prinomex.extensions.setInSharedPreferencesVisualizationMode
import com.weltalix.prinomex.extensions.setDrawableWithContextCompact
import com.weltalix.prinomex.view.utils.FilterButtonView

internal class CatalogProductFragmentViewModeAction(
    private val owner: CatalogProductFragment,
    private val layoutManager: GridLayoutManager,
    private val buttonSwitchTypeList: FilterButtonView
) : Function0<Unit> {
    override fun invoke() {
        owner.bottomViewUtils.hideAll(owner.activity)
        // The callback delivers the chosen mode, its number of grid columns and the drawable
        // resource for the switch button.
        owner.viewModeTypeUtils.selectViewModeType(owner.currentTypeListShow) {
            viewModeTypeResult: ViewModeType, numberColumns: Int, resImage: Int ->

            owner.currentTypeListShow = viewModeTypeResult
            owner.activity?.setInSharedPreferencesVisualizationMode(
                TagSharedPreferences.PRODUCT_VIEW_MODE_TYPE,
                owner.currentTypeListShow
            )

            // For example, a numberColumns of 2 lays the products out two per row.
            layoutManager.spanCount = numberColumns
            buttonSwitchTypeList.imageButton.setDrawableWithContextCompact(resImage)

            // The list is refreshed after the span change, so items are laid out with the new
            // column count.
            owner.refreshRecyclerView(layoutManager)
        }
    }
}
