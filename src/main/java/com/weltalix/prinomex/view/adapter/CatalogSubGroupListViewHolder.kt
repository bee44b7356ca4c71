/*
 * Binds one catalog subgroup into a list row. It sizes the row, shows the description and large
 * image, and sends clicks back with the bound subgroup. The cart indicator is filled in
 * asynchronously: `isSubGroupInCart` is awaited off the main thread, then the answer is applied on
 * the main thread. `setItem` is the only public method and sets up all of this on each bind.
 */
package com.weltalix.prinomex.view.adapter

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.weltalix.prinomex.R
import com.weltalix.prinomex.enums.ViewModeType
import com.weltalix.prinomex.extensions.changeHeightItemView
import com.weltalix.prinomex.extensions.loadImage
import com.weltalix.prinomex.extensions.nonNullable
import com.weltalix.prinomex.extensions.setIndicatorProductInCart
import com.weltalix.prinomex.model.SubGroup
import com.weltalix.prinomex.utils.CoroutineExceptionHandlers
import com.weltalix.prinomex.utils.ViewUtils

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.core.KoinComponent
import org.koin.core.inject
import org.koin.core.parameter.parametersOf

class CatalogSubGroupListViewHolder(
    itemView: View,
    private val viewModeType: ViewModeType,
    private val isSubGroupInCart: (String) -> Deferred<Boolean>,
) :
    RecyclerView.ViewHolder(itemView), KoinComponent {

    private val description: TextView = itemView.findViewById(R.id.text_view_group_description)
    private val image: ImageView = itemView.findViewById(R.id.image_view_group)
    private val progressBarImageLoader: ProgressBar = itemView.findViewById(R.id.catalog_group_progressbar)
    /**
     * Nullable because a layout without `shopping_cart_indicator` yields null here, in which case
     * the cart lookup result is simply not shown.
     */
    private val productIndicator: ImageView? = itemView.findViewById(R.id.shopping_cart_indicator)
    private val viewUtils by inject<ViewUtils> { parametersOf(itemView.context) }
    /**
     * Jobs launched here belong to the process lifecycle, not to this row or its screen, so
     * recycling the view holder does not cancel them.
     */
    private val coroutineScope = ProcessLifecycleOwner.get().lifecycleScope


    fun setItem(subGroup: SubGroup, selectSubGroup: (SubGroup) -> Unit, maxHeightItemView: Int) {
        itemView.changeHeightItemView(maxHeightItemView, viewModeType, R.id.image_container)
        description.text = subGroup.description
        // The `Deferred` is awaited on IO; any exception it throws goes to the shared
        // `CoroutineExceptionHandlers.exceptionHandler` rather than propagating.
        coroutineScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler) {
          val isInCart =  isSubGroupInCart.invoke(subGroup.subGroupId).await()
            // Views may only be changed on the main thread, hence the switch before touching the
            // indicator.
            withContext(Dispatchers.Main) {
                productIndicator?.let {
                    it.setIndicatorProductInCart(isInCart)
                }
            }
        }
        image.loadImage(subGroup.imageLargeUrl.nonNullable(), progressBarImageLoader)
        // The listener is replaced on every bind, so a click always reports the subgroup currently
        // bound to this row.
        itemView.setOnClickListener(viewUtils.getSafeClickListener {
            selectSubGroup.invoke(
                subGroup
            )
        })
    }

}
