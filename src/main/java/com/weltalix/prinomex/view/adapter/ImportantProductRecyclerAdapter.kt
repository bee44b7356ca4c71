/*
 * Holds an ordered list of products for a RecyclerView and binds each one to an
 * ImportantProductViewHolder. The constructor's callbacks, coroutine scope and offerId are passed
 * to every holder it creates. addAll appends and redraws everything, while deleteItem and
 * changeItem find one row and notify only that position so the rest stay as they are.
 */
package com.weltalix.prinomex.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.weltalix.prinomex.R
import com.weltalix.prinomex.model.Product
import com.weltalix.prinomex.utils.interfaces.click_handlers.CatalogProductViewHolderViewClick
import com.weltalix.prinomex.view.viewholder.ImportantProductViewHolder

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

class ImportantProductRecyclerAdapter(
    private val clickHandlers: CatalogProductViewHolderViewClick,
    private val hasSuggestedProductsAsync: (String) -> Deferred<Boolean>,
    private val coroutineScope: CoroutineScope,
    private val offerId: String,
    private val getImageProductClickListener: (String) -> View.OnClickListener,
    private val productHasFrozenPrice: (String) -> Deferred<Boolean>,
    private val removeItemsWithInvalidPrice: (Product) -> Unit,
) :
    RecyclerView.Adapter<ImportantProductViewHolder>() {

    private val productList = ArrayList<Product>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImportantProductViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.important_product_view_holder_layout, parent, false)
        return ImportantProductViewHolder(
            view,
            clickHandlers,
            hasSuggestedProductsAsync,
            coroutineScope,
            offerId,
            getImageProductClickListener,
            productHasFrozenPrice,
        )
    }

    override fun getItemCount(): Int {
        return productList.size
    }

    override fun onBindViewHolder(holder: ImportantProductViewHolder, position: Int) {
        holder.setItem(productList[position])
    }

    fun addAll(list: List<Product>) {
        productList.addAll(list)
        notifyDataSetChanged()
    }

    fun deleteItem(product: Product) {
        // Matching here uses the product's equality, unlike changeItem. An absent product gives -1
        // and leaves both the list and the view untouched.
        val index = productList.indexOf(product)
        if (index != -1) {
            productList.remove(product)
            notifyItemRemoved(index)
        }
    }

    fun changeItem(product: Product) {
        // A row matches on productId and subsidized together, so the same productId with a
        // different subsidized flag counts as a different row. Only the first match is replaced.
        val index = productList.indexOf(productList.firstOrNull {
            it.productId == product.productId && it.subsidized == product.subsidized
        })
        // If no item matches, firstOrNull gives null, indexOf returns -1 and the change
        // is a no-op.
        if (index != -1) {
            // Replacing the item in place keeps its position, so only that one row is rebound.
            productList[index] = product
            notifyItemChanged(index)
        }
    }
}
