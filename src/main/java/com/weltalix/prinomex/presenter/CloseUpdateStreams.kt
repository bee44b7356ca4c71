/*
 * Flushes the output, closes the input only if non-null, then closes the output.
 */
package com.weltalix.prinomex.presenter

import java.io.FileOutputStream
import java.io.InputStream

suspend fun closeUpdateStreams(outputStream: FileOutputStream, inputStream: InputStream?) {
    outputStream.also { it.flush() }
    inputStream?.close()
    outputStream.close()
}
