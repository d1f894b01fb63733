/*
 * Stands in for android.support.v8.renderscript.Allocation (see RenderScript). Without
 * RenderScript an allocation is its bitmap: the one it was made from, or the one a script wrote.
 */
package android.support.v8.renderscript;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class Allocation {

    final android.renderscript.Allocation platform;
    Bitmap bitmap;

    private Allocation(android.renderscript.Allocation platform, Bitmap bitmap) {
        this.platform = platform;
        this.bitmap = bitmap;
    }

    public static Allocation createFromBitmap(RenderScript rs, Bitmap bitmap) {
        if (rs.platform != null) {
            return new Allocation(android.renderscript.Allocation.createFromBitmap(rs.platform, bitmap), bitmap);
        }
        return new Allocation(null, bitmap);
    }

    public static Allocation createTyped(RenderScript rs, Type type) {
        if (rs.platform != null && type.platform != null) {
            return new Allocation(android.renderscript.Allocation.createTyped(rs.platform, type.platform), null);
        }
        return new Allocation(null, null);
    }

    public Type getType() {
        return new Type(platform != null ? platform.getType() : null, bitmap);
    }

    public void copyTo(Bitmap out) {
        if (platform != null) {
            platform.copyTo(out);
        } else if (bitmap != null && bitmap != out) {
            // A null paint draws source-over, blending into out's pixels, whereas the support
            // library's copyTo overwrites them; a typed allocation without platform RenderScript
            // copies nothing.
            new Canvas(out).drawBitmap(bitmap, 0, 0, null);
        }
    }
}
