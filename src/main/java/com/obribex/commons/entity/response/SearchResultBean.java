/*
 * Two lists of the same item shape, one of articles and one of questions; each item has a title,
 * summary, media URL and detail URL.
 */
package com.obribex.commons.entity.response;

import java.util.ArrayList;

/**
 * Search results: articles (资讯) and questions (问答).
 */
public class SearchResultBean {

    public ArrayList<InfoSearchBean> infoSearchs;
    public ArrayList<InfoSearchBean> faqSearchs;

    public static class InfoSearchBean {
        public String title;
        public String summary;
        public String mediaUrl;
        public String detailUrl;
    }
}
