/*
 * Adapts the offer screen's view-holder click callbacks onto the fragment: quantity changes are
 * forwarded, and product clicks become listeners that end in the fragment's redirectToCatalog with
 * the product's subgroupId and lucky values. The listeners read fragment members when clicked, not
 * when they are created.
 */
package com.weltalix.prinomex.view.fragment.offer

import android.content.Context
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.weltalix.prinomex.model.Product
import com.weltalix.prinomex.utils.interfaces.click_handlers.OfferManualViewHolderClickHandlers
import com.weltalix.prinomex.utils.listener.OnClickListenerTitleProductShowMoreInformation
import com.weltalix.prinomex.view.dialog.ImageViewerProductDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class OfferManualFragmentClickHandlers(
    private val fragment: OfferManualFragment
) : OfferManualViewHolderClickHandlers {
    override fun changeProductQtdAsync(product: Product, newAmount: Int, escalatedId: String, offerId: String): Job {
        return fragment.changeQtdAsync(product, newAmount, escalatedId, offerId)
    }

    /**
     * skipDetailsDialog picks the path: true fetches the suggestions straight away, while false
     * hands the product to a listener that yields the list to redirect with.
     */
    override fun showSuggestedProducts(product: Product, skipDetailsDialog: Boolean, context: Context): View.OnClickListener {
        return if (skipDetailsDialog) {
            // Loads the suggestions directly instead of showing the details dialog first
            fragment.viewUtils.getSafeClickListener {
                // The coroutine belongs to the fragment's lifecycleScope, so it is cancelled when
                // that lifecycle ends, and the suggestion lookup runs on the IO dispatcher.
                fragment.lifecycleScope.launch(Dispatchers.IO) {
                    val list = fragment.presenter.getSuggestedProductListAsync(product.productId)
                    fragment.redirectToCatalog(list, product.subgroupId, product.lucky)
                }
            }
        } else {
            OnClickListenerTitleProductShowMoreInformation(product) {
                fragment.redirectToCatalog(it, product.subgroupId, product.lucky)
            }
        }
    }

    override fun showProductPhotos(product: Product) {
        ImageViewerProductDialog(fragment, product).show()
    }

    override fun openShowMoreInformationDialog(context: Context, product: Product): View.OnClickListener {
        // Unlike the false branch above, this listener is built from the productId alone, not the
        // whole product.
        return OnClickListenerTitleProductShowMoreInformation(product.productId) {
            fragment.redirectToCatalog(it, product.subgroupId, product.lucky)
        }
    }
}
