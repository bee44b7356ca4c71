/*
 * Lists an offer's products in a RecyclerView under two headings, one for bought products
 * (subsidized false) and one for won products (subsidized true). addAll sorts each incoming batch
 * so that bought products come before subsidized ones. It may also append ProductData entries,
 * which onBindViewHolder prefers over the plain Product only when both lists have the same length.
 * deleteItem and changeItem update single rows and clear resets both lists, but addAll sends no
 * change notification, so callers must notify the adapter after it.
 */
package com.weltalix.prinomex.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.weltalix.prinomex.R
import com.weltalix.prinomex.model.Product
import com.weltalix.prinomex.model.ProductData
import com.weltalix.prinomex.utils.interfaces.click_handlers.OfferManualViewHolderClickHandlers
import com.weltalix.prinomex.view.viewholder.OfferManualViewHolder

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

open class OfferManualListRecyclerAdapter(
    private val clickHandlersManual: OfferManualViewHolderClickHandlers,
    private val offerId: String,
    private val getGroupName: (offerId: String) -> String,
    private val isFirstInsideGroup: (productId: String) -> Boolean,
    private val openProductDetailsDialog: (product: Product) -> Unit,
    private val coroutineScope: CoroutineScope,
    private val hasSuggestedProductsAsync: (offerId: String) -> Deferred<Boolean>,
    private val getImageProductClickListener: (productId: String) -> View.OnClickListener,
    private val productHasFrozenPrice: (productId: String) -> Deferred<Boolean>
) : RecyclerView.Adapter<OfferManualViewHolder>() {

    private val offerProductList: ArrayList<Product> = ArrayList()
    /**
     * Refilled on every addAll with all subsidized products then in offerProductList.
     */
    private val secondSectionList: ArrayList<Product> = ArrayList()
    /**
     * Kept index-aligned with offerProductList, and deleteItem removes the same index from both
     * lists.
     */
    private val productDataList: ArrayList<ProductData> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfferManualViewHolder {
        val inflateLayout =
            LayoutInflater.from(parent.context).inflate(R.layout.offer_manual_item_product_layout, parent, false)
        return OfferManualViewHolder(
            inflateLayout,
            clickHandlersManual,
            openProductDetailsDialog,
            coroutineScope,
            hasSuggestedProductsAsync,
            getImageProductClickListener,
            offerId,
            getGroupName,
            isFirstInsideGroup,
            productHasFrozenPrice
        )
    }

    override fun onViewAttachedToWindow(holder: OfferManualViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.startBannerOfferAnimation()
    }

    /**
     * Adds the subsidized flag's hash (1231 for true, 1237 for false) to the productId hash. This
     * way the same product listed once as bought and once as won gets two different ids.
     */
    override fun getItemId(position: Int): Long = (
            offerProductList[position].productId.hashCode().toLong() +
                    offerProductList[position].subsidized.hashCode()
            )

    override fun getItemCount(): Int = offerProductList.size

    override fun onBindViewHolder(holder: OfferManualViewHolder, position: Int) {

        val productAtPosition = offerProductList[position]

        // Uses ProductData only when there is exactly one entry per product, and otherwise binds
        // the bare Product.
        if (productDataList.size == offerProductList.size) {
            holder.setItem(productDataList[position])
        } else {
            holder.setItem(productAtPosition)
        }

        try {
            holder.setAmountContainerVisibility(View.VISIBLE)
            // The first bought product and the first subsidized product each open a section
            when (productAtPosition) {
                // when compares by equality against the first matching product. For [A bought, B
                // bought, C won], A shows the in_buying heading, B hides its section and C shows
                // offer_won. If no product is bought, this branch yields null and never matches.
                offerProductList.firstOrNull {
                    !it.subsidized
                } -> {
                    holder.setSectionVisibility(View.VISIBLE)
                    holder.setSectionName(R.string.in_buying)
                }
                offerProductList.firstOrNull {
                    it.subsidized
                } -> {
                    holder.setSectionVisibility(View.VISIBLE)
                    holder.setSectionName(R.string.offer_won)
                }
                else -> {
                    holder.setSectionVisibility(View.GONE)
                    holder.setSectionName(R.string.string_res_no_text)
                }
            }
        } catch (ignored: NoSuchElementException) {
        }
    }

    /**
     * Returns the backing list itself, so edits made through it skip adapter notifications.
     */
    val items
        get() = offerProductList

    val itemsData
        get() = productDataList

    /**
     * Finds the product by equality, then removes the ProductData at the same index only if that
     * index exists.
     */
    fun deleteItem(product: Product) {
        val indexOf = offerProductList.indexOf(product)
        if (indexOf != -1) {
            offerProductList.remove(product)
            if (indexOf < productDataList.size) {
                productDataList.removeAt(indexOf)
            }
            notifyItemRemoved(indexOf)
        }
    }

    /**
     * Synchronized on the adapter so concurrent addAll calls cannot interleave their appends.
     */
    @Synchronized
    fun addAll(list: List<Product>, productDataListArgs: List<ProductData>? = null) {
        // Only the new batch is sorted, so products already in the list keep their place ahead of
        // it.
        offerProductList.addAll(list.sortedBy { it.subsidized })
        secondSectionList.clear()

        productDataListArgs?.let {
            productDataList.addAll(it)
        }

        // Filters the whole list after appending, so the second section holds every subsidized
        // product and not just the new ones.
        val list = offerProductList.filter { it.subsidized }

        println("lista->${list}")
        secondSectionList.addAll(list)
    }

    fun clear() {
        offerProductList.clear()
        productDataList.clear()
        notifyDataSetChanged()
    }

    fun changeItem(product: Product) {
        // Matches on productId and subsidized together, because one product can sit in both
        // sections.
        val indexOfFirst = offerProductList.indexOfFirst {
            it.productId == product.productId && it.subsidized == product.subsidized
        }

        // If nothing matches, indexOfFirst gives -1 and this assignment throws
        // IndexOutOfBoundsException.
        offerProductList[indexOfFirst] = product
        notifyItemChanged(indexOfFirst)
    }

    fun getItemList(): ArrayList<Product> = offerProductList
}
