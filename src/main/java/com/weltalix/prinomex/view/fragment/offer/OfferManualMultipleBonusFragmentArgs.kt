/*
 * Moves an offer and a redirect flag between navigation destinations. toBundle packs them under
 * the keys "offer" and "fromRedirect", and fromBundle reads the same keys to rebuild the object.
 * The offer is stored as Parcelable when Offer supports it, otherwise as Serializable, and is read
 * back with a plain get and cast.
 */
package com.weltalix.prinomex.view.fragment.offer

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.weltalix.prinomex.model.Offer
import java.io.Serializable

@Suppress("CAST_NEVER_SUCCEEDS")
data class OfferManualMultipleBonusFragmentArgs(
    val offer: Offer,
    val fromRedirect: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a type implementing both is stored as Parcelable; a type
        // implementing neither throws instead of being stored.
        if (Parcelable::class.java.isAssignableFrom(Offer::class.java)) {
            result.putParcelable("offer", this.offer as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Offer::class.java)) {
            result.putSerializable("offer", this.offer as Serializable)
        } else {
            throw UnsupportedOperationException(Offer::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putBoolean("fromRedirect", this.fromRedirect)
        return result
    }

    companion object {
        /**
         * JvmStatic lets Java callers reach fromBundle directly on the class.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle) =
            OfferManualMultipleBonusFragmentArgs(
                run {
                    // The class loader is set before reading so the stored Offer can be rebuilt
                    // from this app's classes.
                    bundle.classLoader = OfferManualMultipleBonusFragmentArgs::class.java.classLoader
                    // Offer has no default, so a missing key throws here and a stored null throws
                    // after the cast; a missing fromRedirect simply becomes false.
                    if (!bundle.containsKey("offer")) throw IllegalArgumentException("Required argument \"offer\" is missing and does not have an android:defaultValue")
                    (if (Parcelable::class.java.isAssignableFrom(Offer::class.java) || Serializable::class.java.isAssignableFrom(
                            Offer::class.java
                        )
                    ) bundle.get("offer") as Offer?
                    else throw UnsupportedOperationException(Offer::class.java.name + " must implement Parcelable or Serializable or must be an Enum."))
                        ?: throw IllegalArgumentException("Argument \"offer\" is marked as non-null but was passed a null value.")
                },
                if (bundle.containsKey("fromRedirect")) bundle.getBoolean("fromRedirect") else false
            )
    }
}
