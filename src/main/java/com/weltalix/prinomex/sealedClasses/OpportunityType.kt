/*
 * Closed set of opportunity kinds, each a singleton carrying a text code.
 */
package com.weltalix.prinomex.sealedClasses

/**
 * type is var, so reassigning it changes that singleton everywhere.
 */
sealed class OpportunityType(var type: String) {
    object Cob : OpportunityType("COB")
    object Synergy : OpportunityType("SINERGIA")
    object Exclusive : OpportunityType("EXCLUSIVO")
    object Mix : OpportunityType("MIX")
    object SynergyDescription : OpportunityType("")
}
