/*
 * Sealed set of opportunity objective types, each object holding a string code in its mutable type
 * property.
 */
package com.weltalix.prinomex.sealedClasses

sealed class OpportunityTypeObjective(var type: String) {
    object TypeProduct : OpportunityTypeObjective("PRODUTO")
    object TypeProvider : OpportunityTypeObjective("FORNECEDOR")
    object TypeProviderCategory : OpportunityTypeObjective("CATEGORIAFORNECEDOR")
}
