/*
 * Builds Product fixtures whose id comes from the inherited getNextId and whose other fields are
 * fixed, with group and subgroup "1".
 */
package com.weltalix.prinomex.fakeData

import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.sealedClasses.Companies

class FakeProduct : FakeData() {
    fun createGoodList(): List<Product> {
        return listOf(createGood())
    }

    fun createGood(): Product {
        return create()
    }

    /**
     * productId is generated per call and reused in the description and a later field, so an id of
     * "5" gives "Description 5".
     */
    private fun create(
        subsidiaryId: String = Companies.Dag.cod,
        productId: String = getNextId(),
        groupId: String = "1",
        subgroupId: String = "1",
    ): Product {
        return Product(
            productId,
            subsidiaryId,
            "Description ${productId}",
            "",
            "UN",
            "CX", productId, 0.0, "",
            999,
            1, "", groupId, subgroupId, "",
            "", "", 6, 1, "", false, "",
            "", "20200302", false, false, false, "", "", 1.0, 1, 1,
            " "
        )
    }
}
