/*
 * Contract for loading Pix data for one order or a list of orders, and for checking status or
 * syncing a charge QR code, each reporting a StatePix.
 */
package com.weltalix.prinomex.domain.repository

import com.weltalix.prinomex.domain.model.Client
import com.weltalix.prinomex.domain.model.Order
import com.weltalix.prinomex.domain.model.PixData
import com.weltalix.prinomex.sealedClasses.StatePix

interface PixDataRepository {
    suspend fun getPixData(clientId: String, subsidiaryId: String, orderId: String): PixData?
    suspend fun getPixDataList(orders: List<Order>): List<PixData>
    suspend fun checkerStatusPix(pixData: PixData): StatePix
    suspend fun checkerStatusAllPix(): StatePix
    suspend fun serviceCheckStatusPix(pixData: PixData): StatePix
    suspend fun syncChargePixQrCode(client: Client, order: Order): StatePix
}
