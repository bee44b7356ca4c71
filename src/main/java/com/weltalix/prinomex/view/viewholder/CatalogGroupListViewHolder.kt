package com.weltalix.prinomex.view.viewholder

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
import com.weltalix.prinomex.model.Group
import com.weltalix.prinomex.utils.ViewUtils

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.koin.core.KoinComponent
import org.koin.core.inject
import org.koin.core.parameter.parametersOf

class CatalogGroupListViewHolder(
    itemView: View,
    private val viewModeType: ViewModeType,
    private val isGroupInCart: (String) -> Deferred<Boolean>
) : RecyclerView.ViewHolder(itemView),
    KoinComponent {

    private val description = itemView.findViewById<TextView>(R.id.text_view_group_description)
    private val image = itemView.findViewById<ImageView>(R.id.image_view_group)
    private val progressBarImageLoader =
        itemView.findViewById<ProgressBar>(R.id.catalog_group_progressbar)
    private val productIndicator = itemView.findViewById<ImageView>(R.id.shopping_cart_indicator)
    /**
     * Uses the process lifecycle scope, so these jobs are not cancelled when the screen closes;
     * setItem cancels the previous bind's job.
     */
    private val coroutineScope = ProcessLifecycleOwner.get().lifecycleScope
    private val viewUtils: ViewUtils by inject { parametersOf(itemView.context) }
    private var indicatorJob: Job? = null

    fun setItem(group: Group, selectGroup: (Group) -> Unit, maxHeightItemView: Int) {
        itemView.changeHeightItemView(maxHeightItemView, viewModeType, R.id.image_container)
        description.text = group.description
        // The cart lookup runs on the IO dispatcher, and the indicator is then set from that same
        // background coroutine. The lookup of the previous bind is cancelled, so a recycled holder
        // does not receive the result of an earlier group.
        indicatorJob?.cancel()
        indicatorJob = coroutineScope.launch(Dispatchers.IO) {
            val isGroupInCart = isGroupInCart(group.groupId).await()
            productIndicator?.setIndicatorProductInCart(isGroupInCart)
        }
        image.loadImage(group.imageLargeUrl.nonNullable(), progressBarImageLoader)
        // Click handling goes through getSafeClickListener, and the listener is replaced on every
        // bind, so a click always selects the group bound last.
        itemView.setOnClickListener(viewUtils.getSafeClickListener {
            selectGroup(group)
        })
    }
}
