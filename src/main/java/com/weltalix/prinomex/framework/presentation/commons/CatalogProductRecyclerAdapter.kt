/*
 * Base adapter for catalog product rows that holds the products shown and, beside them, a list of
 * sub-groups that is filled and cleared together with the products. Subclasses create the holders.
 * Binding hands each holder its product, and attaching a holder to the window starts its banner
 * offer animation. addAll and append both add to what is already held and differ only in how the
 * change is announced.
 */
package com.weltalix.prinomex.framework.presentation.commons

import androidx.recyclerview.widget.RecyclerView
import com.weltalix.prinomex.domain.model.SubGroup
import com.weltalix.prinomex.framework.presentation.presentation.ProductPresentation
import com.weltalix.prinomex.framework.presentation.viewholder.AbstractProductViewHolder

abstract class CatalogProductRecyclerAdapter : RecyclerView.Adapter<AbstractProductViewHolder>() {

    private val productPresentationList: MutableList<ProductPresentation> = mutableListOf()
    /**
     * Returns the live list, not a copy.
     */
    fun getSubGroupList(): ArrayList<SubGroup> {
        return subGroupList;
    }

    internal val subGroupList: ArrayList<SubGroup> = arrayListOf()


    override fun onBindViewHolder(holder: AbstractProductViewHolder, position: Int) {
        holder.setItem(productPresentationList[position])
    }

    override fun onViewAttachedToWindow(holder: AbstractProductViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.startBannerOfferAnimation()
    }

    override fun getItemCount(): Int {
        return productPresentationList.size
    }

    /**
     * Ids follow position, so a row's id changes when rows before it are inserted or removed.
     */
    override fun getItemId(position: Int) = position.toLong()

    /**
     * Adds to the current contents instead of replacing them, so call clear first to get a fresh
     * list. The whole list is redrawn.
     */
    fun addAll(productPresentationList: List<ProductPresentation>, subGroupList: List<SubGroup>? = null) {
        this.productPresentationList.addAll(productPresentationList)
        subGroupList?.let { this.subGroupList.addAll(it) }
        notifyDataSetChanged()
    }

    fun append(productPresentationList: List<ProductPresentation>, subGroupList: List<SubGroup>? = null) {
        // With 10 items held, oldListEnd is 9, and appending 5 announces 5 insertions starting at
        // index 10. With an empty list, oldListEnd is -1 and the insertions start at 0. The count
        // comes from the parameter, which shadows the field.
        val oldListEnd = this.productPresentationList.size - 1
        this.productPresentationList.addAll(productPresentationList)
        subGroupList?.let { this.subGroupList.addAll(it) }
        notifyItemRangeInserted(oldListEnd + 1, productPresentationList.size)
    }

    fun clear() {
        productPresentationList.clear()
        subGroupList.clear()
        notifyDataSetChanged()
    }

    /**
     * Returns the live list, so edits made through it are not announced to the view.
     */
    fun getItemsData(): List<ProductPresentation> {
        return productPresentationList
    }

    fun changeItem(productPresentation: ProductPresentation) {
        // Replaces only the first row whose product id and subsidized flag both match, notifies
        // that row and returns. When no row matches, nothing changes.
        productPresentationList.forEachIndexed { index, product ->
            if (product.productData.product.productId == productPresentation.productData.product.productId
                &&
                product.productData.product.subsidized == productPresentation.productData.product.subsidized
            ) {
                productPresentationList[index] = productPresentation
                notifyItemChanged(index)
                return
            }
        }
    }
}
