/*
 * Sealed set of opportunity action names, each object holding a string code in its mutable type
 * property.
 */
package com.weltalix.prinomex.sealedClasses

sealed class OpportunityActionsName(var type: String) {
    object Cob : OpportunityActionsName("COB")
    object Synergy : OpportunityActionsName("SINERGIA")
    object Exclusive : OpportunityActionsName("EXCLUSIVO")
    object Mix : OpportunityActionsName("MIX")
}
