/*
 * Writes only the first readBytes bytes, so a short final read adds no stale bytes.
 */
package com.weltalix.prinomex.presenter

import java.io.FileOutputStream

suspend fun writeExportChunk(
    output: FileOutputStream,
    buffer: ByteArray,
    readBytes: Int
) = output.write(buffer, 0, readBytes)
