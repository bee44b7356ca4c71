/*
 * Suspends on the presenter's total price lookup for the stored subsidized flag.
 */
package com.weltalix.prinomex.view.fragment

internal class TotalPriceLoader(
    private val fragment: ShoppingCartFragment,
    private val subsidized: Boolean
) {

    suspend fun execute() = fragment.presenter.getTotalPriceAsync(subsidized)
}
