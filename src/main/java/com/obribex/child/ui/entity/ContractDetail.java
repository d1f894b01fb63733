/*
 * Carries one lesson contract's number, validity range and lesson counts, together with its
 * per-month records. PeriodMonth orders months by year and then by month, so sorting a list of
 * them puts it in time order. Each PeriodMonth holds Period entries giving the lessons used on a
 * single day.
 */
package com.obribex.child.ui.entity;

import java.util.List;

/**
 * 一份课时合同：购买、赠送、已用、剩余的课时，以及按月的上课记录
 */
public class ContractDetail {
    public String contractNo;
    /**
     * 有效期 yyyy-MM-dd
     */
    public String expiryDateFrom;
    public String expiryDateTo;
    public int purchaseClassPeriod;
    public int presentClassPeriod;
    public int usedClassPeriod;
    public int remainClassPeriod;
    private List<PeriodMonth> monthClassPeriodList;

    public List<PeriodMonth> getMonthClassPeriodList() {
        return monthClassPeriodList;
    }

    public void setMonthClassPeriodList(List<PeriodMonth> monthClassPeriodList) {
        this.monthClassPeriodList = monthClassPeriodList;
    }

    /**
     * 一个月的上课记录，按年、月排序
     */
    public static class PeriodMonth implements Comparable<PeriodMonth> {
        public int year;
        /**
         * 1-12
         */
        public int month;
        public List<Period> classPeriodList;

        public int getMonth() {
            return month;
        }

        @Override
        public int compareTo(PeriodMonth another) {
            // The year decides first, and only equal years fall through to the month. For example,
            // year 5 month 12 against year 6 month 1 returns -1 from the year test alone.
            if (year != another.year) {
                return year < another.year ? -1 : 1;
            }
            // Returns -1, 0 or 1 as this month is lower than, equal to or higher than the other
            // month.
            return month < another.month ? -1 : (month == another.month ? 0 : 1);
        }
    }

    /**
     * 一天用掉的课时
     */
    public static class Period {
        /**
         * 上课日期（日历中这一天的 key）
         */
        public String courseTime;
        public int classPeriodNum;
    }
}
