/*
 * Routes an incoming launch to another screen and then closes itself. When the intent data uses
 * the custom scheme, the "action" query parameter picks the target screen, and further query
 * parameters are copied into that screen's arguments. Otherwise a "STRING" extra, if present, is
 * forwarded as a URL to the web view screen. Every path through initIntent calls finish(), so this
 * activity does not stay on screen.
 */
package com.obribex.mass.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.obribex.commons.entity.response.DiseaseBean;
import com.obribex.commons.entity.response.DoctorDTO;
import com.obribex.commons.ui.EBBaseActivity;

import java.net.URLDecoder;

public class DispatcherActivity extends EBBaseActivity {
    /**
     * Query parameter naming the target screen; its value is compared case-sensitively against the
     * ACTION_ constants below, so "doctordetail" must arrive all lowercase.
     */
    private static final String ACTION_KEY = "action";
    /**
     * Only URIs with exactly this scheme are treated as deep links; any other URI falls through to
     * the extras check.
     */
    private static final String SCHEME_NAME = "ybhxmass";
    private static final String SCENE_KEY = "scene";
    private static final String ACTION_RECOVERY_PLAN = "recoveryPlan";
    private static final String ACTION_DOCTOR_LIST = "doctorList";
    private static final String ACTION_FREE_CLINIC = "freeClinic";
    private static final String ACTION_YB_SECRETARY = "ybSecretary";
    private static final String ACTION_DISEASE_DETAIL = "diseaseDetail";
    private static final String ACTION_DOCTOR_DETAIL = "doctordetail";

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        initialize();
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        Uri source = getIntent().getData();
        if (source != null && source.getScheme().equals(SCHEME_NAME)) {
            String action = source.getQueryParameter(ACTION_KEY);
            // An empty or unrecognised action opens nothing but still reaches finish() below.
            if (!TextUtils.isEmpty(action)) {
                switch (action) {
                    case ACTION_DOCTOR_DETAIL:{
                        DoctorDTO doctorDTO = new DoctorDTO();
                        // The doctor id is passed as read, without the extra decoding applied to
                        // the other parameters.
                        doctorDTO.setId(getUriParam(source,"id",false));
                        DoctorNewDetailsActivity.launch(this,doctorDTO);
                        break;
                    }
                    case ACTION_DISEASE_DETAIL:{
                        String sickId = getUriParam(source, "sickId", true);
                        Bundle bundle = new Bundle();
                        DiseaseBean diseaseBean = new DiseaseBean();
                        diseaseBean.sickId = sickId;
                        bundle.putSerializable("BUNDLE_SERIALIZABLE", diseaseBean);
                        // The disease is identified only by sickId, wrapped in a DiseaseBean under
                        // the "BUNDLE_SERIALIZABLE" key that the detail screen reads.
                        openActivityForResultWithExtras(DiseaseDetailActivity.class, bundle);
                        break;
                    }
                    case ACTION_YB_SECRETARY: {
                        Intent intent = new Intent(context, ChatForSecActivity.class);
                        startActivity(intent);
                        break;
                    }
                    case ACTION_FREE_CLINIC: {
                        TheClinicActivity.start(context);
                        break;
                    }
                    case ACTION_DOCTOR_LIST: {
                        String searchKey = getUriParam(source, "disease", true);
                        // A missing or empty disease parameter opens nothing.
                        if (!TextUtils.isEmpty(searchKey)) {
                            DoctorSearchForKeyWordActivity.start(context, searchKey);
                        }
                        break;
                    }
                    case ACTION_RECOVERY_PLAN: {
                        String keyValue = getUriParam(source, "sickName", true);
                        if (!TextUtils.isEmpty(keyValue)) {
                            // Only the decoded sickName is passed; the third argument is null.
                            HealthPolicyActivity.startWithParams(context, keyValue, null);
                        }
                        break;
                    }
                }
            }
            // Closing here removes this routing screen once the target has been started.
            finish();
        } else if(launchIntent.getExtras()!=null){
            // The "STRING" extra is taken as the page URL and forwarded under
            // "BUNDLE_SERIALIZABLE"; an empty or missing value opens nothing and the activity just
            // closes.
            String url = launchIntent.getExtras().getString("STRING");
            if (!TextUtils.isEmpty(url) ) {
                Intent intent = new Intent();
                Bundle data = new Bundle();
                data.putSerializable("BUNDLE_SERIALIZABLE", url);
                intent.putExtras(data);
                intent.setClass(context, HTML5WebViewVideoActivity.class);
                startActivity(intent);
            }
            finish();
        }else {
            finish();
        }
    }

    // Reads a query parameter, URL-decoding it when requested.
    private String getUriParam(Uri uri, String key, boolean isDecode) {
        String result = null;
        // A null uri or key returns null without reading anything.
        if (uri == null || key == null) return result;
        String value = uri.getQueryParameter(key);
        // A missing parameter stays null and is never decoded; with isDecode false the value from
        // getQueryParameter is returned unchanged.
        if (value == null || !isDecode) {
            result = value;
        } else {
            // Uri.getQueryParameter already decodes once, so this second pass turns "a%2520b" into
            // "a b" and a literal "+" into a space.
            try {
                // If decoding throws, the error is printed and the value is returned as read.
                result = URLDecoder.decode(value, "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
                result = value;
            }
        }
        return result;
    }
}
