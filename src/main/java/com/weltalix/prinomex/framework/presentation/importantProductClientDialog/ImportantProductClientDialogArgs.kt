/*
 * Converts the dialog's one navigation argument, a nullable array of Product, to and from a Bundle
 * under the key "importantProductList"; toBundle and fromBundle must use the same key.
 */
package com.weltalix.prinomex.framework.presentation.importantProductClientDialog

import android.os.Bundle
import androidx.navigation.NavArgs
import com.weltalix.prinomex.domain.model.Product

data class ImportantProductClientDialogArgs(
    val importantProductList: Array<Product>?,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putParcelableArray("importantProductList", importantProductList)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ImportantProductClientDialogArgs {
            // Uses this class's loader so the Product parcelables in the array can be
            // unmarshalled.
            bundle.classLoader = ImportantProductClientDialogArgs::class.java.classLoader
            val __importantProductList : Array<Product>?
            if (bundle.containsKey("importantProductList")) {
                // A present key with a null value gives a null list, and every element is cast to
                // Product, so a foreign element throws ClassCastException.
                __importantProductList =
                    bundle.getParcelableArray("importantProductList")?.map {
                        it as Product
                    }?.toTypedArray()
            } else {
                // An absent key fails here, unlike a present key holding null.
                throw IllegalArgumentException("Required argument \"importantProductList\" is missing and does not have an android:defaultValue")
            }
            return ImportantProductClientDialogArgs(__importantProductList)
        }
    }
}
