/*
 * One node in a tree of form items. fromList holds child nodes of the same type, so a whole form
 * nests, and walking it means recursing into fromList, which stays null on a node whose list was
 * never set. Because the class is Serializable and its children are From as well, serializing a
 * node carries its whole subtree along. Every field is a plain property with no checks between
 * them.
 */
package com.obribex.child.ui.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 问诊表单的一项（一个问题或一个选项）；fromList 是它下面的子项，value 是用户填写或选中的值
 */
public class From implements Serializable {
    private String key;
    private String name;
    /**
     * The value is kept as a string whatever the control type is, so numbers and dates arrive here
     * as text.
     */
    private String value;
    /**
     * 控件类型（单选、多选、输入、日期、图片……）
     */
    private int typeId;
    /**
     * 分组头的 id 和标题
     */
    private int headerId;
    private String title;
    private int inquiryType;
    /**
     * 上传图片的场景
     */
    private int scence;
    /**
     * 附加内容（如选项图片的资源名）
     */
    private String other;
    /**
     * These are children of this same class. A leaf node may leave the list null rather than
     * empty.
     */
    private List<From> fromList;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public int getHeaderId() {
        return headerId;
    }

    public void setHeaderId(int headerId) {
        this.headerId = headerId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getInquiryType() {
        return inquiryType;
    }

    public void setInquiryType(int inquiryType) {
        this.inquiryType = inquiryType;
    }

    public int getScence() {
        return scence;
    }

    public void setScence(int scence) {
        this.scence = scence;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public List<From> getFromList() {
        return fromList;
    }

    public void setFromList(List<From> fromList) {
        this.fromList = fromList;
    }
}
