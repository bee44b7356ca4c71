/*
 * Binds one presentation row into a ProductEntryAndExitView and routes taps on its image container
 * and buy button to the shared listener, each passing that row's product. setItem must run on
 * every bind because the click handlers capture the current row. A recycled holder is safe to
 * rebind, since each setOnClickListener call replaces the earlier handler.
 */
package com.weltalix.prinomex.framework.presentation.reportStockProductFragment

import android.widget.Button
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.weltalix.prinomex.R
import com.weltalix.prinomex.domain.model.ProductEntryAndExitPresentation

class ReportProductEntryAndExitViewHolder(
    itemView: ProductEntryAndExitView,
    private val reportProductEntryAndExitViewOnClickListener: ProductEntryAndExitHolderViewOnClickListener
) : RecyclerView.ViewHolder(itemView) {

    private val item = itemView

    fun setItem(productEntryAndExitPresentation: ProductEntryAndExitPresentation) {
        item.setData(productEntryAndExitPresentation)

        onClickImage(productEntryAndExitPresentation)
        onClickRedirectProduct(productEntryAndExitPresentation)
    }

    /**
     * If the view has no button with this id, the safe call skips it and no redirect handler is
     * set.
     */
    private fun onClickRedirectProduct(productEntryAndExitPresentation: ProductEntryAndExitPresentation) {
        item.findViewById<Button>(R.id.button_buy)?.setOnClickListener {
            reportProductEntryAndExitViewOnClickListener.redirectProductOnClick(
                productEntryAndExitPresentation.product
            )
        }
    }

    private fun onClickImage(productEntryAndExitPresentation: ProductEntryAndExitPresentation) {
        item.findViewById<FrameLayout>(R.id.image_container)?.setOnClickListener {
            reportProductEntryAndExitViewOnClickListener.openProductPhotoOnClick(
                productEntryAndExitPresentation.product
            )
        }
    }
}
