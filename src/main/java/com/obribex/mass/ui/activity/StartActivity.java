/*
 * Shows a test menu whose click handlers open other activities, passing along the string received
 * under the "STRING" extra that start() puts in. The pef records handler exercises local storage:
 * it makes sure two files exist in getFilesDir(), writes asset text and a fixed literal into them,
 * and logs their contents as read back. The health testing handler sends a patch-check request
 * whose sk parameter is the URL-encoded result of RSAHelper.doEncryptOperation on a random
 * 32-character string. A non-empty response body is decrypted with that same string on a
 * background thread and handed to PatchModel; otherwise response headers update the stored patch
 * version and key. onDestroy unbinds the views and clears the activity's REST tasks.
 */
package com.obribex.mass.ui.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.RestService;

import com.obribex.commons.api.PatchApi;
import com.obribex.commons.api.SignApi;
import com.obribex.commons.api.handler.ServiceCallbackWithToast;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.entity.PatchFixRequestBean;
import com.obribex.commons.manager.ActivityHelper;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.rest.RestClientManager;
import com.obribex.commons.rest.RestResponse;
import com.obribex.commons.tools.DisplayUtil;
import com.obribex.commons.tools.RandomUtil;
import com.obribex.commons.util.rsa.RSAHelper;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;
import com.obribex.mass.mvp.model.impl.PatchModel;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLEncoder;

import org.cryptonode.jncryptor.AES256JNCryptor;

public class StartActivity extends EBBaseActivity {
    private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDVNx9e8KKt9Gk3xnXIwO9P0T+w/NOU1MxrEP1XeCpBTTtE27JUDphE2CBtf0tIvyhh+/EWDv0D0GhSJiSkd1SY+Z++I+Q/4SwILfY9xiP+Hib3w7+3FTgveoCAumtfa5SSDiIBQmn/HLP83Yfd1EvVgdSgPrqFsUty+y9ka6jmIQIDAQAB";
    /**
     * Both names are resolved inside getFilesDir(). Every file helper below builds its path from
     * these two names, so changing one moves where all of them read and write.
     */
    private static final String PATCH_FILE_NAME = "path.apatch";
    private static final String KEY_FILE_NAME = "public.key";

    /**
     * These fields are package-private because StartActivity$$ViewBinder assigns them directly.
     * They are null again after onDestroy's unbind.
     */
    @Bind(R.id.header_left_iv)
    ImageView mHeaderLeftIv;
    @Bind(R.id.header_center_tv)
    TextView mHeaderCenterTv;
    @Bind(R.id.header_right_tv)
    TextView mHeaderRightTv;
    @Bind(R.id.header_right_iv)
    ImageView mHeaderRightIv;

    /**
     * Read once in initIntent and passed unchanged to the screens opened by several click
     * handlers.
     */
    private String extraString;


