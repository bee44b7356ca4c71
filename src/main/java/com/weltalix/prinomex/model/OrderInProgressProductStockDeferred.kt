/*
 * Hands back whatever getStockAsync returns for the given product, from a suspend function.
 */
package com.weltalix.prinomex.model

import com.weltalix.prinomex.extensions.getStockAsync

internal suspend fun productStockDeferred(product: Product) = product.getStockAsync()
