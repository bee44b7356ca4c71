/*
 * Forwards to the product's getDiscountAsync extension, passing the frozenPrice flag unchanged.
 */
package com.weltalix.prinomex.model

import com.weltalix.prinomex.extensions.getDiscountAsync

suspend fun currentDiscountDeferred(product: Product, frozenPrice: Boolean) =
    product.getDiscountAsync(frozenPrice)
