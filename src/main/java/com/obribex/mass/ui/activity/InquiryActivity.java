/*
 * Lets the user pick an inquiry type and starts the matching screen, forwarding every extra this
 * activity was started with. The first-visit and visit screens also get an "ADULT" flag, worked
 * out at click time from the loaded user's age or else from the flag saved in settings. On
 * creation a user-info request fills userInfo and saves a fresh adult flag, so clicks before it
 * completes use the previously saved value.
 */
package com.obribex.mass.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;
import com.obribex.mass.ui.entity.UserDTO;

public class InquiryActivity extends EBBaseActivity {

    /**
     * Null until the QUERYUSERINFO request succeeds; it stays null if the request fails.
     */
    private UserDTO userInfo;
    View firstButton;
    View visitButton;
    View simpleButton;
    boolean adultFlag = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_inquiry);
        // Fires the user-info request once per creation of the screen.
        onLayoutChanged();
    }

    @Override
    protected void initWidgets() {
        super.initWidgets();
        firstButton = findViewById(R.id.btn1);
        visitButton = findViewById(R.id.btn2);
        simpleButton = findViewById(R.id.btn3);

    }

    @Override
    protected void initEvents() {
        super.initEvents();
        setTitle("选择问诊类型");
    }

    /**
     * Assumes initWidgets has already assigned the three button fields, since it calls
     * setOnClickListener on them.
     */
    @Override
    protected void initExtras() {
        super.initExtras();
        firstButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, FirstInquiryActivity.class);
                // Copies all extras of the intent that opened this screen into the new intent.
                intent.putExtras(getIntent());
                intent.putExtra("ADULT", resetResourcesConfiguration());
                startActivity(intent);
            }
        });
        visitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, VisitActivity.class);
                intent.putExtras(getIntent());
                intent.putExtra("ADULT", resetResourcesConfiguration());
                startActivity(intent);
            }
        });
        simpleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other two choices, the simple inquiry gets no "ADULT" extra.
                Intent intent = new Intent(context, SimpleInquiryActivity.class);
                intent.putExtras(getIntent());
                startActivity(intent);
            }
        });
    }

    /**
     * Age 13 or below counts as not adult, 14 or above as adult. A missing or non-numeric age
     * falls back to the saved flag.
     */
    private boolean resetResourcesConfiguration() {
        // If the age is missing or fails to parse (e.g. "abc", whose exception is only logged),
        // control falls through to the saved flag.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getAge())) {
            String age = userInfo.getAge();
            try {
                int ageVal = Integer.valueOf(age);
                return ageVal < 14 ? false : true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return SettingUtil.getAdultFlagOfUser();
    }

    private void onLayoutChanged() {
        ReqManager.getInstance(this).sendRequest(ReqEnum.QUERYUSERINFO, new ReqCallBack() {
            @Override
            public void onReqSuccess(Object result, String msg) {
                storeUserAge((UserDTO) result, msg);
            }

            // The flag defaults to true (adult) when the age is empty or non-numeric. This differs
            // from resetResourcesConfiguration, which falls back to the saved flag in those cases.
            public void storeUserAge(UserDTO result, String msg) {
                userInfo = result;
                String age = userInfo.getAge();
                boolean flag = true;
                if (!TextUtils.isEmpty(age)) {
                    try {
                        int ageVal = Integer.valueOf(age);
                        flag = ageVal < 14 ? false : true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Persists the flag so later clicks, and later launches before the request
                // returns, can fall back to it.
                SettingUtil.saveAdultFlagOfUser(flag);
            }

            @Override
            public void onReqFailed(String msg) {

            }
        }, true);

    }
}
