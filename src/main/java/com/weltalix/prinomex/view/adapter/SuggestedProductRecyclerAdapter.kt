/*
 * Lists suggested Product rows in a RecyclerView, inflating one layout per row and giving every
 * holder the shared click handlers and coroutine scope. The list grows through addAll, empties
 * through clear, and getItems exposes it to callers.
 */
package com.weltalix.prinomex.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.weltalix.prinomex.R
import com.weltalix.prinomex.model.Product
import com.weltalix.prinomex.utils.interfaces.click_handlers.SuggestedProductViewHolderClickHandlers
import com.weltalix.prinomex.view.viewholder.SuggestedProductViewHolder
import kotlinx.coroutines.CoroutineScope

class SuggestedProductRecyclerAdapter(
    private val clickHandlers: SuggestedProductViewHolderClickHandlers,
    private val coroutineScope: CoroutineScope
) : RecyclerView.Adapter<SuggestedProductViewHolder>() {

    private val productList = ArrayList<Product>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestedProductViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.suggested_product_viewholder_layout, parent, false
        )
        // All holders share one coroutine scope, so cancelling that scope stops the work of every
        // row.
        return SuggestedProductViewHolder(view, clickHandlers, coroutineScope)
    }

    override fun getItemCount() = productList.size

    override fun onBindViewHolder(holder: SuggestedProductViewHolder, position: Int) {
        holder.setItem(productList[position])
    }

    /**
     * Appends to the current products, so call clear first to replace them.
     */
    fun addAll(list: List<Product>) {
        this.productList.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Returns the adapter's own list, not a copy, so changes made through it skip
     * notifyDataSetChanged.
     */
    fun getItems() = productList

    fun clear() {
        this.productList.clear()
        notifyDataSetChanged()
    }
}
