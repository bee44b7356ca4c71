/*
 * Carries an optional array of Charter objects as FinancialFragment's navigation arguments.
 * toBundle writes it under the "filteredCharterList" key and fromBundle reads that same key back.
 */
package com.weltalix.prinomex.view.fragment.userDataMenuFragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.weltalix.prinomex.model.Charter

data class FinancialFragmentArgs(
    val filteredCharterList: Array<Charter>? = null
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The array cast succeeds only if Charter implements Parcelable, and a null list is stored
        // as a null entry.
        result.putParcelableArray("filteredCharterList", this.filteredCharterList as Array<out Parcelable>?)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FinancialFragmentArgs {
            // Lets the Bundle find the app's model classes when it unparcels the array.
            bundle.setClassLoader(FinancialFragmentArgs::class.java.classLoader)
            val __filteredCharterList : Array<Charter>?
            if (bundle.containsKey("filteredCharterList")) {
                @Suppress("DEPRECATION")
                val parcelableArray = bundle.getParcelableArray("filteredCharterList")
                if (parcelableArray != null) {
                // getParcelableArray returns a Parcelable array, so each element is cast into a
                // new Charter array; two stored charters give a two-element array.
                __filteredCharterList = parcelableArray.map { it as Charter }.toTypedArray()
                } else {
                __filteredCharterList = null
                }
            } else {
                __filteredCharterList = null
            }
            return FinancialFragmentArgs(__filteredCharterList)
        }
    }
}
