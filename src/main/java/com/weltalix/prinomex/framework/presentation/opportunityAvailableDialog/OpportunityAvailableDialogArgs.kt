/*
 * Carries four navigation arguments to and from a Bundle: an array of Opportunity, one optional
 * Opportunity and two flags. toBundle writes each property under a key spelled like the property,
 * and fromBundle reads those same keys back, so a renamed key must change in both methods. On
 * read, opportunityList is required, while opportunitySynergy falls back to null and both flags
 * fall back to false when their keys are absent.
 */
package com.weltalix.prinomex.framework.presentation.opportunityAvailableDialog

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.weltalix.prinomex.domain.model.Opportunity
import java.io.Serializable

data class OpportunityAvailableDialogArgs(
    val opportunityList: Array<Opportunity>?,
    val opportunitySynergy: Opportunity? = null,
    val fromSpecialFragment: Boolean = false,
    val showBrands: Boolean = false
) : NavArgs {
    /**
     * The synergy value is written as Parcelable when Opportunity implements Parcelable, and
     * otherwise as Serializable. If it implements neither, the key is not written, and fromBundle
     * then yields null for it.
     */
    @Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putParcelableArray("opportunityList", this.opportunityList as Array<out Parcelable>?)
        if (Parcelable::class.java.isAssignableFrom(Opportunity::class.java)) {
            result.putParcelable("opportunitySynergy", this.opportunitySynergy as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Opportunity::class.java)) {
            result.putSerializable("opportunitySynergy", this.opportunitySynergy as Serializable?)
        }

        result.putBoolean("fromSpecialFragment", this.fromSpecialFragment)
        result.putBoolean("showBrands", this.showBrands)
        return result
    }

    companion object {
        @JvmStatic
        @Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
        fun fromBundle(bundle: Bundle): OpportunityAvailableDialogArgs {
            // The class loader is set before any read so that the stored Opportunity objects can
            // be rebuilt with this class's loader.
            bundle.classLoader = OpportunityAvailableDialogArgs::class.java.classLoader
            val showBrandsArg: Boolean
            val opportunityListArg: Array<Opportunity>?
            if (bundle.containsKey("opportunityList")) {
                // A stored null array is accepted; null elements are not
                opportunityListArg = bundle.getParcelableArray("opportunityList")
                    ?.map { it as Opportunity }
                    ?.toTypedArray()
            } else {
                // This is the only argument whose absence is an error; the other three fall back
                // to defaults below.
                throw IllegalArgumentException("Required argument \"opportunityList\" is missing and does not have an android:defaultValue")
            }

            var opportunitySynergyArg: Opportunity? = null
            if (bundle.containsKey("opportunitySynergy")) {
                // The type check runs only when the key exists, so a bundle without
                // opportunitySynergy reads fine whatever Opportunity implements.
                if (!Parcelable::class.java.isAssignableFrom(Opportunity::class.java) && !Serializable::class.java.isAssignableFrom(
                        Opportunity::class.java
                    )
                ) {
                    throw UnsupportedOperationException(
                        "${Opportunity::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                    )
                }

                // get returns the value in whichever form toBundle stored it, and a stored null
                // stays null.
                opportunitySynergyArg = bundle.get("opportunitySynergy") as Opportunity?
            }

            val fromSpecialFragmentArg: Boolean
            // A missing flag gives false, the same default as the constructor, so a bundle written
            // without these keys reads back as default values.
            if (bundle.containsKey("fromSpecialFragment")) {
                fromSpecialFragmentArg = bundle.getBoolean("fromSpecialFragment")
            } else {
                fromSpecialFragmentArg = false
            }

            if (bundle.containsKey("showBrands")) {
                showBrandsArg = bundle.getBoolean("showBrands")
            } else {
                showBrandsArg = false
            }

            return OpportunityAvailableDialogArgs(opportunityListArg, opportunitySynergyArg, fromSpecialFragmentArg, showBrandsArg)
        }
    }
}
