/*
 * Passes an array of Offer between navigation destinations inside a Bundle. toBundle writes it
 * under the "offerList" key and fromBundle reads it back, so both sides must use the same key.
 */
package com.weltalix.prinomex.view.fragment.offer

import android.os.Bundle
import androidx.navigation.NavArgs
import com.weltalix.prinomex.model.Offer

data class RedirectOfferFragmentArgs(
    val offerList : Array<Offer>
) : NavArgs {
    fun toBundle() : Bundle {
        val bundle = Bundle()
        bundle.putParcelableArray("offerList", offerList)
        return bundle
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle : Bundle) : RedirectOfferFragmentArgs{
            // Sets the class loader so the bundle can unparcel Offer objects.
            bundle.classLoader = RedirectOfferFragmentArgs::class.java.classLoader
            val __offerList : Array<Offer> = if(bundle.containsKey("offerList")){
                val parcelableArray = bundle.getParcelableArray("offerList")
                if(parcelableArray != null)
                    // Copies element by element because the returned Array<Parcelable> cannot be
                    // cast to Array<Offer> as a whole; any element that is not an Offer throws
                    // ClassCastException.
                    Array(parcelableArray.size) { parcelableArray[it] as Offer}
                else
                    throw IllegalArgumentException("Argument \"offerList\" is marked as non-null but was passed a null value.")

            }else{
                throw IllegalArgumentException("Required argument \"offerList\" is missing and does not have an android:defaultValue")
            }
            return RedirectOfferFragmentArgs(__offerList)
        }
    }
}
