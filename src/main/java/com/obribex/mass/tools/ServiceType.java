/*
 * Maps numeric service type codes to drawable resources and builds ServiceModel entries whose
 * name, remark, button label, remaining-count text and visibility are chosen by the code.
 * buildServiceModel parses the string code and takes its icon from iconForServiceType.
 */
package com.obribex.mass.tools;

import android.view.View;

import com.obribex.mass.R;
import com.obribex.mass.ui.entity.ServiceModel;

public class ServiceType {


    public static int iconForServiceType(int serviceType){
        // Code 3 and anything outside 0 to 7, such as -1, keep this default drawable; 6 and 7
        // share one icon.
        int icon = R.drawable.image_zjhz;
        switch(serviceType){
            case 0:
                icon = R.drawable.ic_wzzx;
                break;
            case 1:
                icon = R.drawable.ic_yszf;
                break;
            case 2:
                icon = R.drawable.ic_yzyx;
                break;
            case 3:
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
    public static int imageForServiceType(int serviceType){
        // Returns the same resource as iconForServiceType for every code.
        int res = R.drawable.image_zjhz;
        switch (serviceType) {
            case 0:
                res = R.drawable.ic_wzzx;
                break;
            case 1:
                res = R.drawable.ic_yszf;
                break;
            case 2:
                res = R.drawable.ic_yzyx;
                break;
            case 3:
                break;
            case 4:
                res = R.drawable.ic_zjhz;
                break;
            case 5:
                res = R.drawable.ic_mzjh;
                break;
            case 6:
                res = R.drawable.ic_zbjc;
                break;
            case 7:
                res = R.drawable.ic_zbjc;
                break;
        }
        return res;
    }

    public static ServiceModel buildServiceModel(String serviceType,int serviceNum){
        // A non-numeric string throws NumberFormatException before any model is built.
        int id= Integer.parseInt(serviceType);
        ServiceModel model = new ServiceModel();

        model.setEnable(true);
        model.setRelease(true);
        model.setVisibility(View.VISIBLE);
        model.setIcon(ServiceType.iconForServiceType(id));
        // This default remark stays for every code except 1, 2 and 5.
        model.setRemark("免费进行一次专病检查");

        // The raw code string remains the name only for codes outside 0 to 7; the switch below
        // replaces it otherwise.
        model.setName(serviceType);

        // A count of zero disables the entry; any other count, including a negative one, takes the
        // else path, e.g. 3 yields "剩余3次".
        if(serviceNum == 0) {
            model.setStrBtn("已经用光");
            model.setEnable(false);
            model.setNum("无剩余");
        }else {
            model.setNum("剩余" + serviceNum + "次");
            model.setStrBtn("立即使用");
        }
        model.setNumValue(serviceNum);

        // The switch runs after the count step, so its overrides win: case 5 replaces the used-up
        // button label even at zero count, though the entry stays disabled.
        switch (id) {
            case 0:
                model.setName("问诊咨询");
                break;
            case 1:
                model.setName("医生专访");
                model.setRemark("。。。");
                break;
            case 2:
                // Code 2 is hidden, not released, and has its button text cleared whatever the
                // count.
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
                model.setName("专家会诊");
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
