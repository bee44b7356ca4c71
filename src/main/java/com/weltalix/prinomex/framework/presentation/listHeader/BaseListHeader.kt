/*
 * Custom RelativeLayout that inflates a data-bound header layout into itself and feeds it a
 * ListHeaderPresentation. Callers only use setData, which inflates on its first call and then
 * refreshes the binding at once.
 */
package com.weltalix.prinomex.framework.presentation.listHeader

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

import com.weltalix.prinomex.databinding.BaseListHeaderLayoutBinding
import com.weltalix.prinomex.domain.model.ListHeaderPresentation
import com.weltalix.prinomex.framework.extensions.inflater

abstract class BaseListHeader(
    context: Context,
    attributeSet: AttributeSet? = null
) : RelativeLayout(context, attributeSet) {
    /**
     * Stays unset until setData first runs, so nothing reads it earlier.
     */
    private lateinit var binding: BaseListHeaderLayoutBinding

    // Inflates the header layout into this view on first use
    private fun initBinding() {
        if (!::binding.isInitialized) {
            binding = BaseListHeaderLayoutBinding.inflate(inflater(), this, true)
        }
    }

    fun setData(listHeaderPresentation: ListHeaderPresentation) {
        initBinding()
        binding.listHeaderPresentation = listHeaderPresentation
        // Applies the new presentation now instead of on the next frame, then marks every binding
        // expression dirty.
        binding.executePendingBindings()
        binding.invalidateAll()
    }
}
