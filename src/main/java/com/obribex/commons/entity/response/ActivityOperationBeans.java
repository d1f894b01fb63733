package com.obribex.commons.entity.response;

import java.util.List;

/**
 * The splash operations cached as JSON by SettingUtil; one is shown at random.
 */
public class ActivityOperationBeans {

    public List<ActivityOperationVOBean> splashScreenVOList;

    public static class ActivityOperationVOBean {
        public String imgUrl;
        public String htmlUrl;
        // 秒
        public int durationTime;
    }
}
