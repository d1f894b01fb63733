/*
 * Stands in for android.support.v8.renderscript.Type (see RenderScript): the shape of an
 * allocation, the framework's or, without RenderScript, the size of its bitmap.
 */
package android.support.v8.renderscript;

import android.graphics.Bitmap;

public class Type {

    final android.renderscript.Type platform;
    final Bitmap bitmap;

    Type(android.renderscript.Type platform, Bitmap bitmap) {
        this.platform = platform;
        this.bitmap = bitmap;
    }
}
