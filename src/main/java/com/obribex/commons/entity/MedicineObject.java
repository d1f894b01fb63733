/*
 * Counts how often one medicine name or mention sits in an input box, and formats the text that
 * gets inserted.
 */
package com.obribex.commons.entity;

/**
 * 输入框中插入的一个药名（或 @ 的人），记着插入了几次
 *
 * @param <T> 插入时带的数据
 */
public class MedicineObject<T> {
    public T mExtra;
    public String medicineName;
    private int count;

    /**
     * 输入框中 @ 某人的写法
     */
    public static String getAtName(String name) {
        return " @" + name + " ";
    }

    /**
     * 输入框中药名的写法
     */
    public String getMedicineName() {
        return " #" + medicineName + "# ";
    }

    public void inc() {
        count++;
    }

    /**
     * 减少一次，返回是否已经一次都不剩
     */
    public boolean des() {
        count--;
        // Also true below zero, so an extra des call after the count reaches 0 still reports none
        // left.
        return count <= 0;
    }
}
