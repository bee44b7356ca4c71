/*
 * Carries the two navigation arguments of the bonus products offers dialog and converts them to
 * and from a Bundle under the keys "productPresentation" and "contextFragment". toBundle chooses
 * putParcelable or putSerializable by checking which interface ProductPresentation's class
 * implements. fromBundle requires both keys to be present and non-null and throws
 * IllegalArgumentException otherwise. The key strings must stay identical in both directions, or a
 * round trip fails.
 */
package com.weltalix.prinomex.framework.presentation.bonusProductsOffersDialog

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import com.weltalix.prinomex.framework.presentation.presentation.ProductPresentation

import java.io.Serializable

data class BonusProductsOffersDialogArgs(
        val productPresentation: ProductPresentation,
        val contextFragment: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check is made on the class, not the instance, and Parcelable is chosen whenever the
        // class implements it, even if it is also Serializable.
        if (Parcelable::class.java.isAssignableFrom(ProductPresentation::class.java)) {
            result.putParcelable("productPresentation", this.productPresentation as Parcelable)
        } else {
            if (!Serializable::class.java.isAssignableFrom(ProductPresentation::class.java)) {
                throw UnsupportedOperationException(ProductPresentation::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }

            result.putSerializable("productPresentation", this.productPresentation as Serializable)
        }

        result.putString("contextFragment", this.contextFragment)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BonusProductsOffersDialogArgs {
            // Setting the class loader lets the Bundle unmarshal ProductPresentation if it was
            // stored as a Parcelable.
            bundle.classLoader = BonusProductsOffersDialogArgs::class.java.classLoader
            val productPresentation: ProductPresentation
            if (bundle.containsKey("productPresentation")) {
                if (!Parcelable::class.java.isAssignableFrom(ProductPresentation::class.java) && !Serializable::class.java.isAssignableFrom(ProductPresentation::class.java)) {
                    throw UnsupportedOperationException(ProductPresentation::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                // A key that is present but holds null is rejected like a missing key, with a
                // different message; a value of another type makes the cast throw
                // ClassCastException instead.
                productPresentation = bundle.get("productPresentation") as ProductPresentation?
                        ?: throw IllegalArgumentException("Argument \"productPresentation\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"productPresentation\" is missing and does not have an android:defaultValue")
            }

            val contextFragment: String
            if (bundle.containsKey("contextFragment")) {
                // getString returns null both for a stored null and for a non-String value under
                // this key, so both cases end in this exception.
                contextFragment = bundle.getString("contextFragment")
                        ?: throw IllegalArgumentException("Argument \"contextFragment\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"contextFragment\" is missing and does not have an android:defaultValue")
            }

            return BonusProductsOffersDialogArgs(productPresentation, contextFragment)
        }
    }
}
