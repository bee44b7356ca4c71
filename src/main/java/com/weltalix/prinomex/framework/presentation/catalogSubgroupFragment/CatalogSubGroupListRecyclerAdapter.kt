/*
 * RecyclerView adapter that shows subgroup rows, choosing a row layout from the view mode and the
 * store-vision flag. Each holder gets the cart-check lambda and a weak reference to the lifecycle
 * scope so it can run its own async check. Rows arrive through addAll, which appends them, stores
 * a shared maximum height and refreshes everything. clear empties the list without notifying, so a
 * later addAll or notify call must follow it.
 */
package com.weltalix.prinomex.framework.presentation.catalogSubgroupFragment

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import com.weltalix.prinomex.databinding.CatalogGroupItemFullLayoutBinding
import com.weltalix.prinomex.databinding.CatalogGroupItemGridLayoutBinding
import com.weltalix.prinomex.databinding.CatalogGroupItemListLayoutBinding
import com.weltalix.prinomex.databinding.CatalogSubgroupItemListIsStoreVisionLayoutBinding
import com.weltalix.prinomex.domain.event.ObservableUtils
import com.weltalix.prinomex.domain.model.SubGroupPresentation
import com.weltalix.prinomex.framework.SafeCrashlytics
import com.weltalix.prinomex.framework.extensions.inflater
import com.weltalix.prinomex.framework.presentation.adapter.CatalogSubGroupListViewHolder
import com.weltalix.prinomex.sealedClasses.ViewModeType
import kotlinx.coroutines.Deferred
import java.lang.ref.WeakReference

class CatalogSubGroupListRecyclerAdapter (
    private val viewModeType: ViewModeType,
    private val selectSubGroup: (SubGroupPresentation) -> Unit,
    private val isSubGroupInCart: (String) -> Deferred<Boolean>,
    private val isStoreVision: Boolean,
    private val weakLifecycleScope: WeakReference<LifecycleCoroutineScope>
) :
    RecyclerView.Adapter<CatalogSubGroupListViewHolder>() {

    private val subgroupPresentationList = ArrayList<SubGroupPresentation>()
    private var maxHeightItemView = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CatalogSubGroupListViewHolder {
        // Store vision overrides the configured mode, so the holder receives List even when
        // viewModeType is Grid.
        val currentViewModeType = if (isStoreVision) {
            ViewModeType.List
        } else {
            viewModeType
        }

        // isStoreVision is checked first, so its layout wins over Grid and List. Any mode other
        // than Grid or List gets the full layout.
        val currentLayout: ViewDataBinding = when {
            isStoreVision -> {
                CatalogSubgroupItemListIsStoreVisionLayoutBinding.inflate(parent.inflater(), parent, false)
            }
            currentViewModeType == ViewModeType.Grid -> {
                CatalogGroupItemGridLayoutBinding.inflate(parent.inflater(), parent, false)
            }
            currentViewModeType == ViewModeType.List -> {
                CatalogGroupItemListLayoutBinding.inflate(parent.inflater(), parent, false)
            }
            else -> CatalogGroupItemFullLayoutBinding.inflate(parent.inflater(), parent, false)
        }
        return CatalogSubGroupListViewHolder(
            currentLayout,
            currentViewModeType,
            isSubGroupInCart,
            isStoreVision,
            weakLifecycleScope
        )
    }

    /**
     * Ids equal positions, so an item's id changes whenever items shift.
     */
    override fun getItemId(position: Int) = position.toLong()

    override fun onBindViewHolder(holder: CatalogSubGroupListViewHolder, position: Int) {
        try {
            val subgroup = subgroupPresentationList[position]
            // Even positions (0, 2, 4) get true and odd positions get false, which alternates the
            // row styling.
            val hasChangeColorToPrimaryColorDark = position % 2 == 0
            holder.setItem(subgroup, selectSubGroup, maxHeightItemView, hasChangeColorToPrimaryColorDark)
        } catch (e: Exception) {
            ObservableUtils.notifyOnSubGroupItemSelectIsNullEvent()
            SafeCrashlytics.logException(e)
            e.printStackTrace()
        }
    }

    /**
     * New items are appended, not replaced. The height overwrites the previous value and applies
     * to every row at its next bind.
     */
    fun addAll(subGroupPresentationList: List<SubGroupPresentation>, maxHeightItemView: Int) {
        this.subgroupPresentationList.addAll(subGroupPresentationList)
        this.maxHeightItemView = maxHeightItemView
        notifyDataSetChanged()
    }

    override fun getItemCount() = subgroupPresentationList.size

    /**
     * Returns the internal list itself, so any change a caller makes also changes what the adapter
     * shows.
     */
    fun getItems() = subgroupPresentationList

    /**
     * No notify call here, so rows already on screen stay until a later refresh.
     */
    fun clear() {
        subgroupPresentationList.clear()
    }
}
