/*
 * Packages the app's "vendas" database for sharing. It copies the database file into the external
 * Downloads directory under a name built from the current user id and date-time, then hands that
 * copy to ZipUtil to build a zip. It then deletes the uncompressed copy and pairs the zip with a
 * FileProvider content URI in ShareDBData. getShareDBData is the only public entry point, and a
 * failed copy surfaces as FailedShareDBException.
 */
package com.weltalix.prinomex.utils

import android.content.Context
import androidx.core.content.FileProvider
import com.weltalix.prinomex.business.DateUtils
import com.weltalix.prinomex.business.LoggedUser
import com.weltalix.prinomex.domain.model.ShareDBData
import com.weltalix.prinomex.exception.FailedShareDBException
import com.weltalix.prinomex.framework.SafeCrashlytics
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import net.lingala.zip4j.core.ZipFile

class ShareDBUtils(private val zipUtil: ZipUtil) {
    fun getShareDBData(context: Context) : ShareDBData {
        val zipDatabase = getZipDatabase(context)
        val fileZipDataBase = File(zipDatabase.file.absolutePath)

        // This authority must match a FileProvider declared for the app, and the file must lie
        // under a path that provider exposes; otherwise getUriForFile throws
        // IllegalArgumentException.
        val authority = "com.weltalix.prinomex.provider"
        val uri = FileProvider.getUriForFile(context, authority, fileZipDataBase)

        return ShareDBData(uri, zipDatabase)
    }

    private fun getZipDataBase(nameDirFile : String, file : File, fileName: String): ZipFile {
        return zipUtil.getZipFile(nameDirFile, file, fileName)
    }

    private fun getZipDatabase(context: Context): ZipFile {
        // The base name has no extension: createDbFile appends ".db" for the copy, and the same
        // base name goes to the zip.
        val fileName = "jsl_vendas_${LoggedUser.currentUserId}_${DateUtils.getDateTime()}"

        val directory = DirectoryZipDataBase.getDirectoryZipDataBase(context)
        val dbFile = createDbFile(context, directory, fileName)

        val zipDatabase = getZipDataBase(directory, dbFile, fileName)

        // The uncompressed copy is deleted only after the zip has been built, so only the zip
        // remains; the result of delete is ignored.
        dbFile.delete()

        return zipDatabase
    }

    private fun createDbFile(context: Context, directory: String, fileName: String): File {
        val dbFile = File(requireNotNull(context.getDatabasePath("vendas")).absolutePath)
        val input : InputStream = FileInputStream(dbFile)

        val backupFile = File("${directory}${File.separator}${fileName}.db")
        val output : OutputStream = FileOutputStream(backupFile)
        val buffer = ByteArray(1024)

        try {
            while (true) {
                // read returns -1 at the end of the stream; otherwise it returns a count that may
                // be below 1024, so only that many bytes are written.
                val length = input.read(buffer)
                if (length == -1) {
                    break
                }
                output.write(buffer, 0, length)
            }

            output.flush()

            // Both streams are closed before returning, so the copy is complete on disk before it
            // is zipped.
            closeIOStream(input, output)

            return backupFile
        } catch(ex: Exception) {
            ex.printStackTrace()
            closeIOStream(input, output)
            SafeCrashlytics.logException(ex)
            // The underlying exception is logged here, and callers see only
            // FailedShareDBException.
            throw FailedShareDBException()
        }
    }

    private fun closeIOStream(fileInputStream: InputStream, output: OutputStream) {
        output.close()
        fileInputStream.close()
    }
}
