/*
 * Backs a RecyclerView with an in-memory list of ProductPresentation rows, each bound by a
 * ForYouListViewHolder built on the base product layout. addAll and clear fill or empty the list
 * and redraw every row. changeItem swaps one row's product in place and redraws only that row. The
 * click handlers, coroutine scope and both String callbacks pass unchanged to every view holder
 * created.
 */
package com.weltalix.prinomex.framework.presentation.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.weltalix.prinomex.databinding.BaseProductViewLayoutBinding
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.domain.model.ProductForYouProductList
import com.weltalix.prinomex.framework.extensions.inflater
import com.weltalix.prinomex.framework.presentation.forYouFragment.ForYouViewHolderViewClick
import com.weltalix.prinomex.framework.presentation.presentation.ProductPresentation
import com.weltalix.prinomex.framework.presentation.viewholder.ForYouListViewHolder

import kotlinx.coroutines.CoroutineScope

@Suppress("UNCHECKED_CAST")
class ForYouListRecyclerAdapter(
    private val clickHandlers: ForYouViewHolderViewClick,
    private val getSectionName: (String) -> String,
    private val coroutineScope: CoroutineScope,
    private val isFirstInsideGroup: (String) -> Boolean
) :
    RecyclerView.Adapter<ForYouListViewHolder>() {

    /**
     * Public backing list read by getItemCount and onBindViewHolder, so edits made directly on it
     * reach the screen only after a notify call.
     */
    val items = ArrayList<ProductPresentation>()
    /**
     * Returns the same list object as items, not a copy, so changes through either name affect the
     * adapter.
     */
    val productPresentationList: ArrayList<ProductPresentation>
        get() = items
    private val productForYouProductListDistinctByListId = arrayListOf<ProductForYouProductList>()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ForYouListViewHolder, position: Int) {
        val productPresentation = items[position]
        holder.setItem(productPresentation)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): ForYouListViewHolder {
        val binding = BaseProductViewLayoutBinding.inflate(parent.inflater(), parent, false)
        return ForYouListViewHolder(binding, clickHandlers, coroutineScope, getSectionName, isFirstInsideGroup)
    }

    fun addAll(productDataList: List<ProductPresentation>) {
        items.addAll(productDataList)
        notifyDataSetChanged()
    }

    fun setProductForYouProductListDistinctByListId(list: List<ProductForYouProductList>) {
        // Cleared first so entries from an earlier call do not remain alongside the new ones.
        productForYouProductListDistinctByListId.clear()
        productForYouProductListDistinctByListId.addAll(list)
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    /**
     * Counts positions by hand while walking the rows. Only the first row whose productId matches
     * gets the new Product, assigned into its existing productData, and the method returns there.
     * For example, with rows holding ids A, B, B, passing B updates position 1 only. With no match
     * nothing changes and nothing is redrawn.
     */
    fun changeItem(product: Product) {
        var pos = 0
        items.forEach {
            if (it.productData.product.productId == product.productId) {
                it.productData.product = product
                notifyItemChanged(pos)
                return
            }
            pos++
        }
    }

    /**
     * Gives the product of the first row with this id, or null when no row matches, including when
     * the list is empty.
     */
    fun findProduct(productId: String): Product? {
        return items.firstOrNull {
            it.productData.product.productId == productId
        }?.productData?.product
    }
}
