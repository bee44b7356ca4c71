/*
 * A Runnable that fills the bonus product view with its section title, data and image. The
 * escalation flag, table price and discount are captured at construction. The product and its
 * selling price are read from the fragment when run() executes.
 */
package com.weltalix.prinomex.view.fragment.offer

import com.weltalix.prinomex.R
import com.weltalix.prinomex.view.fragment.BaseFragment
import com.weltalix.prinomex.view.product.AutomaticOfferProductView

     internal class SetDataBonusProductRunnable(
         private val fragment: OfferAutomaticFragment,
         private val productBonusIsEscalated: Boolean,
         private val productBonusPriceTable: Double,
         private val productBonusDiscount: Double?
     ) :
        Runnable {
        override fun run() {
            // Passing true selects the bonus section title, and the activator runnable passes
            // false.
            fragment.view!!
                .findViewById<AutomaticOfferProductView>(R.id.bonus_product_view_container)
                ?.setSectionName(true)

            fragment.view!!
                .findViewById<AutomaticOfferProductView>(R.id.bonus_product_view_container)
                ?.setData(
                    fragment.productBonus!!,
                    productBonusIsEscalated,
                    productBonusPriceTable,
                    fragment.bonusProductSellingPrice,
                    productBonusDiscount
                )

            // run() throws if productBonus is null when it executes.
            fragment.view!!
                .findViewById<AutomaticOfferProductView>(R.id.bonus_product_view_container)
                ?.loadImage(
                    baseFragment = fragment as BaseFragment,
                    product = fragment.productBonus!!
                )
        }
    }
