/*
 * Carries the catalog product screen's navigation arguments and converts them to and from a
 * Bundle. toBundle stores every property under a key equal to its name, and fromBundle reads the
 * same keys back, so both must change together when a property is added or renamed. The
 * productList, subGroupId and sectionName keys must be present or fromBundle throws
 * IllegalArgumentException; every other key falls back to the default the constructor declares.
 * Only key presence is checked, so a required key stored with a null value still passes and yields
 * null.
 */
package com.weltalix.prinomex.framework.presentation.catalogProductFragment

import android.os.Bundle
import androidx.navigation.NavArgs
import com.weltalix.prinomex.domain.model.Product

/**
 * As a data class it generates equals and hashCode, but the Array property compares by reference,
 * so two instances holding equal products in different arrays are not equal.
 */
data class CatalogProductFragmentArgs(
  public val productList: Array<Product>?,
  public val subGroupId: String?,
  public val hasLucky: Boolean = false,
  public val sectionName: String?,
  public val externalOfferId: String? = null,
  public val fromRedirect: Boolean = false,
  public val subgroupDescription: String? = null,
  public val keepState: Boolean = true,
  public val groupId: String? = null,
  public val isStoreVision: Boolean = false,
  public val inclusionTypeCode: Int = 0
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Products are stored as a Parcelable array; a null list is still written under the key, so
    // fromBundle accepts it as present.
    result.putParcelableArray("productList", this.productList)
    result.putString("subGroupId", this.subGroupId)
    result.putBoolean("hasLucky", this.hasLucky)
    result.putString("sectionName", this.sectionName)
    result.putString("externalOfferId", this.externalOfferId)
    result.putBoolean("fromRedirect", this.fromRedirect)
    result.putString("subgroupDescription", this.subgroupDescription)
    result.putBoolean("keepState", this.keepState)
    result.putString("groupId", this.groupId)
    result.putBoolean("isStoreVision", this.isStoreVision)
    result.putInt("inclusionTypeCode", this.inclusionTypeCode)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CatalogProductFragmentArgs {
      // Set before any read so the Bundle can rebuild Product objects with this app's class loader
      // when it unparcels.
      bundle.classLoader = CatalogProductFragmentArgs::class.java.classLoader
      val __productList : Array<Product>?
      if (bundle.containsKey("productList")) {
        val __array = bundle.getParcelableArray("productList")
        // Each element is cast back to Product, so a non-Product element throws
        // ClassCastException; a null array leaves the list null.
        val __parcelables = __array?.map {
            it as Product
        }
        __productList = __parcelables?.toTypedArray()
      } else {
        throw IllegalArgumentException("Required argument \"productList\" is missing and does not have an android:defaultValue")
      }
      val __subGroupId : String?
      if (bundle.containsKey("subGroupId")) {
        __subGroupId = bundle.getString("subGroupId")
      } else {
        throw IllegalArgumentException("Required argument \"subGroupId\" is missing and does not have an android:defaultValue")
      }
      // Optional keys take the constructor default when missing, e.g. no hasLucky key gives false,
      // while keepState below falls back to true.
      val __hasLucky : Boolean
      if (bundle.containsKey("hasLucky")) {
        __hasLucky = bundle.getBoolean("hasLucky")
      } else {
        __hasLucky = false
      }
      val __sectionName : String?
      if (bundle.containsKey("sectionName")) {
        __sectionName = bundle.getString("sectionName")
      } else {
        throw IllegalArgumentException("Required argument \"sectionName\" is missing and does not have an android:defaultValue")
      }
      val __externalOfferId : String?
      if (bundle.containsKey("externalOfferId")) {
        __externalOfferId = bundle.getString("externalOfferId")
      } else {
        __externalOfferId = null
      }
      val __fromRedirect : Boolean
      if (bundle.containsKey("fromRedirect")) {
        __fromRedirect = bundle.getBoolean("fromRedirect")
      } else {
        __fromRedirect = false
      }
      val __subgroupDescription : String?
      if (bundle.containsKey("subgroupDescription")) {
        __subgroupDescription = bundle.getString("subgroupDescription")
      } else {
        __subgroupDescription = null
      }
      val __keepState : Boolean
      if (bundle.containsKey("keepState")) {
        __keepState = bundle.getBoolean("keepState")
      } else {
        __keepState = true
      }
      val __groupId : String?
      if (bundle.containsKey("groupId")) {
        __groupId = bundle.getString("groupId")
      } else {
        __groupId = null
      }
      val __isStoreVision : Boolean
      if (bundle.containsKey("isStoreVision")) {
        __isStoreVision = bundle.getBoolean("isStoreVision")
      } else {
        __isStoreVision = false
      }
      val __inclusionTypeCode : Int
      if (bundle.containsKey("inclusionTypeCode")) {
        __inclusionTypeCode = bundle.getInt("inclusionTypeCode")
      } else {
        __inclusionTypeCode = 0
      }
      // Arguments are positional and follow the constructor order, so any reordering of
      // constructor parameters must be mirrored here.
      return CatalogProductFragmentArgs(__productList, __subGroupId, __hasLucky, __sectionName,
          __externalOfferId, __fromRedirect, __subgroupDescription, __keepState, __groupId,
          __isStoreVision, __inclusionTypeCode)
    }
  }
}
