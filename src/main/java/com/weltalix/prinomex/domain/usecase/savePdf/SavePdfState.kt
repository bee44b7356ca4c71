/*
 * Outcomes of saving an order as a PDF, so callers can branch on them with when.
 */
package com.weltalix.prinomex.domain.usecase.savePdf

import android.content.Intent

import java.io.File

sealed class SavePdfState {

    object ShowSelectOption: SavePdfState()

    /**
     * Holds the created file, its full path and a document-picker intent for the caller to launch.
     */
    data class SuccessOnNewVersion(
        val file: File,
        val directory: String,
        val intent: Intent
    ): SavePdfState()
    /**
     * Has no intent, because the file was written straight to a chosen folder.
     */
    data class SuccessOnOldVersion(
        val file: File,
        val directory: String
    ): SavePdfState()
    object OrderNotFound: SavePdfState()
    object UnknownError: SavePdfState()
}
