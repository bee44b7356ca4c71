/*
 * Keeps a client's notify choice for a product as a local toggle and, when online, sends the new
 * state to the server. insertAsync first looks for an existing record for the same client and
 * product, then inserts or deletes, and reports the result remotely. The list query filters by the
 * client id held in GlobalValueUtils.
 */
package com.weltalix.prinomex.data.repository

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.data.local.dao.ProductToNotifyDao
import com.weltalix.prinomex.data.remote.NetworkServiceProvider
import com.weltalix.prinomex.data.remote.request.RequestNotifyProduct
import com.weltalix.prinomex.domain.model.ProductToNotify
import com.weltalix.prinomex.domain.repository.AppParamsRepository
import com.weltalix.prinomex.domain.repository.ProductToNotifyRepository
import com.weltalix.prinomex.utils.ConnectionState
import retrofit2.awaitResponse

class ProductToNotifyRepositoryImpl(
    private val networkServiceProvider: NetworkServiceProvider,
    private val productToNotifyDao: ProductToNotifyDao,
    private val globalValueUtils: GlobalValueUtils,
    private val appParamsRepository: AppParamsRepository
) : ProductToNotifyRepository {

    override suspend fun insertAsync(productToNotify: ProductToNotify) {
        val currentProductToNotify = productToNotifyDao.getByClientAndProduct(
            productId = productToNotify.productId,
            clientId = productToNotify.clientId
        )

        // No existing record means the choice is being switched on, so it is inserted; an existing
        // one is removed, so repeated calls alternate.
        if (currentProductToNotify == null) {
            productToNotifyDao.insert(productToNotify)
        } else {
            productToNotifyDao.delete(productToNotify)
        }

        // Without a connection only the local change happens; nothing here stores the request to
        // send later.
        if (ConnectionState.internetIsAvailable) {
            // The order-send host and port the sync's parameters give, as the order send reads them.
            networkServiceProvider.getServiceSendOrder(
                    appParamsRepository.getUrlSendOrder(),
                    appParamsRepository.getPortSendOrder()
            ).notifyMe(
                RequestNotifyProduct(
                    clientId = productToNotify.clientId,
                    productId = productToNotify.productId,
                    notify = currentProductToNotify == null
                )
            ).awaitResponse()
        }
    }

    override suspend fun getProductToNotifyListFromProductIdsListAsync(
        productsIds: List<String>,
    ): List<ProductToNotify> {
        // Only records belonging to the current global client are returned.
        return productToNotifyDao.getProductToNotifyListFromProductIdsList(
            productsIds = productsIds,
            clientId = globalValueUtils.clientId
        )
    }
}
