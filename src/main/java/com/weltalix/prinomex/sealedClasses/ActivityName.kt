/*
 * Sealed set of singleton objects, each holding a fixed activity name string.
 */
package com.weltalix.prinomex.sealedClasses

sealed class ActivityName(val name: String) {

    object MenuActivity: ActivityName("MenuActivity")

    object MainActivity: ActivityName("MainActivity")

}
