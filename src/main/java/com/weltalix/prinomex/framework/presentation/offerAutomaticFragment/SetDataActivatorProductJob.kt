/*
 * Records the activator product from a Ref holder on the fragment: its presentation, escalated id
 * and selling price. It then binds that presentation to the activator container with the false
 * flag, passing the fragment and offer. The fields are stored before binding, and
 * RefreshMutableValuesJob requires productActivatorPresentation to be non-null.
 */
package com.weltalix.prinomex.framework.presentation.offerAutomaticFragment

import com.weltalix.prinomex.R
import com.weltalix.prinomex.domain.model.Offer
import com.weltalix.prinomex.framework.presentation.presentation.ProductPresentation
import com.weltalix.prinomex.framework.presentation.product.AutomaticOfferProductView
import kotlin.jvm.internal.Ref

class SetDataActivatorProductJob(
    private val fragment: OfferAutomaticFragment,
    private val presentation: Ref.ObjectRef<ProductPresentation>,
    private val offer: Offer
) :
    suspend () -> Unit? {

    override suspend fun invoke(): Unit? {
        fragment.productActivatorPresentation = presentation.element
        fragment.productActivatorEscalatedId =
            presentation.element.productData.escalatedId
        fragment.productActivatorSellingPrice =
            presentation.element.productData.sellingPrice
        // Throws if the fragment has no view. Returns null if the container is missing.
        return (fragment.view!!
            .findViewById<AutomaticOfferProductView>(R.id.activator_product_view_container))
            ?.setProductView(
                presentation.element,
                false,
                fragment,
                offer
            )
    }
}
