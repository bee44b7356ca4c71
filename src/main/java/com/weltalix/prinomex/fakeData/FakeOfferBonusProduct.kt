/*
 * Builds one-item OfferBonusProduct lists for three cases: a good product, an empty product id and
 * a zero reward. createTest is added for fixed ids. All of them go through create, where offerId
 * defaults to productId.
 */
package com.weltalix.prinomex.fakeData

import com.weltalix.prinomex.domain.model.OfferBonusProduct
import com.weltalix.prinomex.sealedClasses.Companies

class FakeOfferBonusProduct: FakeData() {


    fun createGoodList(): List<OfferBonusProduct>{
        return createGood().run {
            listOf(this)
        }
    }

    fun createEmptyProductIdList(): List<OfferBonusProduct>{
        return createEmptyProductId().run {
            listOf(this)
        }
    }

    fun createZeroRewardProductList(): List<OfferBonusProduct>{
        return createZeroRewardProduct().run {
            listOf(this)
        }
    }

    private fun createGood(): OfferBonusProduct{
        return create()
    }

    /**
     * An explicit empty productId skips the counter, and offerId follows it, so both ids are
     * empty.
     */
    private fun createEmptyProductId(): OfferBonusProduct{
        return create(
            productId = ""
        )
    }

    private fun createZeroRewardProduct(): OfferBonusProduct{
        return create(
            rewardProduct = 0
        )
    }

    /**
     * productId is always passed on, so create never draws from the counter here. The defaults
     * give reward 3 with product and offer "1".
     */
    fun createTest(rewardProduct: Int = 3, productId: String = "1", offerId: String = productId): OfferBonusProduct {
        return create(
            rewardProduct = rewardProduct,
            productId = productId,
            offerId = offerId
        )
    }

    private fun create(
        rewardProduct: Int = 1,
        subsidiaryId: String = Companies.Dag.cod,
        productId: String = getNextId(),
        offerId: String = productId,

        ): OfferBonusProduct {
        return OfferBonusProduct(
            productId = productId,
            rewardProduct = rewardProduct,
            offerId = offerId,
            subsidiaryId = subsidiaryId,
        )
    }
}
