/*
 * Pairs a product's data with display strings and a set of visibility values, and lets the whole
 * object travel as a Parcelable. The secondary constructor reads exactly what writeToParcel
 * writes, in the same order: the product data, five strings, then the nested
 * ProductVisibilityPresentation. productData and formattedProductTotalValue are mutable, so an
 * instance can be updated in place after it is built. Because this is a plain class, equality
 * stays by identity and toString is written by hand.
 */
package com.weltalix.prinomex.framework.presentation.presentation

import android.os.Parcel
import android.os.Parcelable
import com.weltalix.prinomex.domain.model.BaseModel
import com.weltalix.prinomex.domain.model.ProductData
import com.weltalix.prinomex.utils.extensions.nonNullable

class ProductPresentation(
    var productData: ProductData,
    val formattedProductSellingUnit: String,
    val formattedProductCod: String,
    val formattedProductMultipleSale: String,
    var formattedProductTotalValue: String,
    val formattedProductBarcode: String,
    val productVisibilityPresentation: ProductVisibilityPresentation
) : BaseModel() {

    /**
     * Both parcelable reads end in !!, so a parcel holding null for the product data or the
     * visibility values throws here. The first four strings fall back to "" when null, while the
     * barcode goes through nonNullable.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(ProductData::class.java.classLoader)!!,
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString().nonNullable(),
        parcel.readParcelable(ProductVisibilityPresentation::class.java.classLoader)!!
    )

    /**
     * Writes the same seven values in the order the parcel constructor reads them; a null parcel
     * makes every call a no-op.
     */
    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        parcel?.writeParcelable(productData,flags)
        parcel?.writeString(formattedProductSellingUnit)
        parcel?.writeString(formattedProductCod)
        parcel?.writeString(formattedProductMultipleSale)
        parcel?.writeString(formattedProductTotalValue)
        parcel?.writeString(formattedProductBarcode)
        parcel?.writeParcelable(productVisibilityPresentation,flags)
    }

    /**
     * Every instance returns the same empty string, so uid cannot tell two products apart.
     */
    override val uid: String get() {
        return ""
    }

    override val primaryKeys: List<String> get() {
        return listOf()
    }

    /**
     * Lists all seven properties, with string values quoted, and reflects the current values of
     * the two mutable fields.
     */
    override fun toString(): String {
        return "ProductPresentation(productData=$productData, formattedProductSellingUnit='$formattedProductSellingUnit', formattedProductCod='$formattedProductCod', formattedProductMultipleSale='$formattedProductMultipleSale', formattedProductTotalValue='$formattedProductTotalValue', formattedProductBarcode='$formattedProductBarcode', productVisibilityPresentation=$productVisibilityPresentation)"
    }

    companion object CREATOR : Parcelable.Creator<ProductPresentation> {
        override fun createFromParcel(parcel: Parcel): ProductPresentation {
            return ProductPresentation(parcel)
        }

        override fun newArray(size: Int): Array<ProductPresentation?> {
            return arrayOfNulls(size)
        }
    }
}
