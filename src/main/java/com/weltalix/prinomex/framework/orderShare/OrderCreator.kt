/*
 * Declares the contract for turning an order into a shareable URI: each subclass names the file
 * and converts a File into a Uri. FOLDER_NAME holds the common folder name.
 */
package com.weltalix.prinomex.framework.orderShare

import android.net.Uri

import com.weltalix.prinomex.framework.OrderFile

import java.io.File

abstract class OrderCreator {

    abstract fun getUri(orderFile: OrderFile): Uri

    protected abstract fun getFileName(orderFile: OrderFile): String

    protected abstract fun getUri(file: File): Uri

    companion object {
        const val FOLDER_NAME = "PedidosJVendas"
    }

}
