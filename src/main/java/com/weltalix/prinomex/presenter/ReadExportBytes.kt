/*
 * Fills the buffer from the stream, returning the bytes read or -1 at end of stream.
 */
package com.weltalix.prinomex.presenter

import java.io.FileInputStream

suspend fun readExportBytes(
    fileInputStream: FileInputStream,
    buffer: ByteArray
) = fileInputStream.read(buffer)
