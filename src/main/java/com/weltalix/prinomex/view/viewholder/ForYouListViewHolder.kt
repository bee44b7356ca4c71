/*
 * Binds a product row in the for-you list and adds a section heading with a "list all" action. The
 * base holder binds the product first. Then the section name is looked up on the IO dispatcher and
 * the views are updated on the main dispatcher.
 */
package com.weltalix.prinomex.view.viewholder

import android.view.View
import com.weltalix.prinomex.R
import com.weltalix.prinomex.model.Product
import com.weltalix.prinomex.utils.DispatcherCompensation
import com.weltalix.prinomex.utils.interfaces.click_handlers.ForYouViewHolderViewClick
import com.weltalix.prinomex.view.product.BaseProductView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The base class receives an empty offer id and may receive a null suggested-product lookup; both
 * are passed on unchanged.
 */
class ForYouListViewHolder(
    itemView: BaseProductView,
    val clickHandlers: ForYouViewHolderViewClick,
    hasSuggestedProductAsync: ((String) -> Deferred<Boolean>)?,
    private val coroutineScope: CoroutineScope,
    private val getSectionName: (String) -> String,
    getImageProductClickListener: (String) -> View.OnClickListener,
    productHasFrozenPrice: (String) -> Deferred<Boolean>,
    ) : BaseProductViewHolder(
        itemView,
        hasSuggestedProductAsync,
        coroutineScope,
        clickHandlers,
        "",
        getImageProductClickListener = getImageProductClickListener,
        productHasFrozenPrice = productHasFrozenPrice,
        ) {
    /**
     * Keeps the typed BaseProductView so its nullable section views can be reached without a cast.
     */
    val productView = itemView

    override fun setItem(product: Product) {
        super.setItem(product)
        // getSectionName runs off the main thread, so it may do blocking work; it is called once
        // per bind.
        coroutineScope.launch(Dispatchers.IO) {
            val sectionName = getSectionName(product.productId)
            // View updates must run on the main dispatcher, so the name is applied only after
            // switching back.
            withContext(DispatcherCompensation.mainDispatcher) {
                productView.sectionActionView?.setOnClickListener(viewUtils.getSafeClickListener {
                    // layoutPosition is read inside the listener, so the click reports the row's
                    // position at click time, not at bind time.
                    clickHandlers.listAllOfSectionAsync(
                        sectionName,
                        layoutPosition,
                    )
                })
                productView.sectionName?.text = sectionName
                productView.sectionActionView?.text = context.getString(R.string.for_you_section_list_all)
            }
        }
    }
}
