/*
 * Binds one open order in the B2B clone selection list. setItem hands the presentation to the
 * OpenOrderToCloneInB2BView row and makes a tap report that order to itemClicked.
 */
package com.weltalix.prinomex.framework.presentation.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.weltalix.prinomex.business.interfaces.OrderToCloneB2BSelectionClickHandlers
import com.weltalix.prinomex.domain.model.OpenOrderToCloneB2BPresentation
import com.weltalix.prinomex.framework.ViewUtils
import com.weltalix.prinomex.framework.presentation.OpenOrderToCloneInB2B.OpenOrderToCloneInB2BView
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent

class OrderToCloneB2BSelectionViewHolder(
    itemView: OpenOrderToCloneInB2BView,
    private val clickHandler: OrderToCloneB2BSelectionClickHandlers
) : RecyclerView.ViewHolder(itemView) {

    private val item: OpenOrderToCloneInB2BView = itemView
    /**
     * Lazy Koin lookup that uses the row view's context and is resolved on the first setItem.
     */
    private val viewUtils: ViewUtils by KoinJavaComponent.getKoin().inject { parametersOf(item.context) }

    fun setItem(openOrderToCloneB2BPresentation: OpenOrderToCloneB2BPresentation) {
        item.setData(openOrderToCloneB2BPresentation)

        // Replaced on every bind, so a tap always reports the order the row currently shows.
        item.setOnClickListener(viewUtils.getSafeClickListener {
            clickHandler.itemClicked(openOrderToCloneB2BPresentation)
        })
    }
}
