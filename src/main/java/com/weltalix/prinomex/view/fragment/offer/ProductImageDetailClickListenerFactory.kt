/*
 * Builds a new image-detail click listener on each call, bound to the fragment and the given
 * productId, and caches nothing between calls.
 */
package com.weltalix.prinomex.view.fragment.offer

import com.weltalix.prinomex.utils.listener.OnClickListenerImageProductDetail

class ProductImageDetailClickListenerFactory(
    private val fragment: OfferManualFragment
) : (String) -> OnClickListenerImageProductDetail {
    override fun invoke(productId: String): OnClickListenerImageProductDetail {
        return OnClickListenerImageProductDetail(fragment, productId)
    }
}
