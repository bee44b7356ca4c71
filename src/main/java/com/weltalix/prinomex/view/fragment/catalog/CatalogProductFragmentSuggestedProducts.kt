/*
 * Fetches suggested products for the product in an order-item-changed event. If any come back, it
 * refills the suggestion adapter on the main dispatcher and sets the scroll arrows by how many
 * suggestions there are. It shows the bottom mock view only for ADD or CHANGE_PLUS changes.
 */
package com.weltalix.prinomex.view.fragment.catalog

import android.view.View
import android.widget.FrameLayout
import com.weltalix.prinomex.R
import com.weltalix.prinomex.events.BaseEvent
import com.weltalix.prinomex.events.OrderItemChangedEvent
import com.weltalix.prinomex.model.OrderInProgress
import com.weltalix.prinomex.utils.DispatcherCompensation
import kotlinx.coroutines.withContext

suspend fun CatalogProductFragment.loadSuggestedProducts(
    event: BaseEvent?,
    bottomMockView: FrameLayout
) {
    // The event is cast without a check, so a null or other event type throws here, before any
    // view is touched.
    val list =
        presenter.getSuggestedProductListAsync((event as OrderItemChangedEvent).product.productId)
    // An empty result leaves the earlier suggestions and the mock view's visibility as they were.
    if (list.isNotEmpty()) {
        withContext(DispatcherCompensation.mainDispatcher) {
            suggestedProductAdapter.clear()
            // With one suggestion there is nothing to scroll to, so the arrow listener is removed
            // and both arrows are hidden.
            if (list.size == 1) {
                suggestedProductList?.removeOnScrollListener(suggestedProductListScrollArrowsScrollListener)
                suggestedProductViewLayout?.findViewById<View>(R.id.suggested_product_bottom_view_root)
                    ?.apply {
                        findViewById<View>(R.id.suggested_product_arrow_left)?.visibility =
                            View.INVISIBLE
                        findViewById<View>(R.id.suggested_product_arrow_right)?.visibility =
                            View.INVISIBLE
                    }
            } else {
                suggestedProductList?.addOnScrollListener(
                    suggestedProductListScrollArrowsScrollListener
                )
            }
            suggestedProductAdapter.addAll(list)
            bottomMockView.visibility =
                if ((event as OrderItemChangedEvent).productChangeType != OrderInProgress.ProductChangeType.ADD && event.productChangeType != OrderInProgress.ProductChangeType.CHANGE_PLUS) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
        }
    }
}
