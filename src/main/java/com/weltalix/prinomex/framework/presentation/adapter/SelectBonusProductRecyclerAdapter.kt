/*
 * Lists ProductPresentation entries for bonus selection in a RecyclerView. Holders are created
 * without handlers, which are instead handed over on every bind together with the item. Each row's
 * item id is the underlying product id, and entries are only ever appended.
 */
package com.weltalix.prinomex.framework.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.weltalix.prinomex.business.interfaces.SelectBonusProductViewHolderClickHandlers
import com.weltalix.prinomex.databinding.SelectBonusProductViewholderLayoutBinding
import com.weltalix.prinomex.framework.presentation.presentation.ProductPresentation
import com.weltalix.prinomex.framework.presentation.viewholder.SelectBonusProductViewHolder

class SelectBonusProductRecyclerAdapter(private val selectBonusProductViewHolderClickHandlers: SelectBonusProductViewHolderClickHandlers) :
    RecyclerView.Adapter<SelectBonusProductViewHolder>() {

    private val productList = ArrayList<ProductPresentation>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectBonusProductViewHolder {
        val view = SelectBonusProductViewholderLayoutBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return SelectBonusProductViewHolder(view)
    }

    override fun getItemCount(): Int {
        return productList.size
    }

    override fun onBindViewHolder(holder: SelectBonusProductViewHolder, position: Int) {
        // The handlers go in with the item at each bind, since the holder receives none at
        // creation.
        holder.setItem(productList[position], selectBonusProductViewHolderClickHandlers)
    }

    /**
     * Reports the product's id as a Long; RecyclerView uses it only when stable ids are enabled.
     */
    override fun getItemId(position: Int): Long {
        return productList[position].productData.product.productId.toLong()
    }

    /**
     * Appends to the current products and redraws every row.
     */
    fun addAll(list: List<ProductPresentation>) {
        productList.addAll(list)
        notifyDataSetChanged()
    }
}
