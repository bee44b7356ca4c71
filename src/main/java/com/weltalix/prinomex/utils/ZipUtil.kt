/*
 * Packs one file into a deflate-compressed, AES-256 encrypted zip archive with zip4j and extracts
 * such archives again, using the same fixed password and the same zip extension in both
 * directions; unpack sets the password only when the archive reports that it is encrypted.
 */
package com.weltalix.prinomex.utils

import java.io.File

import net.lingala.zip4j.core.ZipFile
import net.lingala.zip4j.model.ZipParameters
import net.lingala.zip4j.util.Zip4jConstants

class ZipUtil {

    fun getZipFile(directory: String, file: File?, fileName: String): ZipFile {
        val zipParameters = getZipParameters()
        // For directory "/data" and fileName "log" this yields "/data/log.zip".
        val zipDirectory = directory + "/" + fileName + "." + EXTENSION
        val zipFile = ZipFile(zipDirectory)
        zipFile.addFile(file, zipParameters)
        return zipFile
    }

    private fun getZipParameters(): ZipParameters {
        return ZipParameters().apply {
            setCompressionMethod(Zip4jConstants.COMP_DEFLATE)
            setCompressionLevel(9)
            setEncryptFiles(true)
            encryptionMethod = Zip4jConstants.ENC_METHOD_AES
            aesKeyStrength = Zip4jConstants.AES_STRENGTH_256
            setPassword(PASS)
        }
    }

    fun unpack(sourceZipFilePath: String, extractedZipFilePath: String?) {
        // The source path is given without its extension; ".zip" is appended here.
        val zipFile = ZipFile("$sourceZipFilePath.$EXTENSION").apply {
            if (isEncrypted) {
                setPassword(PASS)
            }
        }
        zipFile.extractAll(extractedZipFilePath)
    }

    companion object {
        private const val EXTENSION = "zip"
        private const val PASS = "ZIP_PASSWORD_PLACEHOLDER"
    }
}
