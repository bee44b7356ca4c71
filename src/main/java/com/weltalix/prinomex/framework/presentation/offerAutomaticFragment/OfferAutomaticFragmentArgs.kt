/*
 * Converts the offer fragment's navigation arguments to and from a Bundle under the keys offer,
 * fromRedirect and inclusionTypeCode. toBundle stores offer as Parcelable or Serializable,
 * depending on which interface Offer implements, and fromBundle reads the same keys back. Only
 * offer is required: a missing or null offer throws, while the other two keys fall back to false
 * and 0, matching the constructor defaults.
 */
package com.weltalix.prinomex.framework.presentation.offerAutomaticFragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.weltalix.prinomex.domain.model.Offer
import java.io.Serializable

data class OfferAutomaticFragmentArgs(
        val offer: Offer,
        val fromRedirect: Boolean = false,
        val inclusionTypeCode: Int = 0
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked before Serializable, so an Offer that implements both is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(Offer::class.java)) {
            result.putParcelable("offer", this.offer as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Offer::class.java)) {
            result.putSerializable("offer", this.offer as Serializable)
        } else {
            throw UnsupportedOperationException(Offer::class.java.name +
                    " must implement Parcelable or Serializable or must" +
                    " be an Enum.")
        }
        result.putBoolean("fromRedirect", this.fromRedirect)
        result.putInt("inclusionTypeCode", this.inclusionTypeCode)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OfferAutomaticFragmentArgs {
            // Sets the class loader so the stored Offer class can be resolved when the bundle is
            // unparcelled.
            bundle.classLoader = OfferAutomaticFragmentArgs::class.java.classLoader
            val __offer : Offer?
            if (bundle.containsKey("offer")) {
                if (Parcelable::class.java.isAssignableFrom(Offer::class.java) ||
                        Serializable::class.java.isAssignableFrom(Offer::class.java)) {
                    __offer = bundle.get("offer") as Offer?
                } else {
                    throw UnsupportedOperationException(Offer::class.java.name +
                            " must implement Parcelable or Serializable or must" +
                            " be an Enum.")
                }
                // A present key holding null is rejected just like an absent key, only with a
                // different message.
                if (__offer == null) {
                    throw IllegalArgumentException("Argument \"offer\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"offer\" is missing and does not have an android:defaultValue")
            }
            val __fromRedirect : Boolean
            // containsKey is checked first because getBoolean alone cannot tell an absent key from
            // a stored false.
            if (bundle.containsKey("fromRedirect")) {
                __fromRedirect = bundle.getBoolean("fromRedirect")
            } else {
                __fromRedirect = false
            }
            val __inclusionTypeCode : Int
            if (bundle.containsKey("inclusionTypeCode")) {
                __inclusionTypeCode = bundle.getInt("inclusionTypeCode")
            } else {
                __inclusionTypeCode = 0
            }
            return OfferAutomaticFragmentArgs(__offer, __fromRedirect, __inclusionTypeCode)
        }
    }
}
