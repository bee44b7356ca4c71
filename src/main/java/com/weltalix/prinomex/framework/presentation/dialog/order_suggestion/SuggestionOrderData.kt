/*
 * Pairs a suggested item, its product and price table with an optional existing order item, plus
 * mutable row state that the view holder changes in place.
 */
package com.weltalix.prinomex.framework.presentation.dialog.order_suggestion

import com.weltalix.prinomex.domain.model.OrderItem
import com.weltalix.prinomex.domain.model.PriceTableProduct
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.domain.model.SuggestionOrder
import com.weltalix.prinomex.domain.model.SuggestionOrderItem

data class SuggestionOrderData(
        val suggestionOrder: SuggestionOrder,
        val orderItem: OrderItem?,
        val item: SuggestionOrderItem,
        val product: Product,
        val priceTable: PriceTableProduct,
        var quantity: Int,
        var stock: Int,
        var selected: Boolean = false,
        var read: Boolean = false
) {
        /**
         * A missing order item counts as 0 billed; quantity 4 with 3 billed gives 7 here and 1
         * below.
         */
        val quantityJoinOrder: Int
                get() = quantity + (orderItem?.billedAmount?:0)

        val quantitySubtractOrder: Int
                get() = quantity - (orderItem?.billedAmount?:0)
}
