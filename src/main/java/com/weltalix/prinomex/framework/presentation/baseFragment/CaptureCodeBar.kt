/*
 * Reuses the library's barcode CaptureActivity unchanged under its own class name.
 */
package com.weltalix.prinomex.framework.presentation.baseFragment

import com.journeyapps.barcodescanner.CaptureActivity

class CaptureCodeBar : CaptureActivity() {}
