/*
 * Holds the products of one offer for a RecyclerView and marks where the bought section and the
 * won section begin. addAll stores the products with non-subsidized ones before subsidized ones,
 * and separately stores the ProductPresentation items. The row count comes from the product list,
 * while rows are bound by position from the presentation list. Binding first chooses the row's
 * section header and writes the section name into the presentation data, then hands the
 * presentation to the holder.
 */
package com.weltalix.prinomex.framework.presentation.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.weltalix.prinomex.R
import com.weltalix.prinomex.databinding.BaseProductViewLayoutBinding
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.framework.App
import com.weltalix.prinomex.framework.extensions.getStringNonNullable
import com.weltalix.prinomex.framework.extensions.inflater
import com.weltalix.prinomex.framework.presentation.offerManualFragment.OfferManualViewHolderClickHandlers
import com.weltalix.prinomex.framework.presentation.presentation.ProductPresentation
import com.weltalix.prinomex.framework.presentation.viewholder.OfferManualViewHolder
import com.weltalix.prinomex.utils.extensions.safeRun
import kotlinx.coroutines.CoroutineScope

open class OfferManualListRecyclerAdapter(
    private val clickHandlersManual: OfferManualViewHolderClickHandlers,
    private val offerId: String,
    private val getGroupName: (String) -> String,
    private val isFirstInsideGroup: (String) -> Boolean,
    private val openProductDetailsDialog: (ProductPresentation) -> Unit,
    private val coroutineScope: CoroutineScope,

    ) : RecyclerView.Adapter<OfferManualViewHolder>() {

    /**
     * Each addAll batch is sorted with non-subsidized products first. Its size is the row count.
     */
    private val offerProductList = ArrayList<Product>()
    /**
     * Rebuilt on each addAll from the subsidized entries of offerProductList.
     */
    private val secondSectionList = ArrayList<Product>()
    private val productPresentationList = ArrayList<ProductPresentation>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfferManualViewHolder {
        return OfferManualViewHolder(
            BaseProductViewLayoutBinding.inflate(parent.inflater(), parent, false),
            clickHandlersManual,
            openProductDetailsDialog,
            coroutineScope,
            offerId,
            getGroupName,
            isFirstInsideGroup
        )
    }

    override fun onViewAttachedToWindow(holder: OfferManualViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Runs every time a row is attached, including rows that are reused as they scroll back
        // into view.
        holder.startBannerOfferAnimation()
    }

    override fun getItemId(position: Int): Long {
        // Ids follow position, so an item's id changes whenever rows shift.
        return position.toLong()
    }

    override fun getItemCount(): Int {
        return offerProductList.size
    }

    override fun onBindViewHolder(holder: OfferManualViewHolder, position: Int) {
        safeRun {
            val productPresentation = productPresentationList[position]
            setSectionVisibilityAndData(holder, productPresentation)
            holder.setItem(productPresentation)
        }
    }

    private fun setSectionVisibilityAndData(
        holder: OfferManualViewHolder,
        productPresentation: ProductPresentation
    ) {
        safeRun {
            val product = productPresentation.productData.product
            when (product) {
                // Only the product equal to the first non-subsidized entry gets the "in buying"
                // header. Example: with A and B unsubsidized and C subsidized, A shows that
                // header, C shows the won header and B hides its header.
                offerProductList.firstOrNull { product -> !product.subsidized } -> {
                    holder.setSectionVisibility(View.VISIBLE)
                    productPresentation.productData.sectionName = App.context.getStringNonNullable(R.string.in_buying)

                }
                offerProductList.firstOrNull { product -> product.subsidized } -> {
                    holder.setSectionVisibility(View.VISIBLE)
                    productPresentation.productData.sectionName = App.context.getStringNonNullable(R.string.offer_won)

                }
                else -> {
                    // Every other row hides its header and stores the no-text string as its
                    // section name.
                    holder.setSectionVisibility(View.GONE)
                    productPresentation.productData.sectionName = App.context.getStringNonNullable(R.string.string_res_no_text)
                }
            }
        }
    }

    fun getItems() = offerProductList

    fun getItemsData() = productPresentationList

    @Synchronized
    fun addAll(list: List<Product>, productPresentationList: List<ProductPresentation>? = null) {
        // sortedBy on a Boolean puts false before true and keeps the existing order within each
        // group. Only the new batch is sorted; it is appended after any earlier products.
        offerProductList.addAll(list.sortedBy { it.subsidized })
        secondSectionList.clear()
        // A null second argument adds products without adding presentations.
        productPresentationList?.let {
            this.productPresentationList.addAll(it)
        }
        secondSectionList.addAll(offerProductList.filter { it.subsidized })
    }

    fun clear() {
        offerProductList.clear()
        // Both lists are emptied together, so a later addAll starts from nothing.
        productPresentationList.clear()
        notifyDataSetChanged()
    }

    fun changeItem(product: Product){
        // Matching on both productId and subsidized tells apart the same product when it is listed
        // in each section.
        val index = offerProductList.indexOfFirst {
            it.productId == product.productId && it.subsidized == product.subsidized
        }
        offerProductList[index] = product
        notifyItemChanged(index)
    }

    fun getItemList() = offerProductList
}
