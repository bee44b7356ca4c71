/*
 * Converts a network response listing open B2B orders into domain OpenOrderToCloneB2B objects,
 * each carrying its items, item count and summed item price. converter is the entry point: it maps
 * every order through the private builder and pairs the list with a company name chosen from the
 * subsidiary ids. createOpenOrderToCloneB2B is a separate public builder that does the same
 * per-order mapping but keeps a null items list as null instead of replacing it with an empty one.
 */
package com.weltalix.prinomex.data.mapper

import com.weltalix.prinomex.business.extensions.nonNullable
import com.weltalix.prinomex.data.remote.response.dto.order.cloneb2b.ResponseAllOpenOrderToCloneInB2BDTO
import com.weltalix.prinomex.data.remote.response.dto.order.cloneb2b.ResponseCloneOrderItemB2BDTO
import com.weltalix.prinomex.data.remote.response.dto.order.cloneb2b.ResponseOpenOrderToCloneInB2BDTO
import com.weltalix.prinomex.domain.model.AllOpenOrdersToCloneB2BRawData
import com.weltalix.prinomex.domain.model.OpenOrderToCloneB2B
import com.weltalix.prinomex.sealedClasses.Companies

object MapperAllOpenOrderToCloneB2BRawData {
    fun converter(
        responseAllOpenOrderToCloneInB2BDTO: ResponseAllOpenOrderToCloneInB2BDTO,
        subsidiaryId: List<String>
    ) = AllOpenOrdersToCloneB2BRawData(createOpenOrderToCloneB2BRawDataList(responseAllOpenOrderToCloneInB2BDTO), getCompanyName(subsidiaryId))

    private fun createOpenOrderToCloneB2BRawDataList(responseAllOpenOrderToCloneInB2BDTO: ResponseAllOpenOrderToCloneInB2BDTO) =
        mutableListOf<OpenOrderToCloneB2B>().apply {
            // A null openOrders list leaves the result empty rather than failing.
            responseAllOpenOrderToCloneInB2BDTO.openOrders?.forEach { responseOpenOrderToCloneInB2BDTO ->
                add(createOpenOrderToCloneB2BRawData(responseOpenOrderToCloneInB2BDTO))
            }
        }

    fun createOpenOrderToCloneB2B(responseAllOpenOrderToCloneInB2BDTO: ResponseAllOpenOrderToCloneInB2BDTO) =
        mutableListOf<OpenOrderToCloneB2B>().apply {
            // Null items stay null in the result, while count and total fall back to 0 and 0.0;
            // for items priced 10.0 and 2.5 after nonNullable(), the count is 2 and the total
            // 12.5.
            responseAllOpenOrderToCloneInB2BDTO.openOrders?.forEach { responseOpenOrderToCloneInB2BDTO ->
                add(
                    OpenOrderToCloneB2B(
                        responseOpenOrderToCloneInB2BDTO.subsidiaryId,
                        responseOpenOrderToCloneInB2BDTO.orderId,
                        responseOpenOrderToCloneInB2BDTO.dateOfEmission,
                        responseOpenOrderToCloneInB2BDTO.clientId,
                        responseOpenOrderToCloneInB2BDTO.paymentFormId,
                        responseOpenOrderToCloneInB2BDTO.paymentConditionId,
                        responseOpenOrderToCloneInB2BDTO.items,
                        responseOpenOrderToCloneInB2BDTO.items?.size ?: 0,
                        responseOpenOrderToCloneInB2BDTO.items?.let { list ->
                            list.sumOf { responseCloneOrderItemB2BDTO ->
                                responseCloneOrderItemB2BDTO.totalItemPrice.nonNullable()
                            }
                        } ?: 0.0
                    )
                )
            }
        }

    private fun createOpenOrderToCloneB2BRawData(responseOpenOrderToCloneInB2BDTO: ResponseOpenOrderToCloneInB2BDTO): OpenOrderToCloneB2B {
        // Substituting an empty list means the stored items are never null, and an order without
        // items gets count 0 and total 0.0 from the same code path.
        val listCloneOrderItemB2BDTO = responseOpenOrderToCloneInB2BDTO.items ?: emptyList<ResponseCloneOrderItemB2BDTO>()
        return OpenOrderToCloneB2B(
            responseOpenOrderToCloneInB2BDTO.subsidiaryId,
            responseOpenOrderToCloneInB2BDTO.orderId,
            responseOpenOrderToCloneInB2BDTO.dateOfEmission,
            responseOpenOrderToCloneInB2BDTO.clientId,
            responseOpenOrderToCloneInB2BDTO.paymentFormId,
            responseOpenOrderToCloneInB2BDTO.paymentConditionId,
            listCloneOrderItemB2BDTO,
            listCloneOrderItemB2BDTO.size,
            listCloneOrderItemB2BDTO.sumOf { responseCloneOrderItemB2BDTO ->
                responseCloneOrderItemB2BDTO.totalItemPrice.nonNullable()
            }
        )
    }

    private fun getCompanyName(subsidiaryId: List<String>): String {
        // Any id equal to the Dag code selects Dag, whatever else the list holds; an empty list,
        // or one without that code, falls back to Merchant.
        return if (subsidiaryId.contains(Companies.Dag.cod)) {
            Companies.Dag.toString()
        } else {
            Companies.Merchant.toString()
        }
    }
}
