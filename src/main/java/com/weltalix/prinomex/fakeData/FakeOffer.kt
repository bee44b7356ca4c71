/*
 * Builds Offer fixtures: every public method funnels into createOffer and overrides only the
 * fields its case needs. Offer ids come from the instance counter, drawn once per createOffer
 * call. The description embeds the id, so the third offer from one instance reads "OfferTest - 3".
 */
package com.weltalix.prinomex.fakeData

import com.weltalix.prinomex.business.DateUtils
import com.weltalix.prinomex.domain.model.Offer
import com.weltalix.prinomex.sealedClasses.Companies

class FakeOffer : FakeData(){

    fun createGoodOffersList(
        numberItems:Int = 5,
        subsidiaryId:String = Companies.Dag.cod,
    ): List<Offer> {
        // getList runs the lambda numberItems times, so the default five offers on a fresh
        // instance get ids "1" to "5". A count of zero gives an empty list.
        return getList(numberItems){
            createOffer(
                subsidiaryId = subsidiaryId
            )
        }
    }

    fun createGoodList(subsidiaryId:String = Companies.Dag.cod): List<Offer>{
        // A new FakeOffer is created here, so the id comes from its fresh counter and is always
        // "1", leaving this instance's counter untouched.
        return FakeOffer().createGood(subsidiaryId).run {
            listOf(this)
        }
    }

    fun createGood(subsidiaryId:String = Companies.Dag.cod): Offer{
        return createOffer(
            subsidiaryId = subsidiaryId
        )
    }

    fun createGoodWithOfferAmountLimitPerClient(subsidiaryId:String = Companies.Dag.cod, amountLimitPerClient: Int = 1): Offer{
        return createOffer(
            subsidiaryId = subsidiaryId,
            amountLimitPerClient = amountLimitPerClient
        )
    }

    /**
     * Both defaults are the same fixed value, instead of the DateUtils.getDate() value used by
     * createOffer.
     */
    fun createOfferWithInvalidDate(startDate: Int = 20042020, finalDate: Int = 20042020,subsidiaryId:String = Companies.Dag.cod): Offer {
        return createOffer(
            startDate = startDate,
            finalDate = finalDate,
            subsidiaryId = subsidiaryId
        )
    }

    /**
     * Sets both activation thresholds to zero, whereas the good default needs an amount of 5.
     */
    fun createOfferWithInvalidToActivate(subsidiaryId:String = Companies.Dag.cod): Offer {
        return createOffer(
            amountToActivate = 0,
            valueToActivate = 0.0,
            subsidiaryId = subsidiaryId
            )
    }

    /**
     * amountPoint defaults to 0, the same as in createOffer, so without an argument the result
     * equals createGood apart from its id.
     */
    fun createOfferWithInvalidAmountPoint(subsidiaryId:String = Companies.Dag.cod,amountPoint:Int = 0): Offer{
        return createOffer(
            subsidiaryId = subsidiaryId,
            amountPoint = amountPoint
        )
    }

    private fun createOffer(
        startDate: Int = DateUtils.getDate().toInt(),
        finalDate: Int = DateUtils.getDate().toInt(),
        amountToActivate: Int = 5,
        valueToActivate: Double = 0.0,
        subsidiaryId:String = Companies.Dag.cod,
        amountLimitPerClient: Int = 9999,
        maxActivation: Int = 9999,
        typeOffer: String = "B",
        isAutomatic: Boolean = false,
        offerId:String = getNextId(),
        amountProduct: Int = 0,
        amountPoint: Int = 0
    ): Offer {
        return Offer(
            offerId = offerId,
            subsidiaryId = subsidiaryId,
            typeOffer =  typeOffer,
            description = "OfferTest - $offerId",
            startDate = startDate,
            finalDate = finalDate,
            spotlight =  false,
            amountLimitPerClient = amountLimitPerClient,
            amountPoints = amountPoint,
            amountProduct = amountProduct,
            amountToActivate = amountToActivate,
            valueToActivate = valueToActivate,
            maxActivation = maxActivation,
            isBanner = false,
            urlBanner = "",
            descriptionAtiv = "NO DESCRIPTION",
            url = "",
            isAutomatic = isAutomatic,
            mergeImage = false,
            urlMedium = ""
        )

        }
}
