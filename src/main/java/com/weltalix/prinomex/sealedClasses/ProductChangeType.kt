/*
 * Kinds of product change: add, remove, or a plus or minus adjustment.
 */
package com.weltalix.prinomex.sealedClasses

sealed class ProductChangeType {
    object Add : ProductChangeType()
    object Remove : ProductChangeType()
    object ChangePlus : ProductChangeType()
    object ChangeMinus : ProductChangeType()
}
