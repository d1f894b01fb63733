/*
 * A test screen whose buttons open other activities, write a patch file and a key file into the
 * app's private files directory, and fill patch request beans. startActivity stores a form id
 * under "STRING", initExtraIntentData reads it back into mRecoveryPlanStreamFormId, and the
 * add-drug and asthma-symptom handlers pass it on. Clicks reach the handlers through
 * StartActivity_ViewBinding, and the Rpc fields are filled and cleared by StartActivity_Thunder.
 * The file helpers share two file-name constants, so a name written by saveFileContent is the same
 * one read by readFileContent.
 */
package com.obribex.child.ui.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obribex.child.R;
import com.obribex.children.ui.auth.PerfectInformationNewActivity;
import com.obribex.commons.api.SignApi;
import com.obribex.commons.api.rpc.RpcDoctorApi;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.entity.PatchFixRequestBean;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.util.DisplayUtil;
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

import thunder.annotations.RpcService;

public class StartActivity extends EBBaseActivity {

    private static int INDEX = 0;

    /**
     * Filled with an Rpc proxy by StartActivity_Thunder.bind and set back to null by its unbind.
     */
    @RpcService
    SignApi mSignApi;

    @RpcService
    RpcDoctorApi mRpcDoctorApi2;
    RpcDoctorApi mRpcDoctorApi;

    /**
     * These four header views are assigned by StartActivity_ViewBinding from the layout ids; they
     * are null before binding and again after unbind.
     */
    @BindView(R.id.header_left_iv)
    ImageView mHeaderLeftIv;
    @BindView(R.id.header_center_tv)
    TextView mHeaderCenterTv;
    @BindView(R.id.header_right_tv)
    TextView mHeaderRightTv;
    @BindView(R.id.header_right_iv)
    ImageView mHeaderRightIv;

