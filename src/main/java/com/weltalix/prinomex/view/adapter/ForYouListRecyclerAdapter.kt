/*
 * Shows products in holders whose layout root must be a BaseProductView. Three lists are kept:
 * products set the positions, product data is stored and handed back to callers, and
 * ProductForYouProductList entries decide per row whether the section and its action are shown. On
 * bind, a row whose productId matches an entry shows both views and any other row hides both.
 * Removing a product also drops its matching entry. Each time a holder is attached to the window,
 * its banner offer animation is started.
 */
package com.weltalix.prinomex.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.weltalix.prinomex.R
import com.weltalix.prinomex.model.Product
import com.weltalix.prinomex.model.ProductData
import com.weltalix.prinomex.model.ProductForYouProductList
import com.weltalix.prinomex.utils.interfaces.click_handlers.ForYouViewHolderViewClick
import com.weltalix.prinomex.view.product.BaseProductView
import com.weltalix.prinomex.view.viewholder.ForYouListViewHolder

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

class ForYouListRecyclerAdapter(
    private val clickHandlers: ForYouViewHolderViewClick,
    private val getSectionName: (String) -> String,
    private val hasSuggestedProductAsync: ((String) -> Deferred<Boolean>)? = null,
    private val getImageProductClickListener: (String) -> View.OnClickListener,
    private val coroutineScope: CoroutineScope,
    private val productHasFrozenPrice: (String) -> Deferred<Boolean>
) : RecyclerView.Adapter<ForYouListViewHolder>() {
    /**
     * The products shown; the item count and every position refer to this list.
     */
    private val productList = arrayListOf<Product>()
    /**
     * Filled together with the products in addAll, but it is not read during binding;
     * getProductDataList exposes it.
     */
    private val productDataList: ArrayList<ProductData> = arrayListOf()
    /**
     * Entries are matched to rows only by productId, and the first match wins.
     */
    private val productForYouProductListDistinctByListId: ArrayList<ProductForYouProductList> =
        arrayListOf()

    override fun getItemCount(): Int = productList.size

    override fun onBindViewHolder(holder: ForYouListViewHolder, position: Int) {
        val product = productList[position]
        holder.setItem(product)
        // Both views are set on every bind, so a recycled holder never keeps the visibility of its
        // earlier product.
        productForYouProductListDistinctByListId.firstOrNull { it.productId == product.productId }
            ?.let {
                holder.setSectionVisibility(View.VISIBLE)
                holder.setSectionActionVisibility(View.VISIBLE)
            } ?: kotlin.run {
            holder.setSectionVisibility(View.GONE)
            holder.setSectionActionVisibility(View.GONE)
        }
    }

    /**
     * The !! turns a layout whose root is not a BaseProductView into an exception here, at
     * creation time.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ForYouListViewHolder =
        ForYouListViewHolder(
            (LayoutInflater.from(parent.context).inflate(
                R.layout.for_you_list_view_holder, parent, false
            ) as? BaseProductView)!!,
            clickHandlers = clickHandlers,
            hasSuggestedProductAsync = hasSuggestedProductAsync,
            coroutineScope = coroutineScope,
            getSectionName = getSectionName,
            getImageProductClickListener = getImageProductClickListener,
            productHasFrozenPrice = productHasFrozenPrice
        )

    /**
     * This runs on every attach, including when a row scrolls back into view, so the animation
     * restarts each time.
     */
    override fun onViewAttachedToWindow(holder: ForYouListViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.startBannerOfferAnimation()
    }

    fun getItems(): ArrayList<Product> {
        return productList
    }

    fun getProductDataList(): ArrayList<ProductData> {
        return productDataList
    }

    /**
     * Appends both lists without clearing them.
     */
    fun addAll(list: List<Product>, productDataList: List<ProductData>) {
        productList.addAll(list)
        this.productDataList.addAll(productDataList)
        notifyDataSetChanged()
    }

    fun removeItem(product: Product) {
        // The index is taken before removal, so notifyItemRemoved gets the old position; for
        // example, removing row 3 shifts rows 4 and later up by one. indexOf and remove match by
        // equality, while the entry lookup matches by productId.
        val index = productList.indexOf(product)
        if (index != -1) {
            productList.remove(product)
            productForYouProductListDistinctByListId.firstOrNull { it.productId == product.productId }
                ?.apply {
                    productForYouProductListDistinctByListId.remove(this)
                }
            notifyItemRemoved(index)
        }
    }

    /**
     * Replaces the entries without notifying, so visibility changes appear only on rows bound
     * afterwards.
     */
    fun setProductForYouProductListDistinctByListId(list: List<ProductForYouProductList>) {
        productForYouProductListDistinctByListId.clear()
        productForYouProductListDistinctByListId.addAll(list)
    }

    /**
     * Section entries are kept, so they still apply if the same products are added again.
     */
    fun clear() {
        productList.clear()
        productDataList.clear()
        notifyDataSetChanged()
    }

    /**
     * Replaces only the first product with the same id and redraws that row; if no id matches,
     * nothing happens.
     */
    fun changeItem(product: Product) {
        for ((index, productToChange) in productList.withIndex()) {
            if (productToChange.productId == product.productId) {
                productList[index] = product
                notifyItemChanged(index)
                break
            }
        }
    }

    fun findProduct(productId: String): Product? {
        return productList.find { it.productId == productId }
    }

}
