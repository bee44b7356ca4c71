/*
 * Declares one suspending count of subsidized items for an order item id.
 */
package com.weltalix.prinomex.presenter.presenterInterfaces

interface ImportantProductPresenterInterface {
    suspend fun getSubsidizedItemCountAsync(orderItemId: String): Int

}
