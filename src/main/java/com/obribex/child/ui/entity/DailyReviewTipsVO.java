/*
 * Holds a list of tips, each with a send time stored as a long and text content.
 */
package com.obribex.child.ui.entity;

import java.util.ArrayList;

public class DailyReviewTipsVO {
    public ArrayList<TipsBean> tips;
    public static class TipsBean {
        public long sendAt;
        public String content;
    }
}
