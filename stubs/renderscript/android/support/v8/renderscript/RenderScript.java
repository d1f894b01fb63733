/*
 * Stands in for the support library's android.support.v8.renderscript (shipped with the build
 * tools, not on Maven Central): a small working replacement written from the app's callers. Each
 * class hands on to the framework's android.renderscript where it runs; where it does not (no
 * RenderScript on the host), the blur hands the bitmap back as it is.
 */
package android.support.v8.renderscript;

import android.content.Context;

public class RenderScript {

    /** The framework's context, or null where RenderScript does not run. */
    final android.renderscript.RenderScript platform;

    private RenderScript(android.renderscript.RenderScript platform) {
        this.platform = platform;
    }

    public static RenderScript create(Context context) {
        android.renderscript.RenderScript platform;
        try {
            platform = android.renderscript.RenderScript.create(context);
        } catch (Throwable noRenderScript) {
            platform = null;
        }
        return new RenderScript(platform);
    }

    public void destroy() {
        if (platform != null) {
            platform.destroy();
        }
    }
}
