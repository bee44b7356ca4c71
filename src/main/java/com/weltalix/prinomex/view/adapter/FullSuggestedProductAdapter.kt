/*
 * Shows suggested products in a RecyclerView, binding each row from a parallel ProductData list
 * when one matches the product list and from the Product itself otherwise. addAll appends products
 * and, optionally, their ProductData, and every holder is built with the constructor's click
 * handlers, coroutine scope, image-listener factory and frozen-price lookup. removeItem and clear
 * act on both lists by position.
 */
package com.weltalix.prinomex.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.weltalix.prinomex.R
import com.weltalix.prinomex.model.Product
import com.weltalix.prinomex.model.ProductData
import com.weltalix.prinomex.utils.interfaces.click_handlers.CatalogProductViewHolderViewClick
import com.weltalix.prinomex.view.viewholder.FullSuggestedProductViewHolder

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

class FullSuggestedProductAdapter(
    private val clickHandlers: CatalogProductViewHolderViewClick,
    private val getImageProductViewClickListener: (String) -> View.OnClickListener,
    private val coroutineScope: CoroutineScope,
    private val productHasFrozenPrice: (String) -> Deferred<Boolean>
) :
    RecyclerView.Adapter<FullSuggestedProductViewHolder>() {

    private val suggestedProductList = ArrayList<Product>()
    private val productDataList = ArrayList<ProductData>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FullSuggestedProductViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.full_suggested_product_layout, parent, false)
        return FullSuggestedProductViewHolder(view, clickHandlers, coroutineScope, getImageProductViewClickListener, productHasFrozenPrice)
    }

    override fun getItemCount(): Int {
        return suggestedProductList.size
    }

    override fun onBindViewHolder(holder: FullSuggestedProductViewHolder, position: Int) {
        // ProductData is used only when the counts match. For example, 3 products with 3 data
        // entries bind productDataList[2] at position 2, while 3 products with 0 entries bind the
        // Product.
        if(suggestedProductList.size == productDataList.size) {
            holder.setItem(productDataList[position])
        } else {
            holder.setItem(suggestedProductList[position])
        }
    }

    /**
     * ProductData is appended only when non-null, so the lists stay the same length only if every
     * call passes data matching the products.
     */
    fun addAll(list: List<Product>, productDataListArgs: List<ProductData>? = null) {
        suggestedProductList.addAll(list)
        productDataListArgs?.let{
            productDataList.addAll(it)
        }
        notifyDataSetChanged()
    }

    fun removeItem(product: Product) {
        // The index is read before removal so that the same position can be dropped from
        // productDataList and reported to the RecyclerView.
        val index = suggestedProductList.indexOf(product)
        suggestedProductList.remove(product)
        if (index in productDataList.indices) productDataList.removeAt(index)
        notifyItemRemoved(index)
    }

    /**
     * Both lists are emptied, so no ProductData entries are kept across clear.
     */
    fun clear() {
        suggestedProductList.clear()
        productDataList.clear()
        notifyDataSetChanged()
    }
}
