/*
 * Builds a domain Order fixture with mostly empty or fixed values. Callers can override the ids,
 * the item count, the user and the sent flag.
 */
package com.weltalix.prinomex.fakeData

import com.weltalix.prinomex.business.DateUtils
import com.weltalix.prinomex.domain.model.Order
import com.weltalix.prinomex.sealedClasses.Companies

class FakeOrder {
    /**
     * quotationCod defaults to orderId, so create() gives order "1" with quotation "1", while
     * create(orderId = "7") gives quotation "7".
     */
    fun create(
        orderId: String = "1",
        quotationCod: String = orderId,
        subsidiaryId: String = Companies.Dag.cod,
        clientId: String = "1",
        itemsCount: Int = 1,
        userId: String = "002125",
        sent: Boolean = false
    ): Order {
        // The unnamed arguments must follow Order's constructor order. The date and timestamp come
        // from DateUtils at call time, so two calls can differ.
        return Order(
            orderId,
            subsidiaryId,
            clientId,
            "",
            "",
            "",
            itemsCount,
            DateUtils.getDate(),
            quotationCod,
            "",
            "",
            "",
            1,
            15.0,
            "",
            "Forca Vendas",
            sent,
            true,
            false,
            "",
            "",
            "",
            1000.0,
            "",
            false,
            DateUtils.getTimeStamp(),
            userId = userId,
            userEmail = "",
            hasBillingObservation = false,
            hasOfferToProcessing = true
        )
    }
}
