package com.obribex.commons.entity;

/**
 * 聊天消息内容的基类：文字、图片、语音、视频和各种卡片消息都由它派生
 */
public class MsgBodyExt {
}
