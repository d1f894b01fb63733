package com.obribex.child.ui.entity;

/**
 * 消息中心列表的行类型；行数据实际取自 RecordDTO，没有读取的字段
 */
public class DoctorMsg {
}
