/*
 * Fetches suggested products for the product in an order-item change event and refills the
 * suggested-products adapter on the main thread. A single suggestion detaches the scroll-arrow
 * listener and hides both arrows, while several attach it. The bottom mock view is shown only for
 * additions or increments and hidden for other change types.
 */
package com.weltalix.prinomex.framework.presentation.catalogProductFragment

import android.view.View
import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.events.OrderItemChangedEvent
import com.weltalix.prinomex.sealedClasses.ProductChangeType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CatalogProductFragment.loadSuggestedProducts(event: OrderItemChangedEvent, bottomMockView: View?) {
    val suggestedProductsList =
        presenter.getSuggestedProductListAsync(event.product.productId)

    // An empty result leaves the adapter, the scroll listener and the bottom view untouched, so
    // the previous suggestions stay on screen.
    if (suggestedProductsList.isNotEmpty()) {
        // Adapter and view changes are switched to the main thread because this suspend function
        // may be called from another dispatcher.
        withContext(Dispatchers.Main) {
            suggestedProductAdapter.clear()

            if (suggestedProductsList.size == 1) {
                suggestedProductLayoutRoot?.removeOnScrollListener(
                    suggestedProductListScrollArrowsScrollListener
                )
                suggestedProductViewLayout?.findViewById<View>(
                    R.id.suggested_product_bottom_view_root
                )?.also {
                    it.findViewById<View>(R.id.dashboard_top_right_arrow)?.visibility = View.INVISIBLE
                    it.findViewById<View>(R.id.dashboard_bottom_right_arrow)?.visibility = View.INVISIBLE
                }
            } else {
                suggestedProductLayoutRoot?.addOnScrollListener(
                    suggestedProductListScrollArrowsScrollListener
                )
            }

            suggestedProductAdapter.addAll(suggestedProductsList)
            bottomMockView?.visibility = if (event.productChangeType == ProductChangeType.Add
                || event.productChangeType == ProductChangeType.ChangePlus
            ) View.VISIBLE else View.GONE
        }
    }
}
