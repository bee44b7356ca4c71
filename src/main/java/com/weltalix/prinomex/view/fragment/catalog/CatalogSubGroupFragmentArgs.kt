/*
 * Packs the catalog subgroup screen's arguments into a Bundle and unpacks them again, with
 * toBundle and fromBundle sharing the same key strings. Only groupId is required; the other three
 * fall back to their constructor defaults when their key is absent.
 */
package com.weltalix.prinomex.view.fragment.catalog

import android.os.Bundle
import androidx.navigation.NavArgs

data class CatalogSubGroupFragmentArgs(
    val groupId: String,
    val hasLucky: Boolean = false,
    val externalSubgroupIdList: Array<String>? = null,
    val externalOfferId: String? = null
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("groupId", this.groupId)
        result.putBoolean("hasLucky", this.hasLucky)
        result.putStringArray("externalSubgroupIdList", this.externalSubgroupIdList)
        result.putString("externalOfferId", this.externalOfferId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CatalogSubGroupFragmentArgs {
            // Sets the bundle's class loader before any read, so stored values are unparcelled
            // with this app's loader.
            bundle.classLoader = CatalogSubGroupFragmentArgs::class.java.classLoader
            val __groupId : String
            // A missing key and a stored null both throw IllegalArgumentException, so every caller
            // must put a non-null groupId.
            if (bundle.containsKey("groupId")) {
                __groupId = bundle.getString("groupId") ?:
                    throw IllegalArgumentException("Argument \"groupId\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"groupId\" is missing and does not have an android:defaultValue")
            }
            val __hasLucky : Boolean
            if (bundle.containsKey("hasLucky")) {
                __hasLucky = bundle.getBoolean("hasLucky")
            } else {
                // Matches the constructor default, so an absent key and an explicit false look the
                // same.
                __hasLucky = false
            }
            val __externalSubgroupIdList : Array<String>?
            if (bundle.containsKey("externalSubgroupIdList")) {
                // A key stored with a null array reads back as null, just like an absent key.
                __externalSubgroupIdList = bundle.getStringArray("externalSubgroupIdList")
            } else {
                __externalSubgroupIdList = null
            }
            val __externalOfferId : String?
            if (bundle.containsKey("externalOfferId")) {
                __externalOfferId = bundle.getString("externalOfferId")
            } else {
                __externalOfferId = null
            }
            return CatalogSubGroupFragmentArgs(__groupId, __hasLucky, __externalSubgroupIdList,
                    __externalOfferId)
        }
    }
}
