/*
 * A list adapter for the dialog's products. It inflates a BaseProductViewLayoutBinding per row and
 * wraps it in an ImportantProductClientViewHolder that shares this adapter's click handlers, offer
 * id and coroutine scope. Binding of row content is left to CatalogProductRecyclerAdapter. After
 * each bind the adapter also hides the dialog's progress bar, which it reaches through
 * ImportantProductClientDialog, so binding rows changes state outside the list.
 */
package com.weltalix.prinomex.framework.presentation.importantProductClientDialog.adapter

import android.view.View
import android.view.ViewGroup
import com.weltalix.prinomex.databinding.BaseProductViewLayoutBinding
import com.weltalix.prinomex.framework.extensions.inflater
import com.weltalix.prinomex.framework.presentation.catalogProductFragment.ProductViewHolderViewClick
import com.weltalix.prinomex.framework.presentation.commons.CatalogProductRecyclerAdapter
import com.weltalix.prinomex.framework.presentation.importantProductClientDialog.ImportantProductClientDialog
import com.weltalix.prinomex.framework.presentation.importantProductClientDialog.viewholder.ImportantProductClientViewHolder
import com.weltalix.prinomex.framework.presentation.viewholder.AbstractProductViewHolder
import kotlinx.coroutines.CoroutineScope

class ImportantProductClientRecyclerAdapter(
    private val clickHandlers: ProductViewHolderViewClick,
    private val coroutineScope: CoroutineScope,
    private val externalOfferId: String
) : CatalogProductRecyclerAdapter() {

    /**
     * viewType is ignored, so every row gets the same holder type.
     */
    override fun onCreateViewHolder(parent: ViewGroup,
                                    viewType: Int
    ): AbstractProductViewHolder {

        // Passing parent supplies layout params, while false leaves attaching the row to
        // RecyclerView.
        val itemBinding = BaseProductViewLayoutBinding
            .inflate(parent.inflater(), parent, false)
        return ImportantProductClientViewHolder(itemBinding, clickHandlers, externalOfferId, coroutineScope)
    }

    override fun onBindViewHolder(holder: AbstractProductViewHolder,
                                  position: Int
    ) {
        // The superclass binds the row first, so the progress bar hides only after content is in
        // place.
        super.onBindViewHolder(holder, position)
        // Runs on every bind, including rebinds while scrolling.
        ImportantProductClientDialog.progressBar.visibility = View.GONE
    }
}
