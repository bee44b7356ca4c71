/*
 * Adapts OrderApi's Retrofit calls into suspend functions. Each Call is awaited with
 * awaitResponse, and only the body is returned.
 */
package com.weltalix.prinomex.data.remote.datasource.impl

import com.weltalix.prinomex.data.remote.api.OrderApi
import com.weltalix.prinomex.data.remote.datasource.impl.abstraction.OrderRemoteDataSource
import com.weltalix.prinomex.data.remote.request.order.RequestCloneOpenOrderToB2B
import com.weltalix.prinomex.data.remote.request.order.RequestStatusCloneOpenOrderToB2B
import retrofit2.awaitResponse

/**
 * A reply that is not 2xx gives null, like an empty body.
 */
class OrderRemoteDataSourceImpl(private val orderApi: OrderApi) : OrderRemoteDataSource {

    /**
     * A network or conversion failure surfaces as an exception from awaitResponse, not as null.
     */
    override suspend fun requestCloneOpenOrderB2B(request: RequestCloneOpenOrderToB2B) =
        orderApi.requestCloneOpenOrderB2B(request).awaitResponse().body()

    override suspend fun updateStatusOrderB2BAsync(request: RequestStatusCloneOpenOrderToB2B) =
        orderApi.updateStatusOrderB2B(request).awaitResponse().body()
}
