/*
 * Carries the optional SpecialPersistence argument to and from a navigation Bundle under the key
 * "specialPersistence". toBundle and fromBundle check the class at runtime to choose Parcelable or
 * Serializable storage, so the same code works whichever interface SpecialPersistence implements.
 */
package com.weltalix.prinomex.framework.presentation.specialFragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.weltalix.prinomex.domain.model.SpecialPersistence
import java.io.Serializable

data class SpecialFragmentArgs(
  val specialPersistence: SpecialPersistence? = null
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // If SpecialPersistence implements neither interface, nothing is stored and the bundle comes
    // back empty.
    if (Parcelable::class.java.isAssignableFrom(SpecialPersistence::class.java)) {
      result.putParcelable("specialPersistence", this.specialPersistence as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(SpecialPersistence::class.java)) {
      result.putSerializable("specialPersistence", this.specialPersistence as Serializable?)
    }
    return result
  }

  companion object {
    @JvmStatic
    @Suppress("DEPRECATION")
    fun fromBundle(bundle: Bundle): SpecialFragmentArgs {
      // Set so that the stored object's class can be found when the bundle unmarshals it.
      bundle.classLoader = SpecialFragmentArgs::class.java.classLoader
      val __specialPersistence : SpecialPersistence?
      if (bundle.containsKey("specialPersistence")) {
        if (Parcelable::class.java.isAssignableFrom(SpecialPersistence::class.java) ||
            Serializable::class.java.isAssignableFrom(SpecialPersistence::class.java)) {
          __specialPersistence = bundle.get("specialPersistence") as SpecialPersistence?
        } else {
          throw UnsupportedOperationException(SpecialPersistence::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // A missing key is not an error: an empty Bundle yields SpecialFragmentArgs(null).
        __specialPersistence = null
      }
      return SpecialFragmentArgs(__specialPersistence)
    }
  }
}
