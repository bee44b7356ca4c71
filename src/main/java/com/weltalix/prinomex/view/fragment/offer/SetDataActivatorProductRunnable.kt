/*
 * A Runnable that fills the activator product view with its section title, prices and discount,
 * then loads its image. Only the escalation flag is captured at construction. The product, prices
 * and discount are read from the fragment when run() executes, so they show the values the
 * fragment holds at that moment.
 */
package com.weltalix.prinomex.view.fragment.offer

import com.weltalix.prinomex.R
import com.weltalix.prinomex.view.fragment.BaseFragment
import com.weltalix.prinomex.view.product.AutomaticOfferProductView

        internal class SetDataActivatorProductRunnable(
            private val fragment: OfferAutomaticFragment,
            private val productActivatorIsEscalated: Boolean
        ) : Runnable {
            override fun run() {
                // Passing false selects the activator section title, and the bonus runnable passes
                // true.
                fragment.view!!
                    .findViewById<AutomaticOfferProductView>(R.id.activator_product_view_container)?.setSectionName(
                        false
                    )

                fragment.view!!
                    .findViewById<AutomaticOfferProductView>(R.id.activator_product_view_container)
                    ?.setData(
                        fragment.productActivator!!,
                        productActivatorIsEscalated,
                        fragment.productActivatorTablePriceWithPaymentCondition,
                        fragment.productActivatorSellingPrice,
                        fragment.productActivatorDiscount
                    )

                // The fragment is cast to BaseFragment for image loading.
                fragment.view!!
                    .findViewById<AutomaticOfferProductView>(R.id.activator_product_view_container)
                    ?.loadImage(
                        baseFragment = fragment as BaseFragment,
                        product = fragment.productActivator!!
                    )
            }
        }
