/*
 * Maps suggestion order responses to SuggestionOrder models. Each id is built from the order's key
 * fields, and each order's items go to a callback after being stamped with that id. It returns the
 * orders in input order.
 */
package com.weltalix.prinomex.data.remote.mapper

import com.weltalix.prinomex.data.remote.response.dto.ResponseSuggestionOrder
import com.weltalix.prinomex.domain.model.SuggestionOrder
import com.weltalix.prinomex.domain.model.SuggestionOrderItem

object ConverterSuggestionOrder {

    private fun convert(
        responseSuggestionOrder: ResponseSuggestionOrder,
        itemsResult: ((List<SuggestionOrderItem>) -> Unit)
    ): SuggestionOrder {
        // The key fields are joined with no separator. Example: filial "01", clientId "7", vendId
        // "3", ga "2" and dataValid "D" give the id "01732D".
        val suggestionOrder = SuggestionOrder(
            responseSuggestionOrder.filial +
                    responseSuggestionOrder.clientId +
                    responseSuggestionOrder.vendId +
                    responseSuggestionOrder.ga +
                    responseSuggestionOrder.dataValid,
            responseSuggestionOrder.filial,
            responseSuggestionOrder.clientId,
            responseSuggestionOrder.vendId,
            responseSuggestionOrder.ga,
            responseSuggestionOrder.dataValid
        )
        // The callback runs once for every order, even when its item list is empty.
        itemsResult.invoke(
            responseSuggestionOrder.items.map {
                // apply changes and returns the same response item objects, so the response's own
                // items also carry the id afterwards.
                it.apply { suggestionOrderId = suggestionOrder.suggestionOrderId }
            }
        )
        return suggestionOrder
    }

    fun convertAll(
        responseList: List<ResponseSuggestionOrder>,
        items: ((List<SuggestionOrderItem>) -> Unit)
    ) = responseList.map { convert(it, items) }
}
