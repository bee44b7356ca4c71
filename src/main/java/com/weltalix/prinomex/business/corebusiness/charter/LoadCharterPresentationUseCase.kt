/*
 * Turns each CharterData into a CharterPresentation of display strings. These are the labelled id
 * and installment, dates rewritten from yyyyMMdd to dd/MM/yyyy, value and balance through the
 * price string, the client code with its business name, and the masked CNPJ. Each item is built
 * inside its own safeRun block, and an item that is not built is simply absent from the returned
 * list.
 */
package com.weltalix.prinomex.business.corebusiness.charter

import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.DateUtils
import com.weltalix.prinomex.domain.model.CharterData
import com.weltalix.prinomex.domain.model.CharterPresentation
import com.weltalix.prinomex.framework.App
import com.weltalix.prinomex.framework.SafeCrashlytics
import com.weltalix.prinomex.utils.extensions.applyCnpjMask
import com.weltalix.prinomex.utils.extensions.isNullOrEmptyOrBlank
import com.weltalix.prinomex.utils.extensions.safeRun
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale

class LoadCharterPresentationUseCase() {

    fun execute(charterDataList: List<CharterData>): List<CharterPresentation> {
        // Created once per call and shared by every item in the loop; both use the device default
        // locale and move the day from the end of the string to the front.
        val dateParser = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        val dateFormatter = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
        val list = ArrayList<CharterPresentation>()

        charterDataList.forEach { charterData ->
            safeRun {
                // Checked per item: while App.context is null, that charter is dropped without any
                // error.
                val context = App.context
                if (context != null) {
                    val formattedClientCnpj = charterData.client.cnpj.applyCnpjMask()
                    // An unparseable expiring date throws here and ends this item's work inside
                    // safeRun. The payment date instead falls back to an empty string.
                    list.add(
                        CharterPresentation(
                            charterData,
                            context.getString(R.string.charter_id_label, charterData.charter.charterId),
                            context.getString(
                                R.string.charter_installment_title,
                                charterData.charter.installmentTitle
                            ),
                            dateFormatter.format(dateParser.parse(charterData.charter.expiringDate)!!),
                            convertPaymentDate(charterData.charter.paymentDate),
                            context.getString(R.string.lbl_price, charterData.charter.charterValue),
                            context.getString(R.string.lbl_price, charterData.charter.charterBalance),
                            context.getString(
                                R.string.charter_client_name_and_cod_value,
                                charterData.client.clientId,
                                charterData.client.businessName
                            ),
                            formattedClientCnpj
                        )
                    )
                }
            }
        }

        return list
    }

    // Converts a "yyyyMMdd" date to "dd/MM/yyyy"; returns an empty string when absent or unparseable
    private fun convertPaymentDate(charterPaymentDate: String): String {
        var s = ""
        // Blank or empty input skips parsing and keeps the empty result.
        if (!charterPaymentDate.isNullOrEmptyOrBlank()) {
            try {
                s = DateUtils.formatDate("dd/MM/yyyy", DateUtils.parse(charterPaymentDate, "yyyyMMdd"))
            } catch (e: Exception) {
                e.printStackTrace()
                // The failure is reported as well as printed, and the item is still built with an
                // empty payment date.
                SafeCrashlytics.logException(e)
            }
        }
        return s
    }
}
