/*
 * process decodes only EAN-13 and EAN-8 and returns at most one barcode, in a task already
 * complete, whereas ML Kit's scanner finishes its task later and can report several codes in one
 * frame.
 */
package stubs.device;

import android.graphics.Bitmap;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.barcode.Barcode;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import java.lang.reflect.Constructor;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import org.robolectric.shadow.api.Shadow;

/**
 * Stand-in for a device service (see {@link ShadowBarcodeScanning}): reads the EAN-13 and EAN-8
 * codes in a frame's bitmap with zxing core and answers as ML Kit's scanner does, with a task of
 * the barcodes found (none when the frame holds no code).
 */
public class ZxingBarcodeScanner implements BarcodeScanner {

    @Override
    public Task<List<Barcode>> process(InputImage image) {
        Bitmap bitmap = image.getBitmapInternal();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Arrays.asList(BarcodeFormat.EAN_13, BarcodeFormat.EAN_8));
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            Result result = new MultiFormatReader().decode(
                new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints);
            List<Barcode> found = new ArrayList<>();
            found.add(barcode(result));
            return Tasks.forResult(found);
        } catch (NotFoundException e) {
            return Tasks.forResult(Collections.<Barcode>emptyList());
        }
    }

    private static Barcode barcode(Result result) {
        // ML Kit's Barcode takes its internal source; its shadow answers from the values set here.
        Constructor<?> constructor = Arrays.stream(Barcode.class.getDeclaredConstructors())
            .filter(c -> c.getParameterCount() == 1 && c.getParameterTypes()[0].isInterface())
            .findFirst().orElseThrow(IllegalStateException::new);
        Class<?> source = constructor.getParameterTypes()[0];
        Object none = Proxy.newProxyInstance(source.getClassLoader(), new Class<?>[] {source},
            (proxy, method, args) -> method.getReturnType() == int.class ? 0 : null);
        try {
            constructor.setAccessible(true);
            Barcode barcode = (Barcode) constructor.newInstance(none);
            ShadowMlKitBarcode shadow = Shadow.extract(barcode);
            shadow.rawValue = result.getText();
            shadow.format = result.getBarcodeFormat() == BarcodeFormat.EAN_8 ? Barcode.FORMAT_EAN_8 : Barcode.FORMAT_EAN_13;
            return barcode;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Does nothing here; ML Kit's close releases its detector.
     */
    @Override
    public void close() {
    }
}
