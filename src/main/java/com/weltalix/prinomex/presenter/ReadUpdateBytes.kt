/*
 * Reads into fileReader, returning -1 at end of stream or when the stream is null.
 */
package com.weltalix.prinomex.presenter

import java.io.InputStream

suspend fun readUpdateBytes(
    inputStream: InputStream?,
    fileReader: ByteArray
) = inputStream?.read(fileReader) ?: -1
