/*
 * Adds the fields of a shared item to the MsgBodyExt message body: icon, title, description,
 * detail URL and list id.
 */
package com.obribex.commons.entity;

/**
 * 分享（文章、视频、微课）消息
 */
public class ShareMsgBody extends MsgBodyExt {
    public String shareIcon;
    public String shareTitle;
    public String shareDesc;
    public String detailUrl;
    public String infoListId;
}
