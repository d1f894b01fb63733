/*
 * Loads AndFix hot-fix patches and writes patch bytes to the patch file path. appRunFixProcess
 * builds a PatchManager, initialises it with the installed versionName, loads stored patches, then
 * adds the file at getPatchFilePath when it exists. getPatchFilePath derives the file name from
 * the saved patch version and puts it under external storage "patch" when FIX_DEBUG is set,
 * otherwise under the app files directory. doPatchFixCheckRequest fills a request bean with device
 * data and a processed random key, and runs at most three times per instance.
 */
package com.obribex.child.services.interceptors;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.alipay.euler.andfix.patch.PatchManager;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.entity.PatchFixRequestBean;
import com.obribex.commons.util.LogUtil;
import com.obribex.commons.util.RandomUtil;
import com.obribex.commons.util.rsa.RSAHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLEncoder;

/**
 * 热修复model
 */
public class PatchModel {

    private Context mContext;
    /**
     * Read by getPatchFilePath on every call, so it decides the directory for loading, reading and
     * writing alike; an instance made by doPatch keeps false.
     */
    private boolean FIX_DEBUG = false;
    private PatchManager mPatchManager;
    private static final String PATCH_DIR = "patch";
    private static final String PATCH_SUFFIX = "_patch.apatch";
    /**
     * Per-instance attempt counter; once it reaches 3, later calls to doPatchFixCheckRequest
     * return before building anything.
     */
    private int mPatchFixRequestCnt = 0;
    private static final String FLAG_PARAM = "_flag";
    private static final String CPV_PARAM = "_cpv";
    private static final String NPBK_PARAM = "_npbk";
    private static final String TAG = "PatchModel";

    /**
     * Private, so instances are created only inside this class, as doPatch does.
     */
    private PatchModel(Context context) {
        this.mContext = context;
    }


    /**
     * Uses a fresh instance, so FIX_DEBUG is false and the app files path is used; it loads
     * patches only and makes no check request.
     */
    public static void doPatch(Context context) {
        PatchModel mPatchModel = new PatchModel(context);
        mPatchModel.appRunFixProcess();
    }

    /**
     * Takes effect on the next path lookup, so set it before calling the run methods.
     */
    public void setFixDebug(boolean debug) {
        FIX_DEBUG = debug;
    }

    /**
     * Loading comes first; the check request then counts toward the three-attempt cap.
     */
    public void runAppPatchFixProcess() {
        //run fix
        appRunFixProcess();

        //do request
        doPatchFixCheckRequest();

    }

