/*
 * Runs ML Kit barcode detection limited to EAN-13 and EAN-8 and turns the first barcode found into
 * a ReadBarcodeEvent on the injected EventBus. detectInImage hands each image to the scanner
 * client, onSuccess and onFailure receive the outcome, and stop closes that client.
 */
package com.weltalix.prinomex.barcode.newbarcode.barcodescanner

import android.content.Context

import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.barcode.Barcode
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage
import com.weltalix.prinomex.barcode.newbarcode.GraphicOverlay
import com.weltalix.prinomex.barcode.newbarcode.VisionProcessorBase
import com.weltalix.prinomex.business.events.ReadBarcodeEvent
import com.weltalix.prinomex.utils.LoggerUtil
import com.weltalix.prinomex.utils.extensions.isNotNullOrNotEmptyOrNotBlank
import com.weltalix.prinomex.utils.extensions.nonNullable

import org.greenrobot.eventbus.EventBus
import org.koin.core.KoinComponent
import org.koin.core.inject

@Suppress("DEPRECATION")
class BarcodeScannerProcessor(context: Context) :
    VisionProcessorBase<List<Barcode>>(context), KoinComponent {

    /**
     * Only these two formats are decoded, so other symbologies yield no results.
     */
    private val options = BarcodeScannerOptions.Builder()
        .setBarcodeFormats(
            Barcode.FORMAT_EAN_13,
            Barcode.FORMAT_EAN_8)
        .build()

    private val barcodeScanner: BarcodeScanner = BarcodeScanning.getClient(options)

    /**
     * Koin's inject is lazy, so the bus is resolved on first use.
     */
    private val eventBus: EventBus by inject()

    override fun stop() {
        super.stop()
        // Releases the ML Kit client created above.
        barcodeScanner.close()
    }

    override fun detectInImage(image: InputImage): Task<List<Barcode>> {

        return barcodeScanner.process(image)
    }

    override fun onSuccess(results: List<Barcode>, graphicOverlay: GraphicOverlay) {
        if(results.isNotEmpty()) {
            // Only the first barcode is reported, so with two codes in one frame the second is
            // dropped.
            results.first().rawValue.nonNullable().also { code ->
                if (code.isNotNullOrNotEmptyOrNotBlank())
                    // No deduplication happens here, so a code kept in view posts an event for
                    // every frame.
                    eventBus.post(ReadBarcodeEvent(code))
            }
        }
    }

    override fun onFailure(e: Exception) {
        // Failures are only logged and post no event.
        LoggerUtil.printlnInDebug("BarcodeProcessor - Barcode detection failed $e")
    }
}
