/*
 * Shares an order as a PDF. It gets the file's Uri from OrderPDFCreator and hands it to the system
 * share chooser, with a subject naming the order and a body describing the client.
 */
package com.weltalix.prinomex.framework.orderShare.pdf

import android.content.Intent
import android.net.Uri
import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.App
import com.weltalix.prinomex.framework.OrderFile
import com.weltalix.prinomex.framework.orderShare.OrderFileShare
import com.weltalix.prinomex.utils.extensions.applyCnpjMask

class OrderPDFShare(
    private val orderPDFCreator: OrderPDFCreator
) : OrderFileShare() {

    override fun getUri(orderFile: OrderFile): Uri {
        return orderPDFCreator.getUri(orderFile)
    }

    /**
     * Writes the PDF, then sends it through the system chooser like OrderCSVShare.
     */
    override fun share(orderFile: OrderFile) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.putExtra(Intent.EXTRA_STREAM, getUri(orderFile))
        // Throws IllegalArgumentException if App.context has not been set.
        val context = requireNotNull(App.context)
        intent.putExtra(
            Intent.EXTRA_SUBJECT,
            context.getString(R.string.share_item_email_subject, orderFile.order.orderId)
        )
        intent.putExtra(
            Intent.EXTRA_TEXT,
            context.getString(
                R.string.share_item_email_body,
                orderFile.client.clientId,
                orderFile.client.fantasyName,
                orderFile.client.cnpj.applyCnpjMask(),
                orderFile.client.businessName
            )
        )
        // Without this grant, the app that receives the intent cannot open the Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.type = "application/pdf"
        val chooser = Intent.createChooser(intent, "Share order")
        // NEW_TASK lets the chooser start from a context that may not be an activity.
        chooser.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(chooser)
    }
}
