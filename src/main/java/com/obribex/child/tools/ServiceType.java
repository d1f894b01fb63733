/*
 * Maps a numeric service type to a drawable id and to a ServiceModel that drives a service card's
 * name, remark, button text, remaining count and visibility. Types without a case keep a default
 * icon, image_zjhz, and the defaults that getModel sets first.
 */
package com.obribex.child.tools;

import android.view.View;

import com.obribex.child.R;
import com.obribex.child.ui.entity.ServiceModel;

public class ServiceType {

    /**
     * Types 6 and 7 share the same icon. Type 3, which getModel does name, falls through to the
     * default image.
     */
    public static int getIcon(int serviceType) {
        int icon = R.drawable.image_zjhz;
        switch (serviceType) {
            case 0:
                icon = R.drawable.ic_wzzx;
                break;
            case 1:
                icon = R.drawable.ic_yszf;
                break;
            case 2:
                icon = R.drawable.ic_yzyx;
                break;
            case 4:
                icon = R.drawable.ic_zjhz;
                break;
            case 5:
                icon = R.drawable.ic_mzjh;
                break;
            case 6:
                icon = R.drawable.ic_zbjc;
                break;
            case 7:
                icon = R.drawable.ic_zbjc;
                break;
            default: {
                break;
            }
        }
        return icon;
    }

    /**
     * This has the same mapping as getIcon, so a change to one must be copied to the other to keep
     * them in step.
     */
    public static int getMyDoctorIcon(int serviceType) {
        int icon = R.drawable.image_zjhz;
        switch (serviceType) {
            case 0:
                icon = R.drawable.ic_wzzx;
                break;
            case 1:
                icon = R.drawable.ic_yszf;
                break;
            case 2:
                icon = R.drawable.ic_yzyx;
                break;
            case 4:
                icon = R.drawable.ic_zjhz;
                break;
            case 5:
                icon = R.drawable.ic_mzjh;
                break;
            case 6:
                icon = R.drawable.ic_zbjc;
                break;
            case 7:
                icon = R.drawable.ic_zbjc;
                break;
        }
        return icon;
    }

    /**
     * @param type 服务类型
     * @param val  剩余几次
     * @return 服务展示模型
     */
    public static ServiceModel getModel(String type, int val) {
        // A type string that is not numeric throws NumberFormatException here. The raw string
        // stays as the name for any type not listed below.
        int serviceType = Integer.parseInt(type);
        ServiceModel model = new ServiceModel();
        model.setEnable(true);
        model.setRelease(true);
        model.setVisibility(View.VISIBLE);
        model.setIcon(getIcon(serviceType));
        model.setRemark("免费进行一次专病检查");
        model.setName(type);
        // Only exactly 0 counts as used up and disables the card. Any other value, for example 3,
        // shows "剩余3次" with the button enabled.
        if (val == 0) {
            model.setStrBtn("已经用光");
            model.setEnable(false);
            model.setNum("无剩余");
        } else {
            model.setNum("剩余" + val + "次");
            model.setStrBtn("立即使用");
        }
        model.setNumValue(val);

        switch (serviceType) {
            case 0:
                model.setName("问诊咨询");
                break;
            case 1:
                model.setName("医生专访");
                model.setRemark("。。。");
                break;
            // Type 2 always hides the button and clears release, whatever val is, but it keeps the
            // enabled state that val set.
            case 2:
                model.setName("义诊优先");
                model.setStrBtn("");
                model.setVisibility(View.GONE);
                model.setRelease(false);
                model.setRemark("享受提前预约医生的义诊的特权");
                break;
            case 3:
                model.setName("医生咨询");
                break;
            case 4:
                model.setName("线下会诊");
                break;
            case 5:
                model.setStrBtn("扫一扫");
                model.setRemark("扫一扫、轻松享受加号特权");
                model.setName("门诊加号");
                break;
            case 6:
                model.setName("专病体检");
                break;
            case 7:
                model.setName("豪华体检");
                break;

        }
        return model;
    }


}
