/*
 * Plain data with no logic: the page's own fields sit at the top level, and the two lists hold the
 * nested InfoBean and RecommendedBean rows. Each field, list included, is null until something
 * assigns it.
 */
package com.obribex.commons.entity.response;

import java.util.List;

/**
 * A disease's page: its brief, its articles and the doctors recommended for it.
 */
public class DiseaseSummaryBean {

    public String sickId;
    public String sick;
    public String sickBrf;
    public String sickDetailUrl;
    public List<InfoBean> infos;
    public List<RecommendedBean> recommenders;

    public static class InfoBean {
        public String title;
        public String summary;
        public String mediaUrl;
        public String detailUrl;
    }

    public static class RecommendedBean {
        public String doctorId;
        public String doctorName;
        public String headUrl;
        public String clinicLevel;
    }
}
