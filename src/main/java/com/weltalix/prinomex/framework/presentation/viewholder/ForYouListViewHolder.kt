/*
 * Binds a product row in a sectioned list and shows a section header with a list-all action only
 * on the row that starts its group. Two functions from the constructor map a product id to its
 * section name and to whether it is first in its group. setItem runs the shared base binding first
 * and then applies the section fields on top of it.
 */
package com.weltalix.prinomex.framework.presentation.viewholder

import android.view.View

import com.weltalix.prinomex.R
import com.weltalix.prinomex.databinding.BaseProductViewLayoutBinding
import com.weltalix.prinomex.framework.presentation.forYouFragment.ForYouViewHolderViewClick
import com.weltalix.prinomex.framework.presentation.presentation.ProductPresentation
import com.weltalix.prinomex.utils.extensions.safeRun

import kotlinx.coroutines.CoroutineScope

class ForYouListViewHolder(
    itemBinding: BaseProductViewLayoutBinding,
    private val clickHandlers: ForYouViewHolderViewClick,
    coroutineScope: CoroutineScope,
    private val getSectionName: (String) -> String,
    private val isFirstInsideGroup: (String) -> Boolean
) : BaseProductViewHolder(itemBinding, coroutineScope, clickHandlers, "") {
    override fun setItem(productPresentation: ProductPresentation) {
        super.setItem(productPresentation)
        // The looked-up name is written to both the presentation and the bound presentation, so
        // later binding reads the same value.
        getSectionName(productPresentation.productData.product.productId).let {
            productPresentation.productData.sectionName = it
            itemBinding.productPresentation?.productData?.sectionName = it
            itemBinding.sectionAction.setOnClickListener(
                viewUtils.getSafeClickListener {
                    clickHandlers.listAllOfSectionAsync(it, layoutPosition)
                }
            )
            itemBinding.sectionAction.text = context.getString(R.string.for_you_section_list_all)
            setGroupName(productPresentation)
            // Pending bindings are flushed before the text is set, so the explicit section name is
            // applied last.
            itemBinding.executePendingBindings()
            itemBinding.sectionName.text = it

        }
    }

    private fun setGroupName(productPresentation: ProductPresentation) {
        val isFirstInsideGroup =
            isFirstInsideGroup(productPresentation.productData.product.productId)
        safeRun {
            itemBinding.sectionActionContainer.visibility = if (isFirstInsideGroup) View.VISIBLE else View.GONE
            itemBinding.sectionName.visibility = if (isFirstInsideGroup) View.VISIBLE else View.GONE
        }
    }

}
