/*
 * Toggles a client's request to be notified about a product. The local row is inserted if absent
 * or deleted if present. When the internet is available, the server is then told the new state.
 * The read methods query local rows for the current client from GlobalValueUtils.
 */
package com.weltalix.prinomex.model.repository

import com.weltalix.prinomex.model.ProductToNotify
import com.weltalix.prinomex.model.dao.ProductToNotifyDao
import com.weltalix.prinomex.model.webservice.request.RequestNotifyProduct
import com.weltalix.prinomex.utils.ConnectionState
import com.weltalix.prinomex.utils.GlobalValueUtils
import com.weltalix.prinomex.utils.NetworkServiceProvider

class ProductToNotifyRepository(
        private val networkServiceProvider: NetworkServiceProvider,
        private val productToNotifyDao: ProductToNotifyDao,
        private val globalValueUtils: GlobalValueUtils
) {

    suspend fun insertAsync(productToNotify: ProductToNotify) {
        // This lookup takes productId before clientId. Its result decides both the toggle
        // direction and the flag sent to the server.
        val notify = productToNotifyDao.getByClientAndProduct(productToNotify.productId, productToNotify.clientId)
        if (notify == null) {
            productToNotifyDao.insert(productToNotify)
        } else {
            productToNotifyDao.delete(productToNotify)
        }

        // When offline, only the local change happens; this method does not retry the server call
        // later.
        if (ConnectionState.internetIsAvailable) {
            // The last argument, notify == null, is true when this call added the row and false
            // when it removed it.
            networkServiceProvider.getService(false).notifyMe(
                    RequestNotifyProduct(productToNotify.clientId, productToNotify.productId, notify == null)
            )
        }
    }

    suspend fun isMarkedToNotifyAsync(productId: String): Boolean =
            productToNotifyDao.getByClientAndProduct(productId, globalValueUtils.clientId) != null

    suspend fun getProductToNotifyListFromProductIdsListAsync(productsIds: List<String>): List<ProductToNotify> =
            productToNotifyDao.getProductToNotifyListFromProductIdsList(productsIds, globalValueUtils.clientId)
}
