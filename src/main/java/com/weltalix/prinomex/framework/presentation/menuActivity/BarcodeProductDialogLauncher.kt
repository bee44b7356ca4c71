package com.weltalix.prinomex.framework.presentation.menuActivity

import android.content.pm.ActivityInfo
import com.weltalix.prinomex.business.OnDismissListener
import com.weltalix.prinomex.framework.presentation.productStandaloneDialog.ProductStandaloneDialog
import com.weltalix.prinomex.utils.LoggerUtil

/**
 * Launches a product dialog for the barcode obtained from the barcode preview.
 */
class BarcodeProductDialogLauncher(private val activity: MenuActivity,
                                   private val barcode: String) {

    fun run() {
        LoggerUtil.printlnInDebug("obs--- MenuActivity -> onCloseBarcodePreviewActivityEvent() barcode = $barcode")
        val dismissListener = object : OnDismissListener {
            override fun dismissed(vararg args: Any?) {
                // Let the sensor drive the orientation again once the dialog is dismissed
                activity.requestedOrientation =
                        ActivityInfo.SCREEN_ORIENTATION_SENSOR
            }
        }
        // The listener goes into the dialog so that dismissing it restores sensor-driven
        // orientation; the barcode string is passed on unchanged, even if empty.
        val productFromBarcodeDialog = ProductStandaloneDialog.invoke(
            barcode, dismissListener
        )
        // The class simple name is the fragment tag, so a dialog already shown can be looked up by
        // that same tag.
        productFromBarcodeDialog.show(activity.supportFragmentManager.beginTransaction(),
            ProductStandaloneDialog::class.java.simpleName)
    }
}
