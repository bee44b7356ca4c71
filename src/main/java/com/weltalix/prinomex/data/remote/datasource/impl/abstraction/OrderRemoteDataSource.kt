/*
 * Exposes the two remote B2B order calls as suspend functions with nullable results.
 * OrderRemoteDataSourceImpl meets this contract over OrderApi.
 */
package com.weltalix.prinomex.data.remote.datasource.impl.abstraction

import com.weltalix.prinomex.data.remote.request.order.RequestCloneOpenOrderToB2B
import com.weltalix.prinomex.data.remote.request.order.RequestStatusCloneOpenOrderToB2B
import com.weltalix.prinomex.data.remote.response.dto.order.cloneb2b.ResponseAllOpenOrderToCloneInB2BDTO
import com.weltalix.prinomex.data.remote.response.dto.order.cloneb2b.ResponseStatusOrderB2B

interface OrderRemoteDataSource {

    /**
     * Null means there is no usable body, so a caller must check it before reading the open
     * orders.
     */
    suspend fun requestCloneOpenOrderB2B(request: RequestCloneOpenOrderToB2B): ResponseAllOpenOrderToCloneInB2BDTO?

    suspend fun updateStatusOrderB2BAsync(request: RequestStatusCloneOpenOrderToB2B): ResponseStatusOrderB2B?
}
