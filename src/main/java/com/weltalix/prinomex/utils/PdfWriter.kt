/*
 * Draws views onto fixed-size pages of one in-memory PDF and then writes that PDF out. On Android
 * Q and later it goes to the shared Downloads collection through MediaStore; on older versions it
 * goes to the app's external downloads folder. Call writePage once for each page, in order, before
 * calling save. save writes every page finished so far, resets the page counter to 1 and sets
 * fileUri so callers can share the result.
 */
package com.weltalix.prinomex.utils

import android.content.ContentValues
import android.content.Context
import android.graphics.pdf.PdfDocument
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.View

import androidx.core.content.FileProvider

import java.io.File
import java.io.FileOutputStream

class PdfWriter(
    private val viewUtils: ViewUtils
) {

    private val document = PdfDocument()
    /**
     * Page numbers start at 1 and grow by one for each written page. save resets the counter to 1.
     */
    private var currentPageNumber = 1
    /**
     * Set by save: either the MediaStore entry's URI or a FileProvider content URI for the local
     * file.
     */
    var fileUri: Uri? = null

    fun writePage(contentView: View) {
        if (contentView.width > 0 || contentView.height > 0) {
            // Every page gets the same fixed size, numbered by currentPageNumber.
            val id = PdfDocument.PageInfo.Builder(
                4768,
                6741,
                currentPageNumber
            ).create()

            val page = document.startPage(id)
            // The view draws itself at its laid-out size; anything beyond the page bounds is
            // clipped.
            contentView.draw(page.canvas)
            document.finishPage(page)
            ++currentPageNumber
        } else {
            Log.w(PdfWriter::class.java.simpleName, "View has width or length zero!")
        }
    }

    fun save(fileName: String, innerDirectory: String = "", context: Context): File {
        val resolver = context.contentResolver
        currentPageNumber = 1

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val collection = MediaStore.Downloads.EXTERNAL_CONTENT_URI

            val pdfDetails = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf")
                // With no innerDirectory, RELATIVE_PATH is not set, so MediaStore uses its default
                // location in the Downloads collection.
                if (!innerDirectory.isNullOrEmpty()) {
                    put(
                        MediaStore.MediaColumns.RELATIVE_PATH, "Download/${innerDirectory}"
                    )
                }
            }

            // insert returns null when the entry cannot be created, and the !! then throws a
            // NullPointerException.
            val fileUri: Uri = resolver.insert(collection, pdfDetails)!!
            this.fileUri = fileUri


            resolver.openOutputStream(fileUri).use {
                document.writeTo(it)
                // On this branch the returned File only carries the content URI's path; the saved
                // entry itself is reached through fileUri.
                File(fileUri.path!!)
            }
        } else {
            val downloadsDirectory = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
            // With an empty innerDirectory the path ends in "/", which File resolves to the
            // downloads folder itself.
            val innerDirPath = "$downloadsDirectory/${innerDirectory}"

            // The .pdf extension is appended only on this pre-Q branch.
            val fileName = "${fileName}.pdf"

            val local = File(innerDirPath, fileName)
            local.parentFile?.mkdirs()
            FileOutputStream(local).use { document.writeTo(it) }

            // The authority string must match a FileProvider declared in the app manifest, or
            // getUriForFile throws.
            this.fileUri = FileProvider.getUriForFile(
                context,
                "com.weltalix.prinomex.provider",
                local
            )

            local
        }
    }
}
