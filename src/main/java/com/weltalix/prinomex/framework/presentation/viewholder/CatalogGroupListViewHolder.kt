package com.weltalix.prinomex.framework.presentation.viewholder

import android.widget.ImageView

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.interfaces.ProductCategory
import com.weltalix.prinomex.databinding.CatalogGroupItemFullLayoutBinding
import com.weltalix.prinomex.databinding.CatalogGroupItemGridLayoutBinding
import com.weltalix.prinomex.databinding.CatalogGroupItemListLayoutBinding
import com.weltalix.prinomex.domain.model.GroupPresentation
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.ViewUtils
import com.weltalix.prinomex.framework.extensions.changeHeightItemView
import com.weltalix.prinomex.framework.extensions.setIndicatorProductInCart
import com.weltalix.prinomex.sealedClasses.ViewModeType

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.core.KoinComponent
import org.koin.core.inject
import org.koin.core.parameter.parametersOf

/**
 * Represents a single Row of group Items
 * based on the [itemBinding]
 *
 */
class CatalogGroupListViewHolder(
    private val itemBinding: ViewDataBinding,
    private val viewModeType: ViewModeType,
    private val isGroupInCart: (String) -> Deferred<Boolean>
) : RecyclerView.ViewHolder(itemBinding.root), KoinComponent {

    private val viewUtils: ViewUtils by inject { parametersOf(itemBinding.root.context) }
    private val productIndicator: ImageView? =
        itemBinding.root.findViewById<ImageView>(R.id.shopping_cart_indicator)
    private var indicatorJob: Job? = null

    /**
     * Fill the Item Row with an instance of [groupPresentation]
     *
     * @param groupPresentation Instance of [GroupPresentation] to fill the item Row
     * @param selectGroup lambda callback triggered when the Row is clicked
     * @param maxHeightItemView is the Height of the item
     */
    fun setItem(
        groupPresentation: GroupPresentation,
        selectGroup: (GroupPresentation) -> Unit,
        maxHeightItemView: Int
    ) {
        setItemBindingProperties(groupPresentation)
        itemView.changeHeightItemView(
            maxHeightItemView, viewModeType, R.id.image_container
        )
        // A new scope is created on every bind; the lookup of the previous bind is cancelled so a
        // recycled holder cannot receive a late result from its previous group.
        indicatorJob?.cancel()
        indicatorJob = CoroutineScope(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler).launch {
            // The lookup runs off the main thread; only the indicator update is switched back to
            // Main, since views may only be touched there.
            val productInCart = isGroupInCart(groupPresentation.groupId).await()
            withContext(Dispatchers.Main) {
                // The indicator is optional because not every layout variant contains
                // shopping_cart_indicator.
                productIndicator?.setIndicatorProductInCart(productInCart)
            }
        }
        // The listener is replaced on each bind so the click always reports the group currently
        // shown, not the one from an earlier bind.
        itemView.setOnClickListener(viewUtils.getSafeClickListener { selectGroup(groupPresentation) })
    }

    /**
     * Only one of the three casts can match the given binding; each layout variant exposes the
     * same variables, so all three branches set them identically.
     */
    private fun setItemBindingProperties(groupPresentation: GroupPresentation) {
        (itemBinding as? CatalogGroupItemFullLayoutBinding)?.apply {
            progressBar = catalogGroupProgressbar
            listType = viewModeType
            category = groupPresentation as ProductCategory
        }
        (itemBinding as? CatalogGroupItemListLayoutBinding)?.apply {
            progressBar = catalogGroupProgressbar
            listType = viewModeType
            category = groupPresentation as ProductCategory
        }
        (itemBinding as? CatalogGroupItemGridLayoutBinding)?.apply {
            progressBar = catalogGroupProgressbar
            listType = viewModeType
            category = groupPresentation as ProductCategory
        }
        // Forces the data binding to apply now, so the row is drawn with the new group before
        // RecyclerView measures it rather than on the next frame.
        itemBinding.executePendingBindings()
    }
}
