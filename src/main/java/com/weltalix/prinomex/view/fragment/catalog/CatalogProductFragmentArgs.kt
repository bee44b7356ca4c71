/*
 * Carries the navigation arguments for the catalog product screen as one immutable value and
 * converts it to and from an Android Bundle. toBundle writes all nine keys, so a Bundle it
 * produced always passes fromBundle's required-key checks. The defaults in the constructor match
 * the fallbacks used in fromBundle when an optional key is absent.
 */
package com.weltalix.prinomex.view.fragment.catalog

import android.os.Bundle
import androidx.navigation.NavArgs
import com.weltalix.prinomex.model.Product

/**
 * productList, subGroupId and sectionName have no default, and fromBundle requires their keys, but
 * each may still hold null.
 */
data class CatalogProductFragmentArgs(
    val productList: Array<Product>?,
    val subGroupId: String?,
    val hasLucky: Boolean = false,
    val sectionName: String?,
    val externalOfferId: String? = null,
    val fromRedirect: Boolean = false,
    val subgroupDescription: String? = null,
    val keepState: Boolean = true,
    val groupId: String? = null
) : NavArgs {
    /**
     * Stores each property under a key equal to its name, including null values, so the keys are
     * present even when the values are null.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putParcelableArray("productList", this.productList)
        result.putString("subGroupId", this.subGroupId)
        result.putBoolean("hasLucky", this.hasLucky)
        result.putString("sectionName", this.sectionName)
        result.putString("externalOfferId", this.externalOfferId)
        result.putBoolean("fromRedirect", this.fromRedirect)
        result.putString("subgroupDescription", this.subgroupDescription)
        result.putBoolean("keepState", this.keepState)
        result.putString("groupId", this.groupId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CatalogProductFragmentArgs {
            // The class loader is set before any read so that the Parcelable Product entries can
            // be unmarshalled.
            bundle.classLoader = CatalogProductFragmentArgs::class.java.classLoader
            // If the key is missing this throws, but a key that holds null gives a null list; each
            // element is cast to Product, so any other Parcelable type stored there throws
            // ClassCastException.
            val __productList: Array<Product>? = if (bundle.containsKey("productList")) {
                bundle.getParcelableArray("productList")?.map { it as Product }?.toTypedArray()
            } else throw IllegalArgumentException("Required argument \"productList\" is missing and does not have an android:defaultValue")
            // A present key with a null value is accepted; only a missing key throws.
            val __subGroupId: String?
            if (bundle.containsKey("subGroupId")) {
                __subGroupId = bundle.getString("subGroupId")
            } else throw IllegalArgumentException("Required argument \"subGroupId\" is missing and does not have an android:defaultValue")
            // Optional keys fall back to the same defaults as the constructor: for example, a
            // Bundle without hasLucky gives false, and one without keepState gives true.
            val __hasLucky: Boolean = if (bundle.containsKey("hasLucky")) {
                bundle.getBoolean("hasLucky")
            } else {
                false
            }
            val __sectionName: String?
            if (bundle.containsKey("sectionName")) {
                __sectionName = bundle.getString("sectionName")
            } else throw IllegalArgumentException("Required argument \"sectionName\" is missing and does not have an android:defaultValue")
            val __externalOfferId: String? = if (bundle.containsKey("externalOfferId")) {
                bundle.getString("externalOfferId")
            } else {
                null
            }
            val __fromRedirect: Boolean = if (bundle.containsKey("fromRedirect")) {
                bundle.getBoolean("fromRedirect")
            } else {
                false
            }
            val __subgroupDescription: String? = if (bundle.containsKey("subgroupDescription")) {
                bundle.getString("subgroupDescription")
            } else {
                null
            }
            val __keepState: Boolean = if (bundle.containsKey("keepState")) {
                bundle.getBoolean("keepState")
            } else {
                true
            }
            val __groupId: String? = if (bundle.containsKey("groupId")) {
                bundle.getString("groupId")
            } else {
                null
            }
            // Arguments are passed by position, so their order must match the constructor's
            // parameter order.
            return CatalogProductFragmentArgs(
                __productList, __subGroupId, __hasLucky,
                __sectionName, __externalOfferId, __fromRedirect, __subgroupDescription, __keepState,
                __groupId
            )
        }
    }
}
