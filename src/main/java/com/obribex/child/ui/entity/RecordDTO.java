/*
 * Holds one consultation record, also shown as a message-centre row, and orders records newest
 * first. The date is kept in three int fields, which getLongTime and compareTo pack into single
 * numbers.
 */
package com.obribex.child.ui.entity;

/**
 * 一条问诊（专访）记录，也用作消息中心的一行
 */
public class RecordDTO implements Comparable<RecordDTO> {
    /**
     * 会话 id
     */
    private String id;
    /**
     * 0 等待医生回复 1 进行中 2 已完结
     */
    private int status;
    private int type;
    private String doctorId;
    private String doctorName;
    private String doctorHeadUrl;
    private String messageContent;
    /**
     * month and day must stay below 100, or the packed values in getLongTime and compareTo spill
     * into the next field.
     */
    private int year;
    private int month;
    private int day;
    /**
     * 本地未读消息数
     */
    private long count;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getDoctorHeadUrl() {
        return doctorHeadUrl;
    }

    public void setDoctorHeadUrl(String doctorHeadUrl) {
        this.doctorHeadUrl = doctorHeadUrl;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    /**
     * 同一年同一月的记录得到同一个值（如 2016 年 3 月为 201603），列表按它分组
     */
    public long getLongTime() {
        // Multiplying by 100L makes the sum a long. For example, 2016-12 gives 201612, which is
        // lower than 2017-01 at 201701, so groups also order by date.
        return year * 100L + month;
    }

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }

    /**
     * 新的在前：按年、月、日倒序
     */
    @Override
    public int compareTo(RecordDTO another) {
        // Packs the date as yyyymmdd (2016-03-05 gives 20160305), so one comparison covers year,
        // month and day together.
        long mine = (year * 100L + month) * 100L + day;
        long other = (another.year * 100L + another.month) * 100L + another.day;
        // A later date returns -1, so an ascending sort such as Collections.sort puts the newest
        // record first. Equal dates compare as 0 whatever the other fields hold.
        return mine > other ? -1 : (mine == other ? 0 : 1);
    }
}
