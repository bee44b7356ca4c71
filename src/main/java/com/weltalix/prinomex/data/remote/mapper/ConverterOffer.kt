/*
 * Converts a ResponseOfferValue into the domain Offer. Most fields pass through by name, while the
 * five count-like amounts are rounded to Int with roundToInt.
 */
package com.weltalix.prinomex.data.remote.mapper

import com.weltalix.prinomex.data.remote.response.dto.ResponseOfferValue
import com.weltalix.prinomex.domain.model.Offer
import kotlin.math.roundToInt

object ConverterOffer {

    /**
     * roundToInt rounds ties toward positive infinity, so an amountLimit of 2.5 becomes 3 and 2.4
     * becomes 2. A NaN input throws IllegalArgumentException, and values beyond the Int range
     * clamp to Int.MAX_VALUE or Int.MIN_VALUE. valueToActivate is not rounded, and amountLimit is
     * stored in amountLimitPerClient.
     */
    fun fromResponseOfferValue(responseOfferValue: ResponseOfferValue) = Offer(
        offerId = responseOfferValue.offerId,
        subsidiaryId = responseOfferValue.subsidiaryId,
        typeOffer = responseOfferValue.typeOffer,
        description = responseOfferValue.description,
        startDate = responseOfferValue.startDate,
        finalDate = responseOfferValue.finalDate,
        spotlight = responseOfferValue.spotlight,
        amountLimitPerClient = responseOfferValue.amountLimit.roundToInt(),
        amountPoints = responseOfferValue.amountPoints.roundToInt(),
        amountProduct = responseOfferValue.amountProduct.roundToInt(),
        amountToActivate = responseOfferValue.amountToActivate.roundToInt(),
        valueToActivate = responseOfferValue.valueToActivate,
        maxActivation = responseOfferValue.maxActivation.roundToInt(),
        isBanner = responseOfferValue.isBanner,
        urlBanner = responseOfferValue.urlBanner,
        descriptionAtiv = responseOfferValue.descriptionAtiv,
        url = responseOfferValue.url,
        isAutomatic = responseOfferValue.isAutomatic,
        mergeImage = responseOfferValue.mergeImage,
        urlMedium = responseOfferValue.urlMedium
    )

}
