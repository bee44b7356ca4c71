/*
 * Converts the automatic offer screen's navigation arguments to a Bundle and back. toBundle and
 * fromBundle use the same keys, "offer" and "fromRedirect", so fromBundle can read a bundle
 * written by toBundle. The offer is stored as Parcelable when Offer implements it, or else as
 * Serializable, and both methods throw when Offer implements neither.
 */
package com.weltalix.prinomex.view.fragment.offer

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.weltalix.prinomex.model.Offer
import java.io.Serializable

data class OfferAutomaticFragmentArgs(
    val offer: Offer,
    val fromRedirect: Boolean = false
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so an Offer that implements both interfaces is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(Offer::class.java)) {
            result.putParcelable("offer", this.offer as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Offer::class.java)) {
            result.putSerializable("offer", this.offer as Serializable)
        } else {
            throw UnsupportedOperationException(Offer::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putBoolean("fromRedirect", this.fromRedirect)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OfferAutomaticFragmentArgs {
            // Setting the class loader lets the bundle unmarshal this app's Offer class when it is
            // read.
            bundle.classLoader = OfferAutomaticFragmentArgs::class.java.classLoader
            val __offer : Offer?
            if (bundle.containsKey("offer")) {
                if (Parcelable::class.java.isAssignableFrom(Offer::class.java) ||
                        Serializable::class.java.isAssignableFrom(Offer::class.java)) {
                    __offer = bundle.get("offer") as Offer?
                } else {
                    throw UnsupportedOperationException(Offer::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__offer == null) {
                    throw IllegalArgumentException("Argument \"offer\" is marked as non-null but was passed a null value.")
                }
            } else {
                // offer has no default, so a bundle without the key is rejected.
                throw IllegalArgumentException("Required argument \"offer\" is missing and does not have an android:defaultValue")
            }
            val __fromRedirect : Boolean
            // A missing fromRedirect key gives false, which matches the constructor default.
            if (bundle.containsKey("fromRedirect")) {
                __fromRedirect = bundle.getBoolean("fromRedirect")
            } else {
                __fromRedirect = false
            }
            return OfferAutomaticFragmentArgs(__offer, __fromRedirect)
        }
    }
}
