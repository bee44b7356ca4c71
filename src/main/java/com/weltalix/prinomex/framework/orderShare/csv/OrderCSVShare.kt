/*
 * Shares an order as a CSV attachment through the system share sheet. getUri hands file creation
 * to the injected OrderCSVCreator. share puts that URI into an ACTION_SEND intent, together with a
 * subject holding the order id and a body holding client id, names and masked CNPJ.
 */
package com.weltalix.prinomex.framework.orderShare.csv

import android.content.Intent
import android.net.Uri
import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.App
import com.weltalix.prinomex.framework.OrderFile
import com.weltalix.prinomex.framework.orderShare.OrderFileShare
import com.weltalix.prinomex.utils.extensions.applyCnpjMask

class OrderCSVShare(
    private val orderCSVCreator: OrderCSVCreator
) : OrderFileShare() {

    override fun getUri(orderFile: OrderFile): Uri {
        return orderCSVCreator.createUri(orderFile)
    }

    override fun share(orderFile: OrderFile) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.putExtra(Intent.EXTRA_STREAM, getUri(orderFile))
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
        // This read grant lets the app chosen in the chooser open the FileProvider URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.type = "text/csv"
        val chooser = Intent.createChooser(intent, "Share order")
        // The chooser is started from App.context instead of from an activity, so it needs
        // FLAG_ACTIVITY_NEW_TASK.
        chooser.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(chooser)
    }
}
