package com.obribex.commons.entity;

/**
 * 跟服务器交互的接口返回的 result 对象
 * 
 */
public class EBResult {
	//0代表正常，1代表显示为打开口队列，2代表已经关闭，
	public int result;
}
