/*
 * Builds the camera source over a barcode processor in onCreate and runs the preview between
 * onResume and onPause. It keeps only the first code the bus delivers. On destroy it leaves the
 * bus and releases the camera before posting that code.
 */
package com.weltalix.prinomex.barcode.newbarcode.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.weltalix.prinomex.barcode.newbarcode.CameraSource
import com.weltalix.prinomex.barcode.newbarcode.barcodescanner.BarcodeScannerProcessor
import com.weltalix.prinomex.business.events.CloseBarcodePreviewActivityEvent
import com.weltalix.prinomex.business.events.ReadBarcodeEvent
import com.weltalix.prinomex.databinding.PreviewBarcodeActivityBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject

/**
 * Shows the camera and closes on the first barcode read. The code is posted once this screen is
 * gone, so the activity underneath, registered again on its start, receives it.
 */
class BarcodePreviewActivity : AppCompatActivity() {

    private lateinit var binding: PreviewBarcodeActivityBinding
    /**
     * Set in onCreate; reading it before then throws.
     */
    lateinit var cameraSource: CameraSource
    private val eventBus: EventBus by inject()
    /**
     * Null until the first read. It blocks later reads and decides whether a close event is
     * posted.
     */
    private var barcode: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PreviewBarcodeActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        cameraSource = CameraSource(BarcodeScannerProcessor(this), binding.graphicOverlay)
        eventBus.register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReadBarcodeEvent(event: ReadBarcodeEvent) {
        // Events can keep arriving until onDestroy unregisters, so any event after the first is
        // ignored.
        if (barcode != null) return
        barcode = event.barcode
        finish()
    }

    override fun onResume() {
        super.onResume()
        binding.previewView.start(cameraSource)
    }

    override fun onPause() {
        super.onPause()
        binding.previewView.stop()
    }

    override fun onDestroy() {
        eventBus.unregister(this)
        // Releasing stops the camera source and shuts its processor down, so frames that arrive
        // later are dropped.
        binding.previewView.release()
        super.onDestroy()
        // Closing without a read posts nothing.
        barcode?.let { eventBus.post(CloseBarcodePreviewActivityEvent(it)) }
    }
}
