/*
 * Builds one-item lists of RestrictedMix test records, in a good and an invalid form. Each public
 * builder calls its private helper on a new FakeRestrictMix instance, and both helpers end in
 * createRestrictedMix.
 */
package com.weltalix.prinomex.fakeData

import com.weltalix.prinomex.domain.model.RestrictedMix
import com.weltalix.prinomex.sealedClasses.Companies

class FakeRestrictMix : FakeData() {

    fun createGoodList(
        subsidiaryId: String = Companies.Dag.cod
    ) = listOf(FakeRestrictMix().createGood(subsidiaryId))

    fun createInvalidList(
        subsidiaryId: String = Companies.Dag.cod
    ) = listOf(FakeRestrictMix().createInvalid(subsidiaryId))

    private fun createGood(
        subsidiaryId: String = Companies.Dag.cod
    ): RestrictedMix {
        return createRestrictedMix(subsidiaryId = subsidiaryId)
    }

    /**
     * Only productId is fixed to "0" here. clientId still comes from getNextId(), so the invalid
     * record differs from a good one only in its product id.
     */
    private fun createInvalid(
        subsidiaryId: String = Companies.Dag.cod
    ) = createRestrictedMix(productId = "0", subsidiaryId = subsidiaryId)

    /**
     * The constructor takes clientId first and productId second, which is the reverse of this
     * method's parameter order. Named arguments at the call sites keep the two from being swapped.
     */
    private fun createRestrictedMix(
        productId: String = getNextId(),
        clientId: String = getNextId(),
        subsidiaryId: String = Companies.Dag.cod
    ) = RestrictedMix(clientId, productId, subsidiaryId)
}
