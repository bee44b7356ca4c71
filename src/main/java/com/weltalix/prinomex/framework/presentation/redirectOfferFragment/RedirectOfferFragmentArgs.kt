/*
 * Navigation arguments for the redirect offer screen: a required array of offers and an inclusion
 * type code that defaults to 0. toBundle writes both values under the keys "offerList" and
 * "inclusionTypeCode", and fromBundle reads them back under the same keys. The keys must therefore
 * stay the same in both methods.
 */
package com.weltalix.prinomex.framework.presentation.redirectOfferFragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.weltalix.prinomex.domain.model.Offer

data class RedirectOfferFragmentArgs(
    val offerList: Array<Offer>,
    val inclusionTypeCode: Int = 0
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The offers are stored as a Parcelable array, so each Offer must be Parcelable.
        result.putParcelableArray("offerList", this.offerList as Array<Parcelable>)
        result.putInt("inclusionTypeCode", this.inclusionTypeCode)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RedirectOfferFragmentArgs {
            // The class loader is set so that the Offer parcelables can be unmarshalled.
            bundle.classLoader = RedirectOfferFragmentArgs::class.java.classLoader
            val __offerList : Array<Offer>
            if (bundle.containsKey("offerList")) {
                @Suppress("UNCHECKED_CAST")
                __offerList = (bundle.getParcelableArray("offerList")?.map { it as Offer }?.toTypedArray()?: throw IllegalArgumentException("Argument \"offerList\" is marked as non-null but was passed a null value.")
                        ) as Array<Offer>
            } else {
                throw IllegalArgumentException("Required argument \"offerList\" is missing and does not have an android:defaultValue")
            }
            val __inclusionTypeCode : Int
            // If the code is missing it falls back to 0, the same default the constructor uses.
            __inclusionTypeCode = if (bundle.containsKey("inclusionTypeCode")) {
                bundle.getInt("inclusionTypeCode")
            } else {
                0
            }
            return RedirectOfferFragmentArgs(__offerList, __inclusionTypeCode)
        }
    }
}
