package com.obribex.commons.entity.response;

import java.util.List;

public class KnowResponseBean {

    /**
     * 资讯页推荐的文章和视频
     */
    public List<RecommendVOsBean> recommendVOs;

    /**
     * A banner of the classroom and health teacher pages.
     */
    public static class BannerVOsBean {
        public String mediaUrl;
    }

    /**
     * A recommended article or video of the 资讯 page, opened by its detail URL.
     */
    public static class RecommendVOsBean {
        public String title;
        public String imageUrl;
        public String detailUrl;
    }
}
