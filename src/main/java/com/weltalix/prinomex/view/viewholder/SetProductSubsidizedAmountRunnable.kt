/*
 * Wraps a call to the holder's setProductSubsidizedAmount with a fixed product and amount, so it
 * can be posted as a Runnable.
 */
package com.weltalix.prinomex.view.viewholder

import com.weltalix.prinomex.model.Product

internal class SetProductSubsidizedAmountRunnable(
    private val holder: BaseProductViewHolder,
    private val product: Product,
    private val subsidizedItemAmount: Int
) : Runnable {
    override fun run() {
        holder.setProductSubsidizedAmount(product, subsidizedItemAmount)
    }
}
