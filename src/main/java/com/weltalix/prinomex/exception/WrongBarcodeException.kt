/*
 * Signals a wrong barcode as a java.util.concurrent.CancellationException instead of a
 * BaseCustomException, so it carries no error code.
 */
package com.weltalix.prinomex.exception

import java.util.concurrent.CancellationException

class WrongBarcodeException (
    message: String? = null
) : CancellationException(message)