    private String mRecoveryPlanStreamFormId;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must hold every id that StartActivity_ViewBinding looks up, since each of
        // those lookups is required.
        setContentView(R.layout.activity_startactivity);
        initSteps();
       // mRpcDoctorApi2 is assigned only by StartActivity_Thunder.bind; if that has not run by
       // this point, a marker line goes to standard output.
       if (mRpcDoctorApi2==null){
           System.out.println(">>>>>>>>>>>>>>>>");
       }
        if (mRpcDoctorApi!=null){
        }


    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        // Same key that startActivity writes.
        mRecoveryPlanStreamFormId = mIntentClass.getString("STRING");
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        mHeaderCenterTv.setText("Activity 用例测试");
    }

    @Override
    protected View getBackView() {
        // The header's left image is what the base class gets as its back view.
        return mHeaderLeftIv;
    }

    //浏览器载入url地址测试
    @OnClick(R.id.start_activity_tv)
    protected void onCLickStartActivityTv(View view){
        // Opens a web page view with a query string built from two literal values.
        HTML5WebViewVideoActivity.startActivity(this,"http://static.vote-site.example/vote/index.html?openid="+"OPENID_PLACEHOLDER&access_token="+"12345");
    }

    @OnClick(R.id.weekly_tv)
    protected void onClickWeeklyTv(View view){
    }

    @OnClick(R.id.pef_tv)
    protected void onClickPefTv(View view){
    }

    @OnClick(R.id.multi_drug_tv)
    protected void onClickOpenMultiDrugTv(View view){
    }
    @OnClick(R.id.contract_doctor_tv)
    protected void onClickContractDoctorTv(View v){
    }
    @OnClick(R.id.modify_target_tv)
    protected void onClickModifyTargetTv(View v){
    }
    @OnClick(R.id.inducing_factor_tv)
    protected void onClickInducingFactorTv(View v){
        InducingFactorSettingActivity.startActivity(StartActivity.this,"test");
    }

    @OnClick(R.id.medication_plan_tv)
    protected void onClickMedicationPlanTv(View v){
    }
    @OnClick(R.id.add_drug_tv)
    protected void onClickAddDrugTv(View v){
        // context here is inherited from the base class, not declared in this file.
        InducingFactorContactActivity.startActivity(context,mRecoveryPlanStreamFormId,"test");
    }
    @OnClick(R.id.asthma_symptom_tv)
    protected void onClickAsthmaSymptomTv(View v){
        AsthmaSymptomActivity.startActivity(context,mRecoveryPlanStreamFormId,null,"test");
    }
    @OnClick(R.id.medication_tv)
    protected void onClickMedicationTv(View v){
    }
    @OnClick(R.id.health_policy_tv)
    protected void onClickHealthPolicyTv(View v){
    }
    @OnClick(R.id.pef_records_tv)
    protected void onClickPefRecordsTv(View v){
        // Both files are made to exist first; the patch is written only when the asset text is
        // non-empty, while the key file always gets SEED. String.getBytes() encodes with the
        // platform default charset.
        initPatchFile();
        String patchFile = DisplayUtil.getFromAssets(context, "out.apatch");
        if (!TextUtils.isEmpty(patchFile)) {
            savePatchFile(patchFile.getBytes());
        }
        savePublicKeyFile(SEED);
    }
    @OnClick(R.id.health_testing_tv)
    protected void onClickHealthTestingView(View v){
        doPatchFixCheckRequest();
    }


    @OnClick(R.id.information)
    protected void onClickinformationView(View v){
        PerfectInformationNewActivity.launchPage(context,true);
    }


    @OnClick(R.id.asthmaHistory)
    protected void onClickAsthmaHistoryView(View v){
        InputAsthmaHistoryActivity.startActivity(context);
    }
    @OnClick(R.id.estimate)
    protected void onClickEstimateView(View v){
    }
    @OnClick(R.id.estimateSystem)
    protected void onClickEstimateSystemView(View v){
    }
    @OnClick(R.id.baseRecord)
    protected void onClickbaseRecordSystemView(View v){
        BaseRecordActivity.startActivity(context);
    }
    /**
     * recoveryPlanStreamFormId is stored under "STRING". It becomes mRecoveryPlanStreamFormId,
     * which the add-drug and asthma-symptom screens receive.
     */
    public static void startActivity(Context context,String recoveryPlanStreamFormId) {
        IntentClass intentClass = new IntentClass();
        intentClass.addString("STRING",recoveryPlanStreamFormId);
        intentClass.bindIntent(context, StartActivity.class);
        ActivityHelper.startActivity(intentClass);
    }


    /**
     * Fills a bean with ne "0", the device model, opv left null, pf 3 and the SDK level as text
     * (for example "28"). A 32-character random string is RSA-encrypted and then URL-encoded as
     * UTF-8, which escapes characters such as '+', '/' and '='. If either step throws, the trace
     * is printed and sk is not assigned.
     */
    private void doPatchFixCheckRequest() {
        PatchFixRequestBean pb = new PatchFixRequestBean();
        pb.ne = "0";
        pb.pm = Build.MODEL;
        pb.opv = null;
        pb.pf = 3;
        pb.psv = String.valueOf(Build.VERSION.SDK_INT);
        String keys = RandomUtil.generateString(32);
        try {
            String encryptKey = RSAHelper.doEncryptOperation(keys);
            pb.sk = URLEncoder.encode(encryptKey, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as doPatchFixCheckRequest, except that opv carries the patch version stored by
     * SettingUtil and the encoded sk is written to the log.
     */
    private void doPatchFixRequest() {
        PatchFixRequestBean pb = new PatchFixRequestBean();
        pb.ne = "0";
        pb.pm = Build.MODEL;
        pb.opv = SettingUtil.getPatchVersion();
        pb.pf = 3;
        pb.psv = String.valueOf(Build.VERSION.SDK_INT);
        String keys = RandomUtil.generateString(32);
        try {
            String encryptKey = RSAHelper.doEncryptOperation(keys);
            pb.sk = URLEncoder.encode(encryptKey, "UTF-8");
            LogUtil.i(TAG, "doPatchFixRequest: sk " + pb.sk);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both names resolve inside getFilesDir(), the app's private files directory, and every read
     * and write helper below uses them.
     */
    private static final String PATCH_FILE = "path.apatch";
    private static final String PUB_KEY_FILE = "public.key";

    /**
     * Each file is created empty only when absent, so existing content is kept. A failed create is
     * printed, and the path is still logged afterwards.
     */
    private void initPatchFile() {
        File file = new File(getFilesDir(), PATCH_FILE);
        if (!file.exists()) {
            try {

                if (file.createNewFile()) {
                    LogUtil.i(TAG, "initPatchFile: patch file created");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        LogUtil.i(TAG, "initPatchFile: patch file " + file.getAbsolutePath());
        File key = new File(getFilesDir(), PUB_KEY_FILE);
        if (!key.exists()) {
            try {
                if (key.createNewFile()) {
                    LogUtil.i(TAG, "initPatchFile: key file created");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        LogUtil.i(TAG, "initPatchFile: key file path " + key.getAbsolutePath());
    }

    /**
     * Null or zero-length data is ignored, so an existing patch file is not truncated to empty.
     */
    private void savePatchFile(byte[] data) {
        if (data != null && data.length > 0) {
            saveFileContent(PATCH_FILE, data);
        }
    }

    /**
     * TextUtils.isEmpty covers both null and "", so neither reaches saveFileContent.
     */
    private void savePublicKeyFile(String pubkey) {
        if (!TextUtils.isEmpty(pubkey)) {
            saveFileContent(PUB_KEY_FILE, pubkey.getBytes());
        }
    }

    /**
     * Builds the same path that saveFileContent writes to; returns null if getCanonicalPath
     * throws.
     */
    private String getPatchFilePath() {
        String path = null;
        try {
            path = getFilesDir().getCanonicalPath() + File.separator + PATCH_FILE;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return path;
    }

    /**
     * The FileOutputStream opens without append, so earlier content is replaced and a missing file
     * is created. close runs in finally even when write throws, and every exception is printed and
     * swallowed, so callers get no failure signal.
     */
    private void saveFileContent(String fileName, byte[] data) {
        try {
            String filePath = getFilesDir().getCanonicalPath() + File.separator + fileName;
            LogUtil.i(TAG, "saveFileContent: save path " + filePath);
            FileOutputStream out = new FileOutputStream(filePath);
            try {
                out.write(data);
            } finally {
                out.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String readPatchFile() {
        return readFileContent(PATCH_FILE);
    }

    private String readPublicKeyFile() {
        return readFileContent(PUB_KEY_FILE);
    }

    /**
     * Returns "" when the name is a directory or the file cannot be opened. Each line gains "\n",
     * so a file holding "a\r\nb" comes back as "a\nb\n", because readLine strips either
     * terminator. An IOException mid-read returns the lines read so far.
     */
    private String readFileContent(String fileName) {
        String content = "";
        File file = new File(getFilesDir(), fileName);
        if (file.isDirectory()) {
            LogUtil.d("File", fileName + " doesn't not exist.");
        } else {
            try {
                // Only the underlying stream is closed, in finally, so the file handle is released
                // even if a read throws.
                InputStream instream = new FileInputStream(file);
                try {
                    InputStreamReader inputreader = new InputStreamReader(instream);
                    BufferedReader buffreader = new BufferedReader(inputreader);
                    String line;
                    //分行读取
                    while ((line = buffreader.readLine()) != null) {
                        content += line + "\n";
                    }
                } finally {
                    instream.close();
                }
            } catch (java.io.FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return content;
    }

    /**
     * Key text written verbatim to public.key when onClickPefRecordsTv calls savePublicKeyFile.
     */
    private static final String SEED = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDVNx9e8KKt9Gk3xnXIwO9P0T+w/NOU1MxrEP1XeCpBTTtE27JUDphE2CBtf0tIvyhh+/EWDv0D0GhSJiSkd1SY+Z++I+Q/4SwILfY9xiP+Hib3w7+3FTgveoCAumtfa5SSDiIBQmn/HLP83Yfd1EvVgdSgPrqFsUty+y9ka6jmIQIDAQAB";
}
