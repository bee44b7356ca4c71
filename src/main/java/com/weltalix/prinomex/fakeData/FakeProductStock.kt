/*
 * Builds one-item lists of ProductStock test records, with positive or zero stock. Both public
 * builders pass through private helpers that end in create, where stock, subsidiary and product id
 * get their defaults.
 */
package com.weltalix.prinomex.fakeData

import com.weltalix.prinomex.domain.model.ProductStock
import com.weltalix.prinomex.sealedClasses.Companies

class FakeProductStock : FakeData() {

    fun createGoodList(
        subsidiaryId: String = Companies.Dag.cod
    ) = listOf(createGood(subsidiaryId))

    fun createZeroStockList(
        subsidiaryId: String = Companies.Dag.cod
    ) = listOf(createZeroStock(subsidiaryId))

    private fun createGood(
        subsidiaryId: String = Companies.Dag.cod
    ): ProductStock {
        return create(subsidiaryId = subsidiaryId)
    }

    private fun createZeroStock(
        subsidiaryId: String = Companies.Dag.cod
    ) = create(0, subsidiaryId)

    /**
     * Default arguments are evaluated on every call, so each record without an explicit productId
     * gets a fresh getNextId() result. Stock is stored as text, so 1 becomes "1" and 0 becomes
     * "0".
     */
    private fun create(
        stock: Int = 1,
        subsidiaryId: String = Companies.Dag.cod,
        productId: String = getNextId()
    ) = ProductStock(productId, stock.toString(), subsidiaryId)
}
