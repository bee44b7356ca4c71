/*
 * Both getClient forms return a zxing scanner, ignoring the options ML Kit would apply.
 */
package stubs.device;

import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for a device service: ML Kit's barcode scanner runs in Google Play services or a native
 * library, neither of which loads on this machine's JVM. Under Robolectric (declared in a test's
 * {@code @Config(shadows = ...)}) ML Kit's {@link BarcodeScanning} hands out a {@link ZxingBarcodeScanner},
 * which gives the decoding to zxing core.
 */
@Implements(BarcodeScanning.class)
public class ShadowBarcodeScanning {
    @Implementation
    protected static BarcodeScanner getClient(BarcodeScannerOptions options) {
        return new ZxingBarcodeScanner();
    }

    @Implementation
    protected static BarcodeScanner getClient() {
        return new ZxingBarcodeScanner();
    }
}
