/*
 * Stands in for android.support.v8.renderscript.Element (see RenderScript).
 */
package android.support.v8.renderscript;

public class Element {

    final android.renderscript.Element platform;

    private Element(android.renderscript.Element platform) {
        this.platform = platform;
    }

    /** Four unsigned bytes a pixel, as in an ARGB_8888 bitmap. */
    public static Element U8_4(RenderScript rs) {
        return new Element(rs.platform != null ? android.renderscript.Element.U8_4(rs.platform) : null);
    }
}
