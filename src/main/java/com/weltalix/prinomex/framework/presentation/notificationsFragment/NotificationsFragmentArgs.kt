/*
 * Carries the optional client id for the notifications screen through a navigation Bundle under
 * the key "clientIdNotification".
 */
package com.weltalix.prinomex.framework.presentation.notificationsFragment

import android.os.Bundle
import androidx.navigation.NavArgs

data class NotificationsFragmentArgs(
  val clientIdNotification: String? = null
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("clientIdNotification", this.clientIdNotification)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): NotificationsFragmentArgs {
      bundle.classLoader = NotificationsFragmentArgs::class.java.classLoader
      val __clientIdNotification : String?
      if (bundle.containsKey("clientIdNotification")) {
        __clientIdNotification = bundle.getString("clientIdNotification")
      } else {
        __clientIdNotification = null
      }
      return NotificationsFragmentArgs(__clientIdNotification)
    }
  }
}
