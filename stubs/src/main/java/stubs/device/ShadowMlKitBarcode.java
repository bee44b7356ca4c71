/*
 * Barcode's getters answer from two fields that ZxingBarcodeScanner sets.
 */
package stubs.device;

import com.google.mlkit.vision.barcode.Barcode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for a device service, with {@link ShadowBarcodeScanning}: a {@link Barcode} that
 * {@link ZxingBarcodeScanner} made reports the value and format zxing read.
 */
@Implements(Barcode.class)
public class ShadowMlKitBarcode {
    String rawValue;
    int format;

    @Implementation
    protected String getRawValue() {
        return rawValue;
    }

    @Implementation
    protected String getDisplayValue() {
        return rawValue;
    }

    @Implementation
    protected int getFormat() {
        return format;
    }

    @Implementation
    protected int getValueType() {
        return Barcode.TYPE_PRODUCT;
    }
}
