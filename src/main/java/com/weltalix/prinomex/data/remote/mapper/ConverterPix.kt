/*
 * Builds a local PixData record from a charge response and the request that created it. The
 * caller's client, subsidiary and order ids are added so the DAO lookups can find the record. The
 * expiry date is converted to a timestamp here, and that value drives both the expiry extensions
 * and the date filter in the DAO.
 */
package com.weltalix.prinomex.data.remote.mapper

import com.weltalix.prinomex.business.DateUtils
import com.weltalix.prinomex.data.remote.request.RequestChargePix
import com.weltalix.prinomex.data.remote.response.pix.ResponseDataPix
import com.weltalix.prinomex.domain.model.PixData
import java.text.ParseException

object ConverterPix {
    @Throws(ParseException::class)
    fun convert(
        response: ResponseDataPix,
        request: RequestChargePix,
        clientId: String,
        subsidiaryId: String,
        orderId: String
    ): PixData {
        // createDate and lastCheckDate come from two separate DateUtils.getDateTimeMillis calls.
        // The status is copied as text, and later checks compare it against literals such as
        // 'ATIVA'.
        return response.let {
            // url starts empty, and both the creation and last-check times use the
            // same current-time value.
            PixData(
                txid = it.txid,
                value = it.value,
                copyAndPaste = it.copyAndPaste,
                expiration = it.expiration,
                status = response.status,
                url = "",
                dateExpiration = it.dateExpiration,
                dateExpirationTime = DateUtils.dateTimeInTimestamp(it.dateExpiration),
                createDate = DateUtils.getDateTimeMillis(),
                lastCheckDate = DateUtils.getDateTimeMillis(),
                name = request.name,
                cnpj = request.cnpj,
                amountCharged = request.amountCharged,
                clientId = clientId,
                subsidiaryId = subsidiaryId,
                orderId = orderId,
            )
        }
    }
}
