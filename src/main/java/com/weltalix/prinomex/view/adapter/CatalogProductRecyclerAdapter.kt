/*
 * Keeps products, optional per-product data and subgroups in three parallel lists and binds each
 * row to a CatalogProductViewHolder whose layout is picked by the single view mode given at
 * construction. The constructor callbacks and the coroutine scope are handed unchanged to every
 * holder it creates. When a row is bound, the data entry is used only if the data list is exactly
 * as long as the product list, and the bare product is used otherwise. addAll, append and clear
 * change the lists and notify the RecyclerView, while changeItem swaps one matching row in place.
 */
package com.weltalix.prinomex.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.weltalix.prinomex.R
import com.weltalix.prinomex.enums.ViewModeType
import com.weltalix.prinomex.model.Product
import com.weltalix.prinomex.model.ProductData
import com.weltalix.prinomex.model.SubGroup
import com.weltalix.prinomex.utils.interfaces.click_handlers.CatalogProductViewHolderViewClick
import com.weltalix.prinomex.view.viewholder.CatalogProductViewHolder

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

class CatalogProductRecyclerAdapter(
    private val clickHandlers: CatalogProductViewHolderViewClick,
    private val viewModeTypeLayoutList: ViewModeType,
    private val getSubGroupDescription: (String) -> String,
    private val firstInSubgroup: (String, String) -> Boolean,
    private val hasSimilarProducts: (String) -> Deferred<Boolean>,
    private val externalOfferId: String,
    private val getImageProductClickListener: (String) -> View.OnClickListener,
    private val coroutineScope: CoroutineScope,
    private val productHasFrozenPrice: (String) -> Deferred<Boolean>
) : RecyclerView.Adapter<CatalogProductViewHolder>() {

    /**
     * This list alone sets the item count, and productDataList is read by index only while the two
     * lists have equal sizes.
     */
    private val productList = ArrayList<Product>()
    private val productDataList = ArrayList<ProductData>()
    /**
     * subGroupList is only stored, cleared and returned through getSubGroupList, and no binding
     * here reads it.
     */
    private val subGroupList = ArrayList<SubGroup>()

    /**
     * Ids follow position, so a row's id changes whenever rows before it are added or removed.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CatalogProductViewHolder {
        // viewType is ignored, so every holder from one adapter gets the same layout.
        val layout = when (viewModeTypeLayoutList) {
            ViewModeType.GRID -> R.layout.catalog_product_item_gridview_layout
            ViewModeType.LIST -> R.layout.catalog_product_item_list_layout
            ViewModeType.FULL -> R.layout.catalog_product_full_viewholder_layout
        }

        val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)

        return CatalogProductViewHolder(
            view, clickHandlers, viewModeTypeLayoutList, externalOfferId, getImageProductClickListener,
            coroutineScope, getSubGroupDescription, firstInSubgroup, hasSimilarProducts, productHasFrozenPrice
        )
    }

    override fun onBindViewHolder(holder: CatalogProductViewHolder, position: Int) {
        // With 10 products and 10 data entries, rows bind ProductData, but with 10 products and 5
        // data entries, every row falls back to its Product, including the first five.
        if (productDataList.size == productList.size) {
            val productData = productDataList[position]
            holder.setItem(productData)
        } else {
            val product = productList[position]
            holder.setItem(product)
        }
    }

    /**
     * This runs on each attach, so a recycled holder scrolling back into view starts the animation
     * again.
     */
    override fun onViewAttachedToWindow(holder: CatalogProductViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.startBannerOfferAnimation()
    }

    /**
     * Data entries beyond the product count are never bound.
     */
    override fun getItemCount(): Int {
        return productList.size
    }

    /**
     * Adds to the current contents instead of replacing them, so clear must run first to reload. A
     * null list leaves its list as it is, which can break the size match used in onBindViewHolder.
     */
    fun addAll(
        productList: List<Product>,
        productDataList: List<ProductData>? = null,
        subGroupList: List<SubGroup>? = null
    ) {
        this.productList.addAll(productList)
        productDataList?.let {
            this.productDataList.addAll(it)
        }
        subGroupList?.let {
            this.subGroupList.addAll(it)
        }

        notifyDataSetChanged()
    }

    fun append(
        productList: List<Product>,
        productDataList: List<ProductData>? = null,
        subGroupList: List<SubGroup>? = null
    ) {
        // lastPos is the old item count, so the range notified starts at the first new row.
        // With 3 items it is 3, and the new rows sit at 3 and 4. On an empty list it is 0.
        val lastPos = this.productList.count()
        this.productList.addAll(productList)
        productDataList?.let {
            this.productDataList.addAll(it)
        }
        subGroupList?.let {
            this.subGroupList.addAll(it)
        }
        // The count comes from the parameter, which is the number of new rows, not from the grown
        // field.
        notifyItemRangeInserted(lastPos, productList.count())
    }

    /**
     * Emptying all three lists restores equal sizes, so later loads that include data bind
     * ProductData again.
     */
    fun clear() {
        productList.clear()
        productDataList.clear()
        subGroupList.clear()
        notifyDataSetChanged()
    }

    /**
     * These return the live internal lists, so changes made through them send no notification.
     */
    fun getItems(): ArrayList<Product> = productList
    fun getItemsData(): ArrayList<ProductData> = productDataList
    fun getSubGroupList(): ArrayList<SubGroup> = subGroupList
    /**
     * A product matches on both productId and subsidized, so the same product can sit in the list
     * as two rows. Only the first match is replaced (in the data list too, when it is aligned) and
     * notified, and no match changes nothing.
     */
    fun changeItem(product: Product) {
        // Replaces only the first matching product
        for ((index, item) in productList.withIndex()) {
            if (item.productId == product.productId && item.subsidized == product.subsidized) {
                productList[index] = product
                // When the sizes differ, only the product is replaced, and the data list keeps its
                // old entry.
                if (productDataList.size == productList.size)
                    // copy keeps the entry's other fields and swaps only its product.
                    productDataList[index] = productDataList[index].copy(product = product)
                notifyItemChanged(index)
                break
            }
        }
    }

}
