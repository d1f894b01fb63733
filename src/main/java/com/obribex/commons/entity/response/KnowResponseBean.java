package com.obribex.commons.entity.response;

public class KnowResponseBean {

    /**
     * A banner of the classroom and health teacher pages.
     */
    public static class BannerVOsBean {
        public String mediaUrl;
    }
}
