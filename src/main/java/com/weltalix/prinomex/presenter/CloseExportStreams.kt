/*
 * Flushes and closes the export output stream, then closes the input stream.
 */
package com.weltalix.prinomex.presenter

import java.io.FileInputStream
import java.io.FileOutputStream

suspend fun closeExportStreams(
    output: FileOutputStream,
    fileInputStream: FileInputStream
) {
    output.also { it.flush() }.close()
    fileInputStream.close()
}
