/*
 * Holds the two optional navigation arguments for the catalog group screen, writes them into a
 * Bundle under fixed keys and reads them back. toBundle and fromBundle must use the same key
 * strings, or a round trip silently yields nulls.
 */
package com.weltalix.prinomex.view.fragment.catalog

import android.os.Bundle
import androidx.navigation.NavArgs

data class CatalogGroupFragmentArgs(
    val groupIdList: Array<String>? = null,
    val externalOfferId: String? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putStringArray("groupIdList", this.groupIdList)
        result.putString("externalOfferId", this.externalOfferId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CatalogGroupFragmentArgs {
            bundle.setClassLoader(CatalogGroupFragmentArgs::class.java.classLoader)
            val groupIdList: Array<String>?
            groupIdList = if (bundle.containsKey("groupIdList")) {
                bundle.getStringArray("groupIdList")
            } else {
                null
            }

            return CatalogGroupFragmentArgs(groupIdList, if (bundle.containsKey("externalOfferId")) {
                bundle.getString("externalOfferId")
            } else {
                null
            })
        }
    }
}
