/*
 * Turns an order into a PDF and reports the outcome as a SavePdfState. execute loads the order
 * file data for the single client, then branches on API level. On Q and later it creates the PDF
 * and returns an ACTION_CREATE_DOCUMENT intent seeded with the file's URI. On older versions it
 * writes the file straight into public Downloads. Any exception is logged and becomes
 * UnknownError.
 */
package com.weltalix.prinomex.domain.usecase.savePdf

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract

import com.weltalix.prinomex.business.corebusiness.order.share.LoadOrderFileBusiness
import com.weltalix.prinomex.domain.model.Client
import com.weltalix.prinomex.domain.model.Order
import com.weltalix.prinomex.framework.OrderFile
import com.weltalix.prinomex.framework.SafeCrashlytics
import com.weltalix.prinomex.framework.orderShare.pdf.OrderPDFCreator

class SavePdfUseCase(
    private val savePdf: OrderPDFCreator,
    private val loadOrderFileBusiness: LoadOrderFileBusiness
) {

    suspend fun execute(order: Order?, client: Client?): SavePdfState {
        // A null order returns early, before anything is loaded or logged.
        if (order == null) return SavePdfState.OrderNotFound

        try {
            // requireNotNull throws on a null client, and the catch below turns that into
            // UnknownError.
            val orderFile: OrderFile = loadOrderFileBusiness.execute(order, listOf(requireNotNull(client)))


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val file = savePdf.create(orderFile)
                val uri = savePdf.getUri(file)
                // directory holds the full file path, not the parent folder.
                val directory = file.absolutePath
                val fileName = file.name

                val intent = createIntent(fileName, uri)

                return SavePdfState.SuccessOnNewVersion(file, directory, intent)
            } else {
                // Only reached below Q, where the public Downloads path is used directly.
                val downloadDirectory = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS
                ).absolutePath
                val file = savePdf.create(orderFile, downloadDirectory)
                val directory = file.absolutePath
                return SavePdfState.SuccessOnOldVersion(file, directory)
            }
        } catch (e: Exception) {
            SafeCrashlytics.logException(e)
            e.printStackTrace()
            return SavePdfState.UnknownError
        }
    }

    /**
     * The picker filters to openable PDFs, suggests the file name and starts at the file's URI.
     */
    private fun createIntent(fileName: String, uri: Uri): Intent {
        return Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "application/pdf"
            putExtra(Intent.EXTRA_TITLE, fileName)
            putExtra(DocumentsContract.EXTRA_INITIAL_URI, uri)
        }
    }
}
