/*
 * Lists order suggestions in a RecyclerView and holds their selected flags, which the dialog reads
 * back. Rows forward image taps through viewImageProduct and can report the whole list through
 * returnMarkAll via the lambda given to bind. addAll replaces the contents, and markAllChecker
 * sets every flag and then rebinds through addAll.
 */
package com.weltalix.prinomex.framework.presentation.dialog.order_suggestion

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.weltalix.prinomex.databinding.ViewholderOrderSuggestionBinding
import com.weltalix.prinomex.domain.model.Product

class OrderSuggestionAdapter(
    private val viewImageProduct: (product: Product) -> Unit,
    private val returnMarkAll: (marksAll: List<SuggestionOrderData>) -> Unit
) : RecyclerView.Adapter<OrderSuggestionViewHolder>() {

    private val mutableList = mutableListOf<SuggestionOrderData>()
    /**
     * This is a read-only view of the backing list, not a copy, so it reflects later addAll calls.
     */
    val items: List<SuggestionOrderData> get() = mutableList

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderSuggestionViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val viewHolderOrderSuggestionBinding =
            ViewholderOrderSuggestionBinding.inflate(layoutInflater, parent, false)
        return OrderSuggestionViewHolder(viewHolderOrderSuggestionBinding, viewImageProduct)
    }

    override fun getItemCount(): Int = mutableList.size

    override fun onBindViewHolder(holder: OrderSuggestionViewHolder, position: Int) {
        holder.bind(mutableList[position]) {
            returnMarkAll(items)
        }
    }

    fun addAll(list: List<SuggestionOrderData>) {
        // Removal is announced before insertion. For example, 3 old items and 2 new ones give
        // remove(0, 3) and then insert(0, 2).
        if (mutableList.isNotEmpty()) {
            val sizeList = itemCount
            mutableList.clear()
            notifyItemRangeRemoved(0, sizeList)
        }
        mutableList.addAll(list)
        notifyItemRangeInserted(0, mutableList.size)
    }

    fun markAllChecker(isCheck: Boolean) {
        // map builds a new list of the same objects, so clearing mutableList inside addAll does
        // not empty the argument.
        addAll(mutableList.map {
            it.selected = isCheck
            it
        })
    }
}
