/*
 * Supplies four PriceTableProduct fixtures for product "7318302" in subsidiary "02". They differ
 * in price, in the trailing boolean flag and in two of the codes, and createList puts them into
 * one list.
 */
package com.weltalix.prinomex.fakeData

import com.weltalix.prinomex.domain.model.PriceTableProduct

class FakePriceTableProduct {

    /**
     * The list order is invalid-minor, correct-minor, correct-highest, invalid-highest, which
     * gives prices 33.85, 36.85, 40.08, 45.1 in ascending order.
     */
    fun createList(): ArrayList<PriceTableProduct>{

        val priceTableProducts = arrayListOf<PriceTableProduct>()

        val priceTableProductInvalidMinorValue = getPriceTableProductInvalidMinorValue()

        val priceTableProductCorrectMinorValue = getPriceTableProductCorrectMinorValue()

        val priceTableProductCorrectHighestValue = getPriceTableProductCorrectHighestValue()

        val priceTableProductInvalidHighestValue = getPriceTableProductInvalidHighestValue()

        priceTableProducts.add(priceTableProductInvalidMinorValue)
        priceTableProducts.add(priceTableProductCorrectMinorValue)
        priceTableProducts.add(priceTableProductCorrectHighestValue)
        priceTableProducts.add(priceTableProductInvalidHighestValue)

        return  priceTableProducts
    }

    fun getPriceTableProductCorrectMinorValue(): PriceTableProduct{
        return PriceTableProduct(
            "099998","02","7318302","00998", 36.85, true)
    }

    fun getPriceTableProductCorrectHighestValue(): PriceTableProduct{
        return PriceTableProduct(
            "099998","02","7318302","00997", 40.08, true)
    }

    /**
     * This is the only fixture with "099999" and "00999"; the other three share "099998".
     */
    fun getPriceTableProductInvalidMinorValue(): PriceTableProduct{
        return PriceTableProduct(
            "099999","02","7318302","00999", 33.85, false)
    }

    /**
     * Shares every code with the correct-highest fixture and differs only in price (45.1 against
     * 40.08) and flag.
     */
    fun getPriceTableProductInvalidHighestValue(): PriceTableProduct{
        return PriceTableProduct(
            "099998","02","7318302","00997", 45.1, false)
    }

}
