/*
 * Writes files into one zip archive. The Builder collects a destination directory and an archive
 * name, and build() passes them to the private constructor. The output stream is opened lazily
 * when addToZip or closeZip first runs. Each addToZip call copies one file into a new entry named
 * after that file, and closeZip must be called last to finish the archive.
 */
package com.example.ziplib

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

class ZipFileBuilder private constructor (
    private val zipFileDestinationPath: String?,
    private val zipFileName: String?
){
    private val zipOutputStream: ZipOutputStream by lazy {
        // A null destination path throws here on first use, and a null name is joined as the text
        // "null".
        val origin: String = zipFileDestinationPath!!.plus(File.separator).plus(zipFileName)
        ZipOutputStream(BufferedOutputStream(FileOutputStream(origin)))
    }


    fun addToZip(file: File) {
        val fis = FileInputStream(file)
        val origin = BufferedInputStream(fis, BUFFER)
        val entry = ZipEntry(file.name)
        zipOutputStream.putNextEntry(entry)
        var count: Int
        val data = ByteArray(BUFFER)
        // The also block stores each read count, so only the bytes actually read are written; a
        // count of -1 ends the loop.
        while (origin.read(data, 0, BUFFER).also { count = it } != -1) {
            zipOutputStream.write(data, 0, count)
        }
        origin.close()
    }

    fun closeZip() {
        zipOutputStream.close()
    }


    data class Builder(
        var zipFileDestinationPath: String? = null,
        var zipFileName: String? = null
    ) {
        fun setZipFileDestinationPath_2(destinationPath: String) =
            apply {
                this.zipFileDestinationPath = destinationPath
            }
        fun setZipFileName_2(zipFileName: String?) = apply {
            this.zipFileName = zipFileName
        }
        fun build() = ZipFileBuilder(
            this.zipFileDestinationPath,
            this.zipFileName
        )

    }

    companion object {
        const val BUFFER = 2048
    }

}
