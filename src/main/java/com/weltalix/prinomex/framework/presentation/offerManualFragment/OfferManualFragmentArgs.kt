/*
 * Converts the offer manual screen's navigation arguments to and from a Bundle. toBundle writes
 * offer, fromRedirect and inclusionTypeCode under fixed keys, and fromBundle reads them back under
 * the same keys. The Offer is stored as Parcelable or Serializable, chosen by checking at runtime
 * which interface its class implements; if it implements neither, both directions throw
 * UnsupportedOperationException. Offer is required, while the other two values fall back to false
 * and 0 when their keys are absent.
 */
package com.weltalix.prinomex.framework.presentation.offerManualFragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.weltalix.prinomex.domain.model.Offer
import java.io.Serializable

data class OfferManualFragmentArgs(
    val offer: Offer,
    val fromRedirect: Boolean=false,
    val inclusionTypeCode: Int=0
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so an Offer class implementing both interfaces is always
        // written with putParcelable.
        if (Parcelable::class.java.isAssignableFrom(Offer::class.java)) {
            result.putParcelable("offer", this.offer as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Offer::class.java)) {
            result.putSerializable("offer", this.offer as Serializable)
        } else {
            throw UnsupportedOperationException(Offer::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putBoolean("fromRedirect", this.fromRedirect)
        result.putInt("inclusionTypeCode", this.inclusionTypeCode)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OfferManualFragmentArgs {
            // Setting the class loader lets the Bundle unmarshal the stored Offer using this app's
            // classes.
            bundle.classLoader = OfferManualFragmentArgs::class.java.classLoader
            val offer: Offer?
            if (bundle.containsKey("offer")) {
                if (!Parcelable::class.java.isAssignableFrom(Offer::class.java) && !Serializable::class.java.isAssignableFrom(
                        Offer::class.java
                    )
                ) {
                    throw UnsupportedOperationException(Offer::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                // get returns whichever form toBundle stored, so one cast to Offer serves both the
                // Parcelable and the Serializable case.
                offer = bundle.get("offer") as Offer?
                if (offer == null) {
                    throw IllegalArgumentException("Argument \"offer\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"offer\" is missing and does not have an android:defaultValue")
            }

            // A missing key yields the same value as the constructor default, so a Bundle holding
            // only "offer" gives fromRedirect false and inclusionTypeCode 0.
            return OfferManualFragmentArgs(offer,
                if (bundle.containsKey("fromRedirect")) bundle.getBoolean("fromRedirect") else false,
                if (bundle.containsKey("inclusionTypeCode")) bundle.getInt("inclusionTypeCode") else 0
            )
        }
    }
}
