package com.obribex.commons.entity.response;

import android.content.Context;

import com.obribex.commons.R;

public class OutpatientDetailResponse {

    /**
     * The colour of a control assessment: "0" 完全控制, "1" 部分控制, "2" 未控制; any other code
     * reads as controlled.
     */
    public static int getControlColor(Context context, String assessmentControlInfo) {
        int colorId;
        if ("2".equals(assessmentControlInfo)) {
            colorId = R.color.un_control_color;
        } else if ("1".equals(assessmentControlInfo)) {
            colorId = R.color.partial_control_color;
        } else {
            colorId = R.color.control_color;
        }
        return context.getResources().getColor(colorId);
    }
}
