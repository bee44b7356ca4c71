/*
 * Holds the three navigation arguments for the catalog group screen and converts them to and from
 * a Bundle under fixed string keys. toBundle writes every field, nulls included, and fromBundle
 * reads each key back only when it is present, so a round trip restores the same values.
 */
package com.weltalix.prinomex.framework.presentation.catalogGroupFragment

import android.os.Bundle

import androidx.navigation.NavArgs

data class CatalogGroupFragmentArgs(
  val groupIdList: Array<String>? = null,
  val externalOfferId: String? = null,
  val inclusionTypeCode: Int = 0
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putStringArray("groupIdList", this.groupIdList)
    result.putString("externalOfferId", this.externalOfferId)
    result.putInt("inclusionTypeCode", this.inclusionTypeCode)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CatalogGroupFragmentArgs {
      // Sets the bundle's class loader to this class's own before any value is read.
      bundle.classLoader = CatalogGroupFragmentArgs::class.java.classLoader
      val __groupIdList : Array<String>?
      if (bundle.containsKey("groupIdList")) {
        __groupIdList = bundle.getStringArray("groupIdList")
      } else {
        __groupIdList = null
      }
      val __externalOfferId : String?
      if (bundle.containsKey("externalOfferId")) {
        __externalOfferId = bundle.getString("externalOfferId")
      } else {
        __externalOfferId = null
      }
      val __inclusionTypeCode : Int
      // An absent key falls back to 0, the constructor default, so a bundle without
      // inclusionTypeCode gives inclusionTypeCode = 0.
      if (bundle.containsKey("inclusionTypeCode")) {
        __inclusionTypeCode = bundle.getInt("inclusionTypeCode")
      } else {
        __inclusionTypeCode = 0
      }
      return CatalogGroupFragmentArgs(__groupIdList, __externalOfferId, __inclusionTypeCode)
    }
  }
}
