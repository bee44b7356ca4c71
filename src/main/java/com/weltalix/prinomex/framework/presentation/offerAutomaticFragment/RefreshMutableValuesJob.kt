/*
 * Writes cached cart values into the offer screen's views: the header amount first, then the
 * amount and unit of the activator and bonus product views, then each view's total selling price.
 * The values arrive through Ref holders, so the job reads whatever the caller stored there when it
 * runs, not when it was built. The fragment's view and both product presentations must be set
 * before it runs, or the !! and requireNotNull calls throw.
 */
package com.weltalix.prinomex.framework.presentation.offerAutomaticFragment

import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.presentation.product.AutomaticOfferProductView
import kotlin.jvm.internal.Ref

class RefreshMutableValuesJob(
    private val fragment: OfferAutomaticFragment,
    private val amountActivated: Ref.IntRef,
    private val productActivatorAmountInCart: Ref.IntRef,
    private val bonusProductAmountInCart: Ref.IntRef,
    private val activatorProductTotalSellingPrice: Ref.DoubleRef,
    private val bonusProductTotalSellingPrice: Ref.DoubleRef
) : suspend () -> Unit? {

    override suspend fun invoke(): Unit? {
        fragment.setHeaderAmountEditText(amountActivated.element)

        (fragment.view!!.findViewById<AutomaticOfferProductView>(R.id.activator_product_view_container))
            ?.setItemAmount(
                false,
                productActivatorAmountInCart.element,
                requireNotNull(fragment.productActivatorPresentation).productData.product.unit
            )

        (fragment.view!!.findViewById<AutomaticOfferProductView>(R.id.bonus_product_view_container))
            ?.setItemAmount(
                true,
                bonusProductAmountInCart.element,
                requireNotNull(fragment.productBonusPresentation).productData.product.unit
            )

        (fragment.view!!.findViewById<AutomaticOfferProductView>(R.id.activator_product_view_container))
            ?.setTotal(activatorProductTotalSellingPrice.element)

        // The job's result is this setTotal call's return value, or null when the bonus container
        // is not found.
        return (fragment.view!!.findViewById<AutomaticOfferProductView>(R.id.bonus_product_view_container))
            ?.setTotal(bonusProductTotalSellingPrice.element)
    }
}
