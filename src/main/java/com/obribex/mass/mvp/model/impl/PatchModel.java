/*
 * Keeps a hot-fix patch for the app: it works out where the patch file lives, loads it into an
 * AndFix PatchManager, and asks a server for a newer one. initPatch builds the manager from the
 * app version and any patch already on disk, then sends a request carrying a random key that is
 * RSA-encrypted. The reply's headers may update the saved patch version or public key, and its
 * body is AES-decrypted with that key, written to the patch path and swapped into the manager. The
 * patch version saved through SettingUtil names the file, so getPatchFilePath, which the patch
 * reads and writes use, follows it.
 */
package com.obribex.mass.mvp.model.impl;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.euler.andfix.patch.PatchManager;
import com.obribex.commons.api.PatchApi;
import com.obribex.commons.api.handler.ServiceCallbackWithToast;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.entity.PatchFixRequestBean;
import com.obribex.commons.rest.RestClientManager;
import com.obribex.commons.rest.RestResponse;
import com.obribex.commons.tools.RandomUtil;
import com.obribex.commons.util.rsa.RSAHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLEncoder;

import org.cryptonode.jncryptor.AES256JNCryptor;
import org.cryptonode.jncryptor.JNCryptor;

public class PatchModel {

    private static final String TAG = "PatchModel";

    /**
     * A patch is stored as "<patch version>_patch.apatch", so version 1.2 gives 1.2_patch.apatch.
     * It sits either in a "patch" folder on external storage or directly in the app's files
     * directory.
     */
    private static final String PATCH_DIR_NAME = "patch";
    private static final String PATCH_FILE_SUFFIX = "_patch.apatch";

    private Context context;
    /**
     * Read afresh by each getPatchFilePath call, so changing it moves where later reads and writes
     * go.
     */
    private boolean useExternalStorage = false;

    //patch header info
    private static final String HEADER_CPV = "_cpv";
    private static final String HEADER_NPBK = "_npbk";
    /**
     * A _flag value of "-1" makes handleResponse send a new request instead of using the body.
     */
    private static final String HEADER_FLAG = "_flag";

    /**
     * Replaced by each initPatchManager call. The response handler uses whichever instance is
     * current, so initPatchManager must have run before a reply arrives.
     */
    private PatchManager patchManager;

    /**
     * Counts requestPatch attempts, including re-requests for a _flag of -1. Nothing here resets
     * it, so one PatchModel sends at most three requests.
     */
    private int retryCount = 0;

    public PatchModel(Context context){
        this.context = context;
    }

    public void setUseExternalStorage(boolean useExternalStorage){
        this.useExternalStorage = useExternalStorage;
    }

    /**
     * Order matters: the manager must exist before the request, because the reply handler calls
     * removeAllPatch and addPatch on it.
     */
    public void initPatch(){
        initPatchManager();
        //check patch update
        requestPatchUpdate();
    }

    /**
     * The manager is set up on the calling thread; only the file read and rewrite run on the new
     * thread.
     */
    public void applyPatchAsync() {
        initPatchManager();

        new Thread(new Runnable() {
            @Override
            public void run() {
                // Reads the bytes at the current patch path and writes them back to the path
                // computed again in savePatch. Null or empty content writes nothing.
                byte[] patchContent = readPatchFile();
                savePatch(patchContent);
            }
        }).start();

    }

