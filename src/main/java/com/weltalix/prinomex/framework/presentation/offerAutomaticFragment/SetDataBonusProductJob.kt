/*
 * Bonus counterpart of SetDataActivatorProductJob. It stores the bonus presentation and its
 * selling price on the fragment, but no escalated id. It then binds the presentation to the bonus
 * container with the true flag. productBonusPresentation must be set here before
 * RefreshMutableValuesJob runs, because that job requires it to be non-null.
 */
package com.weltalix.prinomex.framework.presentation.offerAutomaticFragment

import com.weltalix.prinomex.R
import com.weltalix.prinomex.domain.model.Offer
import com.weltalix.prinomex.framework.presentation.presentation.ProductPresentation
import com.weltalix.prinomex.framework.presentation.product.AutomaticOfferProductView
import kotlin.jvm.internal.Ref

class SetDataBonusProductJob(
    private val fragment: OfferAutomaticFragment,
    private val presentation: Ref.ObjectRef<ProductPresentation>,
    private val offer: Offer
) :
    suspend () -> Unit? {

    override suspend fun invoke(): Unit? {
        fragment.productBonusPresentation = presentation.element
        fragment.bonusProductSellingPrice = presentation.element.productData.sellingPrice
        return (fragment.view!!
            .findViewById<AutomaticOfferProductView>(R.id.bonus_product_view_container))
            ?.setProductView(
                presentation.element,
                true,
                fragment,
                offer
            )
    }
}
