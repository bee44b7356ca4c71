/*
 * A Runnable that writes amounts and totals, fixed when it is constructed, into the screen's
 * header and into its activator and bonus product views. run() only touches views, which Android
 * requires on the main thread.
 */
package com.weltalix.prinomex.view.fragment.offer

import com.weltalix.prinomex.R
import com.weltalix.prinomex.view.product.AutomaticOfferProductView
import kotlin.coroutines.Continuation

internal class RefreshMutableValuesRunnable(
    private val amountActivated: Int,
    private val productActivatorAmountInCart: Int,
    private val bonusProductAmountInCart: Int,
    private val activatorProductTotalSellingPrice: Double,
    private val bonusProductTotalSellingPrice: Double,
    private val fragment: OfferAutomaticFragment,
    private val continuation: Continuation<Unit>
) : Runnable {
    override fun run() {
        fragment.setHeaderAmountEditText(amountActivated)

        // run() throws if the fragment's view is gone or productActivator is null when it
        // executes.
        fragment.view!!
            .findViewById<AutomaticOfferProductView>(R.id.activator_product_view_container)
            .setItemAmount(
                isBonus = false,
                amount = productActivatorAmountInCart,
                unit = fragment.productActivator!!.unit
            )

        // Both rows use the same amount setter, and the isBonus flag tells them apart.
        fragment.view!!
            .findViewById<AutomaticOfferProductView>(R.id.bonus_product_view_container)
            .setItemAmount(
                isBonus = true,
                amount = bonusProductAmountInCart,
                unit = fragment.productBonus!!.unit
            )

        // Totals are written after amounts, on the same container views.
        fragment.view!!
            .findViewById<AutomaticOfferProductView>(R.id.activator_product_view_container)
            ?.setTotal(activatorProductTotalSellingPrice)

        fragment.view!!
            .findViewById<AutomaticOfferProductView>(R.id.bonus_product_view_container)
            ?.setTotal(bonusProductTotalSellingPrice)
    }
}
