/*
 * Abstract RecyclerView holder for product rows; besides the IProductViewHolder contract, each
 * subclass must bind a ProductPresentation and start its banner offer animation.
 */
package com.weltalix.prinomex.framework.presentation.viewholder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.weltalix.prinomex.framework.presentation.commons.IProductViewHolder
import com.weltalix.prinomex.framework.presentation.presentation.ProductPresentation

abstract class AbstractProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
    IProductViewHolder {

    abstract fun setItem(productPresentation: ProductPresentation)

    abstract fun startBannerOfferAnimation()
}
