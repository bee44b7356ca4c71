/*
 * Creates product rows for a RecyclerView list. Each new row inflates a
 * BaseProductViewLayoutBinding and wraps it in an EscalatedActivatorViewHolder, which receives the
 * adapter's click handlers, coroutine scope and isDialog value. All other adapter behaviour comes
 * from CatalogProductRecyclerAdapter.
 */
package com.weltalix.prinomex.framework.presentation.dialog.dialog_escalated_activator

import android.view.ViewGroup
import com.weltalix.prinomex.databinding.BaseProductViewLayoutBinding
import com.weltalix.prinomex.framework.extensions.inflater
import com.weltalix.prinomex.framework.presentation.catalogProductFragment.ProductViewHolderViewClick
import com.weltalix.prinomex.framework.presentation.commons.BaseProductViewHolderClickHandlers
import com.weltalix.prinomex.framework.presentation.commons.CatalogProductRecyclerAdapter
import com.weltalix.prinomex.framework.presentation.viewholder.AbstractProductViewHolder
import kotlinx.coroutines.CoroutineScope

class EscalatedActivatorAdapter(
    private val clickHandlers: ProductViewHolderViewClick,
    private val coroutineScope: CoroutineScope,
    private val isDialog: String
) :
    CatalogProductRecyclerAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AbstractProductViewHolder {
        // The binding is inflated with attachToRoot false because RecyclerView attaches the row
        // itself, while the parent still supplies the layout params.
        val binding: BaseProductViewLayoutBinding =
            BaseProductViewLayoutBinding.inflate(parent.inflater(), parent, false)
        return EscalatedActivatorViewHolder(
            binding,
            clickHandlers as BaseProductViewHolderClickHandlers,
            isDialog,
            coroutineScope
        )
    }
}
