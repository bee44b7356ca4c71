/*
 * Callback contract for changing or deleting a single Product; each implementor decides the
 * effect.
 */
package com.weltalix.prinomex.utils.interfaces

import com.weltalix.prinomex.model.Product

interface ModifyInnerProductListForManualOffer {
    fun changeInnerItem(product: Product)
    fun deleteInnerItem(product: Product)
}
