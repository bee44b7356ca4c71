/*
 * Assembles AllDataToValidOffer fixtures. Every public method calls the private create, which
 * fills all seven lists with one-item good lists from the matching fake factories. Each variant
 * replaces exactly one list with an empty one. Five lists have an empty variant, while the two
 * Product lists are always filled.
 */
package com.weltalix.prinomex.fakeData

import com.weltalix.prinomex.domain.model.AllDataToValidOffer
import com.weltalix.prinomex.domain.model.Offer
import com.weltalix.prinomex.domain.model.OfferActivatorProduct
import com.weltalix.prinomex.domain.model.OfferBonusProduct
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.domain.model.ProductStock

class FakeAllDataToValidOffer: FakeData(){


    fun createGood(): AllDataToValidOffer {
        return create()
    }

    fun createWithEmptyOffersForCurrentClientList(): AllDataToValidOffer {
        return create(
            offersForCurrentClientList = emptyList()
        )
    }

    fun createWithEmptyOfferActivatorProductsNonValidateList(): AllDataToValidOffer {
        return create(
            offerActivatorProductsNonValidateList = emptyList()
        )
    }

    fun createWithEmptyOfferBonusProductsNonValidateList(): AllDataToValidOffer {
        return create(
            offerBonusProductsNonValidateList = emptyList()
        )
    }

    fun createWithEmptyProductStockActivatorList(): AllDataToValidOffer {
        return create(
            productStockActivatorList = emptyList()
        )
    }

    fun createWithEmptyProductStockBonusList(): AllDataToValidOffer {
        return create(
            productStockBonusList = emptyList()
        )
    }

    /**
     * Defaults are evaluated on each call, so every call builds new factories whose counters start
     * at zero. The offer therefore gets id "1", and the activator and bonus products get offerId
     * "1", which links them.
     */
    private fun create(
        offersForCurrentClientList: List<Offer> = FakeOffer().createGoodList(),
        offerActivatorProductsNonValidateList: List<OfferActivatorProduct> = FakeOfferActivatorProduct().createGoodList(),
        productActivatorList: List<Product> = FakeProduct().createGoodList(),
        productStockActivatorList: List<ProductStock> = FakeProductStock().createGoodList(),
        offerBonusProductsNonValidateList: List<OfferBonusProduct> = FakeOfferBonusProduct().createGoodList(),
        productBonusList: List<Product> = FakeProduct().createGoodList(),
        productStockBonusList: List<ProductStock> = FakeProductStock().createGoodList()
    ): AllDataToValidOffer{
        // Arguments are passed by position, so their order must match the AllDataToValidOffer
        // constructor. Swapping the two Product lists or the two stock lists would still compile
        // because their types match.
        return AllDataToValidOffer(
            offersForCurrentClientList,
            offerActivatorProductsNonValidateList,
            productActivatorList,
            productStockActivatorList,
            offerBonusProductsNonValidateList,
            productBonusList,
            productStockBonusList
        )
    }

}
