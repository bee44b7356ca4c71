/*
 * Writes only the first read bytes, so a short final read adds no stale bytes.
 */
package com.weltalix.prinomex.presenter

import java.io.FileOutputStream

suspend fun writeUpdateChunk(outputStream: FileOutputStream, fileReader: ByteArray, read: Int) =
    outputStream.write(fileReader, 0, read)
