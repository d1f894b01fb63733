package com.obribex.base.entity.growing;

/**
 * 动态中的一组图片、视频（删除图片后返回）；页面只关心请求是否成功，没有读取的字段
 */
public class MomentMediaGroup {
}
