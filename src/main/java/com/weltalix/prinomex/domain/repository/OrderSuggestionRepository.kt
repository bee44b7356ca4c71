/*
 * Contract for loading order suggestions for a client and subsidiary, optionally narrowed to one
 * product, plus a yes-or-no suggested-item query per product.
 */
package com.weltalix.prinomex.domain.repository

import com.weltalix.prinomex.framework.presentation.dialog.order_suggestion.SuggestionOrderData

interface OrderSuggestionRepository {
    suspend fun getOrderSuggestionProducts(
        productId: String? = null,
        clientId: String,
        subsidiaryId: String
    ): List<SuggestionOrderData>

    suspend fun getSuggestionItemOrderInProduct(
        productId: String,
        subsidiaryId: String,
        clientId: String,

    ): Boolean

}
