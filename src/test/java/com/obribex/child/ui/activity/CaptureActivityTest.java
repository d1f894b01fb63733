/*
 * Checks that CaptureActivity decodes a QR code from a picture chosen from the album, and that it
 * reports a code it does not recognise. qrPicture renders text as a QR PNG in a temp file. The
 * test hands that file's Uri back as the picker's result and waits for the toast the decode ends
 * with.
 */
package com.obribex.child.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.obribex.child.R;
import com.obribex.commons.datacache.SettingUtil;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

    private static File qrPicture(String text) throws Exception {
        // The matrix is 240 by 240 cells, one per pixel, so the image needs no scaling.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        int[] pixels = new int[240 * 240];
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 240; x++) {
                // Row-major index: cell (x=5, y=2) lands at 2*240+5 = 485. Set cells become opaque
                // black and clear cells opaque white.
                pixels[y * 240 + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
            }
        }
        File file = File.createTempFile("qrcode", ".png");
        FileOutputStream out = new FileOutputStream(file);
        // PNG is lossless, so the quality of 100 has no effect on the pixels.
        Bitmap.createBitmap(pixels, 240, 240, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    /**
     * A code that is no doctor's is read from the chosen picture and reported as unknown (a
     * picture without a code would say none was found).
     */
    @Test
    public void aCodeIsReadFromTheChosenPicture() throws Exception {
        SettingUtil.init(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CaptureActivity.class).putExtra("BOOLEAN", true);
        CaptureActivity activity = Robolectric.buildActivity(CaptureActivity.class, intent).setup().get();

        activity.findViewById(R.id.album_tv).performClick();
        // The album button starts a picker for a result; taking its intent lets the result below
        // be matched to that request.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(qrPicture("hello"))));
        // Up to 100 rounds of 50 ms, about five seconds. Decoding does not finish within the
        // click, so the looper is drained until a toast appears.
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // "hello" decodes as a valid code but matches no doctor, so the toast is the unknown-code
        // message rather than the none-found one.
        assertEquals("未知二维码信息", ShadowToast.getTextOfLatestToast());
    }
}
