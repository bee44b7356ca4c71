/*
 * Builds a semicolon-separated order summary, writes it to a CSV file and returns a content URI
 * that other apps can read. createUri picks a folder under Downloads and creates it if it is
 * absent. It then writes the text from getCSVContent and wraps the file with FileProvider. The
 * content has a header block of company, client and totals rows, then a table of non-subsidized
 * items, then a table of subsidized items only when any exist. createUri calls requireNotNull on
 * App.context, so it throws IllegalArgumentException unless that context is set first.
 */
package com.weltalix.prinomex.framework.orderShare.csv

import android.net.Uri
import android.os.Build
import android.os.Environment
import androidx.core.content.FileProvider
import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.App
import com.weltalix.prinomex.framework.OrderFile
import com.weltalix.prinomex.sealedClasses.Companies
import com.weltalix.prinomex.sealedClasses.PaymentFormType
import com.weltalix.prinomex.utils.extensions.applyCnpjMask
import com.weltalix.prinomex.utils.extensions.lineBreak
import com.weltalix.prinomex.utils.extensions.normalize
import java.io.File
import java.io.FileWriter
import kotlin.math.abs

class OrderCSVCreator() {

    fun createUri(orderFile: OrderFile): Uri {
        // On API 16 and older the file goes to the shared public Downloads folder; newer versions
        // use the app-specific external Downloads folder, both with a PedidosJVendas subfolder.
        val rootFolder: File = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
            File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + File.separator + "PedidosJVendas")
        } else {
            File(requireNotNull(App.context).getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                .toString() + File.separator + "PedidosJVendas")
        }
        // mkdirs also creates any missing parent folders; if it fails, the FileWriter below throws
        // when it opens the file.
        if (!rootFolder.exists()) {
            rootFolder.mkdirs()
        }
        // The name joins the order label and the order id, so order id 123 gives <label>_123.csv;
        // FileWriter without append mode overwrites an earlier file of the same name, so sharing
        // the same order again replaces it.
        val fileName = "${App.context?.getString(R.string.order_label)}_${orderFile.order.orderId}.csv"
        val file = File(rootFolder, fileName)
        // use closes the writer even when getCSVContent or the write throws.
        FileWriter(file).use { writer ->
            writer.append(getCSVContent(orderFile))
            writer.flush()
        }
        // The authority must match a FileProvider declared in the manifest whose path
        // configuration covers rootFolder, or getUriForFile throws IllegalArgumentException.
        return FileProvider.getUriForFile(requireNotNull(App.context), "com.weltalix.prinomex.provider", file)
    }

    /**
     * Each row ends with lineBreak and its fields are joined by ';'; the double quotes around
     * several formatted amounts keep each one a single CSV field even if the formatted text
     * contains the separator.
     */
    private fun getCSVContent(orderFile: OrderFile): String {
        val context = App.context
        return buildString {
            // A subsidiaryId equal to Companies.Dag.cod selects the Dag company name; any other id
            // selects the merchant name.
            append(
                if (orderFile.subsidiaryId == Companies.Dag.cod)
                    context?.getString(R.string.dag_company_name)
                else
                    context?.getString(R.string.merchant_company_name)).lineBreak()
            append(context?.getString(R.string.share_item_header_client_data)).lineBreak()
            append(context?.getString(R.string.share_item_header_client_cnpj)).append(";")
            append(orderFile.client.cnpj.applyCnpjMask()).lineBreak()
            append(context?.getString(R.string.share_item_header_client_client_id)?.normalize()).append(";")
            append(orderFile.client.clientId).lineBreak()
            append(context?.getString(R.string.share_item_header_client_business_name)?.normalize()).append(";")
            append(orderFile.client.businessName).lineBreak()
            // fantasyName gets a row of its own with no label field in front of it.
            append(orderFile.client.fantasyName).lineBreak()
            append(context?.getString(R.string.close_order_bottomsheet_order_status_label)?.normalize()).append(";")
            append(context?.getString(R.string.order_opened)).lineBreak()
            // When paymentConditionId is the credit card form id, the row is labelled as
            // installments; any other id uses the payment condition label, and both are
            // normalized.
            append(
                if (orderFile.order.paymentConditionId == PaymentFormType.CreditCard.paymentFormId)
                    context?.getText(R.string.close_order_bottomsheet_installment_label).toString().normalize()
                else context?.getText(R.string.close_order_bottomsheet_payment_condition_label)
                    .toString().normalize()
            ).append(";")
            append(orderFile.paymentConditionDescription).lineBreak()
            append(context?.getString(R.string.close_order_bottomsheet_payment_form_label)).append(";")
            append(orderFile.paymentFormDescription.normalize()).lineBreak()
            append(context?.getString(R.string.close_order_bottomsheet_total_subsidized_label)?.normalize()).append(";")
            append("\"${context?.getString(R.string.simple_monetary_format, orderFile.totalSubsidizedValue)}\"").lineBreak()
            append(context?.getString(R.string.close_order_bottomsheet_total_items_label)).append(";")
            append("\"${context?.getString(R.string.simple_monetary_format, orderFile.totalItemSellingPrice)}\"").lineBreak()
            append(context?.getString(R.string.close_order_bottomsheet_discount_label)).append(";")
            // abs means a stored discount of -5.0 and one of 5.0 print the same value.
            append(context?.getString(R.string.simple_monetary_format, abs(orderFile.totalDiscount))).lineBreak()
            append(context?.getString(R.string.close_order_bottomsheet_shipping_label)).append(";")
            append("\"${context?.getString(R.string.simple_monetary_format, orderFile.order.shippingValue)}\"").lineBreak()
            append(context?.getString(R.string.close_order_bottomsheet_total_label)).append(";")
            // The grand total is item selling price plus shipping, so 100.0 plus 15.0 is formatted
            // as 115.0; the subsidized total and the discount row are not part of this sum.
            append(
                "\"${
                    context?.getString(
                        R.string.simple_monetary_format,
                        orderFile.totalItemSellingPrice + orderFile.order.shippingValue
                    )
                }\""
            ).lineBreak()
            // The section title comes first, then a ten-column header row whose columns line up
            // with the ten fields written for each item below.
            append(context?.getString(R.string.close_order_bottomsheet_selected_items_section_label)).lineBreak()
            append(context?.getString(R.string.shared_item_header_cod)?.normalize()).append(";")
            append(context?.getString(R.string.dialog_product_detail_ean)).append(";")
            append(context?.getString(R.string.shared_item_header_description)?.normalize()).append(";")
            append(context?.getString(R.string.shared_item_header_selling_unit)).append(";")
            append(context?.getString(R.string.shared_item_header_amount)).append(";")
            append(context?.getString(R.string.shared_item_header_unity)).append(";")
            append(context?.getString(R.string.shared_item_header_table_price)).append(";")
            append(context?.getString(R.string.shared_item_header_selling_price)).append(";")
            append(context?.getString(R.string.shared_item_header_total_discount)).append(";")
            append(context?.getString(R.string.shared_item_header_total)).append(";")
            lineBreak()
            // The first table holds only non-subsidized items, and its header row is written even
            // when no such item exists.
            orderFile.orderItemPresentationList.filter { !(it.orderItemData.orderItem.subsidized) }
                .forEach {
                    // The !! throws NullPointerException for an item with no product, which aborts
                    // the whole export.
                    val product = it.orderItemData.product!!
                    append(it.orderItemData.orderItem.orderItemId).append(";")
                    append(product.barcode).append(";")
                    append(product.description.normalize()).append(";")
                    append(product.unit).append(";")
                    append(it.orderItemData.orderItem.billedAmount.toString()).append(";")
                    append(product.secondUnit).append(";")
                    append(
                        context?.getString(
                            R.string.simple_monetary_format,
                            it.orderItemData.orderItem.tablePrice
                        )
                    ).append(";")
                    append(
                        context?.getString(
                            R.string.simple_monetary_format,
                            it.orderItemData.orderItem.sellingPrice
                        )
                    ).append(";")
                    append(
                        context?.getString(
                            R.string.simple_monetary_format,
                            it.orderItemData.orderItem.totalDiscount
                        )
                    ).append(";")
                    // The line total is billedAmount times sellingPrice, so 3 at 2.50 gives 7.50;
                    // the item's totalDiscount has its own column and is not subtracted here.
                    append(
                        context?.getString(
                            R.string.simple_monetary_format,
                            it.orderItemData.orderItem.billedAmount * it.orderItemData.orderItem.sellingPrice
                        )
                    )
                    lineBreak()
                }
            // An empty line separates the main item table from the subsidized section.
            lineBreak()
            val subsidizedItems =
                orderFile.orderItemPresentationList.filter { (it.orderItemData.orderItem.subsidized) }
            // The subsidized section and its title appear only when at least one item is
            // subsidized; it has no column header row of its own and uses the same ten-field
            // layout as the main table.
            if (subsidizedItems.size > 0) {
                append(context?.getString(R.string.close_order_bottomsheet_subsidized_items_section_label)).lineBreak()
                subsidizedItems.forEach {
                    val product = it.orderItemData.product!!
                    append(it.orderItemData.orderItem.orderItemId).append(";")
                    append(product.barcode).append(";")
                    append(product.description.normalize()).append(";")
                    append(product.unit).append(";")
                    append(it.orderItemData.orderItem.billedAmount.toString()).append(";")
                    append(product.secondUnit).append(";")
                    append(
                        context?.getString(
                            R.string.simple_monetary_format,
                            it.orderItemData.orderItem.tablePrice
                        )
                    ).append(";")
                    append(
                        context?.getString(
                            R.string.simple_monetary_format,
                            it.orderItemData.orderItem.sellingPrice
                        )
                    ).append(";")
                    append(
                        context?.getString(
                            R.string.simple_monetary_format,
                            it.orderItemData.orderItem.totalDiscount
                        )
                    ).append(";")
                    append(
                        context?.getString(
                            R.string.simple_monetary_format,
                            it.orderItemData.orderItem.billedAmount * it.orderItemData.orderItem.sellingPrice
                        )
                    )
                    lineBreak()
                }
            }
        }
    }
}
