/*
 * Suspends while the shared OrderInProgress offer utilities run updateOffersAsync, adding nothing
 * else.
 */
package com.weltalix.prinomex.model

internal suspend fun selectedOrder() {
    OrderInProgress.offerUtils.updateOffersAsync()
}
