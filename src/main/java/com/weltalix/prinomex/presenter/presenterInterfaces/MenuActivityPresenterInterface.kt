/*
 * Declares a suspending lookup of a client's selected order, which may be null.
 */
package com.weltalix.prinomex.presenter.presenterInterfaces

import com.weltalix.prinomex.model.Order

interface MenuActivityPresenterInterface {
    suspend fun selectedOrderAsync(clientId: String): Order?
}
