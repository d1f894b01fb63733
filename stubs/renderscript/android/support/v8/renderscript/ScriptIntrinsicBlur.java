/*
 * Stands in for android.support.v8.renderscript.ScriptIntrinsicBlur (see RenderScript): the
 * framework's Gaussian blur, or, without RenderScript, the input handed on unblurred.
 */
package android.support.v8.renderscript;

/**
 * Wraps the framework's blur where RenderScript runs; where it doesn't, forEach gives the output
 * the input's bitmap unblurred, unlike the support library, which always blurs.
 */
public class ScriptIntrinsicBlur {

    private final android.renderscript.ScriptIntrinsicBlur platform;
    private Allocation input;

    private ScriptIntrinsicBlur(android.renderscript.ScriptIntrinsicBlur platform) {
        this.platform = platform;
    }

    public static ScriptIntrinsicBlur create(RenderScript rs, Element element) {
        if (rs.platform != null && element.platform != null) {
            return new ScriptIntrinsicBlur(android.renderscript.ScriptIntrinsicBlur.create(rs.platform, element.platform));
        }
        return new ScriptIntrinsicBlur(null);
    }

    public void setRadius(float radius) {
        if (platform != null) {
            platform.setRadius(radius);
        }
    }

    public void setInput(Allocation input) {
        this.input = input;
        if (platform != null && input.platform != null) {
            platform.setInput(input.platform);
        }
    }

    public void forEach(Allocation output) {
        if (platform != null && output.platform != null) {
            platform.forEach(output.platform);
        } else {
            output.bitmap = input.bitmap;
        }
    }
}