    private void initPatchManager(){
        // Kept if the package lookup throws, so the manager is still initialised with a version.
        String currentVerison = "0.0";
        //init patch manager
        patchManager = new PatchManager(context);
        try {
            currentVerison = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        patchManager.init(currentVerison);//current version
        patchManager.loadPatch();
        //add patch
        String patchPath = getPatchFilePath();
        // The stored patch file is added only when a version is saved and the file exists. An
        // addPatch failure is logged and setup carries on.
        if(!TextUtils.isEmpty(patchPath)){
            File patch = new File(patchPath);
            if(patch.exists()){
                try {
                    patchManager.addPatch(patchPath);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Skips null or empty content, so an empty download does not truncate the existing patch file
     * through this method.
     */
    private void savePatch(byte[] patchContent){
        if(patchContent != null && patchContent.length > 0){
            writePatchFile(context, patchContent);
        }
    }

    /**
     * Same as savePatch for text, encoded by getBytes with the platform default charset.
     */
    private void savePatchString(String patchContent){
        if(!TextUtils.isEmpty(patchContent)){
            writePatchFile(context, patchContent.getBytes());
        }
    }

    /**
     * Returns null in four cases: no patch version is saved, the external folder cannot be
     * created, the name would resolve outside the chosen folder, or a lookup throws. External
     * storage uses the plain folder path and in-app uses the canonical files directory;
     * isDirectChild canonicalises both sides anyway.
     */
    public String getPatchFilePath(){
        String patchPath = null;
        String patchVersion = SettingUtil.getPatchVersion();
        if(!TextUtils.isEmpty(patchVersion)){
            String patchFileName = patchVersion + PATCH_FILE_SUFFIX;
            try {
                String externalPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + PATCH_DIR_NAME;
                if(useExternalStorage){
                    File externalPatchDir = new File(externalPath);
                    String externalPatchPath = externalPath + File.separator + patchFileName;
                    if(!externalPatchDir.exists()){
                        // If mkdir fails the path stays null, so callers read and write nothing.
                        if(externalPatchDir.mkdir() && isDirectChild(externalPath, externalPatchPath)){
                            patchPath = externalPatchPath;
                        }
                    }else{
                        Log.i(TAG, "getPatchFilePath: external path " + externalPatchPath);
                        // A version containing a separator or ".." is rejected. For "../x" the
                        // file is "../x_patch.apatch", whose canonical parent lies above the
                        // folder, so the path stays null.
                        if(isDirectChild(externalPath, externalPatchPath)){
                            patchPath = externalPatchPath;
                        }
                    }
                }else{
                    //in app
                    String inAppDir = context.getFilesDir().getCanonicalPath();
                    String patchInAppPath = inAppDir + File.separator + patchFileName;
                    Log.i(TAG, "getPatchFilePath: in app path " + patchInAppPath);
                    if(isDirectChild(inAppDir, patchInAppPath)){
                        patchPath = patchInAppPath;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return patchPath;
    }

    /**
     * Compares canonical paths, so symlinks and ".." segments are resolved before the check. A
     * file with no parent counts as not a child.
     */
    private static boolean isDirectChild(String dirPath, String filePath) throws IOException {
        String dir = new File(dirPath).getCanonicalPath();
        File parent = new File(filePath).getCanonicalFile().getParentFile();
        return parent != null && parent.getPath().equals(dir);
    }

    /**
     * Overwrites the whole file at the current patch path, and does nothing when there is no path.
     * An I/O error is only logged, so a caller can detect it just by checking the file afterwards,
     * as handleResponse does with the length.
     */
    private void writePatchFile(Context ctx, byte[] data) {
        try {
            String filePath = getPatchFilePath();
            if(!TextUtils.isEmpty(filePath)){
                FileOutputStream out = new FileOutputStream(filePath);
                try {
                    out.write(data);
                } finally {
                    out.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when there is no path, the file does not exist, or reading throws.
     */
    private byte[] readPatchFile(){
        byte[] result = null;

        String patchFilePath = getPatchFilePath();
        if (TextUtils.isEmpty(patchFilePath)) {
            return result;
        }
        File patchFile = new File(patchFilePath);
        if(patchFile.exists()){
            try {
                result = readFileBytes(patchFile);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return  result;
    }

    /**
     * Reads the file into one buffer sized to its length; a zero-length file gives an empty array.
     */
    private byte[] readFileBytes(File file) throws IOException {
        long fileLength = file.length();
        if (fileLength > Integer.MAX_VALUE) {
            throw new IOException("File is too large!");
        }
        byte[] buf = new byte[(int) fileLength];
        InputStream is = new FileInputStream(file);
        int offset = 0;
        try {
            int numRead = 0;
            // read may return fewer bytes than asked, so the loop runs until the buffer is full or
            // read reports end of stream with -1.
            while (offset < buf.length && (numRead = is.read(buf, offset, buf.length - offset)) >= 0) {
                offset += numRead;
            }
        } catch (Exception e) {
            // A read error is only logged here; the short offset then makes the check below throw.
            e.printStackTrace();
        } finally {
            is.close();
        }
        // Ensure all the bytes have been read in
        if (offset < buf.length) {
            throw new IOException("Could not completely read file " + file.getName());
        }
        return buf;
    }

    /**
     * Writes to the same path as the patch itself, creating the file if needed, so calling it
     * replaces the patch file contents.
     */
    @Deprecated
    public void saveExtraFile(byte[] extraContent) {
        try {
            String filePath = getPatchFilePath();
            if(!TextUtils.isEmpty(filePath)){
                File extraFile = new File(filePath);
                if (!extraFile.exists()) {
                    boolean createFileSuccess = extraFile.createNewFile();
                    Log.i(TAG, "saveExtraFileContent: create success result : " + createFileSuccess);
                }
                FileOutputStream outputStream = new FileOutputStream(extraFile);
                try {
                    outputStream.write(extraContent);
                } finally {
                    outputStream.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads a file from the app's files directory as text and ends each line with "\n", so lines a
     * and b give "a\nb\n". Returns "" for a directory or when opening or reading throws, including
     * for a missing file.
     */
    private String readFileContent(Context context, String fileName) {
        String content = "";
        try {
            File urlFile = new File(context.getFilesDir(), fileName);
            if (urlFile.isDirectory()) {
                Log.d("File", fileName + " doesn't not exist.");
            } else {
                InputStream inputStream = new FileInputStream(urlFile);
                InputStreamReader streamReader = new InputStreamReader(inputStream);
                BufferedReader reader = new BufferedReader(streamReader);
                String line = "";
                while ((line = reader.readLine()) != null) {
                    content += line + "\n";
                }
                inputStream.close();
            }
            return content;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return content;
    }

    private void requestPatchUpdate(){
        requestPatch(false);
    }

    /**
     * When ignoreOPV is true, opv is left null instead of carrying the saved patch version.
     */
    private void requestPatch(boolean ignoreOPV){
        if(retryCount < 3 ){
            retryCount ++;
            final PatchApi patchApi = RestClientManager.create(this, PatchApi.class);

            PatchFixRequestBean requestBean = PatchFixRequestBean.build()
                    .buildPm(Build.MODEL)
                    .buildOpv(ignoreOPV ? null :SettingUtil.getPatchVersion())
                    .buildPf(3)
                    .buildPsv(String.valueOf(Build.VERSION.SDK_INT));

            // Random 32-character key, sent RSA-encrypted as sk. It is kept final here so the
            // callback can decrypt the reply body with it.
            final  String symmetrySecretStr = RandomUtil.generateString(32);
            try {
                String rsaResult = RSAHelper.doEncryptOperation(symmetrySecretStr);
                // If RSA encryption yields nothing or throws, no request is sent, but the attempt
                // still counts against the three.
                if (TextUtils.isEmpty(rsaResult)) {
                    return ;
                }
                requestBean.sk = URLEncoder.encode(rsaResult, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }

            patchApi.checkPatchFixRequest(requestBean.pf, requestBean.sk, requestBean.psv, requestBean.opv, requestBean.pm, requestBean.ne, new ServiceCallbackWithToast(context) {
                @Override
                public void onSuccess(Object serviceData) {
                    RestResponse restResponse = (RestResponse) serviceData;
                    handleResponse(restResponse);
                }

                public void handleResponse(RestResponse restResponse) {
                    // Taken before the headers can change the saved version, so it still names the
                    // old file to delete once a new patch is installed.
                    String originPatchPath = getPatchFilePath();
                    if (restResponse.headers != null) {
                        /**
                         * CPV服务器返回patch版本，客户端需要更新本地版本!
                         **/
                        if (restResponse.headers.get(HEADER_CPV) != null && restResponse.headers.get(HEADER_CPV).size() > 0) {
                            String cpv = restResponse.headers.get(HEADER_CPV).get(0);
                            if (!TextUtils.isEmpty(cpv)) {
                                SettingUtil.savePatchVersion(cpv);
                            }
                        }
                        /**
                         * NPBK服务器返回新的公私钥混淆用的public key，客户端需要更新!
                         **/
                        if (restResponse.headers.get(HEADER_NPBK) != null && restResponse.headers.get(HEADER_NPBK).size() > 0) {
                            String pbk = restResponse.headers.get(HEADER_NPBK).get(0);
                            if (!TextUtils.isEmpty(pbk)) {
                                SettingUtil.savePublicKey(pbk);
                            }
                        }
                        if (restResponse.headers.get(HEADER_FLAG) != null && restResponse.headers.get(HEADER_FLAG).size() > 0) {
                            String headerFlag = restResponse.headers.get(HEADER_FLAG).get(0);
                            // A retry skips the body, counts as another attempt, and is sent with
                            // any _cpv and _npbk values just saved.
                            if (headerFlag.equals("-1")) {
                                //request the patch again
                                requestPatchUpdate();
                                return;
                            }
                        }
                    }

                    //handle AES byte then save it to file
                    if (restResponse.responseBytes != null && restResponse.responseBytes.length > 0) {
                        JNCryptor cryptor = new AES256JNCryptor();
                        try {
                            // A wrong key or a corrupt body throws here and is only logged,
                            // leaving the current patch in the manager.
                            byte[] encryptionBytes = cryptor.decryptData(restResponse.responseBytes, symmetrySecretStr.toCharArray());
                            if(encryptionBytes != null && encryptionBytes.length > 0){
                                //save patch
                                savePatch(encryptionBytes);
                                String newPatchPath = getPatchFilePath();
                                // The file length must equal the decrypted size, which catches a
                                // missing path or a write that failed inside writePatchFile before
                                // the manager is switched.
                                if(TextUtils.isEmpty(newPatchPath) || new File(newPatchPath).length() != encryptionBytes.length){
                                    return;
                                }

                                // Old patches are removed from the manager before the new file is
                                // added.
                                patchManager.removeAllPatch();
                                patchManager.addPatch(newPatchPath);

                                Log.i(TAG, "onSuccess: aes result.");
                                //delete old patch
                                if(!TextUtils.isEmpty(originPatchPath) && !originPatchPath.equals(newPatchPath)){
                                    File originPatchFile = new File(originPatchPath);
                                    if(originPatchFile.exists()){
                                        boolean result = originPatchFile.delete();
                                        Log.i(TAG, "onSuccess: delete patch file " + result);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

            });
        }
    }
}