    /**
     * Filled by the view binder's bind call, not by a constructor.
     */
    @RestService
    SignApi mSignApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before ButterKnife.bind, because bind looks up the @Bind and
        // @OnClick ids in the inflated layout.
        setContentView(R.layout.activity_startactivity);
        ButterKnife.bind(this);
        initialize();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clearCurrentTasks receives the same activity that is passed to RestClientManager.create
        // when the REST proxies are built.
        ButterKnife.unbind(this);
        RestClientManager.clearCurrentTasks(this);
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        // The key must match the one start() uses in addString.
        extraString = intentHelper.getString("STRING");
    }

    @Override
    protected void initViews() {
        super.initViews();
        mHeaderCenterTv.setText("Activity 用例测试");
    }

    @Override
    protected View getBackView() {
        return mHeaderLeftIv;
    }

    @OnClick(R.id.multi_drug_tv)
    protected void onClickOpenMultiDrugTv(View view) {
        MultiDrugActivity.start(this, extraString, null);
    }

    @OnClick(R.id.contract_doctor_tv)
    protected void onClickContractDoctorTv(View view) {

    }

    @OnClick(R.id.modify_target_tv)
    protected void onClickModifyTargetTv(View view) {

    }

    @OnClick(R.id.inducing_factor_tv)
    protected void onClickInducingFactorTv(View view) {
        InducingFactorSettingActivity.start(this, "test");
    }

    @OnClick(R.id.medication_plan_tv)
    protected void onClickMedicationPlanTv(View view) {
    }

    @OnClick(R.id.add_drug_tv)
    protected void onClickAddDrugTv(View view) {
        InducingFactorContactActivity.start(context, extraString, "test");
    }

    @OnClick(R.id.asthma_symptom_tv)
    protected void onClickAsthmaSymptomTv(View view) {
        AsthmaSymptomActivity.start(context, extraString, null, "test");
    }

    /**
     * Opens HealthPolicyActivity without extras, using IntentClass and ActivityHelper directly
     * rather than a static start method on the target.
     */
    @OnClick(R.id.health_policy_tv)
    protected void onClickHealthPolicyTv(View view) {
        IntentClass intentClass = new IntentClass();
        intentClass.bindIntent(this, HealthPolicyActivity.class);
        ActivityHelper.startActivity(intentClass);
    }


    /**
     * Runs a fixed sequence: create both files if absent, log the key file, copy the asset text
     * into the patch file only if it is non-empty, write the literal to the key file, then log
     * both files. Last, the patch file is overwritten with the same literal and logged again, so
     * the final log shows that literal rather than the asset text.
     */
    @OnClick(R.id.pef_records_tv)
    protected void onClickPefRecordsTv(View view) {
        getVisibleHeight();
        Log.i(className, ": public0 " + readPublicKeyFile());
        String data1 = DisplayUtil.getFromAssets(context, "out.apatch");
        Log.i(className, ": data1 \n" + data1);
        if (!TextUtils.isEmpty(data1)) {
            // getBytes uses the platform default charset. readFileContent reads the file back with
            // the same default, so the text round-trips on one device.
            this.savePatchBytes(data1.getBytes());
        }
        this.showPushMessageDialog("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDVNx9e8KKt9Gk3xnXIwO9P0T+w/NOU1MxrEP1XeCpBTTtE27JUDphE2CBtf0tIvyhh+/EWDv0D0GhSJiSkd1SY+Z++I+Q/4SwILfY9xiP+Hib3w7+3FTgveoCAumtfa5SSDiIBQmn/HLP83Yfd1EvVgdSgPrqFsUty+y9ka6jmIQIDAQAB");
        Log.i(className, ": public2 " + readPublicKeyFile());
        Log.i(className, ": patch3 " + readPatchFile());
        this.savePatchBytes("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDVNx9e8KKt9Gk3xnXIwO9P0T+w/NOU1MxrEP1XeCpBTTtE27JUDphE2CBtf0tIvyhh+/EWDv0D0GhSJiSkd1SY+Z++I+Q/4SwILfY9xiP+Hib3w7+3FTgveoCAumtfa5SSDiIBQmn/HLP83Yfd1EvVgdSgPrqFsUty+y9ka6jmIQIDAQAB".getBytes());
        Log.i(className, ": patch4 " + readPatchFile());
    }

    @OnClick(R.id.health_testing_tv)
    protected void onClickHealthTestingView(View view) {
        // This handler sends the patch-check request; the local file steps are not involved.
        resetResourcesConfiguration();
    }

    /**
     * Entry point for other screens. Whatever string is passed here becomes extraString in the new
     * instance.
     */
    public static void start(Context context, String string) {
        IntentClass intentClass = new IntentClass();
        intentClass.addString("STRING", string);
        intentClass.bindIntent(context, StartActivity.class);
        ActivityHelper.startActivity(intentClass);
    }

    /**
     * Builds a patch-check request with ne "0", pf 3, the device model, the SDK level as text, and
     * opv left null. The random 32-character key is kept in a final local so the callback can
     * capture it and later decrypt the response body with it.
     */
    private void resetResourcesConfiguration() {
        PatchApi patchApi = RestClientManager.create(this, PatchApi.class);
        PatchFixRequestBean requestBean = new PatchFixRequestBean();
        requestBean.ne = "0";
        requestBean.pm = Build.MODEL;
        requestBean.opv = null;
        requestBean.pf = 3;
        requestBean.psv = String.valueOf(Build.VERSION.SDK_INT);
        final String randomKey = RandomUtil.generateString(32);
        try {
            // Any exception from the encryption or the UTF-8 encoding abandons the request. Only
            // the stack trace is printed, and no network call is made.
            requestBean.sk = URLEncoder.encode(RSAHelper.doEncryptOperation(randomKey), "UTF-8");
            if (requestBean.sk == null) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // The arguments follow the checkPatchFixRequest parameter order pf, sk, psv, opv, pm, ne,
        // which differs from the order in which the fields are set above.
        patchApi.checkPatchFixRequest(requestBean.pf, requestBean.sk, requestBean.psv, requestBean.opv,
                requestBean.pm, requestBean.ne, new ServiceCallbackWithToast(this) {
                    @Override
                    public void onSuccess(Object o) {
                        handleResponse((RestResponse) o);
                    }

                    public void handleResponse(final RestResponse response) {
                        // Patch data is processed off the main thread; otherwise the response headers
                        // may carry a new patch version and public key to store.
                        if (response.responseBytes != null && response.responseBytes.length > 0) {
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // decryptData uses randomKey as the JNCryptor password, so
                                        // only a body encrypted for the sk sent with this request
                                        // decrypts. Any failure, including a wrong key, is caught
                                        // and printed, and no patch is saved.
                                        byte[] patchBytes = new AES256JNCryptor().decryptData(response.responseBytes, randomKey.toCharArray());
                                        new PatchModel(StartActivity.this.context).savePatch(patchBytes);
                                    } catch (Exception e1) {
                                        e1.printStackTrace();
                                    }
                                }
                            }).start();
                        } else if (response.headers != null) {
                            // Each header maps to a list of values, and only the first value is
                            // stored. _cpv and _npbk are checked independently, so one response
                            // can update either one, both, or neither.
                            if (response.headers.get("_cpv") != null && response.headers.get("_cpv").size() > 0) {
                                SettingUtil.savePatchVersion(response.headers.get("_cpv").get(0));
                            }
                            if (response.headers.get("_npbk") != null && response.headers.get("_npbk").size() > 0) {
                                SettingUtil.savePublicKey(response.headers.get("_npbk").get(0));
                            }
                        }
                    }
                });
    }

    /**
     * Sends the same request as resetResourcesConfiguration, except that opv carries
     * SettingUtil.getPatchVersion(). The random key is not captured by the callback, and the
     * callback only logs the response.
     */
    private void doPatchFixRequest() {
        PatchApi patchApi = RestClientManager.create(this, PatchApi.class);
        PatchFixRequestBean requestBean = new PatchFixRequestBean();
        requestBean.ne = "0";
        requestBean.pm = Build.MODEL;
        requestBean.opv = SettingUtil.getPatchVersion();
        requestBean.pf = 3;
        requestBean.psv = String.valueOf(Build.VERSION.SDK_INT);
        String randomKey = RandomUtil.generateString(32);
        try {
            requestBean.sk = URLEncoder.encode(RSAHelper.doEncryptOperation(randomKey), "UTF-8");
            Log.i(this.className, "doPatchFixRequest: sk " + requestBean.sk);
            if (requestBean.sk == null) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        patchApi.checkPatchFixRequest(requestBean.pf, requestBean.sk, requestBean.psv, requestBean.opv,
                requestBean.pm, requestBean.ne, new ServiceCallbackWithToast(this) {
                    @Override
                    public void onSuccess(Object o) {
                        handleResponse((RestResponse) o);
                    }

                    public void handleResponse(RestResponse response) {
                        Log.i(StartActivity.this.className, response.toString());
                    }
                });
    }

    /**
     * Creates the patch and key files in getFilesDir() only when they are absent; existing content
     * is left untouched. An error on the first file is printed and the method still goes on to the
     * second.
     */
    private void getVisibleHeight() {
        File patchFile = new File(getFilesDir(), PATCH_FILE_NAME);
        if (!patchFile.exists()) {
            try {
                if (patchFile.createNewFile()) {
                    Log.i(this.className, "initPatchFile: patch file created");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Log.i(this.className, "initPatchFile: patch file " + patchFile.getAbsolutePath());
        File keyFile = new File(getFilesDir(), KEY_FILE_NAME);
        if (!keyFile.exists()) {
            try {
                if (keyFile.createNewFile()) {
                    Log.i(this.className, "initPatchFile: key file created");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Log.i(this.className, "initPatchFile: key file path " + keyFile.getAbsolutePath());
    }

    private void savePatchBytes(byte[] bytes) {
        // A null or empty array leaves the patch file as it was, instead of truncating it to zero
        // bytes.
        if (bytes != null && bytes.length > 0) {
            saveFileContent(PATCH_FILE_NAME, bytes);
        }
    }

    /**
     * Writes the given text into the key file. A null or empty string leaves that file unchanged.
     */
    private void showPushMessageDialog(String publicKey) {
        if (!TextUtils.isEmpty(publicKey)) {
            saveFileContent(KEY_FILE_NAME, publicKey.getBytes());
        }
    }

    /**
     * Returns the canonical path of the patch file, or null when getCanonicalPath throws.
     */
    private String getPatchFilePath() {
        String path;
        try {
            path = getFilesDir().getCanonicalPath() + File.separator + PATCH_FILE_NAME;
        } catch (Exception e) {
            e.printStackTrace();
            path = null;
        }
        return path;
    }

    /**
     * Opening a FileOutputStream on the path replaces any existing content. Failures are only
     * printed, so callers get no signal whether the save happened.
     */
    private void saveFileContent(String fileName, byte[] content) {
        try {
            String path = getFilesDir().getCanonicalPath() + File.separator + fileName;
            Log.i(this.className, "saveFileContent: save path " + path);
            FileOutputStream outputStream = new FileOutputStream(path);
            outputStream.write(content);
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String readPatchFile() {
        return readFileContent(PATCH_FILE_NAME);
    }

    private String readPublicKeyFile() {
        return readFileContent(KEY_FILE_NAME);
    }

    /**
     * Reads the file as text in the default charset and appends "\n" after every line. For
     * example, a file holding "ab" with no trailing newline comes back as "ab\n", and an empty
     * file returns "". A directory, or an IOException such as a missing file, returns whatever was
     * gathered so far, which is "" if nothing was read.
     */
    private String readFileContent(String fileName) {
        String content = "";
        File file = new File(getFilesDir(), fileName);
        if (file.isDirectory()) {
            Log.d("File", fileName + " doesn't not exist.");
        } else {
            try {
                InputStream inputStream = new FileInputStream(file);
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                while (true) {
                    String line = bufferedReader.readLine();
                    if (line == null) {
                        break;
                    }
                    content = content + line + "\n";
                }
                inputStream.close();
                return content;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return content;
    }
}
