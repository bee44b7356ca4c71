/*
 * Produces OrderItem fixtures for tests, each list holding one item. All of them go through the
 * private create, which fills prices with zeros and takes its default item id from the inherited
 * getNextId.
 */
package com.weltalix.prinomex.fakeData

import com.weltalix.prinomex.business.DateUtils
import com.weltalix.prinomex.domain.model.OrderItem
import com.weltalix.prinomex.sealedClasses.Companies
import com.weltalix.prinomex.sealedClasses.InclusionTypeCode

class FakeOrderItem : FakeData() {
    /**
     * Leaves the item id to create's default, so each call takes a new value from getNextId.
     */
    fun createGoodLocalList(billedAmount: Int = 10): List<OrderItem> {
        return listOf(createGoodLocal(billedAmount))
    }

    /**
     * Unlike createGoodLocalList, this pins the item id to "1", so repeated calls give items with
     * equal ids.
     */
    fun createGoodWebServiceList(billedAmount: Int = 10): List<OrderItem> {
        return listOf(createGoodWebService(billedAmount))
    }

    private fun createGoodLocal(billedAmount: Int = 10): OrderItem {
        return create(
            billedAmount = billedAmount
        )
    }

    private fun createGoodWebService(billedAmount: Int = 10): OrderItem {
        return create(billedAmount, orderItemId = "1")
    }

    /**
     * Sets both subsidized and inOffer to true and links the given offerId. With the defaults, the
     * item is order "1", item "1", billed amount 12 and offer "123".
     */
    fun createSubsidized(
        billedAmount: Int = 12,
        orderId: String = "1",
        orderItemId: String = "1",
        offerId: String = "123"
    ): OrderItem {
        return create(
            billedAmount = billedAmount,
            orderId = orderId,
            orderItemId = orderItemId,
            subsidized = true,
            offerId = offerId,
            inOffer = true,
        )
    }

    /**
     * Default values are evaluated on each call, so every call without orderItemId takes the next
     * value from getNextId.
     */
    private fun create(
        billedAmount: Int = 10,
        subsidiaryId: String = Companies.Dag.cod,
        orderItemId: String = getNextId(),
        orderId: String = "1",
        sent: Boolean = false,
        subsidized: Boolean = false,
        offerId: String = "123",
        inOffer: Boolean = false
    ): OrderItem {
        // All money fields are 0.0 and the date is read from DateUtils.getDateTime at creation.
        return OrderItem(
            orderItemId,
            orderId,
            subsidiaryId,
            billedAmount,
            0.0,
            0.0,
            0.0,
            0.0,
            0.0,
            0.0,
            "",
            inOffer,
            "",
            sent,
            subsidized,
            offerId,
            false,
            0.0,
            DateUtils.getDateTime(),
            0,
            false,
            hasFrozenPrice = false,
            inclusionTypeCode = InclusionTypeCode.Default.code
        )
    }
}
