/*
 * Adapter for a list of bonus-offer product rows, each bound to a BonusProductOffersViewHolder
 * over the shared product layout. Callers fill it with addAll and empty it with clear, and each
 * call redraws every row with notifyDataSetChanged. The click handlers, coroutine scope and
 * isDialog value are handed unchanged to every holder it creates.
 */
package com.weltalix.prinomex.framework.presentation.bonusProductsOffersDialog.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.weltalix.prinomex.databinding.BaseProductViewLayoutBinding
import com.weltalix.prinomex.framework.extensions.inflater
import com.weltalix.prinomex.framework.presentation.bonusProductsOffersDialog.BonusProductOffersViewClick
import com.weltalix.prinomex.framework.presentation.bonusProductsOffersDialog.viewholder.BonusProductOffersViewHolder
import com.weltalix.prinomex.framework.presentation.presentation.ProductPresentation
import com.weltalix.prinomex.utils.LoggerUtil

import kotlinx.coroutines.CoroutineScope

class BonusProductOffersRecyclerAdapter(
    private val clickHandlers: BonusProductOffersViewClick,
    private val coroutineScope: CoroutineScope,
    private val isDialog: String
) : RecyclerView.Adapter<BonusProductOffersViewHolder>() {

    /**
     * Backing rows. getItems returns this same list object, so a list got earlier also shows later
     * addAll and clear changes.
     */
    private var productPresentationList: MutableList<ProductPresentation> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BonusProductOffersViewHolder {
        val view = BaseProductViewLayoutBinding.inflate(parent.inflater(), parent, false)
        return BonusProductOffersViewHolder(view, clickHandlers, isDialog, coroutineScope)
    }

    override fun getItemCount(): Int =
        productPresentationList.size

    /**
     * Position indexes the backing list directly, so it must be below getItemCount.
     */
    override fun onBindViewHolder(holder: BonusProductOffersViewHolder, position: Int) {
        val itemArray = productPresentationList[position]
        LoggerUtil.printlnInDebug("--- BonusProductOffersRecyclerAdapter -- $itemArray")
        holder.setItem(itemArray)
    }

    /**
     * Appends rather than replaces: two calls with 3 items each give 6 rows unless clear runs in
     * between.
     */
    @Synchronized
    fun addAll(productPresentations: List<ProductPresentation>) {
        this.productPresentationList.addAll(productPresentations)
        notifyDataSetChanged()
    }

    fun clear() {
        productPresentationList.clear()
        notifyDataSetChanged()
    }

    fun getItems(): List<ProductPresentation> {
        return productPresentationList
    }

}
