/*
 * Shows ProductEntryAndExitPresentation items in a RecyclerView, building one
 * ProductEntryAndExitView for each holder and giving every holder the same click listener. The
 * adapter keeps the items in its own list, and callers change that list only through addAll and
 * clear, each of which redraws the whole list.
 */
package com.weltalix.prinomex.framework.presentation.reportStockProductFragment

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.weltalix.prinomex.domain.model.ProductEntryAndExitPresentation

class ReportProductEntryAndExitListAdapter(
    private val reportProductEntryAndExitViewOnClickListener: ProductEntryAndExitHolderViewOnClickListener,
) :
    RecyclerView.Adapter<ReportProductEntryAndExitViewHolder>() {

    private val productEntryAndExitList = arrayListOf<ProductEntryAndExitPresentation>()
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ) =
        ReportProductEntryAndExitViewHolder(
            ProductEntryAndExitView(
                parent.context, null
            ), reportProductEntryAndExitViewOnClickListener
        )

    override fun onBindViewHolder(holder: ReportProductEntryAndExitViewHolder, position: Int) {
        holder.setItem(productEntryAndExitList[position])
    }

    override fun getItemCount() = productEntryAndExitList.size

    /**
     * Appends rather than replaces, so a caller that wants a fresh list should call clear first.
     */
    fun addAll(productEntryAndExitPresentationList: List<ProductEntryAndExitPresentation>) {
        productEntryAndExitList.addAll(productEntryAndExitPresentationList)
        notifyDataSetChanged()
    }

    fun clear() {
        productEntryAndExitList.clear()
        notifyDataSetChanged()
    }
}
