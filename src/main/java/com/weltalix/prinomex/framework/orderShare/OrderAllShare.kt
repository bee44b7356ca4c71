/*
 * Shares an order as PDF and CSV attachments in one send intent. shareAll builds both file URIs on
 * an IO coroutine, then switches to the main thread. There it fills the subject and body from the
 * order and client fields and opens a chooser. Exceptions in the coroutine go to the shared
 * dumpster handler, so if either URI cannot be produced, no chooser is shown.
 */
package com.weltalix.prinomex.framework.orderShare

import android.content.Context
import android.content.Intent

import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.OrderFile
import com.weltalix.prinomex.framework.orderShare.csv.OrderCSVShare
import com.weltalix.prinomex.framework.orderShare.pdf.OrderPDFShare

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.core.KoinComponent

class OrderAllShare(
    private val csvShare: OrderCSVShare,
    private val pdfShare: OrderPDFShare
) : KoinComponent {

    fun shareAll(orderFile: OrderFile, context: Context) {
        // A new scope is made on each call and not stored, so nothing here can cancel the work.
        CoroutineScope(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler).launch {

            // The PDF is produced before the CSV, and the attachment list below keeps that order.
            val pdfUri = pdfShare.getUri(orderFile)
            val csvUri = csvShare.getUri(orderFile)

            withContext(Dispatchers.Main) {
                val intent = Intent(Intent.ACTION_SEND_MULTIPLE).apply {
                    putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.share_item_email_subject, orderFile.order.orderId))
                    putExtra(Intent.EXTRA_TEXT,
                        context.getString(
                            R.string.share_item_email_body,
                            orderFile.client.clientId,
                            orderFile.client.fantasyName,
                            orderFile.client.cnpj,
                            orderFile.client.businessName
                        ))
                    // Lets the receiving app read the content URIs attached in EXTRA_STREAM.
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    putParcelableArrayListExtra(
                        Intent.EXTRA_STREAM,
                        arrayListOf(
                            pdfUri,
                            csvUri
                        ))
                    type = "text/plain"
                }
                context.startActivity(Intent.createChooser(intent, "Share order"))
            }

        }
    }
}
