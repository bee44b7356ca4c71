/*
 * Manages Pix charges for orders by pairing a local DAO with a remote payment service.
 * syncChargePixQrCode returns the stored charge when it is active; otherwise it requests a new
 * charge, stores the converted reply and reads the record back through getPixData. Status checks
 * send the charge's txid, save the returned status with the current time, and return the reread
 * record. Exceptions raised inside the two network methods become StatePix.Error values rather
 * than propagating.
 */
package com.weltalix.prinomex.data.repository

import android.util.Log

import com.weltalix.prinomex.business.DateUtils
import com.weltalix.prinomex.data.extensions.isActive
import com.weltalix.prinomex.data.local.dao.PixDataDao
import com.weltalix.prinomex.data.remote.UtilApi
import com.weltalix.prinomex.data.remote.mapper.ConverterPix
import com.weltalix.prinomex.data.remote.request.RequestChargePix
import com.weltalix.prinomex.data.remote.request.RequestCheckStatusPix
import com.weltalix.prinomex.data.remote.response.pix.ResponseCheckStatusPix
import com.weltalix.prinomex.domain.model.Client
import com.weltalix.prinomex.domain.model.Order
import com.weltalix.prinomex.domain.model.PixData
import com.weltalix.prinomex.domain.repository.PixDataRepository
import com.weltalix.prinomex.sealedClasses.StatePix
import com.weltalix.prinomex.utils.extensions.nonNullable

import retrofit2.Response
import retrofit2.awaitResponse

/**
 * The DAO is the only held state; each remote call asks UtilApi for a service built from urlPix().
 */
internal class PixDataRepositoryImpl(
    private val pixDataDao: PixDataDao
) : PixDataRepository {

    override suspend fun syncChargePixQrCode(client: Client, order: Order): StatePix {

        return try {
            val pixData = getPixData(order.clientId, order.subsidiaryId, order.orderId)
            Log.e("pixData", pixData.toString())
            // An active stored charge is returned as is, with no network request.
            if (pixData.isActive()) {
                return StatePix.Success("Pix ativo", pixData)
            } else {

                // The amount is the order's billingPrice converted to Float; client cnpj and
                // fantasyName go through nonNullable.
                val pix = RequestChargePix(
                    amountCharged = order.billingPrice.toFloat(),
                    cnpj = client?.cnpj.nonNullable(),
                    name = client?.fantasyName.nonNullable()
                )
                val call = UtilApi.getService(urlPix()).requestChargePixQrcode(
                    pix
                )
                val response = call.awaitResponse()

                val data = response.body()

                if (response.isSuccessful && data != null) {
                    // The record is inserted and then read back, so the Success carries it as
                    // getPixData selects it rather than the raw response.
                    pixDataDao.insert( ConverterPix.convert(data.data,pix,order.clientId,order.subsidiaryId,order.orderId))
                    StatePix.Success( data.response.description, getPixData(order.clientId, order.subsidiaryId, order.orderId))
                } else {
                    // A non-2xx status or an empty body stores nothing and reports the HTTP code.
                    StatePix.Error(
                        info = "Erro, na requisição do pix",
                        code = response.code()
                    )
                }
            }
        } catch (ex: Exception) {
            Log.e("ErrorPixGet", ex.toString())
            // Exceptions, such as network failures, give an Error without an HTTP code.
            StatePix.Error("Erro, na requisição do pix")
        }
    }


    override suspend fun serviceCheckStatusPix(pixData: PixData): StatePix {
        return try {
            val pix = RequestCheckStatusPix(pixData.txid)
            Log.e("Request", "PixCheck pixData ${pixData}")
            Log.e("Request", "PixCheck ${pix}")
            val call = UtilApi.getService(urlPix()).requestCheckStatusPix(pix)
            val response : Response<ResponseCheckStatusPix> = call.awaitResponse()
            Log.e("Response", "PixCheck ${response}")
            Log.e("Response", "PixCheck BODY ${response.body()}")
            val data = response.body()

            if (response.isSuccessful && data != null) {
                // The new status is written against the txid together with the current time in
                // milliseconds.
                updateOrInsertStatus(data.data.status, pixData)

                StatePix.Success(
                    data.response.description,
                    getPixData(pixData.clientId, pixData.subsidiaryId, pixData.orderId)
                )
            } else {
                // Even on failure, the stored record is attached so callers keep the last known
                // state.
                StatePix.Error(
                    "Erro, na requisição do pix",
                    getPixData(pixData.clientId, pixData.subsidiaryId, pixData.orderId),
                    response.code()
                )

            }

        } catch (ex: java.lang.Exception) {
            Log.e("ErrorPixCheck", ex.toString())
            StatePix.Error(
                "Erro, na requisição do pix",
                getPixData(pixData.clientId, pixData.subsidiaryId, pixData.orderId)

            )
        }
    }

    private fun updateOrInsertStatus(status: String, pixData: PixData) {
        pixDataDao.updateStatus(status,pixData.txid, DateUtils.getDateTimeMillis())
    }

    override suspend fun checkerStatusPix(pixData: PixData): StatePix =
        serviceCheckStatusPix(pixData)


    override suspend fun checkerStatusAllPix(): StatePix {
        // Each active charge is checked in turn, one request each, and its status is saved even
        // though only one result is returned.
        val responses = pixDataDao.getAllActive().map {
            serviceCheckStatusPix(it)

        }
        // With three active charges, three requests run and only the first one's result comes
        // back. With none, the result is an Error.
        return responses
            .firstOrNull()
            ?: StatePix.Error("Não Existe Pix status Ativo!")
    }

    override suspend fun getPixData(
        clientId: String,
        subsidiaryId: String,
        orderId: String
    ): PixData? {
        // The first lookup passes the current time. The lookup without it is used only when the
        // first returns null.
        return (pixDataDao.findInChecked(clientId, subsidiaryId, orderId, DateUtils.getDateTimeMillis()))
            ?: pixDataDao.findInChecked(clientId, subsidiaryId, orderId)
    }

    override suspend fun getPixDataList(orders: List<Order>): List<PixData> {

        // Orders with no stored charge are dropped, so the result can be shorter than orders and
        // does not line up with it by index.
        return orders.mapNotNull { order: Order ->
            getPixData(
                order.clientId,
                order.subsidiaryId,
                order.orderId
            )
        }
    }


    private fun urlPix(): String {
        return "https://payments.example/api/v1/pix/"
    }


}
