/*
 * Converts a ResponseProductValue into the domain Product in a single constructor call. Most
 * fields pass through by name, a few numeric fields are converted to Double or Int, and the large
 * and medium photo galleries are collapsed into single strings by the transformArrayInString
 * extension. Nothing is read besides the argument, so the result depends only on the response.
 */
package com.weltalix.prinomex.data.remote.mapper

import com.weltalix.prinomex.data.extensions.transformArrayInString
import com.weltalix.prinomex.data.remote.response.dto.ResponseProductValue
import com.weltalix.prinomex.domain.model.Product

/**
 * Holds no state; fromResponseProductValue is its single entry point.
 */
object ConverterProduct {

    /**
     * maxDiscount becomes a Double, and multipleSale, cashierConversion and unitConversion become
     * Ints through toInt. The large and medium gallery arrays are stored as single strings by
     * transformArrayInString. subsidized always starts false, whatever the server sends.
     */
    fun fromResponseProductValue(responseProductValue: ResponseProductValue): Product {
        // The three gallery sources are handled differently. galleryProduct is passed through as
        // received, while galleryProductLarge and galleryProductMedium are flattened and stored
        // under the renamed photoLarge and photoMedium. Those two Product fields therefore hold
        // strings rather than the response arrays. quantityProductLimit and rank pass through
        // unconverted, unlike multipleSale.
        return Product(
            productId = responseProductValue.productId,
            subsidiaryId = responseProductValue.subsidiaryId,
            description = responseProductValue.description,
            subtitle = responseProductValue.subtitle,
            unit = responseProductValue.unit,
            secondUnit = responseProductValue.secondUnit,
            barcode = responseProductValue.barcode,
            maxDiscount = responseProductValue.maxDiscount.toDouble(),
            brand = responseProductValue.brand,
            quantityProductLimit = responseProductValue.quantityProductLimit,
            multipleSale = responseProductValue.multipleSale.toInt(),
            galleryProduct = responseProductValue.galleryProduct,
            groupId = responseProductValue.groupId,
            subgroupId = responseProductValue.subgroupId,
            provider = responseProductValue.provider,
            rank = responseProductValue.rank,
            article = responseProductValue.article,
            cashierConversion = responseProductValue.cashierConversion.toInt(),
            unitConversion = responseProductValue.unitConversion.toInt(),
            lastPurchase = responseProductValue.lastPurchase,
            subsidized = false,
            photoLarge = responseProductValue
                .galleryProductLarge
                .transformArrayInString(),
            photoMedium = responseProductValue
                .galleryProductMedium
                .transformArrayInString(),
            addDate = responseProductValue.addDate,
            lucky = responseProductValue.lucky,
            family = responseProductValue.family,
            important = responseProductValue.important,
            typeCommission = responseProductValue.typeCommission,
            valueCommission = responseProductValue.valueCommission,
            defaultPrice = responseProductValue.defaultPrice,
            sequential = responseProductValue.sequential,
            stockTurnover = responseProductValue.stockTurnover,
            rating = responseProductValue.rating
        )
    }

}
