/*
 * BaseEvent wrapping a single SavePdfState value, which is required and non-null.
 */
package com.weltalix.prinomex.business.events

import com.weltalix.prinomex.domain.usecase.savePdf.SavePdfState

class PdfGenerationSuccessEvent(val savePdfState: SavePdfState) : BaseEvent()
