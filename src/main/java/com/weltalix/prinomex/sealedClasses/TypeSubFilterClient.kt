/*
 * Three sealed singletons for the client sub-filter choice; the day spans exist only in their
 * names.
 */
package com.weltalix.prinomex.sealedClasses

sealed class TypeSubFilterClient {
    object All: TypeSubFilterClient()
    object HasBilledOrderInLast15Days: TypeSubFilterClient()
    object HasBilledOrderInLast30Days: TypeSubFilterClient()
}
