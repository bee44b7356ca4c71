/*
 * Binds a suggested product row and sends taps on the whole row to the click handler supplied at
 * construction. A ViewUtils instance is resolved through Koin with the row's context and wraps the
 * tap listener.
 */
package com.weltalix.prinomex.framework.presentation.viewholder

import androidx.recyclerview.widget.RecyclerView

import com.weltalix.prinomex.databinding.SuggestedProductViewholderLayoutBinding
import com.weltalix.prinomex.framework.ViewUtils
import com.weltalix.prinomex.framework.presentation.catalogProductFragment.SuggestedProductViewHolderClickHandlers
import com.weltalix.prinomex.framework.presentation.presentation.ProductPresentation

import org.koin.core.KoinComponent
import org.koin.core.inject
import org.koin.core.parameter.parametersOf

class SuggestedProductViewHolder(
    private val itemBinding: SuggestedProductViewholderLayoutBinding,
    private val suggestedProductViewHolderClickHandlers: SuggestedProductViewHolderClickHandlers
) : RecyclerView.ViewHolder(itemBinding.root), KoinComponent {
    /**
     * Taken from the inflated root view, so it is the context the row was created in.
     */
    private val context = itemBinding.root.context

    /**
     * Lazy: resolved on first access, during the first setItem call, and then reused on every
     * later bind.
     */
    private val viewUtils by inject<ViewUtils> { parametersOf(context) }

    fun setItem(productPresentation: ProductPresentation) {
        this.itemBinding.productPresentation = productPresentation
        this.itemBinding.executePendingBindings()

        // The listener is replaced on every bind, so a tap reports the product now bound and not
        // one from an earlier position.
        this.itemView.setOnClickListener(viewUtils.getSafeClickListener {
            suggestedProductViewHolderClickHandlers.itemClicked(productPresentation.productData.product)
        })
    }
}
