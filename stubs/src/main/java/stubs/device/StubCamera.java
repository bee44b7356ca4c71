/*
 * Draws 480x320 white frames for scanner tests, one carrying an EAN-13 label's bars placed from
 * pixel (50, 80).
 */
package stubs.device;

import android.graphics.Bitmap;
import android.graphics.Color;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.EAN13Writer;

/**
 * Stand-in for the camera (a device): the picture it "sees", a printed EAN-13 label drawn with
 * zxing core, as a frame for the app's CameraSource.
 */
public final class StubCamera {
    private StubCamera() {
    }

    /** A white picture with the EAN-13 [code] in black bars across its middle. */
    public static Bitmap pictureOfEan13(String code) {
        try {
            BitMatrix bars = new EAN13Writer().encode(code, BarcodeFormat.EAN_13, 380, 160);
            Bitmap picture = Bitmap.createBitmap(480, 320, Bitmap.Config.ARGB_8888);
            picture.eraseColor(Color.WHITE);
            for (int y = 0; y < bars.getHeight(); y++) {
                for (int x = 0; x < bars.getWidth(); x++) {
                    if (bars.get(x, y)) picture.setPixel(50 + x, 80 + y, Color.BLACK);
                }
            }
            return picture;
        } catch (WriterException e) {
            throw new IllegalArgumentException(code, e);
        }
    }

    /** A picture with no code in it. */
    public static Bitmap emptyPicture() {
        Bitmap picture = Bitmap.createBitmap(480, 320, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.WHITE);
        return picture;
    }
}
