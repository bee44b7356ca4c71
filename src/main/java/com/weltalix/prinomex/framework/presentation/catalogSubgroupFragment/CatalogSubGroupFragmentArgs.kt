/*
 * Converts the catalog subgroup screen's arguments between a Bundle and a typed value. toBundle
 * writes each of the six fields under a key equal to its property name, and fromBundle reads those
 * same keys back, so both must change together when a field is added or renamed. Only groupId is
 * required; every other key falls back to the constructor's default when absent.
 */
package com.weltalix.prinomex.framework.presentation.catalogSubgroupFragment

import android.os.Bundle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class CatalogSubGroupFragmentArgs(
    val groupId: String,
    val hasLucky: Boolean = false,
    val externalSubgroupIdList: Array<String>? = null,
    val externalOfferId: String? = null,
    val isStoreVision: Boolean = false,
    val inclusionTypeCode: Int = 0
) : NavArgs {
    /**
     * Every field is written, nulls included, so a null array or string is stored as a present key
     * holding null.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("groupId", this.groupId)
        result.putBoolean("hasLucky", this.hasLucky)
        result.putStringArray("externalSubgroupIdList", this.externalSubgroupIdList)
        result.putString("externalOfferId", this.externalOfferId)
        result.putBoolean("isStoreVision", this.isStoreVision)
        result.putInt("inclusionTypeCode", this.inclusionTypeCode)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CatalogSubGroupFragmentArgs {
            // The class loader is set before any read so that values unparcelled from the bundle
            // resolve against this app's classes.
            bundle.classLoader = CatalogSubGroupFragmentArgs::class.java.classLoader
            // groupId has no default: a missing key and a key holding null both throw
            // IllegalArgumentException.
            val __groupId : String?
            if (bundle.containsKey("groupId")) {
                __groupId = bundle.getString("groupId")
                if (__groupId == null) {
                    throw IllegalArgumentException("Argument \"groupId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"groupId\" is missing and does not have an android:defaultValue")
            }
            val __hasLucky : Boolean
            // Each containsKey fallback repeats the constructor default (false, null or 0), so a
            // missing key and the default give the same value.
            __hasLucky = if (bundle.containsKey("hasLucky")) {
                bundle.getBoolean("hasLucky")
            } else {
                false
            }
            val __externalSubgroupIdList : Array<String>?
            __externalSubgroupIdList = if (bundle.containsKey("externalSubgroupIdList")) {
                bundle.getStringArray("externalSubgroupIdList")
            } else {
                null
            }
            val __externalOfferId : String?
            __externalOfferId = if (bundle.containsKey("externalOfferId")) {
                bundle.getString("externalOfferId")
            } else {
                null
            }
            val __isStoreVision : Boolean
            __isStoreVision = if (bundle.containsKey("isStoreVision")) {
                bundle.getBoolean("isStoreVision")
            } else {
                false
            }
            val __inclusionTypeCode : Int
            __inclusionTypeCode = if (bundle.containsKey("inclusionTypeCode")) {
                bundle.getInt("inclusionTypeCode")
            } else {
                0
            }
            // Values are passed by position, so their order must match the constructor's parameter
            // order.
            return CatalogSubGroupFragmentArgs(__groupId, __hasLucky, __externalSubgroupIdList, __externalOfferId, __isStoreVision, __inclusionTypeCode)
        }
    }
}
