/*
 * Binds one charter row through data binding and forwards the row's charter to the click handler
 * when the row is tapped. The listener is wrapped by a ViewUtils instance that Koin supplies for
 * this view's context.
 */
package com.weltalix.prinomex.framework.presentation.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.weltalix.prinomex.databinding.CharterViewholderLayoutBinding
import com.weltalix.prinomex.domain.model.CharterPresentation
import com.weltalix.prinomex.framework.ViewUtils
import com.weltalix.prinomex.framework.presentation.commons.CharterListViewHolderClickHandler
import org.koin.core.KoinComponent
import org.koin.core.inject
import org.koin.core.parameter.parametersOf

class CharterListViewHolder(
    private val itemBinding: CharterViewholderLayoutBinding,
    private val clickHandler: CharterListViewHolderClickHandler
) : RecyclerView.ViewHolder(itemBinding.root), KoinComponent {
    private val context = itemBinding.root.context

    /**
     * Resolved lazily on first access, so Koin builds ViewUtils during the first setItem call and
     * passes the row's context as the definition parameter.
     */
    private val viewUtils: ViewUtils by inject { parametersOf(context) }

    fun setItem(charterPresentation: CharterPresentation) {
        itemBinding.charterPresentation = charterPresentation
        itemBinding.executePendingBindings()

        itemView.setOnClickListener(viewUtils.getSafeClickListener {
            clickHandler.openBilletDetails(charterPresentation.charterData.charter)
        })
    }
}
