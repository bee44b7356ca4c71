/*
 * Base type for order exporters that can share an order directly or expose its file as a URI, with
 * a common directory name.
 */
package com.weltalix.prinomex.framework.orderShare

import android.net.Uri

import com.weltalix.prinomex.framework.OrderFile

abstract class OrderFileShare {

    abstract fun share(orderFile: OrderFile)

    abstract fun getUri(orderFile: OrderFile): Uri

    companion object {
        const val sharedFilesDirectory = "PedidosJVendas"
    }

}
