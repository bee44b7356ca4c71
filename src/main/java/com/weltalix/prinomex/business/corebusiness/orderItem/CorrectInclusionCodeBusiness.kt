/*
 * Picks the inclusion code for an order item. A saved item's own code wins unless the item or its
 * code is null or the code equals the Default code, in which case the caller's current code is
 * used.
 */
package com.weltalix.prinomex.business.corebusiness.orderItem

import com.weltalix.prinomex.domain.model.OrderItem
import com.weltalix.prinomex.sealedClasses.InclusionTypeCode

class CorrectInclusionCodeBusiness {

    fun execute(savedOrderItem: OrderItem?, inclusionTypeCode: Int): Int =
        getCorrectInclusionCode(savedOrderItem, inclusionTypeCode)

    private fun getCorrectInclusionCode(savedOrderItem: OrderItem?, currentInclusionTypeCode: Int): Int =
        getCorrectInclusionCode(savedOrderItem?.inclusionTypeCode, currentInclusionTypeCode)

    /**
     * Examples with a current code of 5: a saved code that is not Default is returned as is, while
     * a null item, a null code or the Default code gives 5.
     */
    private fun getCorrectInclusionCode(savedInclusionTypeCode: Int?, currentInclusionTypeCode: Int): Int =
        (savedInclusionTypeCode?.takeIf { it != InclusionTypeCode.Default.code }) ?: currentInclusionTypeCode
}
