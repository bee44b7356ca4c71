/*
 * Fetches suggested products for one product id through the presenter, then navigates to them.
 */
package com.weltalix.prinomex.framework.presentation.forYouFragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ForYouSuggestedProductJob(
    private val fragment: ForYouFragment,
    private val productId: String
): suspend () -> (Unit) {
    override suspend fun invoke() {

        val suggestedProductList = fragment.presenter.getSuggestedProductListAsync(productId)
        // Navigation has to run on the main thread, so only that step switches to
        // Dispatchers.Main. The fetch runs on whatever dispatcher called invoke.
        withContext(Dispatchers.Main) {
            ForYouSuggestedProductNavigation(
                fragment = fragment,
                suggestedProductList = suggestedProductList
            )()
        }
    }
}
