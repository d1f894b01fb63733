/*
 * A health record picture with an id, an address, a createTime string and a time in milliseconds.
 * Every date getter derives its value from time through a fresh Calendar in the device's default
 * time zone, never from createTime. compareTo sorts pictures from newest to oldest, so pictures
 * with the same time sit together once sorted.
 */
package com.obribex.child.ui.entity;

import java.io.Serializable;
import java.util.Calendar;

/**
 * 健康档案中的一张图片；同一时间上传的图片为一组，按时间从新到旧排列
 */
public class MassHealthRecordPictureModle implements Serializable, Comparable<MassHealthRecordPictureModle> {
    private String id;
    private String originalAddress;
    private String createTime;
    /**
     * 记录时间（毫秒）
     */
    private long time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOriginalAddress() {
        return originalAddress;
    }

    public void setOriginalAddress(String originalAddress) {
        this.originalAddress = originalAddress;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Each call builds a new Calendar, so the getters are independent of one another. A time left
     * at 0 gives the epoch as seen in the local time zone.
     */
    private int get(int field) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar.get(field);
    }

    public int getYear() {
        return get(Calendar.YEAR);
    }

    /**
     * 0-11，同 Calendar.MONTH
     */
    public int getMonth() {
        // A picture taken in the third month returns 2.
        return get(Calendar.MONTH);
    }

    public int getDay() {
        return get(Calendar.DAY_OF_MONTH);
    }

    public int getHour() {
        return get(Calendar.HOUR_OF_DAY);
    }

    public int getMinite() {
        return get(Calendar.MINUTE);
    }

    @Override
    public int compareTo(MassHealthRecordPictureModle another) {
        // The order is reversed so that a larger time ranks first. For times 2000 and 1000, the
        // 2000 picture returns -1 against the other, so a sort places it first. Equal times return
        // 0.
        return time > another.time ? -1 : (time == another.time ? 0 : 1);
    }
}