    /**
     * Loads patches on the calling thread, then on a background thread reads the file at
     * getPatchFilePath and writes the bytes back through getPatchFilePath again.
     */
    public void runAppPatchFixProcessTest() {
        //run fix
        appRunFixProcess();

        new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] patchFiles = readPatchFileInExtraDir();
                savePatchContentToPatchDir(patchFiles);
            }
        }).start();

    }

    /**
     * 加载patch
     */
    private void appRunFixProcess() {
        // Fallback version passed to init when the package lookup throws.
        String appVersion = "0.0";

        //init patch manager
        mPatchManager = new PatchManager(mContext);

        //get app version
        try {
            appVersion = mContext.getPackageManager().getPackageInfo(
                    mContext.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        //init
        mPatchManager.init(appVersion);

        //load patch
        mPatchManager.loadPatch();


        // The file is added only when a path was resolved and the file exists; addPatch failures
        // are printed and otherwise ignored.
        String patchFileString = getPatchFilePath();
        if (!TextUtils.isEmpty(patchFileString)) {
            File file = new File(patchFileString);
            if (file.exists()) {
                try {
                    mPatchManager.addPatch(patchFileString);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Null or empty content writes nothing, so an existing file is left as it is.
     */
    private void savePatchContentToPatchDir(byte[] patchContent) {
        if (patchContent != null && patchContent.length > 0) {
            savePatchFileToPatchDir(mContext, patchContent);
        }
    }

    /**
     * Writes the string's bytes in the platform default charset to the same path that patch
     * content uses.
     */
    private void savePublicKeyFile(String publicKeyFileString) {
        if (!TextUtils.isEmpty(publicKeyFileString)) {
            savePatchFileToPatchDir(mContext, publicKeyFileString.getBytes());
        }
    }

    /**
     * Example: a saved version "2.1" gives "2.1_patch.apatch", placed in external storage under
     * patch/ in debug mode or in the canonical files directory otherwise. Returns null when no
     * version is saved, when the debug directory cannot be created, or when resolving a directory
     * throws.
     */
    public String getPatchFilePath() {
        String patchPath = null;
        String appVersion = SettingUtil.getPatchVersion();
        if (TextUtils.isEmpty(appVersion)) return patchPath;
        String fileName = appVersion + PATCH_SUFFIX;
        try {
            String patchDir = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + File.separator + PATCH_DIR;
            // In debug mode the directory is created on first use; if mkdir returns false the path
            // stays null.
            if (FIX_DEBUG) {
                File patchDirFile = new File(patchDir);
                if (!patchDirFile.exists()) {
                    boolean patchReult = patchDirFile.mkdir();
                    if (patchReult) {
                        patchPath = patchDir + File.separator + fileName;
                    }
                } else {
                    LogUtil.i(TAG, "getPatchFilePath: external path " + patchDir + File.separator + fileName);
                    patchPath = patchDir + File.separator + fileName;
                }
            } else {
                // getCanonicalPath may throw IOException; it is caught below and null is returned.
                String appPatchPath = mContext.getFilesDir().getCanonicalPath() + File.separator + fileName;
                LogUtil.i(TAG, "getPatchFilePath: in app path " + appPatchPath);
                patchPath = appPatchPath;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return patchPath;
    }

    /**
     * Does nothing when no path resolves; any write failure is printed and swallowed.
     */
    private void savePatchFileToPatchDir(Context context, byte[] patchContent) {
        try {
            String patchFileName = getPatchFilePath();
            if (!TextUtils.isEmpty(patchFileName)) {
                // Creates the file or truncates an existing one before writing.
                FileOutputStream fosW = new FileOutputStream(
                        patchFileName);
                try {
                    fosW.write(patchContent);
                } finally {
                    fosW.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when no path resolves, the file is missing, or reading throws.
     */
    private byte[] readPatchFileInExtraDir() {
        byte[] result = null;
        String patchExtralFilePath = getPatchFilePath();
        if (TextUtils.isEmpty(patchExtralFilePath)) return result;
        File extralFile = new File(patchExtralFilePath);
        if (extralFile.exists()) {
            try {
                result = readFileWithBytesResult(extralFile);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return result;
    }

    /**
     * Sizes the buffer from file.length() and loops until it is full or read returns -1. Example:
     * a 10-byte file that ends after 6 bytes leaves offset at 6, so the check below throws.
     */
    private byte[] readFileWithBytesResult(File file) throws IOException {
        long length = file.length();
        // An array cannot hold more than Integer.MAX_VALUE bytes.
        if (length > Integer.MAX_VALUE) {
            throw new IOException("File is too large!");
        }
        byte[] bytes = new byte[(int) length];
        int offset = 0;
        int numRead;
        InputStream is = new FileInputStream(file);
        try {
            while (offset < bytes.length
                    && (numRead = is.read(bytes, offset, bytes.length - offset)) >= 0) {
                offset += numRead;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            is.close();
        }
        if (offset < bytes.length) {
            throw new IOException("Could not completely read file " + file.getName());
        }
        return bytes;
    }

    /**
     * Writes to the same path as getPatchFilePath, creating the file first; the createNewFile
     * result is only logged.
     */
    @Deprecated
    public void saveExtraFileContent(byte[] hotFixContent) {
        try {
            File patchFile = null;
            String patchFileName = getPatchFilePath();
            if (!TextUtils.isEmpty(patchFileName)) {
                patchFile = new File(patchFileName);
                if (!patchFile.exists()) {
                    boolean result = patchFile.createNewFile();
                    LogUtil.i(TAG, "saveExtraFileContent: create success result : " + result);
                }
                FileOutputStream fosW = new FileOutputStream(patchFile);
                try {
                    fosW.write(hotFixContent);
                } finally {
                    fosW.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads a file from the app files directory line by line, adding "\n" after every line
     * including the last. Returns "" when the name is a directory or when opening or reading
     * throws.
     */
    private String readFileContent(Context mContext, String fileName) {
        String fileContent = "";

        File file = new File(mContext.getFilesDir(), fileName);
        if (file.isDirectory()) {
            LogUtil.d("File", fileName + " doesn't not exist.");
            return fileContent;
        } else {
            try {
                InputStream instream = new FileInputStream(file);
                InputStreamReader inputreader = new InputStreamReader(instream);
                BufferedReader buffreader = new BufferedReader(inputreader);
                for (String line = ""; (line = buffreader.readLine()) != null; ) {
                    fileContent += line + "\n";
                }
                instream.close();
            } catch (java.io.FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return fileContent;
        }
    }

    private void doPatchFixCheckRequest() {
        doPatchFixCheckRequest(false);
    }

    /**
     * With clearPatchVersion true the bean's opv is null rather than the saved patch version. The
     * counter is raised before anything is built, so even a failing run uses up one of the three
     * attempts.
     */
    private void doPatchFixCheckRequest(boolean clearPatchVersion) {

        if (mPatchFixRequestCnt < 3) {
            mPatchFixRequestCnt++;
        } else {
            return;
        }

        // The bean takes the device model, the SDK level as text and the saved patch version or
        // null.
        PatchFixRequestBean patchFixRequestBean = PatchFixRequestBean.build()
                .buildPm(Build.MODEL)
                .buildOpv(clearPatchVersion ? null : SettingUtil.getPatchVersion())
                .buildPf(3)
                .buildPsv(String.valueOf(Build.VERSION.SDK_INT));

        // A random 32-character key is passed through RSAHelper.doEncryptOperation and the result
        // is URL-encoded in UTF-8 into sk; if the result is empty or an exception is thrown, sk is
        // not assigned.
        String secretKey = RandomUtil.generateString(32);
        try {
            String result = RSAHelper.doEncryptOperation(secretKey);
            if (!TextUtils.isEmpty(result)) {
                patchFixRequestBean.sk = URLEncoder.encode(result, "UTF-8");
            }
        } catch (Exception ee) {
            ee.printStackTrace();
        }

    }


}
