/*
 * Plain stand-in (not rebuilt) for AndFix's com.alipay.euler.andfix.patch.PatchManager, which
 * rewrites methods of the running app from patch files: here it only keeps the list of patches
 * it is given, for the app version set by init, and applies none of them.
 */
package com.alipay.euler.andfix.patch;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class PatchManager {

    private final List<String> patchPaths = new ArrayList<String>();
    private String appVersion;

    public PatchManager(Context context) {
    }

    /** A new app version drops the patches kept for the one before. */
    public void init(String appVersion) {
        if (this.appVersion != null && !this.appVersion.equals(appVersion)) {
            patchPaths.clear();
        }
        this.appVersion = appVersion;
    }

    /** Would apply the kept patches; this stand-in applies none. */
    public void loadPatch() {
    }

    public void addPatch(String path) {
        patchPaths.add(path);
    }

    public void removeAllPatch() {
        patchPaths.clear();
    }
}
